/*
 * Keeps, for each send queue, a bounded first-in-first-out buffer of results that a consumer later
 * drains. add stores a Retorno in its queue's buffer and creates a 150-slot CircularFifoBuffer the
 * first time a queue is seen. obterRetornosNaoRetornados returns everything buffered for a queue,
 * oldest first, and empties the buffer, so each stored result is handed out at most once. Every
 * read and write of the map and of the buffers happens under the lock on the static map, and that
 * map is shared by every instance.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.model.Fila;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * Pool de retornos de cada fila de envio.
 * 
 * 
 */
public final class ReturnSpool {

    /**
     * Log 4j
     */
    private static Logger logger = Logger.getLogger(ReturnSpool.class);

    /**
     * Keyed by Fila through its equals and hashCode; the code only ever puts entries and never
     * removes them, so a queue keeps its buffer once it has one.
     */
    private final static Map<Fila, CircularFifoBuffer> buffers = new HashMap<Fila, CircularFifoBuffer>();

    private static ReturnSpool instance = null;

    private ReturnSpool() {
    }

    /**
     * Lazy singleton; the instance itself carries no state, because the buffers are static.
     */
    public final static ReturnSpool getInstance() {
        if (instance == null) {
            instance = new ReturnSpool();
        }

        return instance;
    }

    /**
     * Returns the immutable Collections.emptyList when the queue has never had a buffer, and
     * otherwise a new ArrayList that the caller owns.
     */
    public List<Retorno> obterRetornosNaoRetornados(final Fila fila) {
        // Obtem buffer
        CircularFifoBuffer buffer;
        synchronized (buffers) {
            buffer = buffers.get(fila);
        }

        // Retorna os retornos
        if (buffer != null) {
            synchronized (buffers) {
                // The copy and the clear happen under the same lock as add, so a result added
                // concurrently either lands in this list or stays for the next call; it is never
                // lost between the copy and the clear.
                final List<Retorno> list = new ArrayList<Retorno>(buffer);

                for (final Retorno retorno : list) {
                    logger.debug(StringDecoder.decode("") + (retorno.chave == null ? StringDecoder.decode("") : retorno.chave) + StringDecoder.decode("") + fila.getNome() + StringDecoder.decode(""));
                }

                buffer.clear();
                return list;
            }
        }

        return Collections.emptyList();
    }

    public void add(final Fila fila, final Retorno retorno) {
        synchronized (buffers) {
            CircularFifoBuffer buffer = null;

            if ((buffer = buffers.get(fila)) == null) {
                logger.debug(StringDecoder.decode("") + fila.getNome() + StringDecoder.decode(""));

                // With a capacity of 150, each add after the buffer is full evicts the oldest
                // undrained result, so a queue that is never drained keeps only its latest 150.
                buffer = new CircularFifoBuffer(150);
                buffers.put(fila, buffer);
            }

            logger.debug(StringDecoder.decode("") + retorno.chave + StringDecoder.decode("") + fila.getNome() + StringDecoder.decode(""));

            // This is logged just before the add that will push out the oldest entry.
            if (buffer.size() == 150) {
                logger.debug(StringDecoder.decode("") + fila + StringDecoder.decode(""));
            }

            buffer.add(retorno);
            logger.trace(StringDecoder.decode("") + fila + StringDecoder.decode("") + buffer.size());
        }
    }

    /**
     * Holder for a key, a content and a file name; all three start null and are set only through
     * the setters.
     */
    public final static class Retorno {

        private String chave;

        private String conteudo;

        private String fileName;

        public String getChave() {
            return this.chave;
        }

        /**
         * @param fileName
         *            the fileName to set
         */
        public void setFileName(final String fileName) {
            this.fileName = fileName;
        }

        public String getConteudo() {
            return this.conteudo;
        }

        public String getFileName() {
            return this.fileName;
        }

        /**
         * @param conteudo
         *            the conteudo to set
         */
        public void setConteudo(final String conteudo) {
            this.conteudo = conteudo;
        }

        /**
         * @param chave
         *            the chave to set
         */
        public void setChave(final String chave) {
            this.chave = chave;
        }
    }
}
