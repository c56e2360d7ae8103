/*
 * Pulls pending output-queue records for a Fila from the database and turns them into Retorno
 * objects holding key, content and file name. obterRetornosNaoRetornados copies each record
 * returned by findOutputQueuesForRemoteProcessing, then marks all of them MSG_STATUS_PROCESSED. It
 * holds the Fila object's monitor throughout, so two callers sharing that instance do not take the
 * same records.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.QueueStatus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public final class ReturnSpool {
	
	private static Logger LOGGER = Logger.getLogger(ReturnSpool.class);
	
	private static ReturnSpool instance = null;
	
	private ReturnSpool() {
	}
	
	public static final ReturnSpool getInstance() {
		if (instance == null) {
			instance = new ReturnSpool();
		}
		return instance;
	}
	
	public static final class Retorno {
		private String chave;
		private String fileName;
		private String conteudo;
		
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
	
	public List<Retorno> obterRetornosNaoRetornados(Fila fila) {
		final List<Retorno> retornos;
		// The lock is on the Fila instance itself, so it serialises only callers that share that
		// object, not separate instances describing the same queue.
		synchronized (fila) {
			final OutputQueueDAO outputQueueDAO = AbstractDAOFactory.getFactory().getOutputQueueDAO();
			final List<OutputQueue> outputQueues = outputQueueDAO.findOutputQueuesForRemoteProcessing(fila);
			retornos = new ArrayList<>();
			
			LOGGER.debug("Buscando retornos para fila: " + fila.getCodigo() + " : " + fila.getNome());
			
			LOGGER.debug("Registros encontrados para fila: " + outputQueues.size());
			
			for (OutputQueue outputQueue : outputQueues) {
				Retorno retorno = new Retorno();
				retorno.setChave(outputQueue.getDocIdentifier());
				// new String(byte[]) decodes the stored message with the platform default charset.
				retorno.setConteudo(new String(outputQueue.getOutputQueueDoc().getMessage()));
				// Only the last path segment of the app name is kept; "out/dir/nota.xml" becomes
				// "nota.xml".
				retorno.setFileName(FilenameUtils.getName(outputQueue.getAppName()));
				retornos.add(retorno);
			}
			// Marked processed only after every record is copied, so the next call skips them.
			for (OutputQueue outputQueue : outputQueues) {
				outputQueueDAO.updateStatus(outputQueue, QueueStatus.MSG_STATUS_PROCESSED, null);
			}
		}
		return retornos;
	}
	
}
