/*
 * Lazily created singleton that starts queue scanners from IntegrationFactory and stops them
 * again. If QUEUE_MONITOR is unset or "DEDICADO" (any case), it creates one scanner per queue from
 * retornarFilasAtivas that is not captured remotely. Any other value gives a single shared scanner
 * created with a null queue.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class FilaMonitor implements Monitor {
	
	private static Logger LOGGER = Logger.getLogger( FilaMonitor.class);
	private static FilaMonitor INSTANCE = null;
	
	private final List<FilaScanner> scanners = new ArrayList<FilaScanner>();
	
	private final Boolean sharedScanners;
	
	private FilaMonitor(){
        String property = ConfigCache.INSTANCE.getString("QUEUE_MONITOR")==null
            ?"DEDICADO":ConfigCache.INSTANCE.getString("QUEUE_MONITOR");
        
        sharedScanners = ! property.equalsIgnoreCase("DEDICADO");
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized FilaMonitor getInstance(){
	    if(INSTANCE==null)
	        INSTANCE = new FilaMonitor();
		return INSTANCE;
	}
	
	public void start(){
	    try {
            if(! sharedScanners){
                List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
                for(Iterator<Fila> iterator = filas.iterator();iterator.hasNext();){
                    Fila fila = iterator.next();
                    
                    // Remotely captured queues get no local scanner.
                    if(! fila.isCapturaRemota()){
                        FilaScanner scanner = IntegrationFactory.getFactory().createFilaScanner(fila);
                        scanner.start();
                        
                        scanners.add(scanner);
                    }
                }   
            }else{
                FilaScanner scanner = IntegrationFactory.getFactory().createFilaScanner(null);
                scanner.start();
                
                scanners.add(scanner);
            }
            
        } catch (SQLException e) {
            LOGGER.error("Erro no acesso a base de dados",e);
        }
	}
	
	public void stop(){
		for (FilaScanner scanner : scanners)
			scanner.stop();
		
		// Clearing lets start run again, but calling start twice without stop would hold and run
		// duplicate scanners.
		scanners.clear();
	}
}
