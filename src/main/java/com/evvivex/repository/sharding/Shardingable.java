package com.evvivex.repository.sharding;

/**
 * 可分库分表的数据访问
 */
public interface Shardingable {
}
