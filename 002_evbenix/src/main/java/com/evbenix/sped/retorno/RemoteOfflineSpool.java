/*
 * Buffers return payloads in memory, one bounded FIFO per Fila, until a caller drains them. add
 * creates a 150-slot CircularFifoBuffer for a queue the first time that queue is used, then
 * appends to it. obterArquivosOffline hands back a copy of everything buffered for that queue and
 * empties the buffer. The map is static and shared by every caller, and each access to it or to
 * its buffers happens while holding the map's monitor.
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

public final class RemoteOfflineSpool {

	private static Logger LOOGER = Logger.getLogger(RemoteOfflineSpool.class);

	private static RemoteOfflineSpool instance = null;

	/**
	 * Keyed by Fila, so lookups depend on how Fila defines equality; entries are only ever
	 * cleared, never removed.
	 */
	private static final Map<Fila, CircularFifoBuffer> documentsToReturn;

	static {
		documentsToReturn = new HashMap<Fila, CircularFifoBuffer>();
	}

	private RemoteOfflineSpool() {
		super();
	}

	public static final RemoteOfflineSpool getInstance() {
		if (instance == null) {
			instance = new RemoteOfflineSpool();
		}

		return instance;
	}

	public static final class RetornoOffline {
		private String chave;
		private String fileName;
		private String conteudo;

		public RetornoOffline() {}

		public RetornoOffline(String chave, String fileName, String conteudo) {
			this.chave = chave;
			this.fileName = fileName;
			this.conteudo = conteudo;
		}

		public void setChave(final String chave) {
			this.chave = chave;
		}

		public String getChave() {
			return chave;
		}

		public void setFileName(final String fileName) {
			this.fileName = fileName;
		}

		public String getFileName() {
			return fileName;
		}

		public void setConteudo(final String conteudo) {
			this.conteudo = conteudo;
		}

		public String getConteudo() {
			return conteudo;
		}

	}

	public void add(Fila fila, RetornoOffline retorno) {
		synchronized (documentsToReturn) {
			CircularFifoBuffer retornos = null;

			retornos = documentsToReturn.get(fila);
			if (retornos == null) {
				LOOGER.debug("Criacao de spool [" + fila.getNome() + "]");
				// When a buffer already holds 150 items, CircularFifoBuffer.add evicts the oldest
				// entry to make room, so the 151st document pushes out the first one added.
				retornos = new CircularFifoBuffer(150);
				documentsToReturn.put(fila, retornos);
			}

			LOOGER.debug("Adicionado documento " + retorno.chave + " [" + fila.getNome() + "]");

			if (retornos.size() == 150) {
				LOOGER.debug("Spool da fila: " + fila + " cheio. Ultimo documento sera descartado.");
			}

			retornos.add(retorno);

			LOOGER.trace("Tamanho da lista do spool da fila: " + fila + " é " + retornos.size());
		}
	}

	public List<RetornoOffline> obterArquivosOffline(Fila fila) {
		CircularFifoBuffer list = null;
		synchronized (documentsToReturn) {
			list = documentsToReturn.get(fila);
		}
		if (list != null) {
			List<RetornoOffline> dest = null;
			synchronized (documentsToReturn) {
				// The copy and the clear happen under one lock, so a document added concurrently
				// lands either in this result or in the next drain and is not lost between the
				// two.
				dest = new ArrayList<>(list);

				for (RetornoOffline retorno : dest) {
					LOOGER.debug("Obtido retorno do documento " + (retorno.chave == null ? "" : retorno.chave) + " [" + fila.getNome() + "]");
				}

				list.clear();
			}
			return dest;
		}
		// A queue that has never received a document yields an immutable empty list rather than
		// null.
		return Collections.emptyList();
	}

}
