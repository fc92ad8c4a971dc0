/*
 * Holds what a FreeMarker template needs to render one Java class: package, class and table name,
 * the table's columns as string maps, enum items, and a column-to-enum-class map. The service
 * fills it column by column through addClmList and skips any column named in baseList, which
 * starts with five audit columns. Enum items come from initEnums, and property names are derived
 * from column names by splitting on underscores.
 */
package com.evvivex.generate.repository.pojo;

import com.evvivex.utils.StrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DaoModel {

    private String packageName = "";

    private String className = "";

    private String tableName = "";

    // 存放转换后的枚举类信息
    private Map<String, String> enumClass = new HashMap<>();

    private List<Enum> enums = new ArrayList<>();

    /**
     * Parses comma-separated items of the form code@name@adapter@explain; each part is trimmed and
     * missing parts are left empty. For example, "1@OPEN,2@CLOSED" adds two items, the first with
     * code "1" and name "OPEN". Items are appended, so a second call keeps the earlier ones.
     */
    public void initEnums(String enums) {
        this.enums.addAll(Arrays.stream(enums.split(","))
                .map(s -> s.split("@"))
                .map(arr -> new Enum(arr.length > 0 ? StrUtils.trimStr(arr[0]) : ""
                        , arr.length > 1 ? StrUtils.trimStr(arr[1]) : ""
                        , arr.length > 2 ? StrUtils.trimStr(arr[2]) : ""
                        , arr.length > 3 ? StrUtils.trimStr(arr[3]) : ""))
                .collect(Collectors.toList())
        );
    }

    /**
     * One enum constant as parsed by initEnums; it is an inner class, so each instance is bound to
     * a DaoModel.
     */
    public class Enum {
        private String code;

        private String name;

        private String adapter;

        private String explain;

        public Enum(String code, String name, String adapter, String explain) {
            this.code = code;
            this.name = name;
            this.adapter = adapter;
            this.explain = explain;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdapter() {
            return adapter;
        }

        public void setAdapter(String adapter) {
            this.adapter = adapter;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }

    private List<Map<String, String>> clmList = new ArrayList<>();

    private List<Map<String, String>> baseColumn = new ArrayList<>();

    public List<Map<String, String>> getBaseColumn() {
        return baseColumn;
    }

    public void setBaseColumn(List<Map<String, String>> baseColumn) {
        this.baseColumn = baseColumn;
    }

    /**
     * Stores the column under "baseClm" and its derived property name under "baseProperty";
     * baseList itself is not changed.
     */
    public void addBaseColumn(String baseClm) {
        Map<String, String> base = new HashMap<>();
        base.put("baseClm", baseClm);
        base.put("baseProperty", propertyName(baseClm));
        baseColumn.add(base);
    }

    /**
     * Lookups are exact string matches; the service lowercases column names before it calls
     * contains.
     */
    private List<String> baseList = new ArrayList<>();

    public DaoModel() {
        this.baseList.add("serno");
        this.baseList.add("crt_date");
        this.baseList.add("crt_user");
        this.baseList.add("mdf_date");
        this.baseList.add("mdf_user");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Map<String, String> getEnumClass() {
        return enumClass;
    }

    public void setEnumClass(Map<String, String> enumClass) {
        this.enumClass = enumClass;
    }

    /**
     * Joins baseList with ", " and cuts the trailing separator, so the defaults give "serno,
     * crt_date, crt_user, mdf_date, mdf_user". An empty list throws
     * StringIndexOutOfBoundsException, because the cut end becomes -2.
     */
    public String getBaseClm() {
        String joinStr = "";
        for (String s : this.baseList) {
            joinStr += s + ", ";
        }
        return joinStr.substring(0, joinStr.length() - 2);
    }

    public List<Map<String, String>> getClmList() {
        return clmList;
    }

    public void setClmList(List<Map<String, String>> clmList) {
        this.clmList = clmList;
    }

    /**
     * Values are stored as given, and the property name is derived from clmName. The service
     * lowercases every value except the comment before calling this.
     */
    public void addClmList(String clmName, String clmComment, String isNull, String dataType, String maxLength) {
        Map<String, String> map = new HashMap<>();
        map.put("clmName", clmName);
        map.put("clmComment", clmComment);
        map.put("isNull", isNull);
        map.put("dataType", dataType);
        map.put("maxLength", maxLength);
        map.put("propertyName", propertyName(clmName));
        this.clmList.add(map);
    }

    /**
     * Splits on '_' and joins each part after StrUtils.uppFstChar, so "crt_date" is built from
     * "crt" and "date". Two underscores in a row give an empty part.
     */
    private String propertyName(String clmName) {
        String[] nameParts = clmName.split("_");
        String propertyName = "";
        for (String name : nameParts) {
            propertyName += StrUtils.uppFstChar(name);
        }
        return propertyName;
    }

    public List<Enum> getEnums() {
        return enums;
    }

    public List<String> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<String> baseList) {
        this.baseList = baseList;
    }

    public void addBaseList(String baseClm) {
        this.baseList.add(baseClm);
    }
}
