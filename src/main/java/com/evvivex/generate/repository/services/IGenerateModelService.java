package com.evvivex.generate.repository.services;

import com.evvivex.msg.ReturnMsg;

/**
 * On success, the result's data table carries "dir", the directory the entity sources were written
 * to.
 */
public interface IGenerateModelService {
    /**
     * 生成model
     *
     * @param pkgName java包名
     * @param schema  数据库
     * @param tables  表名
     * @param enums   枚举类
     */
    ReturnMsg generateModel(String pkgName, String schema, String tables, String enums);
}
