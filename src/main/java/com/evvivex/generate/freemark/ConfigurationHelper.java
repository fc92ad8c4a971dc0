package com.evvivex.generate.freemark;

import freemarker.template.Configuration;

import java.util.Locale;

public class ConfigurationHelper {
    private static Configuration cfg = null;

    /**
     * Lazily builds one shared FreeMarker configuration that loads templates from /ftl on the
     * classpath. The result is stored only if the field is still unset.
     */
    public static Configuration getConfiguration() {
        if(null == cfg){
            Configuration cfg = new Configuration(Configuration.VERSION_2_3_29);
            cfg.setClassForTemplateLoading(ConfigurationHelper.class, "/ftl");
            cfg.setLocale(Locale.CHINA);
            cfg.setDefaultEncoding("UTF-8");

            cfg.setTagSyntax(Configuration.AUTO_DETECT_TAG_SYNTAX);

            if(null == ConfigurationHelper.cfg){
                ConfigurationHelper.cfg = cfg;
            }
        }
        // Returns the static field, not the local copy built above.
        return cfg;
    }
}
