/*
 * Keeps a process-wide registry of monitors for each emitente, keyed inside by monitor class name,
 * with static operations to register, look up, start and stop them. iniciar runs the emitente's
 * start task from the type factory. parar marks the emitente offline, stops its monitors and drops
 * its entry, so later lookups find nothing. Contingency monitors use this registry to pause and
 * resume the other monitors of the same emitente, and checkInstalacao records which host last ran
 * against the database.
 */
package com.evbenix.sped;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.util.VersionManager;

import java.net.InetAddress;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Main<T extends IDocumento> {

    private static final Logger LOGGER = Logger.getLogger(Main.class);
    /**
     * ContingenciaMonitor.getInstance looks itself up here with
     * ContingenciaMonitor.class.getName() as the inner key.
     */
    private static final Map<Emitente, Map<String, Monitor>> EMITENTE_MONITORS = new HashMap<Emitente, Map<String, Monitor>>();

    /**
     * Returns null when the emitente has no entry or nothing is registered under that name;
     * desabilitar and habilitar accept that null.
     */
    public final static Monitor getMonitor(Emitente emitente, final String monitorClass) {
        final Map<String, Monitor> monitors = EMITENTE_MONITORS.get(emitente);

        if (monitors != null) {
            return monitors.get(monitorClass);
        }

        return null;
    }

    /**
     * An unknown emitente gives an empty list; otherwise a read-only view over the live inner map,
     * which ContingenciaMonitor copies into a list before iterating.
     */
    public final static Collection<Monitor> getMonitor(Emitente emitente) {

        if (!EMITENTE_MONITORS.containsKey(emitente)) {
            return Collections.emptyList();
        }

        return Collections.unmodifiableCollection(EMITENTE_MONITORS.get(emitente).values());
    }

    /**
     * Replaces any earlier map for the emitente as a whole; monitors in the replaced map are not
     * stopped here.
     */
    public static void addMonitor(Emitente emitente, Map<String, Monitor> monitor) {
        EMITENTE_MONITORS.put(emitente, monitor);
    }

    /**
     * An unknown emitente or name yields null, which the overload below ignores, so disabling an
     * unregistered monitor does nothing.
     */
    public final static void desabilitar(Emitente emitente, final String monitorClass) {
        final Monitor monitor = getMonitor(emitente, monitorClass);
        desabilitar(monitor);
    }

    public final static void desabilitar(final Monitor monitor) {
        if (monitor != null) {
            monitor.stop();
        }
    }

    public final static void habilitar(Emitente emitente, final String monitorClass) {
        final Monitor monitor = getMonitor(emitente, monitorClass);
        habilitar(monitor);
    }

    public final static void habilitar(final Monitor monitor) {
        if (monitor != null) {
            monitor.start();
        }
    }

    /**
     * When given, the first argument is a log4j properties path, applied before the version check.
     */
    protected final void checkversion(String args[]) {
        if (args.length > 0) {
            PropertyConfigurator.configure(args[0]);
        }

        VersionManager.checkVersion();
    }

    public final static void parar(Emitente emitente) {
        /*
         * Desativar emitente
         */
        try {
            // The emitente is marked offline in the database unless the active product is EDOC; a
            // database failure is only logged and shutdown goes on.
            if (Produto.getActiveProduct() != Produto.EDOC) {
                emitente.setOnline(false);
                AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
            }
        } catch (SQLException e) {
            LOGGER.error("Impossivel desativar emitente ", e);
        }

        // Monitors are fetched and stopped before the entry is removed, because after removal
        // getMonitor returns an empty list.
        final Collection<Monitor> monitors = getMonitor(emitente);
        // Stops every monitor, persistent ones included, unlike ContingenciaMonitor, which leaves
        // PersistentMonitor instances running.
        for (Monitor monitor : monitors) {
            monitor.stop();
        }

        EMITENTE_MONITORS.remove(emitente);
        LOGGER.info("Emitente " + emitente.getRazaoSocial() + " parado");
    }

    public final static void iniciar(Emitente emitente) {
        try {
            // The factory gets a one-entry context holding the emitente under the key emitente;
            // any failure is logged, not rethrown.
            AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente)).getMonitorFactory()
                    .getStartEmitenteTask(emitente, false).execute();

        } catch (final Exception e) {
            LOGGER.error("Erro ao iniciar emitente: " + emitente.getCodigo() + " - " + e.getMessage(), e);
        }
    }

    public static void reloadProperties() {
    }

    /**
     * A setting by key; the settings live in the configuration cache (NG_CONFIGURATION).
     */
    public static String getProperty(String key) {
        return ConfigCache.INSTANCE.getString(key);
    }

    public static void checkInstalacao() {
        try {
            final String codigoInstalacaoGerado = InetAddress.getLocalHost().getHostName() + "-" + InetAddress.getLocalHost().getHostAddress();

            final ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
            final ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();
            final String instalacaoBase = parametroSistema.getInstalacao();
            final DateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            if (instalacaoBase == null || instalacaoBase.isEmpty()) {
                parametroSistema.setInstalacao(codigoInstalacaoGerado);
                parametroSistema.setDataExecucao(new Date());
                parametroSistema.setProduto(Produto.getActiveProduct().getModuleName());

                parametroSistemaDAO.atualizar(parametroSistema);

                LOGGER.info("Gravando informacoes de acesso a base do sistema: " + codigoInstalacaoGerado + " em " + formatoData.format(new Date()));
            }

            LOGGER.info("Ultima execucao do sistema: " + parametroSistema.getInstalacao() + " em " + formatoData.format(parametroSistema.getDataExecucao()) + "!"
                    + "\r\n" + "Iniciando execucao do sistema: " + codigoInstalacaoGerado + " em " + formatoData.format(new Date()) + "!");

            // The stored id is trimmed and compared ignoring case; a mismatch is logged as an
            // error but startup continues.
            if (instalacaoBase != null && !instalacaoBase.trim().equalsIgnoreCase(codigoInstalacaoGerado)) {
                LOGGER.error("Possibilidade de existencia de uma unica Base de Dados sendo utilizada por dois Sistemas em computadores diferentes" + "\r\n"
                        + "Ultima execucao em: " + parametroSistema.getInstalacao() + " Executando sistema atualmente em: " + codigoInstalacaoGerado);
            }

            // Each run then overwrites the id and time, so the next start compares against this
            // host.
            parametroSistema.setInstalacao(codigoInstalacaoGerado);
            parametroSistema.setDataExecucao(new Date());

            parametroSistemaDAO.atualizar(parametroSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

    }

}
