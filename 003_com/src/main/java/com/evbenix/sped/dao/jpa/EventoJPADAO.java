/*
 * Stores, reads and deletes events of one concrete Evento entity type, set through the
 * constructor, for documents of type T. Every HQL string names that entity class, so one subclass
 * serves each event kind. Events are looked up by emitente codigo together with the document key
 * or the event id, and the sequence helper derives the next sequence number from events that
 * already exist.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.EventoStatus;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

public abstract class EventoJPADAO<T extends IDocumento> implements EventoDAO<T> {

	/**
	 * The concrete event entity class whose name is placed into every HQL query here.
	 */
	private final Class<? extends Evento<T>> clazz;

	public <E extends Evento<T>> EventoJPADAO(Class<E> clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	public void persist(Evento<T> evento) {
		JPAUtil.inserir(evento);
	}

	@Override
	public void atualizar(Evento<T> evento) {
		JPAUtil.atualizar(evento);
	}

	@Override
	public List<Evento<T>> getEventos(T documento) {
		// Lists all events of the document, keyed by its emitente and chave, newest sequence
		// first.
		return JPAUtil.retornarObjetos("select n from " + clazz.getName() + " n where n.documento.pk.emitente.codigo = :codigoEmitente and n.documento.pk.chave = :chave order by n.sequenciaEvento desc", new Parametro("codigoEmitente", documento.getEmitente().getCodigo()), new Parametro("chave", documento.getChave()));
	}

	@Override
	public Evento<T> getEvento(String id, Integer codigoEmitente) {
		return JPAUtil.retornarObjeto("select n from " + clazz.getName() + " n where n.pk.emitente.codigo = :codigoEmitente and n.pk.id = :id", new Parametro("codigoEmitente", codigoEmitente), new Parametro("id", id));
	}

	@Override
	public List<Evento<T>> getEventosPorStatus(Emitente emitente, Integer limite, EventoStatus... status) {
		// The status varargs are turned into a list to bind the IN clause, and limite caps how
		// many rows come back.
		return JPAUtil.retornarObjetos("select n from " + clazz.getName() + " n where n.pk.emitente.codigo = :codigoEmitente and n.status in (:status)", limite, new Parametro("codigoEmitente", emitente.getCodigo()), new Parametro("status", Arrays.asList(status)));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Evento<T> getUltimoEventoAutorizado(final String chave, final Integer codigoEmitente) {

		// Asks for a single row, the ASSOCIADO event with the latest dataHoraRetorno, and returns
		// null when none exists.
		final List<Evento<T>> eventos = (List<Evento<T>>) JPAUtil.retornarObjetos("select n from " + clazz.getName() + " n where n.pk.emitente.codigo = :codigoEmitente and n.status = :status and n.documento.pk.chave = :chaveDocumento order by n.dataHoraRetorno desc", 1, new Parametro("codigoEmitente", codigoEmitente), new Parametro("status", EventoStatus.ASSOCIADO), new Parametro("chaveDocumento", chave));

		if (eventos.size() > 0) {
			return eventos.get(0);
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Integer getNextSequencia(final String chave, final Integer codigoEmitente) {
		
		final String hql = "select max(n.sequenciaEvento)+1 from " + clazz.getName() + " n where n.pk.emitente.codigo = :codigoEmitente and n.status in (:status) and n.documento.pk.chave = :chaveDocumento";
		final List<EventoStatus> status = new ArrayList<>();
		
		status.add(EventoStatus.ASSOCIADO);
		status.add(EventoStatus.NAO_ASSOCIADO);
		status.add(EventoStatus.RECEBIDO);

		Integer proximaSequencia = (Integer) JPAUtil.retornarObjeto(hql, new Parametro("codigoEmitente", codigoEmitente), new Parametro("status", status), new Parametro("chaveDocumento", chave));

		// max()+1 over events with ASSOCIADO, NAO_ASSOCIADO or RECEBIDO status: sequences 1 and 2
		// give 3; with no such events the max is null and the method returns 1.
		return proximaSequencia == null ? 1 : proximaSequencia;
	}

	@Override
	public void removerEventos(final List<String> chaves) {
		// Bulk delete of every event whose document key is in the list, run as one statement
		// without loading the entities.
		JPAUtil.executar("delete from " + clazz.getName() + " where documento.pk.chave in (:documentos)", new Parametro("documentos", chaves));
	}
}
