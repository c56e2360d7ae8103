/*
 * Declares data access for Historico entries: two update overloads, two log overloads that take a
 * source file name, an Emitente, a message and a HistoricoStatus, lookup by document key and type,
 * lookup by id, and count or removal per Emitente over a date range.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Historico;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface HistoricoDAO {

	public void update(boolean flag, Historico historico);

	public void update(Historico historico);

	public void log(String nomeArquivoOrigem, Emitente emitente, String mensagem, HistoricoStatus status) throws SQLException;
	
	/**
	 * Adds a documento string to the four-argument log. Only the log methods declare SQLException.
	 */
	public void log(String nomeArquivoOrigem, Emitente emitente, String mensagem, String documento, HistoricoStatus status) throws SQLException;

	public List<Historico> retornarHistoricosDoDocumento(String chave, Integer tipoDocumento);
	
	public void removerHistoricos(Emitente emitente, Date inicio, Date termino);
	
	public Integer retornarQuantidadeHistoricos(Emitente emitente, Date inicio, Date termino);

	public Historico retornarHistorico(Long id);

}
