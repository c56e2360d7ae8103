/*
 * Persists and finds document return records for the RetornoDocumentoDB subclass given to the
 * constructor. That class names the entity in the lookup query, and newInstance creates it by
 * reflection.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;

public class RetornoDocumentoJPADAO implements RetornoDocumentoDAO {

	/**
	 * Entity class fixed at construction; it needs an accessible no-argument constructor for
	 * newInstance to work.
	 */
	private final Class<? extends RetornoDocumentoDB> clazz;
	
	public RetornoDocumentoJPADAO(Class<? extends RetornoDocumentoDB> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void persistir(RetornoDocumentoDB retorno) {
		JPAUtil.inserir(retorno, true);
	}

	@Override
	public RetornoDocumentoDB getRetornoByChave(String chave, TipoDocumentoIntegracao tipo) {
		// Matches on both the chNFe key and the integration type.
		String query = "select e from " + clazz.getName() + " e where e.chNFe = :chave and e.tipoDocumentoIntegracao = :tipo";
		return (RetornoDocumentoDB) JPAUtil.retornarObjeto(query, 
				new Parametro("chave", chave),
				new Parametro("tipo", tipo));
	}

	@Override
	public void atualizar(RetornoDocumentoDB retorno) {
		JPAUtil.atualizar(retorno, true);
	}

	@Override
	public RetornoDocumentoDB newInstance() {
		try {
			// Reflection failures are rethrown unchecked, keeping the original exception as the
			// cause.
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
