/*
 * Timer task that loads the documents the DAO returns for the configured period with status
 * AUTORIZADA and synchronizes the events of each one in turn, through the web service factory's
 * synchronizer.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.evento.SincronizarEventosDocumento;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.List;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Sincroniza os eventos dos documentos autorizados
 * dentro do período configurado.
 *
 */
public class EventoConsultaTask<T extends IDocumento> extends TimerTask {
	
	private static Logger logger = Logger.getLogger(EventoConsultaTask.class);
	
	private final DAOFactory<T> factory;
	/**
	 * Day count handed unchanged to getDocumentosPorPeriodoStatus.
	 */
	private final Integer diasIntervalo;
	
	public EventoConsultaTask(DAOFactory<T> factory,Integer diasIntervalo) {
		this.factory = factory;
		this.diasIntervalo = diasIntervalo;
	}

	@Override
	public void run() {
		try{
			DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
			List<T> documentos = documentoDAO.getDocumentosPorPeriodoStatus(diasIntervalo, DocumentoStatus.AUTORIZADA);
			SincronizarEventosDocumento<T> sincronizador = AbstractWsFactory.getFactory(Collections.emptyMap())
					.getSincronizadorEventos(factory);
			for (T doc : documentos) {
				sincronizador.sincronizar(doc);
			}
		}catch(Exception e){
			logger.error(e.getMessage(),e);
		}
	}

}
