/*
 * Reads three settings from ConfigCache and, only when HABILITAR_CONSULTA_EVENTOS is true, starts
 * a named Timer that runs the factory-supplied EventoConsultaTask at once and then every
 * INTERVALO_CONSULTA_EVENTOS minutes, passing PERIODO_CONSULTA_EVENTOS to the task. Missing or
 * unreadable values fall back to disabled, 60 and 180.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * Agenda periodicamente a consulta de eventos dos documentos
 * autorizados em um determinado período.
 *
 */
public class EventoConsultaMonitor<T extends IDocumento> implements Monitor {

    private Timer timer;
    private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
    private static Logger logger = Logger.getLogger(EventoConsultaMonitor.class);
    /**
     * Milliseconds in one minute.
     */
    private final Integer minuto = 60000;
    
    @Override	
    public void start() {
    	boolean habilitar = false;
    	try {
            String habilitarMonitor = ConfigCache.INSTANCE.getString("HABILITAR_CONSULTA_EVENTOS");
            if (habilitarMonitor!=null && !habilitarMonitor.trim().isEmpty()) {
            	// Boolean.parseBoolean accepts only "true" ignoring case; any other text disables
            	// the monitor without reaching the catch.
            	habilitar = Boolean.parseBoolean(habilitarMonitor.trim());	
            }	    		
    	} catch (Exception e) {
    		logger.error("Propriedade HABILITAR_CONSULTA_EVENTOS com valor inválido. Assumindo valor padrão FALSE");
    	}
    	if(habilitar) {
	        String timerName = "Monitor de consulta de eventos";
	        Integer intervalo = new Integer(60);
	        try {
	        	String intervaloConsulta = ConfigCache.INSTANCE.getString("INTERVALO_CONSULTA_EVENTOS");
	    		if (intervaloConsulta!=null && !intervaloConsulta.trim().isEmpty()) {
	    			// A non-numeric value throws NumberFormatException, which is logged, and 60 is
	    			// kept.
	    			intervalo = Integer.parseInt(intervaloConsulta.trim());
	    		}	    		
	    	} catch (Exception e) {
	    		logger.error("Propriedade INTERVALO_CONSULTA_EVENTOS com valor inválido. Assumindo valor padrão 60.");
	    	}
	    	Integer periodo = new Integer(180);
	    	try {
	    		String peridoConsulta = ConfigCache.INSTANCE.getString("PERIODO_CONSULTA_EVENTOS");
	    		if (peridoConsulta!=null && !peridoConsulta.trim().isEmpty()) {
	    			periodo = Integer.parseInt(peridoConsulta.trim());
	    		}	    		
	    	} catch (Exception e) {
	    		logger.error("Propriedade PERIODO_CONSULTA_EVENTOS com valor inválido. Assumindo valor padrão 180.");
	    	}
	    	
	                
	        timer = new Timer(timerName);
	        EventoConsultaTask<T> eventoConsultaTask = AbstractWsFactory.getFactory(Collections.emptyMap())
	                .getEventoConsultaTask(factory, periodo);
	        // The period is int milliseconds, so 60 minutes gives 60 * 60000 = 3,600,000. A zero
	        // or negative interval, or an int overflow that wraps to one, makes schedule throw
	        // IllegalArgumentException.
	        timer.schedule(eventoConsultaTask, 0, intervalo * minuto);
    	}
    }

    @Override
    public void stop() {
        // timer stays null when the monitor was disabled.
        if (timer != null) timer.cancel();
    }
    
    
}
