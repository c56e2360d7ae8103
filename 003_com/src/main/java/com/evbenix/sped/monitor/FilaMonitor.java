/*
 * Lazily created singleton that starts queue scanners and keeps them in a list so stop can halt
 * them all. A property read once at construction chooses between one scanner per active queue
 * (skipping queues marked for remote capture) and a single scanner created with a null queue. stop
 * stops and forgets every scanner, so a later start begins from an empty list.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * Classe responsavel por iniciar e parar os scanners das filas ativas.
 */
public class FilaMonitor implements Monitor {

	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(FilaMonitor.class);
	
	/**
	 * Created on first use inside the synchronized getInstance, so concurrent callers get the same
	 * object.
	 */
	private static FilaMonitor instance = null;
	
	private final Boolean enabled;
	
	private final List<FilaScanner> scanners = new ArrayList<FilaScanner>();
	
	public static synchronized FilaMonitor getInstance() {
		if(instance == null) {
			instance = new FilaMonitor();
		}
		
		return instance;
	}
	
	private FilaMonitor() {
		// A missing property is replaced by a fixed default before comparison, so equalsIgnoreCase
		// never runs on null.
		String prop = Main.getProperty(StringDecoder.decode(""));
		if(prop == null) {
			prop = StringDecoder.decode("");
		}

		// enabled is true unless the property matches a fixed value, ignoring case.
		this.enabled = !prop.equalsIgnoreCase(StringDecoder.decode(""));
	}
	
	@Override
	public void stop() {
		for(FilaScanner scanner : scanners) {
			scanner.stop();
		}
		
		// Clearing after stopping means scanners stopped here are never stopped a second time.
		scanners.clear();
	}

	@Override
	public void start() {
		try {
			if(!enabled) {
				final List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
				for(Fila fila : filas) {
					// Queues flagged for remote capture get no local scanner.
					if(!fila.isCapturaRemota()) {
						FilaScanner scanner = IntegrationFactory.getFactory().createFilaScanner(fila);
						scanner.start();
						scanners.add(scanner);
					}
				}
			} else {
				FilaScanner scanner = IntegrationFactory.getFactory().createFilaScanner(null);
				scanner.start();
				scanners.add(scanner);
			}
		} catch (SQLException ex) {
			// If loading the active queues fails, no scanner is started in that branch.
			logger.error(StringDecoder.decode(""), ex);
		}
	}
	
}
