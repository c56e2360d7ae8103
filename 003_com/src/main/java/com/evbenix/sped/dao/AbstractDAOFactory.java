/*
 * Holds one process-wide DAO factory in a static field that callers set once and then read.
 */
package com.evbenix.sped.dao;

import com.evbenix.sped.model.IDocumento;

public abstract class AbstractDAOFactory<T extends IDocumento> implements DAOFactory<T> {

    /**
     * Stays null until setFactory is called, so getFactory returns null before then.
     */
    private static AbstractDAOFactory<?> factory;

    /**
     * The cast is unchecked: the caller's T is not verified against the factory that was stored.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IDocumento> DAOFactory<T> getFactory() {
        return (DAOFactory<T>) factory;
    }

    public static <T extends IDocumento> void setFactory(AbstractDAOFactory<T> factory) {
        AbstractDAOFactory.factory = factory;
    }

}
