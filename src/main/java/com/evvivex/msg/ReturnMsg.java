/*
 * Read side of Return, which hands out stored values by key and type or throws the failure
 * message.
 */
package com.evvivex.msg;

import com.evvivex.msg.exception.BusinessException;

import java.util.Map;

/**
 * 返回给调用方的结果，失败时取数据抛出失败消息
 */
public class ReturnMsg {

    private final String failMsg;

    private final Map<String, Object> dataTable;

    /**
     * Package-private, so outside callers obtain instances through Return.msg().
     */
    ReturnMsg(String failMsg, Map<String, Object> dataTable) {
        this.failMsg = failMsg;
        this.dataTable = dataTable;
    }

    public <T> T getDataTable(String key, Class<T> type) {
        // The failure check runs first, so a failed result throws even for a present key; a
        // missing key gives null, and a wrong type raises ClassCastException.
        if (failMsg != null) {
            throw new BusinessException(failMsg);
        }
        return type.cast(dataTable.get(key));
    }
}
