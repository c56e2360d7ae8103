/*
 * Abstract task that wraps one event, with the type parameter fixing its document type; run just
 * calls retornar, which, unlike the sibling bases, is public.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;

public abstract class RetornoEvento<T extends IDocumento> implements Runnable {

    private final Evento<T> evento;

    public Evento<T> getEvento() {
        return this.evento;
    }

    public RetornoEvento(final Evento<T> evento) {
        super();

        this.evento = evento;
    }

    public abstract void retornar();

    @Override
    public void run() {
        retornar();
    }
}
