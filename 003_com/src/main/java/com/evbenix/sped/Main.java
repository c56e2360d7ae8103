/*
 * Starts the server and keeps a static registry of monitors. start() configures log4j from the
 * first argument, checks version and installation, and starts the queue monitor. It then builds
 * SCAN contingency monitors for ambient types 2 and 1, validates and starts each emitter, enables
 * the SCAN monitors, and finally starts the global monitors, two of them depending on a property.
 * scanMonitors and monitorsByEmitente are static maps shared by every caller, and properties is a
 * lazily loaded cache that reloadProperties clears and setProperty changes only in memory.
 */
package com.evbenix.sped;

import com.evbenix.sped.contingencia.ContingenciaSCANMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.MonitorFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.EmailMonitor;
import com.evbenix.sped.monitor.FilaMonitor;
import com.evbenix.sped.monitor.ImpressaoMonitor;
import com.evbenix.sped.monitor.LicencaSincMonitor;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.NotificacaoMonitor;
import com.evbenix.sped.monitor.RetornoMonitor;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.util.VersionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import unnamed.StringDecoder;

public class Main<T extends IDocumento> {

    /**
     * Keyed by ambient type 1 or 2 as filled in start; a value can be null when no emitter exists
     * for that ambient, so readers must check for null.
     */
    private static final Map<Integer, Monitor> scanMonitors;
    private static Logger logger = Logger.getLogger(Main.class);
    private static Properties properties;

    /**
     * Map <Emitente, Map <Nome da Classe Monitor, Monitor Instance>>
     */
    private static final Map<Emitente, Map<String, Monitor>> monitorsByEmitente;

    /**
     * Retorna o monitor registrado com o nome informado para o emitente.
     *
     * @param emitente emitente dono dos monitores
     * @param monitorName nome do monitor
     * @return o monitor encontrado, ou null.
     */
    public static final Monitor getMonitor(Emitente emitente, String monitorName) {

        // Null is returned both when the emitter has no registered map and when the map lacks
        // monitorName; when the map comes from loadMonitors the name is the fully qualified class
        // name.
        Map<String, Monitor> map = monitorsByEmitente.get(emitente);

        if (map != null) {
            return map.get(monitorName);
        }
        return null;
    }

    /**
     * Replaces any map already held for this emitter; the map itself is stored, so later changes
     * by the caller show up in getMonitor.
     */
    public static void addMonitor(Emitente emitente, Map<String, Monitor> monitors) {
        monitorsByEmitente.put(emitente, monitors);
    }

    public static final void parar(Emitente emitente) {

        try {
			// Only products other than EDOC mark the emitter offline in the database; a SQL
			// failure is logged and the monitors are still stopped.
			if (Produto.getActiveProduct() != Produto.EDOC) {
                emitente.setOnline(false);
                AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
            }
        } catch (SQLException e) {
            logger.error(StringDecoder.decode(""), e);
        }
        // getMonitor returns a view of the live map values, so the monitors are stopped before the
        // entry is removed; an unregistered emitter yields an empty list and nothing is stopped.
        Collection<Monitor> monitors = getMonitor(emitente);
        for (Monitor monitor : monitors) {
            monitor.stop();
        }
        monitorsByEmitente.remove(emitente);
        logger.info(new StringBuilder(StringDecoder.decode("")).
                append(emitente.getRazaoSocial()).
                append(StringDecoder.decode("")).
                toString());
    }

    public static final void desabilitar(Monitor monitor) {
        if (monitor != null) {
            monitor.stop();
        }
    }

    /**
     * When given, args[0] is the log4j configuration path used for all later logging.
     */
    protected final void checkversion(String[] args) {
        if (args.length > 0) {
           PropertyConfigurator.configure(args[0]);            
        }

        VersionManager.checkVersion();
    }

