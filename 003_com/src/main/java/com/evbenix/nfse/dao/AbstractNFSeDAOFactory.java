package com.evbenix.nfse.dao;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;

public abstract class AbstractNFSeDAOFactory
extends AbstractDAOFactory<NFSe> {
	/**
	 * Obtém a FACTORY utilizada para os DAO's da NFS-e.
	 * 
	 * @return Factory para os DAO's da NFS-e.
	 */
	public static NFSeDAOFactory getNFSeFactory() {
		return (NFSeDAOFactory) AbstractDAOFactory.<NFSe>getFactory();
	}
	
	/**
	 * Retorna a factory geral para os daos.
	 * 
	 * @return DAOFactory.
	 */
	public static NFSeDAOFactory getFactory() {
		return AbstractNFSeDAOFactory.getNFSeFactory();
	}
}
