/*
 * Runs a Spring context with no web server, reaches res-service through a fixed simple-discovery
 * address and chains the calls, feeding the id from save into the download count; closing the
 * context ends the run.
 */
package example;

import com.valvora.res.PubResClientService;
import com.valvora.res.PubResRecordClientService;
import com.valvora.res.beans.PubResDTO;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Saves a public resource through res-service at http://localhost:8080, lists it and counts a download.
 */
@SpringBootApplication
@EnableFeignClients(basePackages = "com.valvora.res")
public class ResClientExample {

    public static void main(String[] args) {
        // Bean overriding is allowed as in ResClientsTest, and instance 0 of res-service is pinned
        // to port 8080, so that service must already be running there.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ResClientExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.main.allow-bean-definition-overriding=true",
                        "spring.cloud.discovery.client.simple.instances.res-service[0].uri=http://localhost:8080")
                .run(args)) {
            PubResClientService pubRes = context.getBean(PubResClientService.class);
            PubResDTO res = new PubResDTO();
            res.setName("manual");
            res.setUrl("https://example.com/manual.pdf");
            Long id = Long.valueOf(pubRes.save(res).getData());
            System.out.println("list: " + pubRes.queryList(new PubResDTO()).getData());
            // Prints what download returns for the newly saved id.
            System.out.println("download: " + context.getBean(PubResRecordClientService.class).download(id).getData());
        }
    }
}
