/*
 * Builds, on first use, one FreeMarker configuration shared by all callers; it loads templates
 * from the /ftl classpath folder as UTF-8 and auto-detects the tag syntax.
 */
package com.evvivex.generate.freemark;

import freemarker.template.Configuration;

import java.util.Locale;

public class ConfigurationHelper {
    private static Configuration cfg = null;

    public static Configuration getConfiguration() {
        if(null == cfg){
            Configuration config = new Configuration(Configuration.VERSION_2_3_29);
            config.setClassForTemplateLoading(ConfigurationHelper.class, "/ftl");
            config.setLocale(Locale.CHINA);
            config.setDefaultEncoding("UTF-8");

            config.setTagSyntax(Configuration.AUTO_DETECT_TAG_SYNTAX);

            // A configuration stored by another call in the meantime is kept, and this one is
            // dropped.
            if(null == cfg){
                cfg = config;
            }
        }
        return cfg;
    }
}
