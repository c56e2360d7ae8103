/*
 * Boots the NFSe service process. It first sets JVM-wide XML implementation properties, then
 * checks the arguments with LiquibaseManager. A Liquibase run executes and ends the JVM with
 * status 0. A normal run logs a version banner, passes the same arguments to
 * com.evbenix.nfse.Main.main and, once that call returns, publishes the web service endpoints
 * through BaseMonitor. Every endpoint address starts with one prefix built from the WS_PORT
 * configuration value.
 */
package com.evbenix.nfse.ws;

import com.evbenix.cache.ConfigCache;
import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.nfse.ws.services.nfse.NFSeWSImpl;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.util.VersionManager;
import com.evbenix.sped.ws.BaseMonitor;
import com.evbenix.sped.ws.authentication.AutenticacaoWSImpl;
import com.evbenix.sped.ws.cancelamento.CancelamentoWSImpl;
import com.evbenix.sped.ws.config.ConfigWSImpl;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;
import com.evbenix.sped.ws.emitente.EmitenteWSImpl;
import com.evbenix.sped.ws.emitente.StatusWSImpl;
import com.evbenix.sped.ws.entry.InputQueueWSImpl;
import com.evbenix.sped.ws.fila.FilaWSImpl;
import com.evbenix.sped.ws.integracao.IntegracaoWSImpl;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSImpl;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.licenca.LicencaWSImpl;
import com.evbenix.sped.ws.login.UsuarioWSImpl;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWSImpl;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSImpl;
import com.evbenix.sped.ws.output.OutputQueueWSImpl;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSImpl;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSImpl;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSImpl;
import com.evbenix.sped.ws.perfil.PerfilWSImpl;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWSImpl;
import com.evbenix.sped.ws.print.PrintWSImpl;
import com.evbenix.sped.ws.retorno.RetornoWSImpl;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWSImpl;
import com.evbenix.sped.ws.tracking.TrackingWSImpl;
import com.telnolia.sped.ws.workflow.WorkflowWSImpl;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Has only static members and is final, so it cannot be subclassed.
 */
public final class Main {
    private static Logger LOGGER = Logger.getLogger(Main.class);
    
    /**
     * Both branches rely on setSystemProps having run first, so the XML properties are in place
     * whether Liquibase or the full system starts.
     */
    public static void main(String[] args) throws SQLException, InterruptedException, IOException {
        setSystemProps();
        
        // System.exit(0) ends the JVM here, so a Liquibase run never reaches the banner, the
        // system start or any endpoint publishing.
        if (LiquibaseManager.isLiquibaseExecution(args)) {
            LiquibaseManager.executeLiquibase(args);
            LOGGER.info("Encerrando a execucao do sistema");
            System.exit(0);
        } else {
            // Padding example: a version "1.2.3" has length 5, so substring(0, 5) appends five
            // spaces and the result is 10 characters. A 12-character version gives Math.max(0, -2)
            // = 0, so nothing is appended and nothing is cut.
            String manifestVersion   = VersionManager.getManifestVersion();
            // pad the version to 10 characters for the banner
            manifestVersion =  manifestVersion + "          ".substring(0, Math.max(0, 10 - manifestVersion.length())) ;

            LOGGER.info("###################################################################");
            LOGGER.info("###                                                             ###");
            // The fixed-width version keeps the closing ### in line with the border rows for
            // versions up to 10 characters; longer versions push it to the right.
            LOGGER.info("###           INICIANDO O SISTEMA TELNOLIA NFSe " + manifestVersion + "       ###");
            LOGGER.info("###                                                             ###");
            LOGGER.info("###################################################################");
           
            // Endpoints are published only after startSystem returns, so no service is exposed
            // while that call is still running.
            startSystem(args);
            startWebServices();
        }
    }
    
    /**
     * Names the other Main by its fully qualified name because it shares this class's simple name;
     * the arguments pass through unchanged.
     */
    private static void startSystem(String[] args) {
        com.evbenix.nfse.Main.main(args);
    }
    
