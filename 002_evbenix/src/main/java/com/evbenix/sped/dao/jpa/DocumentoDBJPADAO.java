/*
 * Supports queue processing: getEntradas reads up to limite DocumentoDBTO rows of one Fila whose
 * status is NAO_LIDO, while atualizar and persistir write entries back through JPAUtil.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.model.to.DocumentoDBTO;

import java.util.List;

public class DocumentoDBJPADAO implements DocumentoDBDAO {

	@Override
	public List<DocumentoDB> getEntradas(Fila fila, Integer limite) {
		String query = "select e from " 
				+ DocumentoDBTO.class.getName() 
				+ " e where e.fila = :fila and e.status = :status";
		
		// Only unread entries are selected, so an entry drops out of this result once it is saved
		// with another status.
		return JPAUtil.retornarObjetos(query, limite, new JPAUtil.Parametro("fila", fila), 
				new JPAUtil.Parametro("status", DocumentoIntegracaoStatus.NAO_LIDO));
	}

	@Override
	public void atualizar(DocumentoDB entrada) {
		JPAUtil.atualizar(entrada, true);
	}
	
	public void persistir(DocumentoDB entrada) {
		JPAUtil.inserir(entrada, true);
	}
}
