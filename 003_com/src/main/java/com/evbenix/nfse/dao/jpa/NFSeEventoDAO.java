/*
 * Implements the event DAO contract with no storage behind it. Methods with no result do nothing,
 * single-event lookups and `newInstance` return null, the count returns 0, and most list queries
 * return an empty list. So any event handed to it is dropped, and no query ever finds one.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <code>NFSeEventoDAO</code>.
 * <br />
 * DAO de eventos para NFSe sem operações efetivas.
 */
public class NFSeEventoDAO implements EventoDAO {

	/**
	 * Discards the event, so a later `getEvento` or list query will not return it.
	 */
	public void persist(Evento evento) {

	}

	public Evento getEvento(String id, Integer sequencia) {

		return null;
	}

	public Evento getUltimoEventoAutorizado(String id, Integer sequencia) {

		return null;
	}

	/**
	 * Returns null rather than a number, so a caller that unboxes the result to an int needs a
	 * null check first.
	 */
	public Integer getNextSequencia(String id, Integer sequencia, TipoEvento tipoEvento) {

		return null;
	}

	public void atualizar(Evento evento) {

	}

	/**
	 * Yields null instead of a new event, so callers cannot build events through this DAO.
	 */
	public Evento newInstance() {

		return null;
	}

	/**
	 * Unlike the other list queries, this overload returns null rather than an empty list, so
	 * callers must test for null before iterating.
	 */
	public List<Evento> getEventosPorStatus(Emitente emitente, Integer sequenciaEvento, EventoStatus... status) {

		return null;
	}

	/**
	 * Removes nothing for any emitente, period, environment or status.
	 */
	public void removerEventos(Emitente emitente, Date dataInicial, Date dataFinal, LimpezaBase.Ambiente ambiente, Enum... eventoStatus) {

	}

	public List<Evento> getEventos(Emitente emitente, String chave) {
		
		// Returns the shared immutable empty list from `Collections`. Calling add or remove on it
		// throws `UnsupportedOperationException`.
		return Collections.emptyList();
	}

	public List<Evento> getEventos(Integer tipoDocumento, String chave) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosPorStatus(Emitente emitente, Integer tipoDocumento, TipoEvento tipoEvento, EventoStatus... status) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosPorStatusEPeriodo(Emitente emitente, Integer tipoDocumento, Integer limite, TipoEvento tipoEvento, EventoStatus... status) {
		return Collections.emptyList();
	}

	public Evento getUltimoEventoAutorizado(String chave, Integer tipoDocumento, TipoEvento tipoEvento) {
		return null;
	}

	public Evento getEventoPorTipo(Emitente emitente, String chave, TipoEvento tipoEvento) {
		return null;
	}

	public List<Object[]> getDadosResumidosEventos(String chave, Integer tipoDocumento, EventoStatus status) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosComQtdeEnvioEmailMenorIgualQue(int quantidade, int qtdeResultados, Integer... codigoTipoDocumento) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosNaoImpressos(int quantidade) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosNaoImpressos(Fila fila, int quantidade) {
		return Collections.emptyList();
	}

	public void updateTentativasEnvioEmail(Evento evento) {

	}

	/**
	 * Always reports zero events, whatever range, environment or statuses are passed.
	 */
	public Integer retornarQuantidadeEventos(Emitente emitente, Date dataInicial, Date dataFinal, LimpezaBase.Ambiente ambiente, Enum... eventoStatus) {
		return 0;
	}

	public Evento getEventoAutorizadoPorTipo(String chave, Integer tipoDocumento, TipoEvento... tipoEvento) {
		return null;
	}

	public List<Evento> getEventosEmitentePorStatus(Integer tipoDocumento, String modelo, EventoStatus... status) {
		return Collections.emptyList();
	}

	public List<String> getEventosAutorizadosPorTipoEData(TipoEvento tipoEvento, Date dataInicial, Date dataFinal) {
		return Collections.emptyList();
	}

	public List<Evento> getEventosParaRetornoERP(String identificadorERP, Integer codigoEmitente, List<EventoStatus> status, Integer... tipoDocumentos) {
		return Collections.emptyList();
	}

}