    /**
     * Método para validar a instância do servidor.
     *
     * Inicia a sincronização da licença em segundo plano e verifica o flag
     * ativo, os parâmetros do emitente e a licença do servidor.
     *
     * @param emitente Instância Emitente.
     * @return @c true se a instância do emitente é valida, caso contrário
     * retorna @c false.
     */
    public static final boolean validar(final Emitente emitente) {

        // License sync runs on its own thread and validar does not wait for it, so the checks
        // below run alongside the sync.
        new Thread() {
            @Override
            public void run() {
                try {
                    LicencaManager.getInstance().sincronizar(emitente);
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
        }.start();

        Boolean ativo = emitente.isAtivo();

        // Only an explicit false rejects the emitter; a null flag counts as active.
        if (ativo != null && !ativo) {
            logger.info(String.format(StringDecoder.decode(""),
                    emitente.toString()));
            return false;
        }

        AnexoEmitente anexoEmitente = null;

        try {
            anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
        }

        // A missing attachment or certificate is logged but does not reject the emitter.
        if (anexoEmitente == null || anexoEmitente.getCertificate() == null) {
            logger.error(String.format(StringDecoder.decode(""),
                    emitente.toString()));
        }

        if (emitente.getParametro() == null) {
            logger.error(new StringBuilder(StringDecoder.decode("")).
                    append(emitente.getRazaoSocial()).
                    append(StringDecoder.decode("")).
                    toString());
            return false;
        }

        // Reached only when parameters exist; true is returned only after the server license check
        // passes.
        if (!LicencaManager.getInstance().validarServer(emitente)) {
            logger.error(new StringBuilder(StringDecoder.decode("")).          
                    append(emitente.getRazaoSocial()).
                    append(StringDecoder.decode("")).
                    toString());
            return false;
        }

        return true;
    }

    /**
     * Failures are logged with the emitter code and swallowed, so the startup loop in start goes
     * on with the next emitter.
     */
    public static final void iniciar(Emitente emitente) {
        try {
            AbstractTypeFactory.getFactory(null).getMonitorFactory().getStartEmitenteTask(emitente).execute();
        } catch (Exception e) {
            logger.error(new StringBuilder(StringDecoder.decode("")).append(emitente.getCodigo()).append(StringDecoder.decode("")).append(e.getMessage()).
                    toString(), e);
        }
    }

    public static void habilitarSCANMonitor(Integer tipoAmbiente) {
        try {

            Monitor scanMonitor = getSCANMonitor(tipoAmbiente);
            EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
            List<Emitente> emitentes = dao.getEmitenteComSCANByTipoAmbiente(tipoAmbiente);

            // The monitor starts only if it was built for this ambient and at least one emitter
            // uses SCAN there; a SQL error is printed and nothing starts.
            if (null != scanMonitor && null != emitentes && emitentes.size() > 0) {
                scanMonitor.start();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static String getProperty(String key) {
        Properties prop = getProperties();
        return prop.getProperty(key);
    }

    public static ContingenciaSCANMonitor getSCANMonitor(Integer tipoAmbiente) {
        // Null when createScanMonitor found no emitter for the ambient or the ambient was never
        // registered; the cast assumes every stored value is a ContingenciaSCANMonitor.
        return (ContingenciaSCANMonitor) scanMonitors.get(tipoAmbiente);
    }

    public static void reloadProperties() {
        // The next getProperty rereads the file, dropping any values set through setProperty.
        Main.properties = null;
    }

    public static void checkInstalacao() {

        try {

            // Identity of this machine: host name, a decoded separator, then host address.
            String arg = java.net.InetAddress.getLocalHost().getHostName() + StringDecoder.decode("") + java.net.InetAddress.getLocalHost().getHostAddress();
            ParametroSistemaDAO pdao = AbstractDAOFactory.getFactory().getParametroSistemaDAO();

            ParametroSistema instalacao = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();

            String parameter = instalacao.getInstalacao();

            DateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));

            // A blank stored installation is first filled with this machine, the date and the
            // active product module name, so the log line below has values to print.
            if (parameter == null || parameter.isEmpty()) {
                instalacao.setInstalacao(arg);
                instalacao.setDataExecucao(new Date());
                instalacao.setProduto(Produto.getActiveProduct().getModuleName());
                pdao.atualizar(instalacao);
                logger.info(StringDecoder.decode("") + arg + StringDecoder.decode("") + sdf.format(new Date()));
            }
			
			logger.info(StringDecoder.decode("") + instalacao.getInstalacao() + StringDecoder.decode("") + sdf.format(instalacao.getDataExecucao()) + StringDecoder.decode("") + "\r\n" + StringDecoder.decode("") + arg + StringDecoder.decode("") + sdf.format(new Date()) + StringDecoder.decode(""));

            if (parameter != null) {
                // The stored value is trimmed and compared ignoring case; a different machine only
                // produces an error log and does not stop startup.
                if (!parameter.trim().equalsIgnoreCase(arg)){
                    logger.error(StringDecoder.decode("")
                            + instalacao.getInstalacao() + StringDecoder.decode("") + arg);
				}
            }

            // Runs every time, so the stored installation always ends up as the current machine
            // and time.
            instalacao.setInstalacao(arg);
            instalacao.setDataExecucao(new Date());
            pdao.atualizar(instalacao);

        } catch (Exception ex) {
            // Any failure, including a host lookup error from InetAddress, is printed and startup
            // continues.
            ex.printStackTrace();
        }

    }

    /**
     * Inicia o monitor.
     *
     * @param monitor A ser iniciado. Se o parâmetro for null retorna.
     */
    public static final void habilitar(Monitor monitor) {
        if (monitor != null) {
            monitor.start();
        }
    }

    private static void loadMonitors(Map<String, Monitor> monitors) {
        Properties prop = Main.getProperties();

        for (Enumeration en = prop.keys(); en.hasMoreElements();) {
            String key = en.nextElement().toString();
            // Only property keys with the decoded prefix name monitors; each value is a class name
            // instantiated with its no-argument constructor and stored under that name.
            if (key.startsWith(StringDecoder.decode(""))) {
                String className = getProperty(key);
                // Missing classes or failed construction are logged and the key is skipped; a
                // class that does not implement Monitor throws ClassCastException to the caller.
                try {
                    Class cls = Class.forName(className);
                    Monitor m = (Monitor) cls.newInstance();
                    monitors.put(className, m);

                } catch (ClassNotFoundException ex) {
                    logger.error(StringDecoder.decode("")
                            + className);
                } catch (InstantiationException ex) {
                    logger.error(
                            StringDecoder.decode("")
                            , ex
                    );
                } catch (IllegalAccessException ex) {
                    logger.error(
                            StringDecoder.decode("")
                            , ex);
                }
            }
        }
    }

    public static void desabilitarSCANMonitor(Integer tipoAmbiente) {
        Monitor scanMonitor = getSCANMonitor(tipoAmbiente);
        desabilitar(scanMonitor);
    }

    protected void start(String[] args) {

        // Set as a JVM system property before the DAO factory is first used here.
        System.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

        checkversion(args);

        checkInstalacao();

        FilaMonitor.getInstance().start();

        try {
            // Ambient 2 is built before 1; a SQL error here aborts startup as a RuntimeException,
            // and a null result is still stored.
            scanMonitors.put(2, createScanMonitor(emitenteDAO, 2));
            scanMonitors.put(1, createScanMonitor(emitenteDAO, 1));
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }

        List<Emitente> emitentes;
        try {
            emitentes = emitenteDAO.getEmitentes();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // Each emitter is started only if validar passes; rejected emitters are skipped without
        // stopping the loop.
        for (Emitente emitente : emitentes) {
			if (validar(emitente)) {
                iniciar(emitente);
            }
        }

        // Enabled after the emitters are started, and only where start stored a monitor and
        // emitters use SCAN.
        habilitarSCANMonitor(2);
        habilitarSCANMonitor(1);

        AbstractTypeFactory factory = AbstractTypeFactory.getFactory(Collections.emptyMap());
        MonitorFactory monitorFactory = factory.getMonitorFactory();
        monitorFactory.newMontarLoteMonitor().start();

        // When this property is absent or equals the decoded value, the document-sending and
        // return monitors start; any other value leaves both off, while the monitors below always
        // start.
        String modoLoadMonitor = getProperty(StringDecoder.decode(""));

        if (modoLoadMonitor == null || modoLoadMonitor.equalsIgnoreCase(StringDecoder.decode(""))) {
            monitorFactory.newEnviarDocumentosMonitor().start();
            new RetornoMonitor<>().start();
        }

        monitorFactory.newCancelamentoMonitor().start();

        new EmailMonitor().start();


        new ImpressaoMonitor<>().start();

        NotificacaoMonitor.getInstance().start();

        new LicencaSincMonitor().start();
    }

    /**
     * Expõe a lista de monitores do emitente.
     *
     * @param emitente emitente consultado
     * @return monitores do emitente, ou lista vazia se não houver nenhum.
     */
    public static final Collection<Monitor> getMonitor(Emitente emitente) {

        Collection<Monitor> monitors;
        // Registered emitters get an unmodifiable view of their live map values, so later registry
        // changes show through it; unregistered ones get an empty list.
        if (!monitorsByEmitente.containsKey(emitente)) {
            monitors = Collections.emptyList();
        } else {
            monitors = monitorsByEmitente.get(emitente).values();
            return Collections.unmodifiableCollection(monitors);
        }

        return monitors;
    }

    static {
        // Lookups in monitorsByEmitente depend on the equals and hashCode of Emitente.
        scanMonitors = new HashMap<Integer, Monitor>();
        monitorsByEmitente = new HashMap<Emitente, Map<String, Monitor>>();
    }

    private static Properties getProperties() {
        // The empty Properties is cached before loading, so a missing or unreadable file leaves an
        // empty cache that stays until reloadProperties.
        if (properties == null) {
            properties = new Properties();
            try {
                URL resource = Main.class.getClassLoader().getResource(StringDecoder.decode(""));
                FileInputStream fileInputStream;
                // The classpath resource is used only when it exists as a plain file on disk;
                // otherwise the decoded fallback path is opened.
                if (resource != null && new File(resource.getFile()).exists()) {
                    fileInputStream = new FileInputStream(resource.getFile());
                } else {
                    fileInputStream = new FileInputStream(StringDecoder.decode(""));
                }
                properties.load(fileInputStream);
            } catch (FileNotFoundException e) {
                logger.error(e);
            } catch (IOException e) {
                logger.error(e);
            }
        }

        return properties;
    }

    /**
     * Changes only the in-memory cache; nothing is written back and reloadProperties discards it.
     */
    public static void setProperty(String key, String value) {
        Properties props = getProperties();
        props.setProperty(key, value);        
    }

    private static Monitor createScanMonitor(EmitenteDAO emitenteDAO, int tipoAmbiente) throws SQLException {
        // The first emitter returned for the ambient owns the SCAN monitor; with no emitters null
        // is returned and stored by start.
        List<Emitente> emitentes = emitenteDAO.getEmitenteByTipoAmbiente(tipoAmbiente);

        if (!emitentes.isEmpty()) {
            Emitente emitente = emitentes.get(0);
            return new ContingenciaSCANMonitor(emitente);
        }

        return null;
    }

    public static final void desabilitar(Emitente emitente, String monitorName) {
        // Does nothing when the emitter or name is not registered, since getMonitor then gives
        // null.
        desabilitar(getMonitor(emitente, monitorName));
    }

    public static final void habilitar(Emitente emitente, String monitorName) {
        habilitar(getMonitor(emitente, monitorName));
    }

}
