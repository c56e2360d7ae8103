/*
 * Stores and finds integration return records for a concrete RetornoDocumentoDB subtype chosen at
 * construction. That class names the queried entity and is also instantiated by newInstance, so
 * one DAO instance serves one mapped type.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;

public class RetornoDocumentoJPADAO implements RetornoDocumentoDAO {

	/**
	 * Used both as the entity name in queries and as the class to instantiate.
	 */
	private final Class<? extends RetornoDocumentoDB> clazz;

	public RetornoDocumentoJPADAO(Class<? extends RetornoDocumentoDB> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void persistir(RetornoDocumentoDB db) {
		JPAUtil.inserir(db, true);
	}

	@Override
	public RetornoDocumentoDB getRetornoByChave(String chNFe, TipoDocumentoIntegracao tipo) {
		StringBuilder sb = new StringBuilder("select e from ");
		sb.append(clazz.getName());
		// A row must match both the document key and the integration type.
		sb.append(" e where e.chNFe = :chave and e.tipoDocumentoIntegracao = :tipo");

		return (RetornoDocumentoDB) JPAUtil.retornarObjeto(sb.toString(), new JPAUtil.Parametro("chave", chNFe),
				new JPAUtil.Parametro("tipo", tipo));
	}

	@Override
	public void atualizar(RetornoDocumentoDB db) {
		JPAUtil.atualizar(db, true);
	}

	@Override
	public RetornoDocumentoDB newInstance() {
		try {
			// Needs an accessible no-argument constructor on clazz; the checked reflection
			// failures are rethrown unchecked with their message and cause kept.
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

}
