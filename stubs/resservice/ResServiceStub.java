/*
 * Answers res-service routes from tables kept in memory, so every row is lost when the process
 * stops. One shared sequence numbers the rows of all tables, and rows are matched by comparing
 * field values as strings. The pre and download routes look up the resource in the table named
 * without Record, then add one to the counter on its first record row, creating that row if there
 * is none. COS deletes remove local files under cos.root.
 */
package resservice;

import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for res-service: serves what the clients call, from tables kept in memory, each row a JSON
 * object whose id field is the table name + "Id". COS objects are files under cos.root.
 */
@SpringBootApplication
@RestController
public class ResServiceStub {

    private final Map<String, Map<Long, Map<String, Object>>> tables = new ConcurrentHashMap<>();

    private final AtomicLong sequence = new AtomicLong();

    @Value("${cos.root:cos}")
    private String cosRoot;

    public static void main(String[] args) {
        SpringApplication.run(ResServiceStub.class, args);
    }

    private Map<Long, Map<String, Object>> table(String table) {
        return tables.computeIfAbsent(table, name -> new ConcurrentSkipListMap<>());
    }

    private static boolean same(Object value, Object other) {
        return String.valueOf(value).equals(String.valueOf(other));
    }

    private List<Map<String, Object>> rows(String table, String field, Object value) {
        return table(table).values().stream().filter(row -> same(value, row.get(field))).toList();
    }

    @RequestMapping("/{table}/get/{id}")
    public AjaxResult<Map<String, Object>> get(@PathVariable String table, @PathVariable Long id) {
        Map<String, Object> row = table(table).get(id);
        return row == null ? AjaxResult.error("not found") : AjaxResult.success(row);
    }

    @RequestMapping("/{table}/list")
    public AjaxResult<PageResult<Map<String, Object>>> list(@PathVariable String table,
                                                            @RequestBody Map<String, Object> query) {
        Integer pageNum = (Integer) query.remove("pageNum");
        Integer pageSize = (Integer) query.remove("pageSize");
        query.values().removeIf(Objects::isNull);
        List<Map<String, Object>> rows = table(table).values().stream()
                .filter(row -> query.keySet().stream().allMatch(field -> same(query.get(field), row.get(field))))
                .toList();
        int size = pageSize == null ? rows.size() : pageSize;
        int from = Math.min(pageNum == null ? 0 : (pageNum - 1) * size, rows.size());
        PageResult<Map<String, Object>> page = new PageResult<>();
        page.setTotal(rows.size());
        page.setList(rows.subList(from, Math.min(from + size, rows.size())));
        return AjaxResult.success(page);
    }

    @PostMapping("/{table}/save")
    public AjaxResult<Long> save(@PathVariable String table, @RequestBody Map<String, Object> row) {
        long id = sequence.incrementAndGet();
        row.put(table + "Id", id);
        table(table).put(id, row);
        return AjaxResult.success(id);
    }

    @PostMapping("/{table}/update")
    public AjaxResult<Object> update(@PathVariable String table, @RequestBody Map<String, Object> body) {
        Object id = body.get(table + "Id");
        Map<String, Object> row = id == null ? null : table(table).get(((Number) id).longValue());
        if (row == null) {
            return AjaxResult.error("not found");
        }
        body.values().removeIf(Objects::isNull);
        row.putAll(body);
        return AjaxResult.success(id);
    }

    @PostMapping("/{table}/del/{id}")
    public AjaxResult<Long> del(@PathVariable String table, @PathVariable Long id) {
        return table(table).remove(id) == null ? AjaxResult.error("not found") : AjaxResult.success(id);
    }

    @PostMapping("/{table}/del.ids")
    public AjaxResult<Long> delByIds(@PathVariable String table, @RequestParam List<Long> ids) {
        return AjaxResult.success(ids.stream().filter(id -> table(table).remove(id) != null).count());
    }

    @PostMapping("/{table}/{parent}.del/{id}")
    public AjaxResult<Long> delByParent(@PathVariable String table, @PathVariable String parent,
                                        @PathVariable Long id) {
        return delByIds(table, rows(table, parent + "Id", id).stream()
                .map(row -> ((Number) row.get(table + "Id")).longValue()).toList());
    }

    @RequestMapping("/{table}/queryByIds")
    public AjaxResult<List<Map<String, Object>>> queryByIds(@PathVariable String table, @RequestBody List<Long> ids) {
        return AjaxResult.success(ids.stream().map(table(table)::get).filter(Objects::nonNull).toList());
    }

    @RequestMapping("/{table}/{parent}.get/{id}")
    public AjaxResult<Map<String, Object>> getByParent(@PathVariable String table, @PathVariable String parent,
                                                       @PathVariable Long id) {
        return rows(table, parent + "Id", id).stream().findFirst()
                .map(AjaxResult::success).orElseGet(() -> AjaxResult.error("not found"));
    }

    /**
     * Counts a preview (pre) or a download of a resource, creating its record when missing.
     */
    @PostMapping("/{table}/{action:pre|download}")
    public AjaxResult<Object> count(@PathVariable String table, @PathVariable String action,
                                    @RequestParam Map<String, String> params) {
        String resTable = table.replace("Record", "");
        String resId = params.get(resTable + "Id");
        Map<String, Object> res = resId == null ? null : table(resTable).get(Long.valueOf(resId));
        if (res == null) {
            return AjaxResult.error("not found");
        }
        if (rows(table, resTable + "Id", resId).isEmpty()) {
            save(table, new HashMap<>(Map.of(resTable + "Id", Long.valueOf(resId))));
        }
        rows(table, resTable + "Id", resId).get(0)
                .merge(action.equals("pre") ? "preNum" : "downloadNum", 1, (num, one) -> (Integer) num + 1);
        return AjaxResult.success(res.get("url"));
    }

    /**
     * Stands in for Tencent's temporary-key service.
     */
    @RequestMapping("/cos/temp.secret")
    public AjaxResult<Map<String, Object>> tempSecret() {
        // The keys here are random UUIDs that COS would not accept, unlike Tencent's service,
        // whose temporary keys sign real requests. The key is valid for a fixed 1800 seconds from
        // now.
        long now = System.currentTimeMillis() / 1000;
        return AjaxResult.success(Map.of("tmpSecretId", UUID.randomUUID().toString(),
                "tmpSecretKey", UUID.randomUUID().toString(), "sessionToken", UUID.randomUUID().toString(),
                "startTime", now, "expiredTime", now + 1800));
    }

    @PostMapping("/cos/deletePic")
    public AjaxResult<String> deletePic(@RequestParam String bucketName, @RequestParam String key) throws IOException {
        return Files.deleteIfExists(Path.of(cosRoot, bucketName, key))
                ? AjaxResult.success(key) : AjaxResult.error("no such object");
    }
}
