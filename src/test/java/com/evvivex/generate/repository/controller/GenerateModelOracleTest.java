/*
 * Calls the model endpoint in-process through MockMvc, with the database type set to ORACLE.
 * Before the test, @Sql loads the sample table and a script defining Oracle-style dictionary
 * views, so generation reads column metadata from those views. The returned zip is unpacked with
 * the MySQL test's unzip, and the entity text is checked.
 */
package com.evvivex.generate.repository.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;

/**
 * db-type ORACLE 时在 stubs/oracle-dictionary.sql 的 Oracle 字典视图上生成；
 * DataSourceProperties.dbTypes() 是静态的，surefire 让每个测试类在自己的 JVM 中运行，不启动 web 服务
 */
@SpringBootTest(properties = "evvivex.datasource.db-type=ORACLE")
@AutoConfigureMockMvc
class GenerateModelOracleTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    @Sql({"/sys_enum.sql", "file:stubs/oracle-dictionary.sql"})
    void modelReadsOracleDictionary() throws Exception {
        // Unlike the MySQL calls, this request sends no schema parameter; ENUMS is reused so the
        // same enum mapping applies.
        byte[] zip = mockMvc.perform(get("/generate/v1.0/model").param("pkgName", "com.jalnerix.aaa")
                        .param("tables", "sys_enum").param("enums", GenerateModelControllerTest.ENUMS))
                .andExpect(status().isCreated()).andReturn().getResponse().getContentAsByteArray();
        String entity = GenerateModelControllerTest.unzip(zip).get("com/jalnerix/aaa/SysEnum.java");
        // Each expected line reflects column metadata read through the dictionary views: a length
        // check for patch_memo, a required check for upEnum, and a numeric check plus the
        // BigDecimal type for enumOrder.
        assertThat(entity).contains("@Table( name = \"sys_enum\" )", "public class SysEnum extends AbsModel {",
                "\t\tif( patch_memo.length() > 1024 ) {", "\t\tif( StrUtils.isNull( upEnum ) ) {",
                "\t\tif( !StrUtils.isNull( enumOrder ) && !StrUtils.isNum( enumOrder ) ) {",
                "\tprivate java.math.BigDecimal enumOrder;");
    }
}
