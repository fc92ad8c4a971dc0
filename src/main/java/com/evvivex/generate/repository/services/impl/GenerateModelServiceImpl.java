/*
 * Generates Java source files from database metadata with FreeMarker. generateModel reads table
 * and column lists from MySQL or Oracle, chosen by the configured database type, and keeps only
 * the requested tables while dropping baseline columns. It then renders enum classes into a
 * pkgName.enums subfolder and one model class per table, all under a fresh timestamped directory.
 * It returns the model package directory in the message data under "dir".
 */
package com.evvivex.generate.repository.services.impl;

import com.evvivex.generate.freemark.ConfigurationHelper;
import com.evvivex.generate.repository.pojo.DaoModel;
import com.evvivex.generate.repository.services.IGenerateModelService;
import com.evvivex.logger.Env;
import com.evvivex.msg.Return;
import com.evvivex.msg.ReturnMsg;
import com.evvivex.msg.exception.BusinessException;
import com.evvivex.repository.config.DataSourceProperties;
import com.evvivex.repository.core.AbsModelRepository;
import com.evvivex.repository.core.DBTypes;
import com.evvivex.repository.core.utils.RepUtils;
import com.evvivex.utils.FileUtils;
import com.evvivex.utils.StrUtils;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GenerateModelServiceImpl implements IGenerateModelService {

    @Autowired
    private AbsModelRepository dao;

    @Override
    public ReturnMsg generateModel(String pkgName, String schema, String tables, String enums) {
        // Stays null for a database type other than MySQL or Oracle, which then leads to the
        // not-found message below.
        List<DaoModel> models = null;
        if (DataSourceProperties.dbTypes().equals(DBTypes.MYSQL)) {
            models = queryTabList4Mysql(pkgName, schema, tables);
        }
        if (DataSourceProperties.dbTypes().equals(DBTypes.ORACLE)) {
            models = queryTabList4Oracle(pkgName, tables);
        }
        if (models == null || models.isEmpty()) {
            return new Return("未查找到要生成的数据库表").msg();
        }
        // A new millisecond folder per call keeps runs apart; for example, class Order gives
        // <baseDir>/generate/repository/Order/<millis>/.
        String baseDir = Env.env().baseDir() + "/generate/repository/" + models.get(0).getClassName() + "/" + System.currentTimeMillis() + "/";
        // Enums are generated first because they return the column-to-enum-class map, which must
        // be set on every model before the models are rendered.
        Map<String, String> enumClass = generateEnums(enums, pkgName, baseDir);
        models.forEach(m -> m.setEnumClass(enumClass));
        String dir = generateJava(models, baseDir);
        Return msg = new Return();
        // The controller cuts the package path off this value to find the folder to zip.
        msg.getDataTable().put("dir", dir);
        return msg.msg();
    }

    private Map<String, String> generateEnums(String enums, String pkgName, String baseDir) {
        Map<String, String> enumClass = new HashMap<>();
        if (StrUtils.isNull(enums)) {
            return enumClass;
        }
        // Entries are separated by ';'. "field:items" defines an enum class named from the field,
        // with items in initEnums format, while "column@field" only maps the column to the class
        // named from field. For example, "status:1@OPEN;order_status@status" maps both status and
        // order_status to the class built from "status". Only the part before ':' is lowercased,
        // and a plain entry without ':' throws ArrayIndexOutOfBoundsException.
        List<DaoModel> enumList = Arrays.stream(enums.split(";"))
                .map(enumStr -> enumStr.split(":"))
                .map(arr -> {
                    DaoModel model = new DaoModel();
                    String field = arr[0].toLowerCase();
                    // 不存在关联字段
                    if (!field.contains("@")) {
                        String className = parseClassName(field);
                        enumClass.put(field, className);
                        model.setPackageName(pkgName + ".enums");
                        model.setClassName(className);
                        model.initEnums(arr[1]);
                        return model;
                    }

                    String[] fieldArr = field.split("@");
                    String className = parseClassName(fieldArr[1]);
                    enumClass.put(fieldArr[0], className);
                    model.setPackageName(pkgName + ".enums");
                    model.setClassName(className);
                    return model;
                }).collect(Collectors.toList());

        // skipClass makes the models that have no items, the "column@field" entries, produce no
        // file.
        generateJava(enumList, "/repository/EnumModelSample.ftl", baseDir, true);
        return enumClass;
    }

    private String generateJava(List<DaoModel> models, String baseDir) {
        return generateJava(models, "/repository/AbsModelSample.ftl", baseDir, false);
    }

    /**
     * Renders each model into <className>.java inside baseDir plus the first model's package path,
     * reusing one data map whose DaoModel entry is replaced for each model. Returns that
     * directory; an empty list throws IndexOutOfBoundsException at get(0).
     */
    private String generateJava(List<DaoModel> models, String ftlName, String baseDir, boolean skipClass) {
        // 通过模板对象既可为对应的文件生成对应的文件
        Configuration config = ConfigurationHelper.getConfiguration();
        Template template;
        try {
            template = config.getTemplate(ftlName);
        } catch (IOException e) {
            e.printStackTrace();
            throw new BusinessException("未查找到[" + ftlName + "]对应的ftl配置文件");
        }

        Map<String, Object> data = new HashMap<>();
        String dir = baseDir
                + models.get(0).getPackageName().replaceAll("\\.", "/")
                + "/";

        File dirFile = new File(dir);
        // getPath converts separators to the platform's and drops the trailing one; the controller
        // relies on this when it searches for the package path with File.separatorChar.
        dir = dirFile.getPath();
        for (DaoModel model : models) {
            if (skipClass && model.getEnums().isEmpty()) {
                continue;
            }
            data.put("DaoModel", model);
            FileUtils.createDirs(dir);
            //生成文件的路径
            String className = model.getClassName();
            File javaFile = javaFile(dirFile, className);
            // An exception while writing or rendering stops the loop, and files already written
            // stay on disk.
            try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(javaFile), "UTF-8")) {
                template.process(data, out);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException("生成" + model.getClassName() + "类出错", e);
            }
        }
        return dir;
    }

    /**
     * Resolves the file canonically and rejects a class name whose file would not sit directly in
     * the directory, such as one that contains a separator or "..".
     */
    private File javaFile(File dirFile, String className) {
        try {
            File dirCanonical = dirFile.getCanonicalFile();
            File file = new File(dirCanonical, className + ".java").getCanonicalFile();
            if (!dirCanonical.equals(file.getParentFile())) {
                throw new BusinessException("类名[" + className + "]不合法");
            }
            return file;
        } catch (IOException e) {
            throw new BusinessException("类名[" + className + "]不合法", e);
        }
    }

    private List<DaoModel> queryTabList(String pkgName,
                                        String schema, String tables,
                                        Function<String, List> allTable, Function<String, List> clms) {

        List<Map<String, Object>> tableList = allTable.apply(schema);

        List<DaoModel> modelList = new ArrayList<>();

        // Wrapping the list in commas makes the match exact: with ",order,user," the table
        // order_item is skipped because ",order_item," is absent. Entries must therefore be
        // lowercase, with no spaces next to the commas.
        tables = "," + tables + ",";
        for (Map<String, Object> tableMap : tableList) {
            String lowTabName = tableMap.get("table_name").toString().toLowerCase();
            if (tables.indexOf("," + lowTabName + ",") < 0) {
                continue;
            }
            DaoModel model = new DaoModel();
            model.setPackageName(pkgName);
            model.setClassName(parseClassName(lowTabName));
            model.setTableName(lowTabName);

            // The column query gets the table name as the table query returned it, not the
            // lowercased one.
            List<Map<String, Object>> clmList = clms.apply(StrUtils.trimStr(tableMap.get("table_name")));

            for (Map<String, Object> clm : clmList) {
                String lowClmName = StrUtils.trimStr(clm.get("column_name")).toLowerCase();
                String clmComment = RepUtils.F.replaceSpace(StrUtils.trimStr(clm.get("column_comment")));
                String isNull = StrUtils.trimStr(clm.get("is_null")).toLowerCase();
                String dataType = StrUtils.trimStr(clm.get("data_type")).toLowerCase();
                String maxLength = StrUtils.trimStr(clm.get("max_length")).toLowerCase();
                if (!model.getBaseList().contains(lowClmName)) {
                    model.addClmList(lowClmName, clmComment, isNull, dataType, maxLength);
                }
            }

            modelList.add(model);
        }
        return modelList;
    }

    /**
     * Both MySQL queries are bound to the requested schema; is_nullable and
     * character_maximum_length are aliased to the is_null and max_length keys that queryTabList
     * reads.
     */
    private List<DaoModel> queryTabList4Mysql(String pkgName, String schema, String tables) {
        return queryTabList(
                pkgName,
                schema,
                tables,
                (s) -> {
                    String userTable = "SELECT table_name FROM information_schema.tables WHERE table_schema=? ＃NOTCHECK";
                    return dao.findAll(userTable, dao.args(s));
                }, tableName -> {
                    String tableClm = "SELECT column_name, column_comment, is_nullable is_null, data_type, character_maximum_length max_length FROM information_schema.columns " +
                            "  WHERE table_name=? AND table_schema = ? ORDER BY ordinal_position  ＃NOTCHECK";
                    return dao.findAll(tableClm, dao.args(tableName, schema));
                }
        );
    }

    /**
     * Oracle reads the current user's tables, so the schema argument is ignored. The column query
     * binds the table name twice, reports nullable as YES or NO as MySQL does, and leaves
     * max_length null for DATE and TIMESTAMP(6).
     */
    private List<DaoModel> queryTabList4Oracle(String pkgName, String tables) {
        return queryTabList(
                pkgName,
                "",
                tables,
                (schema) -> {
                    // 获取对应操作用户的所有的表
                    String userTable = "SELECT table_name FROM user_tables ＃NOTCHECK";
                    return dao.findAll(userTable);
                }, tableName -> {
                    String tableClm = "SELECT distinct t.column_name,l.comments column_comment, data_type, t.column_id, " +
                            "  CASE t.nullable WHEN 'Y' THEN 'YES' WHEN 'N' THEN 'NO' END  is_null, " +
                            "  CASE data_type WHEN 'TIMESTAMP(6)' THEN null WHEN 'DATE' THEN null ELSE t.data_length END max_length " +
                            "  FROM user_tab_columns t LEFT JOIN user_col_comments l ON t.column_name = l.column_name " +
                            "   WHERE l.table_name = ? AND t.table_name = ? ORDER BY t.column_id  ＃NOTCHECK";
                    return dao.findAll(tableClm, dao.args(tableName, tableName));
                }
        );
    }

    /**
     * Splits on '_' and joins the parts after StrUtils.uppFstChar, the same rule DaoModel uses for
     * property names; table names and enum fields both go through it.
     */
    private String parseClassName(String tabName) {
        String[] nameParts = tabName.split("_");
        StringBuilder className = new StringBuilder();
        for (String name : nameParts) {
            StrUtils.append(className, StrUtils.uppFstChar(name));
        }
        return className.toString();
    }
}