    /**
     * Example: WS_PORT "8080" gives addresses such as ":8080/sped/sistema". A missing WS_PORT
     * (null) gives "/sped/sistema" with no port part, and an empty value gives a lone colon,
     * ":/sped/sistema".
     */
    private static void startWebServices() {
        String p = ConfigCache.INSTANCE.getString("WS_PORT");
        String port = p != null ? ":"+p : "";

        // Each call hands BaseMonitor a new implementation instance paired with its own path; all
        // paths sit under /sped except the NFSe service further down.
        BaseMonitor.publish(new SistemaWSImpl(),                port + "/sped/sistema");
        BaseMonitor.publish(new EmitenteWSImpl(),               port + "/sped/emitente");
        BaseMonitor.publish(new StatusWSImpl(),                 port + "/sped/status");
        BaseMonitor.publish(new UsuarioWSImpl(),                port + "/sped/usuario");
        BaseMonitor.publish(new FilaWSImpl(),                   port + "/sped/fila");
        BaseMonitor.publish(new ParametroEmitenteWSImpl(),      port + "/sped/parametroEmitente");
        BaseMonitor.publish(new ParametroSistemaWSImpl(),       port + "/sped/parametroSistema");
        BaseMonitor.publish(new ParametroEmailWSImpl(),         port + "/sped/parametroEmail");
        BaseMonitor.publish(new PrintWSImpl(),                  port + "/sped/print");
        BaseMonitor.publish(new DocumentoWSImpl(),              port + "/sped/documento");
        BaseMonitor.publish(new InutilizacaoWS(),           port + "/sped/inutilizacao");
        BaseMonitor.publish(new IntegracaoWSImpl(),             port + "/sped/integracao");
        BaseMonitor.publish(new RetornoWSImpl(),                port + "/sped/retorno");
        BaseMonitor.publish(new LicencaWSImpl(),                port + "/sped/licenca");
        BaseMonitor.publish(new PerfilWSImpl(),                 port + "/sped/perfil");
        BaseMonitor.publish(new CancelamentoWSImpl(),           port + "/sped/cancelamento");
        BaseMonitor.publish(new MigracaoBaseWSImpl(),           port + "/sped/migracaobase");
        BaseMonitor.publish(new IntegraRemotePrinterWS(),   port + "/sped/remoteprinter");
        BaseMonitor.publish(new AutenticacaoWSImpl(),           port + "/sped/autenticacao");
        BaseMonitor.publish(new NotificacoesSistemaWSImpl(),    port + "/sped/notificacaoSistema");
        
        BaseMonitor.publish(new IntegrationRulesWSImpl(),       port + "/sped/integrationrules");
        BaseMonitor.publish(new InputQueueWSImpl(),             port + "/sped/inputQueue");
        BaseMonitor.publish(new OutputQueueWSImpl(),            port + "/sped/outputQueue");
        BaseMonitor.publish(new SefazMessageWSImpl(),           port + "/sped/sefazMessage");
        BaseMonitor.publish(new FornecedorXsdPrefeituraWSImpl(),            port + "/sped/fornecedorXsdPrefeitura");
        
        // The NFSe service is the only endpoint published under /nfse rather than /sped.
        BaseMonitor.publish(new NFSeWSImpl(),          port + "/nfse/nfse");
        
        BaseMonitor.publish(new ConfigWSImpl(),                 port + "/sped/config");
        
        BaseMonitor.publish(new TrackingWSImpl(),               port + "/sped/tracking");
        BaseMonitor.publish(new WorkflowWSImpl(),               port + "/sped/workflow");
        
    }
    
    /**
     * Sets JVM-wide properties that JAXP and the DTM layer read when they create factories. They
     * select Xalan's TransformerFactoryImpl and the default DTM manager for both the Apache
     * package and the JDK's internal copy, and they must be set before the first lookup to take
     * effect.
     */
    private static void setSystemProps() {
        LOGGER.debug("Definindo propriedades das implementações XML");
        System.setProperty("javax.xml.transform.TransformerFactory", "org.apache.xalan.processor.TransformerFactoryImpl");
        System.setProperty("org.apache.xml.dtm.DTMManager", "org.apache.xml.dtm.ref.DTMManagerDefault");
        System.setProperty("com.sun.org.apache.xml.internal.dtm.DTMManager","com.sun.org.apache.xml.internal.dtm.ref.DTMManagerDefault");
    }
}
