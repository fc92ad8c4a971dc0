/*
 * Unchecked exception carrying a caller-facing message; the second constructor also keeps the
 * cause.
 */
package com.evvivex.msg.exception;

/**
 * 业务异常，message 直接返回给调用方
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
