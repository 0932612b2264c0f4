/*
 * Starts ResServiceStub in its own Spring context on a free port and aims the discovery entry for
 * res-service at it, so the autowired clients call it. Each test checks data, codes and messages
 * from one client's calls. All tables share one id sequence and keep their rows across tests, so
 * checks filter by their own ids or fields. The COS tests share the temporary directory that
 * service deletes files from.
 */
package com.valvora.res;

import com.valvora.res.beans.CasesResDTO;
import com.valvora.res.beans.CasesResRecordDTO;
import com.valvora.res.beans.PersonResDTO;
import com.valvora.res.beans.PersonResRecordDTO;
import com.valvora.res.beans.PubResDTO;
import com.valvora.res.beans.PubResRecordDTO;
import com.valvora.res.beans.TempSecretDTO;
import com.valvora.res.cos.COSClientService;
import com.yzf.accounting.common.base.PageResult;
import resservice.ResServiceStub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Calls the clients, joined as a caller joins them, against the res-service stand-in on a free port.
 */
@SpringBootTest(classes = ResClientsTest.Caller.class, properties = "spring.main.allow-bean-definition-overriding=true")
class ResClientsTest {

    /**
     * Static because the static property method fills it before any instance exists; cosDeletePic
     * puts files here for the service to delete.
     */
    static Path cosRoot;

    @EnableAutoConfiguration
    @EnableFeignClients(basePackages = "com.valvora.res")
    static class Caller {
    }

    /**
     * Runs while the test context is being built, before the clients exist; port 0 lets Spring
     * Boot pick any free port for the service.
     */
    @DynamicPropertySource
    static void resService(DynamicPropertyRegistry registry) throws IOException {
        cosRoot = Files.createTempDirectory("cos");
        ConfigurableApplicationContext stub = SpringApplication.run(ResServiceStub.class,
                "--server.port=0", "--cos.root=" + cosRoot);
        // local.server.port holds the port actually bound; registering it as instance 0 of
        // res-service in simple discovery sends the clients' calls to this service.
        registry.add("spring.cloud.discovery.client.simple.instances.res-service[0].uri",
                () -> "http://localhost:" + stub.getEnvironment().getProperty("local.server.port"));
    }

    @Autowired
    CasesResClientService casesRes;

    @Autowired
    CasesResRecordClientService casesResRecord;

    @Autowired
    PersonResClientService personRes;

    @Autowired
    PersonResRecordClientService personResRecord;

    @Autowired
    PubResClientService pubRes;

    @Autowired
    PubResRecordClientService pubResRecord;

    @Autowired
    COSClientService cos;

    @Test
    void casesRes() {
        CasesResDTO res = new CasesResDTO();
        res.setCasesId(70L);
        // save does not write the new id back into res, so the second save adds another row rather
        // than updating the first.
        Long first = Long.valueOf(casesRes.save(res).getData());
        res.setName("b");
        Long second = Long.valueOf(casesRes.save(res).getData());
        // Page 2 of size 1 with only casesId left to filter: both rows match, sorted by id, and
        // the page starts at (2 - 1) * 1 = 1, the second row.
        res.setPageNum(2);
        res.setPageSize(1);
        res.setName(null);
        PageResult<CasesResDTO> page = casesRes.queryList(res).getData();
        assertEquals(2, page.getTotal());
        assertEquals(second, page.getList().get(0).getCasesResId());
        // The fetched copy holds the row's id and null fields, so after update the query matches
        // just that row and equals it field by field.
        res = casesRes.selectById(first).getData();
        res.setName("c");
        casesRes.update(res);
        assertEquals(List.of(res), casesRes.queryList(res).getData().getList());
        assertEquals(String.valueOf(first), casesRes.del(first).getData());
        // The row is gone after del, so delByIds removes 0, and queryByIds skips the missing id,
        // returning only second.
        assertEquals("0", casesRes.delByIds(new Long[] {first}).getData());
        assertEquals(1, casesRes.queryByIds(List.of(first, second)).getData().size());
        // Removes every row of case 70, now only second, which then answers 500.
        assertEquals("1", casesRes.delByCasesId(70L).getData());
        assertEquals(500, casesRes.selectById(second).getCode());
    }

    @Test
    void personRes() {
        PersonResDTO res = new PersonResDTO();
        // save stores an all-null row; putting the returned id on res lets update find it.
        Long id = Long.valueOf(personRes.save(res).getData());
        res.setPersonResId(id);
        res.setName("cv");
        personRes.update(res);
        // Holds because update merges only non-null fields and the row kept the nulls from save
        // for the rest.
        assertEquals(res, personRes.selectById(id).getData());
        assertEquals(List.of(res), personRes.queryList(res).getData().getList());
        assertEquals("1", personRes.delByIds(new Long[] {id}).getData());
        // delByIds already removed the row, so a second delete fails.
        assertEquals(500, personRes.del(id).getCode());
    }

