/*
 * Looks up the configured database type.
 */
package com.evvivex.repository.config;

import com.evvivex.repository.core.DBTypes;
import com.evvivex.repository.core.utils.SpringContext;

import org.springframework.core.env.Environment;

public class DataSourceProperties {

    /**
     * 数据库类型，取配置 evvivex.datasource.db-type，未配置时为 MYSQL
     */
    public static DBTypes dbTypes() {
        // Works only after SpringContext has received the context; property text such as ORACLE is
        // converted by name to a DBTypes constant.
        return SpringContext.getBean(Environment.class).getProperty("evvivex.datasource.db-type", DBTypes.class, DBTypes.MYSQL);
    }
}
