package com.lorrevo.sdk.example;

import com.lorrevo.sdk.beans.web.feign.FeignConfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * Example caller of the library: serves UserService through BaseController and calls it back through Feign.
 */
@SpringBootApplication
@EnableFeignClients
@Import(FeignConfiguration.class)
public class ExampleApplication {

    /**
     * When run on its own, Feign calls go to user-service.url, which defaults to this app's own
     * server.port, or 8080 if that is unset.
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
