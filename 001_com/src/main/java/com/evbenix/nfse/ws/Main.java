package com.evbenix.nfse.ws;

import com.evbenix.cache.ConfigCache;
import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.nfse.ws.services.nfse.NFSeWSImpl;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.util.VersionManager;
import com.evbenix.sped.ws.BaseMonitor;
import com.evbenix.sped.ws.authentication.AutenticacaoWS;
import com.evbenix.sped.ws.cancelamento.CancelamentoWS;
import com.evbenix.sped.ws.config.ConfigWS;
import com.evbenix.sped.ws.documento.DocumentoWS;
import com.evbenix.sped.ws.emitente.EmitenteWS;
import com.evbenix.sped.ws.emitente.StatusWS;
import com.evbenix.sped.ws.entry.InputQueueWS;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.integracao.IntegracaoWS;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWS;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWS;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS;
import com.evbenix.sped.ws.output.OutputQueueWS;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWS;
import com.evbenix.sped.ws.print.PrintWS;
import com.evbenix.sped.ws.retorno.RetornoWS;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWS;
import com.evbenix.sped.ws.sistema.SistemaWS;
import com.evbenix.sped.ws.tracking.TrackingWS;
import com.telnolia.sped.ws.workflow.WorkflowWS;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Entry point. It either runs Liquibase and exits, or starts the system and then publishes its web
 * services.
 */
public final class Main {
    private static Logger LOGGER = Logger.getLogger(Main.class);
    
    public static void main(String[] args) throws SQLException, InterruptedException, IOException {
        // Runs first so that any XML factory created later, by Liquibase or by the system,
        // resolves to the classes chosen in setSystemProps.
        setSystemProps();
        
        if (LiquibaseManager.isLiquibaseExecution(args)) {
            LiquibaseManager.executeLiquibase(args);
            LOGGER.info("Encerrando a execucao do sistema");
            // Exits the JVM even if other threads are still running, so a Liquibase run never
            // publishes the web services.
            System.exit(0);
        } else {
            String manifestVersion   = VersionManager.getManifestVersion();
            // pad the version to 10 characters for the banner
            manifestVersion =  manifestVersion + "          ".substring(0, Math.max(0, 10 - manifestVersion.length())) ;

            LOGGER.info("###################################################################");
            LOGGER.info("###                                                             ###");
            LOGGER.info("###           INICIANDO O SISTEMA TELNOLIA NFSe " + manifestVersion + "       ###");
            LOGGER.info("###                                                             ###");
            LOGGER.info("###################################################################");
           
            // The system is started before any web service is published, with the same arguments
            // this process received.
            startSystem(args);
            startWebServices();
        }
    }
    
    private static void startSystem(String[] args) {
        com.evbenix.nfse.Main.main(args);
    }
    
    private static void startWebServices() {
        String p = ConfigCache.INSTANCE.getString("WS_PORT");
        // Without WS_PORT, every address below is the bare path, e.g. "/sped/sistema". With it
        // set, the address is like ":8080/sped/sistema".
        String port = p != null ? ":"+p : "";

        // Clients reach each service by its path, so renaming one changes that endpoint. Each path
        // must stay unique.
        BaseMonitor.publish(new SistemaWS(),                port + "/sped/sistema");
        BaseMonitor.publish(new EmitenteWS(),               port + "/sped/emitente");
        BaseMonitor.publish(new StatusWS(),                 port + "/sped/status");
        BaseMonitor.publish(new UsuarioWS(),                port + "/sped/usuario");
        BaseMonitor.publish(new FilaWS(),                   port + "/sped/fila");
        BaseMonitor.publish(new ParametroEmitenteWS(),      port + "/sped/parametroEmitente");
        BaseMonitor.publish(new ParametroSistemaWS(),       port + "/sped/parametroSistema");
        BaseMonitor.publish(new ParametroEmailWS(),         port + "/sped/parametroEmail");
        BaseMonitor.publish(new PrintWS(),                  port + "/sped/print");
        BaseMonitor.publish(new DocumentoWS(),              port + "/sped/documento");
        BaseMonitor.publish(new InutilizacaoWS(),           port + "/sped/inutilizacao");
        BaseMonitor.publish(new IntegracaoWS(),             port + "/sped/integracao");
        BaseMonitor.publish(new RetornoWS(),                port + "/sped/retorno");
        BaseMonitor.publish(new LicencaWS(),                port + "/sped/licenca");
        BaseMonitor.publish(new PerfilWS(),                 port + "/sped/perfil");
        BaseMonitor.publish(new CancelamentoWS(),           port + "/sped/cancelamento");
        BaseMonitor.publish(new MigracaoBaseWS(),           port + "/sped/migracaobase");
        BaseMonitor.publish(new IntegraRemotePrinterWS(),   port + "/sped/remoteprinter");
        BaseMonitor.publish(new AutenticacaoWS(),           port + "/sped/autenticacao");
        BaseMonitor.publish(new NotificacoesSistemaWS(),    port + "/sped/notificacaoSistema");
        
        BaseMonitor.publish(new IntegrationRulesWS(),       port + "/sped/integrationrules");
        BaseMonitor.publish(new InputQueueWS(),             port + "/sped/inputQueue");
        BaseMonitor.publish(new OutputQueueWS(),            port + "/sped/outputQueue");
        BaseMonitor.publish(new SefazMessageWS(),           port + "/sped/sefazMessage");
        BaseMonitor.publish(new FornecedorXsdPrefeituraWS(),            port + "/sped/fornecedorXsdPrefeitura");
        
        // This service is under /nfse, not /sped like the others.
        BaseMonitor.publish(new NFSeWSImpl(),          port + "/nfse/nfse");
        
        BaseMonitor.publish(new ConfigWS(),                 port + "/sped/config");
        
        BaseMonitor.publish(new TrackingWS(),               port + "/sped/tracking");
        BaseMonitor.publish(new WorkflowWS(),               port + "/sped/workflow");
        
    }
    
    private static void setSystemProps() {
        LOGGER.debug("Definindo propriedades das implementações XML");
        // Both the Apache name and the JDK internal name of the DTM manager are set, so either
        // copy of Xalan uses the default DTM manager.
        System.setProperty("javax.xml.transform.TransformerFactory", "org.apache.xalan.processor.TransformerFactoryImpl");
        System.setProperty("org.apache.xml.dtm.DTMManager", "org.apache.xml.dtm.ref.DTMManagerDefault");
        System.setProperty("com.sun.org.apache.xml.internal.dtm.DTMManager","com.sun.org.apache.xml.internal.dtm.ref.DTMManagerDefault");
    }
}
