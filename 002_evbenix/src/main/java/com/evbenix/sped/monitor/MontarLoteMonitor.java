/*
 * Periodically finds the active emitters whose municipality code ConfiguracoesFornecedorXSD
 * accepts. For each of them it gets a MontarLoteTask from a web-service factory chosen by that
 * emitter and runs it. start reads the period and schedules a wrapper task on a fresh Timer, and
 * run is the body executed on each tick.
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
 * Each start schedules a new TimerTask on a new timer, delegating to this monitor's run, so start
 * can run again after stop.
 */
public class MontarLoteMonitor<T extends IDocumento> extends TimerTask implements PersistentMonitor {

    private Timer timer;
    private static Logger logger = Logger.getLogger(MontarLoteMonitor.class);

    public void start() {
        // Cancelling an earlier timer first keeps at most one timer running when start is called
        // repeatedly.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("Monitor de cria\u00e7\u00e3o de lotes ");
        // Intervalo em segundos, configurável por TMP_MON_LOTE
        long tempoMontagemLote = 1;
        // For example "30" gives a 30000 ms period. If the key is absent or not a number, the
        // default of 1 second stays. A value of 0 or less makes schedule throw
        // IllegalArgumentException, since the period must be positive.
        String tmp_mon_lote = ConfigCache.INSTANCE.getString("TMP_MON_LOTE");
        if (tmp_mon_lote != null) {
            try {
                tempoMontagemLote = Long.parseLong(tmp_mon_lote);
            } catch (NumberFormatException e) {
                logger.error(e.getMessage(), e);
            }
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MontarLoteMonitor.this.run();
            }
        }, 0, tempoMontagemLote * 1000);
    }

    public void stop() {
        timer.cancel();
    }

    @Override
    public void run() {
        // One try wraps the whole loop, so an exception from any emitter is logged and ends this
        // tick for the remaining emitters. Catching everything keeps the timer thread alive for
        // the next tick.
        try {
            DAOFactory<T> daoFactory = AbstractDAOFactory.getFactory();
            List<Emitente> emitentes = daoFactory.getEmitenteDAO().getEmitentesAtivos();
            Emitente emitente = null;
            for (Iterator<Emitente> i = emitentes.iterator(); i.hasNext();) {
                emitente = i.next();
                if (ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(emitente.getCodigoMunicipio())) {
                    Map<String, Emitente> contexto = new HashMap<String, Emitente>();
                    contexto.put("emitente", emitente);
                    // A task is fetched from the factory for each emitter, and the reference is
                    // released after its run.
                    MontarLoteTask<IDocumento> montarLoteTask = AbstractWsFactory.getFactory(contexto).getMontarLoteTask();
                    montarLoteTask.run(emitente);
                    montarLoteTask = null;
                }
            }
        } catch (SQLException e) {
            logger.error("Erro no acesso a base de dados: " + e.getMessage(), e);
        } catch (Exception e) {
            logger.error("Erro desconhecido", e);
        }
    }
}
