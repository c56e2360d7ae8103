/*
 * Boots the NFSe variant of the shared document-processing service: main fixes the default locale,
 * watches the log4j configuration file, and calls start. start first plugs NFSe-specific
 * factories, providers and the active product into the shared base classes' static setters, then
 * applies proxy settings, checks the version, runs database migrations, reloads the configuration
 * cache and runs optional startup validators. It then launches the queue, issuer, batch,
 * send/return, cancellation, e-mail, printing, licence, scheduling and billing monitors. Most
 * monitors start on their own thread, so start returns without waiting for them. Because the later
 * steps read the static instances set here, inicializaConfiguracoesNFSe must stay first.
 */
package com.evbenix.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.integration.factory.NFSeProcessIncomingFileFactoryProvider;
import com.evbenix.limpeza.LimpezaFilasJob;
import com.evbenix.limpeza.LimpezaSefazMessageJob;
import com.evbenix.monitor.AgendamentoNotificacoes;
import com.evbenix.monitor.documentos.AguardandoAceiteCancelamentosJob;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.init.validation.ConfiguredDirectoriesValidator;
import com.evbenix.nfse.init.validation.ConfiguredPrintersValidator;
import com.evbenix.nfse.init.validation.SystemPortsValidator;
import com.evbenix.nfse.init.validation.Validator;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.typefactory.NFSeTypeFactoryProvider;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.fila.InputQueueScanner;
import com.evbenix.nfse.monitor.fila.NFSeScannerProvider;
import com.evbenix.nfse.monitor.fila.OutputQueueScanner;
import com.evbenix.nfse.util.Log4jFileListener;
import com.evbenix.nfse.util.migracaobase.AbstractExportadorNFSeFactory;
import com.evbenix.nfse.util.migracaobase.AbstractImportadorNFSeFactory;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.nfse.webservice.util.ServiceLocatorNFSe;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.EmailMonitor;
import com.evbenix.sped.monitor.FilaMonitor;
import com.evbenix.sped.monitor.LicencaSincMonitor;
import com.evbenix.sped.monitor.NotificacaoMonitor;
import com.evbenix.sped.monitor.RetornoMonitor;
import com.evbenix.sped.monitor.fila.ScannerProvider;
import com.evbenix.sped.monitor.impressao.ImpressaoMonitor;
import com.evbenix.sped.monitor.impressao.ImpressaoPorFilaMonitor;
import com.evbenix.sped.util.migracaobase.AbstractExportadorFactory;
import com.evbenix.sped.util.migracaobase.AbstractImportadorFactory;
import com.evbenix.sped.validation.AbstractValidatorFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.CallFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.tracking.TrackingJob;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.VFS;
import org.apache.commons.vfs.impl.DefaultFileMonitor;
import org.apache.log4j.Logger;

/**
 * Inicialização {@link com.evbenix.sped.Main}.
 *
 */
public final class Main extends com.evbenix.sped.Main<NFSe> {

    /**
     * Shared by the static main path and every instance method, including the anonymous monitor
     * threads, which log through it.
     */
    private static Logger LOGGER = Logger.getLogger(Main.class);

    public static void main(String[] args) {
        // Set before any other work so that every locale-sensitive formatting and parsing that
        // follows uses pt-BR.
        Locale.setDefault(new Locale("PT", "BR"));

        // Runs before the instance exists, so log4j.properties edits are picked up even while the
        // rest of startup is still running.
        startLog4jListener();

        Main main = new Main();
        main.start(args);
    }

    private static void startLog4jListener() {
        try {
            // Uses commons-vfs to resolve the path in Log4jFileListener.LOG4J_FILE and poll it
            // with a DefaultFileMonitor that reports changes to a new Log4jFileListener.
            FileSystemManager fsManager = VFS.getManager();
            FileObject listendir = fsManager.resolveFile(Log4jFileListener.LOG4J_FILE);
            DefaultFileMonitor fm = new DefaultFileMonitor(new Log4jFileListener());
            // Non-recursive: only the single resolved file is watched, not anything beneath it.
            fm.setRecursive(false);
            fm.addFile(listendir);
            fm.start();
        } catch (Exception e) {
            LOGGER.error("Erro ao iniciar Log4jFileListener: " + e.getMessage(), e);
            LOGGER.warn("Alteracao no arquivo log4j.properties nao funcionarao de forma automatica");
        }
    }

