/*
 * Starts the whole service on its fixed port and checks each endpoint with real HTTP calls through
 * TestRestTemplate. The model tests load sys_enum.sql with @Sql, request generation for that table
 * and receive a zip, which unzip turns into a map from entry name to source text. The assertions
 * then compare that text with the checked-in sample entity and with the expected enum lines. ENUMS
 * is shared with the Oracle test, so both databases are driven by the same enum definition.
 */
package com.evvivex.generate.repository.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
import org.springframework.test.context.jdbc.Sql;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 按配置端口（8080）启动程序，通过 HTTP 调用各接口；需要 README 中的本地 MariaDB
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class GenerateModelControllerTest {

    static final String ENUMS = "enum_type:1@ON@@开启,0@OFF@@关闭;up_enum@enum_type";

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void testAnswersWithPort() {
        // The reply embeds the port, so the test depends on the service really listening on 8080.
        assertThat(restTemplate.getForObject("/generate/v1.0/test", String.class))
                .isEqualTo("testVersion v1.0/test port=8080");
    }

    @Test
    void callGoesThroughLoadBalancedServiceName() {
        // The call endpoint's reply wraps the test endpoint's reply, which shows that the
        // load-balanced RestTemplate resolved the service name to an instance on port 8080.
        assertThat(restTemplate.getForObject("/generate/v1.0/call?version=v1.0", String.class))
                .isEqualTo("call port=8080 return = testVersion v1.0/test port=8080");
    }

    @Test
    void fileUploadReadsFileAndFormField() {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // A Resource value makes TestRestTemplate send multipart form data, with the SQL script as
        // the file part and image_type as a plain field.
        body.add("file", new ClassPathResource("sys_enum.sql"));
        body.add("image_type", "png");
        assertThat(restTemplate.postForObject("/generate/v1.0/fileUpload", body, String.class))
                .isEqualTo("testVersion v1.0/fileUpload port=8080");
    }

    @Test
    void testNotJsonTakesPlainText() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_PLAIN);
        // The body is text/plain, not JSON; the expected reply is the same text the fileUpload
        // test expects.
        assertThat(restTemplate.postForObject("/generate/v1.0/testNotJson", new HttpEntity<>("plain", headers), String.class))
                .isEqualTo("testVersion v1.0/fileUpload port=8080");
    }

    @Test
    void modelOfMissingTableAnswersNotFound() {
        // No @Sql script runs here, so the table is absent and the service answers 500 with the
        // business message in the body.
        ResponseEntity<String> response = restTemplate.getForEntity(
                "/generate/v1.0/model?pkgName=com.acme&schema=generate&tables=no_such_table", String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody()).contains("未查找到要生成的数据库表");
    }

    @Test
    @Sql("/sys_enum.sql")
    void modelWritesSampleEntityAndEnums() throws IOException {
        // The four placeholders are filled in order by the trailing arguments.
        ResponseEntity<byte[]> response = restTemplate.getForEntity(
                "/generate/v1.0/model?pkgName={p}&schema={s}&tables={t}&enums={e}", byte[].class,
                "com.jalnerix.aaa", "generate", "sys_enum", ENUMS);
        // A successful generation answers 201 Created with the zip as the body.
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        Map<String, String> files = unzip(response.getBody());
        // Paths follow pkgName with dots turned into slashes, and the enum lands in an enums
        // subpackage; no other entry may appear.
        assertThat(files).containsOnlyKeys("com/jalnerix/aaa/SysEnum.java", "com/jalnerix/aaa/enums/EnumType.java");

        // 样例的每一行代码都应生成（英文注释和样例中 enumCode 的局部变量行除外）
        String entity = files.get("com/jalnerix/aaa/SysEnum.java");
        List<String> missing = Files.readString(Path.of("src/main/java/com/jalnerix/aaa/SysEnum.java")).lines()
                .filter(line -> !line.isBlank() && !line.trim().matches("(//|\\*|/\\*\\*$).*") && !entity.contains(line))
                .toList();
        // isNotEmpty keeps the check meaningful: the enumCode lines must be missing, and they are
        // the only lines allowed to be missing.
        assertThat(missing).isNotEmpty().allMatch(line -> line.contains("enumCode"));
        // Both enum_type and up_enum get a code check against EnumType, matching the column
        // mapping in ENUMS.
        assertThat(entity).contains("import com.jalnerix.aaa.enums.EnumType;",
                "\t\tif( !StrUtils.isNull( enumType ) && null == EnumType.getByCode( StrUtils.trimStr( enumType ) ) ) {",
                "\t\tif( !StrUtils.isNull( upEnum ) && null == EnumType.getByCode( StrUtils.trimStr( upEnum ) ) ) {",
                "不在[EnumType]中，实际为[\" + upEnum + \"]\" );");
        // The last constant ends with a semicolon and the others with a comma; the empty middle
        // value comes from the @@ in ENUMS.
        assertThat(files.get("com/jalnerix/aaa/enums/EnumType.java"))
                .contains("\tON( \"1\", \"\", \"开启\" ),", "\tOFF( \"0\", \"\", \"关闭\" );");
    }

    @Test
    @Sql("/sys_enum.sql")
    void modelZipsOnlyItsOwnPackageFolders() throws IOException {
        // 包名首段 repo 也出现在输出目录 .../generate/repository/ 中
        ResponseEntity<byte[]> response = restTemplate.getForEntity(
                "/generate/v1.0/model?pkgName=repo.model&schema=generate&tables=sys_enum", byte[].class);
        // containsOnlyKeys fails if any file outside the requested package folders gets into the
        // zip.
        assertThat(unzip(response.getBody())).containsOnlyKeys("repo/model/SysEnum.java");
    }

    /**
     * Reads each entry fully as UTF-8 text; TreeMap keeps the names sorted, and the loop ends when
     * getNextEntry returns null.
     */
    static Map<String, String> unzip(byte[] zip) throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                files.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return files;
    }
}
