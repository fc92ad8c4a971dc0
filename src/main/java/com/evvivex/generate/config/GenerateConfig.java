package com.evvivex.generate.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Picks up beans from every package under com.evvivex.generate.
 */
@Configuration
@ComponentScan(value = "com.evvivex.generate.*")
public class GenerateConfig {

}
