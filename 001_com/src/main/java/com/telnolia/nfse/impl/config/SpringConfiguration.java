package com.telnolia.nfse.impl.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Spring context of the server (nfse.Main.startSpringContext): the annotated components under
 * com.telnolia (workflow workers and their factory).
 */
@Configuration
@ComponentScan(basePackages = "com.telnolia")
public class SpringConfiguration {
}
