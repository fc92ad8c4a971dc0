/*
 * Routes messages to one SLF4J logger; String.valueOf logs null as "null" rather than throwing.
 */
package com.evvivex.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 统一日志输出
 */
public class Ulog {
    private static final Logger LOGGER = LoggerFactory.getLogger(Ulog.class);

    public static void info(Object msg) {
        LOGGER.info(String.valueOf(msg));
    }
}
