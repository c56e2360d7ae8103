/*
 * Declares data access for Inutilizacao records, generic over a document type T extending
 * IDocumento so one contract serves each document kind. It covers insert and update and lookups by
 * Emitente, series, number, year or status. It also returns simplified rows as Object arrays with
 * paging and sorting. It ends with counts, removal over a date range and a factory.
 */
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

	public void updateInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException; 

	public void insertInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException;

	/**
	 * mesAnoEmissao is varargs, so callers may pass none, one or several values; statuses come as
	 * a list.
	 */
	public List<Inutilizacao<T>> getInutilizacoesParaRetornoERP(String codigoEmpresaSAP, Integer tipoDocumento, List<InutilizacaoStatus> inutilizacaoStatus, Integer... mesAnoEmissao);

	public Collection<Inutilizacao<T>> getInutilizacaoPorStatus(Emitente emitente, Integer ano, InutilizacaoStatus status, Boolean similaridade) throws SQLException;

	/**
	 * status is a plain String here, while neighbouring lookups take an InutilizacaoStatus.
	 */
	public Inutilizacao<T> getInutilizacao(Emitente emitente, Long serie, Long numeroInicial, String status) throws SQLException;

	public List<Inutilizacao<T>> getInutilizacoes(Emitente emitente, Long serie, Long numero, String ano, InutilizacaoStatus status) throws SQLException;	

	public Inutilizacao<T> getInutilizacaoById(Emitente emitente, String id) throws SQLException;

	/**
	 * Rows are untyped Object arrays, so callers must know the column order; the next overload
	 * puts a codigoEmitente before the same parameters.
	 */
	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer modelo, String serie, Date inicio, Date fim, Integer nInicial,Integer nFinal, Integer maxResults, String sort, boolean ordem) throws SQLException;

	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer codigoEmitente, Integer modelo, String serie, Date inicio, Date fim, Integer nInicial,Integer nFinal, Integer maxResults, String sort, boolean ordem) throws SQLException;

	/**
	 * Returns a primitive long, while the Emitente-based count further down returns a boxed
	 * Integer.
	 */
	public long retornarQuantidadeInutilizacoes(Integer modelo, String serie, Date inicio, Date fim, Integer estado) throws SQLException;
	
	public long retornarQuantidadeInutilizacoes(Integer codigoEmitente, Integer modelo, String serie, Date inicio, Date fim, Integer estado) throws SQLException;

	public Inutilizacao<T> newInstance();
	
	/**
	 * status is an untyped Enum varargs, so any enum constant compiles and passing none is
	 * allowed.
	 */
	public void removerInutilizacoes(Emitente emitente, Date inicio, Date termino, Enum... status);
	
	public Integer retornarQuantidadeInutilizacoes(Emitente emitente, Date inicio, Date termino, Enum... status);

}
