/*
 * Periodically builds document batches for every active emitente whose municipality code passes
 * the supplier XSD check. For each one, the work goes to a MontarLoteTask from the web service
 * factory selected for that emitente. The period in seconds comes from TMP_MON_LOTE. isRunning()
 * reports whether a timer is currently held.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Each start schedules a new TimerTask on a new timer, delegating to this monitor's run. On each tick it builds batches
 * for every eligible active emitente.
 */
public class MontarLoteMonitor<T extends IDocumento> extends TimerTask implements PersistentMonitor{
	private Timer timer = null;
	private static Logger logger = Logger.getLogger(MontarLoteMonitor.class);

	public void start(){
		// Stopping first means that calling start() twice replaces the timer instead of leaving
		// two running.
		stop();
		timer = new Timer("Monitor de criação de lotes ");
		
		long tempoMontagemLote = 1;
		
		// TMP_MON_LOTE is in seconds. "5" gives a period of 5000 ms, and an absent or non-numeric
		// value keeps 1 second, after logging the parse error.
		String tmp_mon_lote = ConfigCache.INSTANCE.getString("TMP_MON_LOTE");
		if (tmp_mon_lote != null) {
			try {
				tempoMontagemLote = Long.parseLong(tmp_mon_lote);
			} catch (NumberFormatException e) {
				logger.error(e.getMessage(), e);
			}
		}
		
		// A fresh wrapper task is scheduled on each start, because a TimerTask instance can be
		// scheduled only once. Scheduling this object again after a restart would throw
		// IllegalStateException.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				MontarLoteMonitor.this.run();
			}
		}, 0, (tempoMontagemLote * 1000));
	}
	
	public void stop(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void run(){
		Iterator<Emitente> i;
		
		try{
			DAOFactory<T> daoFactory = AbstractDAOFactory.<T>getFactory();
			List<Emitente> emitentes = daoFactory.getEmitenteDAO().getEmitentesAtivos();
			Emitente emitente = null;

			for(i = emitentes.iterator();i.hasNext();){
				emitente = i.next();
				
				if ( ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(emitente.getCodigoMunicipio() ) ){
					Map<String,Emitente> contexto = new HashMap<String, Emitente>();
					contexto.put("emitente", emitente);
					// A task is obtained for each emitente, because the factory is chosen from the
					// emitente in the context.
					MontarLoteTask<IDocumento> montarLoteTask = AbstractWsFactory.getFactory( contexto ).getMontarLoteTask();
					montarLoteTask.run(emitente);
					montarLoteTask = null;
				}
			}
		}catch(SQLException e){
			logger.error("Erro no acesso a base de dados: "+e.getMessage(), e);
		}catch(Exception e){
			logger.error("Erro desconhecido", e);
		}
	}

	public boolean isRunning(){
		return this.timer != null;
	}
}
