package com.telnolia.nfse.impl.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * Spring context of the server (nfse.Main.startSpringContext): the annotated components under
 * com.telnolia (workflow workers and their factory). A plain (lite) configuration class: Spring
 * 4's CGLIB subclass of a @Configuration class needs java.lang opened on Java 9 and later.
 */
@ComponentScan(basePackages = "com.telnolia")
public class SpringConfiguration {
}