    @Override
    public void start(String[] args) {
        // Must run before setProxyConfig and the monitors, because they reach AbstractDAOFactory,
        // AbstractTypeFactory and the other static instances that only this call sets.
        inicializaConfiguracoesNFSe();

        System.setProperty("sun.security.ssl.allowUnsafeRenegotiation", "true");
        setProxyConfig();

        // Called after the factories are in place and before LiquibaseManager.update, so the
        // version check runs first and migrations run before any cache reload or DAO-backed
        // monitor.
        checkversion(args);
        LiquibaseManager.update();

        // Reloaded after the migrations, so every ConfigCache read from here on sees the refreshed
        // values; checkInstalacao and the validators depend on them.
        ConfigCache.INSTANCE.reloadCache();
        checkInstalacao();

        // May end the process with exit status 1, so no monitor below starts if a validator
        // reports errors.
        executeSystemValidators();

        startFilasDeLeituraMonitor();

        startEmitentes();

        startMontarLoteMonitor();

        startEnvioRetornoDocumentosMonitor();

        startCancelamentoMonitor();

        startEmailMonitor();

        startImpressaoMonitor();

        startSincronismoLicencaMonitor();

        startOutrosMonitors();

        startMonitorFilaEntrada();

        startMonitorFilaSaida();

        startBilling();

    }

    /**
     * Copies the proxy stored in the system parameters into the standard http.proxy* JVM
     * properties used by later HTTP connections.
     */
    private void setProxyConfig() {
        try {
            ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
            ParametroSistema param = paramDAO.getParametroSistema();
            // Nothing is set when no server is stored; a null port only skips http.proxyPort.
            if (param.getServer() != null) {
                System.setProperty("http.proxySet", "true");
                System.setProperty("http.proxyHost", param.getServer());
                if (param.getPort() != null) {
                    System.setProperty("http.proxyPort", param.getPort().toString());
                }
                // System.setProperty throws NullPointerException on a null value, so a null user
                // stops here. Host and port stay set, password and domain are skipped, and the
                // catch below only logs the message.
                System.setProperty("http.proxyUser", param.getUser());
                if (param.getPassword() != null) {
                    // The stored password is passed through Cripto.decode before being placed in
                    // the property.
                    System.setProperty("http.proxyPass", Cripto.decode(param.getPassword()));
                }
                System.setProperty("http.proxyDomain", param.getDomain());
            }
        } catch (Exception e) {
            LOGGER.error("Erro ao setar configurações de proxy: " + e.getMessage());
        }
    }

    /**
     * Calls start on the caller thread, as does startMonitorFilaSaida, unlike the monitors that
     * are wrapped in a new Thread.
     */
    private void startMonitorFilaEntrada() {
        InputQueueScanner inputQueueScanner = new InputQueueScanner();
        inputQueueScanner.start();
    }

    private void startMonitorFilaSaida() {
        OutputQueueScanner outputQueueScanner = new OutputQueueScanner();
        outputQueueScanner.start();
    }

    /**
     * Started last, after all document monitors have been launched.
     */
    private void startBilling() {
        TrackingJob trackingJob = new TrackingJob();
        trackingJob.iniciarBilhetagem();
    }

    private void executeSystemValidators() {

        // Validators run only when this key holds "true" in any letter case. A missing, empty or
        // other value skips the whole block, because Boolean.valueOf returns false for anything
        // but "true".
        String habilitaValidadoresSistema = ConfigCache.INSTANCE.getString("HABILITA_VALIDADORES_SISTEMA");

        if (StringUtils.isNoneEmpty(habilitaValidadoresSistema) && Boolean.valueOf(habilitaValidadoresSistema)) {

            List<Validator> listOfValidators = new ArrayList<>(0);

            listOfValidators.add(new ConfiguredDirectoriesValidator());
            listOfValidators.add(new ConfiguredPrintersValidator());
            listOfValidators.add(new SystemPortsValidator());

            boolean containErrosInTheSystem = false;

            if (!listOfValidators.isEmpty()) {

                LOGGER.debug("*********************************************************");
                LOGGER.debug("**                                                     **");
                LOGGER.debug("** Iniciando a execução dos validadores do sistema...  **");
                LOGGER.debug("**                                                     **");
                LOGGER.debug("*********************************************************");
                LOGGER.debug("   ");

                // Validators run in list order: directories, printers, then ports. Each one
                // executes before its results are read through isInvalid, getErrors and
                // getWarnings.
                for (Validator validator : listOfValidators) {
                    LOGGER.debug("Validador: " + validator.getName());
                    LOGGER.debug("Função: " + validator.getDescription());

                    validator.execute();

                    boolean invalid = validator.isInvalid();
                    LOGGER.debug("Encontrou erros ? " + (invalid ? "Sim" : "Não"));
                    if (invalid) {
                        LOGGER.error("Listando erros encontrados... ");
                        // The flag is set inside this loop, so a validator that reports invalid
                        // with an empty error list does not stop startup.
                        for (String erro : validator.getErrors()) {
                            LOGGER.error("\t>>> " + erro);
                            containErrosInTheSystem = true;
                        }
                    }

                    // Warnings are only logged at debug level and never stop startup.
                    boolean haveWarnings = validator.haveWarnings();
                    LOGGER.debug("Encontrou pontos de alerta ? " + (haveWarnings ? "Sim" : "Não"));
                    if (haveWarnings) {
                        LOGGER.debug("Listando pontos de alerta encontrados... ");
                        for (String warning : validator.getWarnings()) {
                            LOGGER.debug("\t>>> " + warning);
                        }
                    }

                    LOGGER.debug("   ");

                    // Checked inside the loop, so the process exits right after the first
                    // validator with errors. For example, directory errors end the run before the
                    // printer and port validators execute.
                    if (containErrosInTheSystem) {
                        Runtime.getRuntime().exit(1);
                    }
                }
            }
        }
    }

