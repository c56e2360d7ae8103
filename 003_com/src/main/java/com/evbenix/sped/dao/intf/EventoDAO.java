/*
 * Stores events attached to documents of type T, keyed by document access key and event type, with
 * sequence numbers and status polling.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.EventoStatus;

import java.util.List;

public interface EventoDAO<T extends IDocumento> {

    public void persist(Evento<T> evento);

    public Evento<T> newInstance();

    public List<Evento<T>> getEventos(T documento);

    public void atualizar(Evento<T> evento);

    /**
     * Deletes the events of every document key in chaves.
     */
    public void removerEventos(List<String> chaves);

    public List<Evento<T>> getEventosPorStatus(Emitente emitente, Integer modelo, EventoStatus... status);

    /**
     * Returns the sequence number to use for the next event of this type on this document.
     */
    public Integer getNextSequencia(String chaveDocumento, Integer tipo);

    /**
     * Gives the latest authorized event of this type for the document key.
     */
    public Evento<T> getUltimoEventoAutorizado(String chaveDocumento, Integer tipo);

    /**
     * Takes the document access key as a String, like the sequence lookups.
     */
    public Evento<T> getEvento(String documento, Integer tipo);

}
