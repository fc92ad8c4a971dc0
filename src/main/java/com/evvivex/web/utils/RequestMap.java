package com.evvivex.web.utils;

import java.util.HashMap;

/**
 * 请求参数，每个参数取一个值
 */
public class RequestMap extends HashMap<String, Object> {
}
