/*
 * Collects a result: a null failure message means success, and dataTable holds named values for
 * the caller.
 */
package com.evvivex.msg;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理结果：无参构造为成功，带消息构造为失败
 */
public class Return {

    private final String failMsg;

    private final Map<String, Object> dataTable = new HashMap<>();

    public Return() {
        this(null);
    }

    public Return(String failMsg) {
        this.failMsg = failMsg;
    }

    public Map<String, Object> getDataTable() {
        return dataTable;
    }

    public ReturnMsg msg() {
        // The ReturnMsg gets the same map object, so values put after msg() are still visible
        // through it.
        return new ReturnMsg(failMsg, dataTable);
    }
}
