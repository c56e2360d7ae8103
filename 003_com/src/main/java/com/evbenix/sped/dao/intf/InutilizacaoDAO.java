package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.InutilizacaoStatus;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface InutilizacaoDAO<T extends IDocumento> {
	/**
	 * Retorna o total de inutilizações do emitente
	 * @param emitente
	 * @param status
	 * @return
	 */
	public Integer retornarQuantidadeInutilizacoes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status);

	/**
	 * Retorna a quantidade de inutilizações conforme os parâmetros informados
	 * @param ano
	 * @param uf
	 * @param serie
	 * @param dataInicial
	 * @param dataFinal
	 * @param status
	 * @return
	 * @throws SQLException
	 */
	public long retornarQuantidadeInutilizacoes(Integer ano, Integer uf, String serie, Date dataInicial, Date dataFinal, Integer status) throws SQLException;

	public long retornarQuantidadeInutilizacoes(Integer ano, String serie, Date dataInicial, Date dataFinal, Integer status) throws SQLException;

	/**
	 * Remove as inutilizações conforme os parâmetros informados
	 * @param emitente
	 * @param dataInicial
	 * @param dataFinal
	 * @param status
	 */
	public void removerInutilizacoes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status);

	/**
	 * Retorna os dados simplificados das inutilizações
	 * @param ano
	 * @param serie
	 * @param dataInicial
	 * @param dataFinal
	 * @param uf
	 * @param status
	 * @param versao
	 * @param protocolo
	 * @param ativo
	 * @return
	 * @throws SQLException
	 */
	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer ano, String serie, Date dataInicial,
			Date dataFinal, Integer uf, Integer status, Integer versao, String protocolo, boolean ativo) throws SQLException;

	/**
	 * Retorna os dados simplificados das inutilizações
	 * @param ano
	 * @param uf
	 * @param serie
	 * @param dataInicial
	 * @param dataFinal
	 * @param status
	 * @param versao
	 * @param protocolo
	 * @param ativo
	 * @return
	 * @throws SQLException
	 */
	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer ano, Integer uf, String serie,
			Date dataInicial, Date dataFinal, Integer status,
			Integer versao, Integer tentativas, String protocolo, boolean ativo)
			throws SQLException;

	public Collection<Inutilizacao<T>> getInutilizacaoPorStatus(Emitente emitente, Integer versaoDocumento, InutilizacaoStatus status, Boolean ativo) throws SQLException;
	public void insertInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException;
	public void updateInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException;
	public Inutilizacao<T> getInutilizacao(Emitente emitente, Long ano, Long numeroInicial, String serie) throws SQLException;
	public Inutilizacao<T> getInutilizacaoById(Emitente emitente, String id) throws SQLException;
	public Inutilizacao<T> newInstance();
	
	
	/**
	 * Consulta as inutilizações conforme os parâmetros e o status informados
	 * @param ano
	 * @param status
	 * @return
	 * @throws SQLException
	 */
	public List<Inutilizacao<T>> getInutilizacoes(Emitente emitente, Long ano, Long numeroInicial, String serie, InutilizacaoStatus status) throws SQLException;

	/**
	 * Consulta todas as inutilizações registradas para o CNPJ informado
	 * @param cnpj
	 * @return
	 */
	public List<Inutilizacao<T>> getInutilizacoesParaRetornoERP(String cnpj, Integer ano, Enum...status);
}