    private void startOutrosMonitors() {
        LOGGER.debug("Inicializando monitor de agendamentos do sistema ...");
        LOGGER.debug("Inicializando monitor de notificações do sistema ...");
        // All five jobs run in order on one thread, so each start call begins only after the
        // previous one returns.
        new Thread(new Runnable() {

            @Override
            public void run() {
                AgendamentoNotificacoes.getInstance().startAllNotificacoes();
                NotificacaoMonitor.getInstance().start();
                new LimpezaFilasJob().startLimpezaFilas();
                new LimpezaSefazMessageJob().startLimpezaSefazMessage();
                new AguardandoAceiteCancelamentosJob().start();
            }

        }).start();
    }

    private void startSincronismoLicencaMonitor() {
        LOGGER.debug("Inicializando monitor de sincronismo de licenças ...");
        // Runs on its own thread so start goes on to the next monitor without waiting for the
        // licence monitor's start call to return.
        new Thread(new Runnable() {

            @Override
            public void run() {
                new LicencaSincMonitor().start();
            }

        }).start();
    }

    private void startEnvioRetornoDocumentosMonitor() {
        LOGGER.debug("Inicializando monitores de envio e retorno de documentos ...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A missing value or "SEQUENCIAL" in any case starts both the send monitor and
                // RetornoMonitor. Any other value, such as "PARALELO", starts neither here.
                String sendRetStrat = ConfigCache.INSTANCE.getString("SEND_RETURN_STRATEGY");
                if (sendRetStrat == null || sendRetStrat.equalsIgnoreCase("SEQUENCIAL")) {
                    // The monitor factory comes from the NFSeModuleTypeFactory set in
                    // inicializaConfiguracoesNFSe. An empty map is the only argument given to
                    // getFactory at all three call sites.
                    AbstractTypeFactory.getFactory(Collections.emptyMap()).getMonitorFactory()
                            .newEnviarDocumentosMonitor().start();
                    new RetornoMonitor().start();
                }
            }

        }).start();
    }

    private void startMontarLoteMonitor() {
        LOGGER.debug("Inicializando monitor de montagem de lotes ...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Same factory lookup as the send monitor, here building the batch-assembly
                // monitor on its own thread.
                AbstractTypeFactory.getFactory(Collections.emptyMap()).getMonitorFactory().newMontarLoteMonitor()
                        .start();
            }

        }).start();
    }

    private void startCancelamentoMonitor() {
        LOGGER.debug("Inicializando monitor de cancelamentos ...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Cancellation monitor, built from the same monitor factory and started on a
                // separate thread.
                AbstractTypeFactory.getFactory(Collections.emptyMap()).getMonitorFactory().newCancelamentoMonitor()
                        .start();
            }

        }).start();
    }

    private void startImpressaoMonitor() {
        LOGGER.debug("Inicializando monitor de impressão de documentos ...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // "true" in any case selects the queue-based ImpressaoPorFilaMonitor. A missing
                // value or anything else falls back to ImpressaoMonitor, so exactly one print
                // monitor starts.
                String impressaoSequencial = ConfigCache.INSTANCE.getString("IMPRESSAO_SEQUENCIAL");
                if (impressaoSequencial != null && Boolean.parseBoolean(impressaoSequencial)) {
                    new ImpressaoPorFilaMonitor().start();
                } else {
                    new ImpressaoMonitor().start();
                }
            }

        }).start();
    }

    private void startEmailMonitor() {
        LOGGER.debug("Inicializando monitor de envio de e-mail ...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on its own thread so a long-running start call does not hold up the
                // printing and licence monitors launched after it.
                new EmailMonitor().start();
            }

        }).start();
    }

    private void startEmitentes() {
        LOGGER.debug("Inicializando emitentes...");
        // The thread is named "Inicializar emitentes" so it can be identified in thread dumps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Emitente> emitentes = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentes();
                    // Issuers are started one after another, in the order the DAO returns them. An
                    // empty list starts none.
                    for (Emitente emitente : emitentes) {
                        com.evbenix.sped.Main.iniciar(emitente);
                    }
                } catch (SQLException e) {
                    // The SQLException is logged and rethrown unchecked, which ends only this
                    // thread; start and the other monitors keep running.
                    LOGGER.error("Erro ao encontrar a lista de emitentes na base de dados!", e);
                    throw new RuntimeException(e);
                }
            }
        }, "Inicializar emitentes").start();
    }

    private void inicializaConfiguracoesNFSe() {
        // Each setter below installs an NFSe implementation into a static slot of a shared base
        // class. Later calls such as AbstractDAOFactory.getFactory() return these instances.
        AbstractValidatorFactory.setFactory(new NFSeValidatorFactory());
        LOGGER.debug("Inicializando .... " + AbstractValidatorFactory.class.getName());

        DocumentPrint.setClass(NFSeDocumentPrint.class);
        LOGGER.debug("Inicializando .... " + DocumentPrint.class.getName());

        // The product must be activated before setDocumentType, because the next line changes
        // whatever getActiveProduct returns.
        Produto.setActiveProduct(Produto.NFSe);
        Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
        LOGGER.debug("Inicializando .... " + Produto.class.getName());

        AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
        LOGGER.debug("Inicializando .... " + AbstractDAOFactory.class.getName());

        AbstractImportadorFactory.setInstance(new AbstractImportadorNFSeFactory());
        LOGGER.debug("Inicializando .... " + AbstractImportadorFactory.class.getName());

        AbstractExportadorFactory.setInstance(new AbstractExportadorNFSeFactory());
        LOGGER.debug("Inicializando .... " + AbstractExportadorFactory.class.getName());

        // The class name is read with a default of com.evbenix.nfse.webservice.NFSeWsFactory when
        // WS_FACTORY is not configured.
        String wsFactory = ConfigCache.INSTANCE.getString("WS_FACTORY",
                "com.evbenix.nfse.webservice.NFSeWsFactory");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends AbstractWsFactory<NFSe>> clazz = (Class<? extends AbstractWsFactory<NFSe>>) Class
                    .forName(wsFactory);
            // newInstance needs an accessible no-argument constructor. Any failure other than a
            // missing class is caught by the second handler.
            AbstractWsFactory.setFactory(clazz.newInstance());
            LOGGER.debug("Inicializando .... " + clazz.getName());
        } catch (ClassNotFoundException e) {
            LOGGER.error("Erro ao encontrar a classe '" + wsFactory
                    + "' configurada no parametro WS_FACTORY do config.properties.");
            throw new RuntimeException(e);
        } catch (Exception e) {
            LOGGER.error("Erro ao criar instância da classe '" + wsFactory
                    + "' configurada no parametro WS_FACTORY do config.properties.");
            throw new RuntimeException(e);
        }

        ServiceLocator.setInstance(new ServiceLocatorNFSe());
        LOGGER.debug("Inicializando .... " + ServiceLocator.class.getName());

        AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
        LOGGER.debug("Inicializando .... " + AbstractTypeFactory.class.getName());

        CallFactory.setInstance(new NFSeCallFactoryProxy());
        LOGGER.debug("Inicializando .... " + CallFactory.class.getName());

        DocumentPrinter.setInstance(new NFSeDocumentPrinter());
        LOGGER.debug("Inicializando .... " + DocumentPrinter.class.getName());

        TypeFactoryProvider.setInstance(new NFSeTypeFactoryProvider());
        LOGGER.debug("Inicializando .... " + TypeFactoryProvider.class.getName());

        ScannerProvider.setInstance(new NFSeScannerProvider());
        LOGGER.debug("Inicializando .... " + ScannerProvider.class.getName());

        ProcessIncomingFileFactoryProvider.setInstance(new NFSeProcessIncomingFileFactoryProvider());
        LOGGER.debug("Inicializando .... " + ProcessIncomingFileFactoryProvider.class.getName());
    }

    private void startFilasDeLeituraMonitor() {
        // Runs on the caller thread, so start continues only after FilaMonitor's start returns.
        FilaMonitor.getInstance().start();
    }
}
