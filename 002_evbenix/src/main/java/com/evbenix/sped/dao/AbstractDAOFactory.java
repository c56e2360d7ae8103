package com.evbenix.sped.dao;

import com.evbenix.sped.model.IDocumento;

public abstract class AbstractDAOFactory<T extends IDocumento> implements DAOFactory<T> {
	/**
	 * One factory shared by every type parameter; it is null until setFactory is called.
	 */
	private static AbstractDAOFactory<?> factory;
	
	public static <T extends IDocumento> void setFactory(AbstractDAOFactory<T> factory) {
		AbstractDAOFactory.factory = factory;
	}
	
	/**
	 * The cast is unchecked, so the T requested must match the factory that was set.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IDocumento> DAOFactory<T> getFactory() {
		return (DAOFactory<T>) factory;
	}
}
