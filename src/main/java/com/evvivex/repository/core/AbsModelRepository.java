/*
 * Repository bean that runs plain SQL through the injected JdbcTemplate and returns each row as a
 * column-to-value map.
 */
package com.evvivex.repository.core;

import com.evvivex.repository.sharding.Shardingable;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AbsModelRepository implements Shardingable {

    /**
     * Marker text that may appear inside SQL; it is removed before the statement reaches the
     * database.
     */
    private static final String NOT_CHECK = "＃NOTCHECK";

    private final JdbcTemplate jdbcTemplate;

    public AbsModelRepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * 去掉 ＃NOTCHECK 标记后执行查询；每行的列名不区分大小写
     */
    public List<Map<String, Object>> findAll(String sql, Object... args) {
        return jdbcTemplate.queryForList(sql.replace(NOT_CHECK, ""), args);
    }

    /**
     * Returns its varargs unchanged, letting callers build a parameter array inline for findAll.
     */
    public Object[] args(Object... args) {
        return args;
    }
}
