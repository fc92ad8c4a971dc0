package com.evvivex.generate.repository.controller;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 按配置端口（8080）启动程序，通过 HTTP 调用各接口；需要 README 中的本地 MariaDB
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class GenerateModelControllerTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void testAnswersWithPort() {
        assertThat(restTemplate.getForObject("/generate/v1.0/test", String.class))
                .isEqualTo("testVersion v1.0/test port=8080");
    }

    @Test
    void callGoesThroughLoadBalancedServiceName() {
        assertThat(restTemplate.getForObject("/generate/v1.0/call?version=v1.0", String.class))
                .isEqualTo("call port=8080 return = testVersion v1.0/test port=8080");
    }

    @Test
    void fileUploadReadsFileAndFormField() {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("file", new ClassPathResource("sys_enum.sql"));
        body.add("image_type", "png");
        assertThat(restTemplate.postForObject("/generate/v1.0/fileUpload", body, String.class))
                .isEqualTo("testVersion v1.0/fileUpload port=8080");
    }

    @Test
    void testNotJsonTakesPlainText() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_PLAIN);
        assertThat(restTemplate.postForObject("/generate/v1.0/testNotJson", new HttpEntity<>("plain", headers), String.class))
                .isEqualTo("testVersion v1.0/fileUpload port=8080");
    }

    @Test
    void modelOfMissingTableAnswersNotFound() {
        ResponseEntity<String> response = restTemplate.getForEntity(
                "/generate/v1.0/model?pkgName=com.acme&schema=generate&tables=no_such_table", String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody()).contains("未查找到要生成的数据库表");
    }
}
