/*
 * Shared singleton whose baseDir reads java.io.tmpdir afresh on every call.
 */
package com.evvivex.logger;

/**
 * 运行环境：baseDir 为系统临时目录（java.io.tmpdir）
 */
public class Env {
    private static final Env ENV = new Env();

    public static Env env() {
        return ENV;
    }

    public String baseDir() {
        return System.getProperty("java.io.tmpdir");
    }
}
