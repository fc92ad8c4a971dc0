/*
 * Starts the Spring Boot service and scans every class under com.evvivex, so helpers such as
 * SpringContext and AbsModelRepository become beans.
 */
package com.evvivex.generate;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication(scanBasePackages = "com.evvivex")
public class GenerateApplication {

    public static void main(String[] args) {
        SpringApplication.run(GenerateApplication.class, args);
    }

    /**
     * 按服务名调用，由 Spring Cloud LoadBalancer 解析服务地址
     */
    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        // Because of @LoadBalanced, the host part of each URL given to this template is read as a
        // service name and resolved to an instance.
        return new RestTemplate();
    }
}
