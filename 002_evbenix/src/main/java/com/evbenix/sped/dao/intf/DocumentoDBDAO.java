/*
 * Declares listing of DocumentoDB entries by Fila and Integer status, plus update and persist.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;

import java.util.List;

public interface DocumentoDBDAO {
	
	public List<DocumentoDB> getEntradas(final Fila fila, Integer status);
	
	public void atualizar(final DocumentoDB documento);
	
	public void persistir(final DocumentoDB documento);

}
