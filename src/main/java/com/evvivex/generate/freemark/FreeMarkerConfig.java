/*
 * Configures Spring's FreeMarker view support: templates come from /WEB-INF/ftl/ as UTF-8, and
 * every TemplateModel bean becomes a shared template variable under its bean name. Tag syntax is
 * switched to auto-detect only after the parent has built the configuration.
 * TemplateDirectiveModel beans are injected into a field and are exposed through its getter and
 * setter.
 */
package com.evvivex.generate.freemark;

import freemarker.template.Configuration;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

public class FreeMarkerConfig extends FreeMarkerConfigurer {

    public FreeMarkerConfig(@Autowired(required = false) Map<String, TemplateModel> templateModels) {
        super.setTemplateLoaderPath("/WEB-INF/ftl/");
        Map<String, Object> variables = new HashMap<>();
        // Injection is optional, so the map is null when no TemplateModel bean exists; an empty
        // variable map is set in that case.
        if (templateModels != null) {
            variables.putAll(templateModels);
        }
        super.setFreemarkerVariables(variables);
        super.setDefaultEncoding("UTF-8");
    }

    @Override
    public void afterPropertiesSet() throws IOException, TemplateException {
        // This call must come first: getConfiguration() holds a configuration only after the
        // parent has created it.
        super.afterPropertiesSet();
        getConfiguration().setTagSyntax(Configuration.AUTO_DETECT_TAG_SYNTAX);
    }

    @Autowired(required = false)
    private Map<String, TemplateDirectiveModel> freemarkerTag;

    public Map<String, TemplateDirectiveModel> getFreemarkerTag() {
        return freemarkerTag;
    }

    public void setFreemarkerTag(Map<String, TemplateDirectiveModel> freemarkerTag) {
        this.freemarkerTag = freemarkerTag;
    }

}
