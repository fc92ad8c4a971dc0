/*
 * Copies servlet request parameters into a RequestMap.
 */
package com.evvivex.web.utils;

import jakarta.servlet.http.HttpServletRequest;

public class RequestUtils {

    /**
     * 取请求的参数（含 multipart 表单字段），每个参数取第一个值
     */
    public static RequestMap getRequest(HttpServletRequest request) {
        RequestMap map = new RequestMap();
        // For a repeated parameter such as a=1&a=2, only 1 is kept.
        request.getParameterMap().forEach((name, values) -> map.put(name, values[0]));
        return map;
    }
}
