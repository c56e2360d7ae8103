/*
 * Every INTERVAL milliseconds, after an equal initial delay, loads all emitters and asks
 * LicencaManager to synchronise each one on a dedicated Timer thread. The interval is read once in
 * the constructor. getInstance returns the instance built when the class loads.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.LicencaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Monitor de sincronização de licenças. Roda por padrão a cada 3 horas. O intervalo pode
 * ser configurado através da entrada de properties: MONITOR_SINC_LIC_INTERVALO
 *
 */
public final class LicencaSincMonitor implements Monitor {

    private static Logger logger = Logger.getLogger(LicencaSincMonitor.class);
    private final Integer INTERVAL;
    private Timer timer;
    private static final LicencaSincMonitor INSTANCE = new LicencaSincMonitor();

    public LicencaSincMonitor() {
        String interval = ConfigCache.INSTANCE.getString("MONITOR_SINC_LIC_INTERVALO");
        // A configured value of up to 86400000 ms is used after trimming, so "3600000" gives one
        // hour. A missing value or one above 86400000 falls back to 10800000, which is 3 hours,
        // and a non-numeric value makes the constructor throw NumberFormatException.
        INTERVAL = (interval != null && (interval == null || (new Integer(interval.trim())).intValue() <= 86400000)) ? new Integer(interval.trim()) : new Integer(10800000);
    }

    public static LicencaSincMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        timer = new Timer("Monitor de sincronizacao de licencas");
        timer.schedule(new SincLicTask(), INTERVAL, INTERVAL);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private class SincLicTask extends TimerTask {

        @Override
        public void run() {
            // An error loading the emitters, or syncing any one of them, is logged and rethrown,
            // which skips the remaining emitters. An exception escaping a TimerTask also ends the
            // Timer's thread, so no later run follows.
            List<Emitente> listaEmitente = new ArrayList<Emitente>();
            try {
                listaEmitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentes();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }
            for (Emitente emitente : listaEmitente) {
                try {
                    LicencaManager.getInstance().sincronizar(emitente);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
