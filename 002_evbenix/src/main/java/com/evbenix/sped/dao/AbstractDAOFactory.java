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
	 * Raw, as its callers use it: they take the DAOs of their own document type from it.
	 */
	@SuppressWarnings("rawtypes")
	public static DAOFactory getFactory() {
		return (DAOFactory) factory;
	}
}
