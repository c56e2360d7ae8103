/*
 * Static holder that gives code outside Spring access to the context. setAppContext must run
 * before any getService call; otherwise appContext is still null and getService throws a
 * NullPointerException.
 */
package com.telnolia.fw.impl.util;

import org.springframework.context.ApplicationContext;

/**
 * Holds the Spring context that nfse.Main starts, for the classes that are not Spring beans.
 */
public final class Spring {

    /**
     * Static and unsynchronized, so the last setAppContext call wins.
     */
    private static ApplicationContext appContext;

    private Spring() {
    }

    public static void setAppContext(ApplicationContext context) {
        appContext = context;
    }

    /**
     * The bean of the given type in the context.
     */
    public static Object getService(Class<?> type) {
        return appContext.getBean(type);
    }
}