    @Test
    void pubRes() {
        PubResDTO res = new PubResDTO();
        Long id = Long.valueOf(pubRes.save(res).getData());
        res.setPubResId(id);
        res.setName("law");
        pubRes.update(res);
        assertEquals(res, pubRes.selectById(id).getData());
        assertEquals(List.of(res), pubRes.queryList(res).getData().getList());
        assertEquals(List.of(res), pubRes.queryByIds(List.of(id)).getData());
        assertEquals(String.valueOf(id), pubRes.del(id).getData());
        assertEquals("0", pubRes.delByIds(new Long[] {id}).getData());
    }

    @Test
    void casesResRecord() {
        CasesResDTO res = new CasesResDTO();
        res.setUrl("cases.pdf");
        Long resId = Long.valueOf(casesRes.save(res).getData());
        // The first pre creates this resource's record; pre and download each add 1 to their count
        // and answer with the resource's url.
        assertEquals("cases.pdf", casesResRecord.pre(resId).getData());
        assertEquals("cases.pdf", casesResRecord.download(resId).getData());
        CasesResRecordDTO record = casesResRecord.selectByCasesResId(resId).getData();
        assertEquals(List.of(1, 1), List.of(record.getPreNum(), record.getDownloadNum()));
        record.setPreNum(9);
        casesResRecord.update(record);
        // Every non-null field filters, both counts included, so only the updated record matches.
        assertEquals(List.of(record), casesResRecord.queryList(record).getData().getList());
        Long id = record.getCasesResRecordId();
        assertEquals(String.valueOf(id), casesResRecord.del(id).getData());
        // Saving the deleted record again gives it a fresh id in place of the old one, while
        // preNum stays 9.
        id = Long.valueOf(casesResRecord.save(record).getData());
        assertEquals(9, casesResRecord.selectById(id).getData().getPreNum());
        // No resource has id -1, so the call fails before any record is created.
        assertEquals("not found", casesResRecord.pre(-1L).getMsg());
    }

    @Test
    void personResRecord() {
        PersonResDTO res = new PersonResDTO();
        res.setUrl("person.pdf");
        Long resId = Long.valueOf(personRes.save(res).getData());
        // Same flow as casesResRecord, over the person resource and its records.
        assertEquals("person.pdf", personResRecord.pre(resId).getData());
        assertEquals("person.pdf", personResRecord.download(resId).getData());
        PersonResRecordDTO record = personResRecord.selectByPersonResId(resId).getData();
        assertEquals(List.of(1, 1), List.of(record.getPreNum(), record.getDownloadNum()));
        record.setPreNum(9);
        personResRecord.update(record);
        assertEquals(List.of(record), personResRecord.queryList(record).getData().getList());
        Long id = record.getPersonResRecordId();
        assertEquals(String.valueOf(id), personResRecord.del(id).getData());
        id = Long.valueOf(personResRecord.save(record).getData());
        assertEquals(9, personResRecord.selectById(id).getData().getPreNum());
        assertEquals("not found", personResRecord.pre(-1L).getMsg());
    }

    @Test
    void pubResRecord() {
        PubResDTO res = new PubResDTO();
        res.setUrl("pub.pdf");
        Long resId = Long.valueOf(pubRes.save(res).getData());
        assertEquals("pub.pdf", pubResRecord.pre(resId).getData());
        assertEquals("pub.pdf", pubResRecord.download(resId).getData());
        PubResRecordDTO record = pubResRecord.selectByPubResId(resId).getData();
        assertEquals(List.of(1, 1), List.of(record.getPreNum(), record.getDownloadNum()));
        record.setPreNum(9);
        pubResRecord.update(record);
        assertEquals(List.of(record), pubResRecord.queryList(record).getData().getList());
        Long id = record.getPubResRecordId();
        assertEquals(String.valueOf(id), pubResRecord.del(id).getData());
        id = Long.valueOf(pubResRecord.save(record).getData());
        assertEquals(9, pubResRecord.selectById(id).getData().getPreNum());
        assertEquals("not found", pubResRecord.pre(-1L).getMsg());
    }

    @Test
    void cosTempSecret() {
        TempSecretDTO secret = cos.getCOSTempSecret().getData();
        assertNotNull(secret.getTmpSecretKey());
        // Both times are epoch seconds from one clock reading, so the key lasts 30 minutes.
        assertEquals(1800, secret.getExpiredTime() - secret.getStartTime());
    }

    @Test
    void cosDeletePic() throws IOException {
        // The service joins cos.root, bucket name and key, so it reaches this very file.
        Path pic = Files.createFile(Files.createDirectories(cosRoot.resolve("bucket/img")).resolve("a.png"));
        assertEquals("img/a.png", cos.deletePic("bucket", "img/a.png").getData());
        assertFalse(Files.exists(pic));
        // With the file gone, the second delete reports an error message instead.
        assertEquals("no such object", cos.deletePic("bucket", "img/a.png").getMsg());
    }
}
