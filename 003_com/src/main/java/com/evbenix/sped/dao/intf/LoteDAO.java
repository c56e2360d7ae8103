package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface LoteDAO<T extends IDocumento> {

	/**
	 * Retorna o próximo número de lote para uso
	 * @param emitente
	 * @return
	 * @throws SQLException
	 */
	public int getNextLoteNumber(Emitente emitente) throws SQLException;

	/**
	 * Ajusta o próximo número de lote para uso
	 * @param numero
	 * @param emitente
	 */
	public void setNextLoteNumber(Integer numero, Emitente emitente);

	/**
	 * Retorna os lotes conforme os status informados
	 * @param versaoDocumento
	 * @param status
	 * @param emitente
	 * @return
	 * @throws SQLException
	 */
	public Collection<Lote<T>> getLotesPorStatus(Emitente emitente, Boolean tratarTransacao, Boolean ativo, Integer versaoDocumento, int limite, LoteStatus... status) throws SQLException;
	public void update(Lote<T> lote) throws SQLException;
	public void update(boolean persistirDocumentos, Lote<T> lote) throws SQLException;
	public void persistLote(Lote<T> lote) throws SQLException;
	public Lote<T> getLoteByNumero(Emitente emitente, int numeroLote);

	/**
	 * Retornar o total de lotes do emitente
	 * @param emitente
	 * @param status
	 * @return
	 */
	public Integer retornarQuantidadeLotes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status);

	/**
	 * Remove os lotes conforme os parâmetros informados
	 * @param emitente
	 * @param dataInicial
	 * @param dataFinal
	 * @param status
	 */
	public void removerLotes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status);

	/**
	 * Consulta o lote no banco de dados pela chave do documento
	 * @param chave
	 * @return
	 */
	public Lote<T> getLoteByDocumento(String chave);

	/**
	 * Retorna os lotes em que o documento é incluído
	 * @param chave
	 * @return
	 */
	public List<Lote<T>> getLotesByDocumento(String chave);

	/**
	 * Remove o lote informado do banco de dados
	 * @param lote
	 * @throws SQLException
	 */
	public void remover(Lote<T> lote) throws SQLException;
	
	public Lote<T> newIstance();
}
