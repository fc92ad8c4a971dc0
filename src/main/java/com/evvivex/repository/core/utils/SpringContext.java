/*
 * Lets static code fetch beans: Spring calls setApplicationContext when it creates this component,
 * storing the context in a static field that getBean reads.
 */
package com.evvivex.repository.core.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContext implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        SpringContext.context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        // Until Spring has set the context, context is null and this throws NullPointerException.
        return context.getBean(type);
    }
}
