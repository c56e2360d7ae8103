/*
 * Polls return results through a RetornoTask chosen by the web-service factory, either for one
 * emitter or for all active emitters. The constructors set a fixed emitter, a mode (which sets
 * modeFlag), or neither. start replaces any earlier timer with one that calls the inherited run at
 * once, then every 3000 ms without a mode or 5000 ms with one. run calls execute, which resolves
 * the emitter list and hands each emitter to executeWithEmitente.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class RetornoMonitor<T extends IDocumento> extends SecurityTask implements Monitor {

	private final Emitente emitente;
	private final Integer mode;
	private final boolean modeFlag;
	private static final Logger logger = Logger.getLogger(RetornoMonitor.class);
	private Timer timer;
	
	public RetornoMonitor (Emitente emitente) {
		super();
		this.emitente = emitente;
		this.mode = null;
		this.modeFlag = false;
	}
	
	public RetornoMonitor(int mode) {
		super();
		this.modeFlag = true;
		this.mode = mode;
		this.emitente = null;
	}
	
	public RetornoMonitor() {
		super();
		this.mode = null;
		this.modeFlag = false;
		this.emitente = null;
	}
	
	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void start() {
		// On a restart, cancel() first blocks until the futures registered through
		// addToExecutionList finish, and only then is the old timer stopped.
		if (timer != null) {
			cancel();
			timer.cancel();
		}
		String name = new StringBuilder(StringDecoder.decode("")).append(emitente == null ? StringDecoder.decode("") : new StringBuilder(StringDecoder.decode("")).append(emitente).toString()).toString();
		int interval;
		if (!modeFlag) {
			interval =  3000;
		} else {
			interval = 5000;
			// A mode of 2 picks one name suffix, and any other value picks the other.
			name = new StringBuilder(name).append(StringDecoder.decode("")).append((mode == 2 ? StringDecoder.decode("") : StringDecoder.decode("")).toString()).toString();
		}
		timer = new Timer(name);		
		// A fresh wrapper task is scheduled each time, so this object is never itself scheduled,
		// and start can run again without Timer rejecting a reused task.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				RetornoMonitor.this.run();
			}
		}, 0, interval);
	}
	
	@Override
	public void execute() throws Exception {
		try {
			final EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
			final List<Emitente> emitentes;
			// With a fixed emitter only that one is processed; otherwise the active emitters are
			// read again on each run.
			emitentes = emitente == null ? dao.getEmitentesAtivos() : new ArrayList<Emitente>(Collections.<Emitente>singleton(emitente));
			for (Emitente emitente: emitentes) {
				executeWithEmitente(emitente);
			}

		} catch (Throwable t) {
			logger.error(t.getMessage(), t);
		}
	}
	
	@SuppressWarnings("rawtypes")
	private void executeWithEmitente(Emitente e) throws Exception {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringDecoder.decode(""), e);
		// The map carries the emitter to the factory, which picks the task, and mode and modeFlag
		// are passed on unchanged.
		final RetornoTask task = AbstractWsFactory.getFactory(params).getRetornoTask(mode, modeFlag);
		task.execute(e);
	}

	
}
