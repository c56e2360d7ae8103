/*
 * Declares data access for Impressao records: two persist overloads, lookup by document key and
 * type, and count or removal per Emitente within a date range.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Impressao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface ImpressaoDAO {
	
	/**
	 * The caller supplies the timestamp as now. The next overload takes a key, document type and
	 * message instead of an IDocumento.
	 */
	public void persist(IDocumento documento, String chave, Date now) throws SQLException;

	public void persist(String chave, Integer tipoDocumento, String mensagem, Date now) throws SQLException;

	public List<Impressao> retornarImpressoesDoDocumento(String chave, Integer tipoDocumento);
	
	public void removerImpressoes(Emitente emitente, Date inicio, Date termino);
	
	public Integer retornarQuantidadeImpressoes(Emitente emitente, Date inicio, Date termino);
}
