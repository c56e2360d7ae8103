/*
 * Builds JAX-WS client proxies (ports) for a set of remote SOAP services. Each getter appends a
 * fixed relative path ending in "?WSDL" to a static base address, pairs the resulting URL with the
 * service QName, constructs the generated service class and returns its port. The logger, the two
 * base addresses and the shared instance are static and are filled in by two static blocks, which
 * run in textual order, so the logger is set before the address block can log. A getter that fails
 * to build its port logs the exception and returns null instead of throwing, so callers must check
 * the result.
 */
package com.evbenix.sped.ws.client;

import com.evbenix.bootstrap.ws.BootstrapWS;
import com.evbenix.bootstrap.ws.BootstrapWSService;
import com.evbenix.entrada.ws.DocumentoEntradaWS;
import com.evbenix.entrada.ws.DocumentoEntradaWSService;
import com.evbenix.guardian.ws.GuardianWS;
import com.evbenix.guardian.ws.GuardianWSService;
import com.evbenix.parametroentradaemitente.ParametroEntradaEmitenteWS;
import com.evbenix.parametroentradaemitente.ParametroEntradaEmitenteWSService;
import com.evbenix.portal.ws.PortalWS;
import com.evbenix.portal.ws.PortalWSService;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.locator.LocatorFactory;
import com.evbenix.sped.ws.authentication.AutenticacaoWS;
import com.evbenix.sped.ws.authentication.AutenticacaoWSService;
import com.evbenix.sped.ws.cancelamento.CancelamentoWS;
import com.evbenix.sped.ws.cancelamento.CancelamentoWSService;
import com.evbenix.sped.ws.config.ConfigWS;
import com.evbenix.sped.ws.config.ConfigWSService;
import com.evbenix.sped.ws.documento.DocumentoWS;
import com.evbenix.sped.ws.documento.DocumentoWSService;
import com.evbenix.sped.ws.emitente.EmitenteWS;
import com.evbenix.sped.ws.emitente.EmitenteWSService;
import com.evbenix.sped.ws.emitente.StatusWS;
import com.evbenix.sped.ws.emitente.StatusWSService;
import com.evbenix.sped.ws.entry.InputQueueWS;
import com.evbenix.sped.ws.entry.InputQueueWSService;
import com.evbenix.sped.ws.evento.EventoWS;
import com.evbenix.sped.ws.evento.EventoWSService;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.fila.FilaWSService;
import com.evbenix.sped.ws.integracao.IntegracaoWS;
import com.evbenix.sped.ws.integracao.IntegracaoWSService;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWS;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSService;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWSService;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.licenca.LicencaWSService;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.login.UsuarioWSService;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWS;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWSService;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSService;
import com.evbenix.sped.ws.output.OutputQueueWS;
import com.evbenix.sped.ws.output.OutputQueueWSService;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSService;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSService;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSService;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.perfil.PerfilWSService;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWS;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWSService;
import com.evbenix.sped.ws.print.PrintWS;
import com.evbenix.sped.ws.print.PrintWSService;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWS;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWSService;
import com.evbenix.sped.ws.sistema.SistemaWS;
import com.evbenix.sped.ws.sistema.SistemaWSService;
import com.evbenix.sped.ws.tracking.TrackingWS;
import com.evbenix.sped.ws.tracking.TrackingWSService;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/**
 * Instances hold no fields of their own: every getter reads the static addresses at call time, so
 * any instance, including a subclass installed through setService, sees the current values.
 */
public class ServiceFactory {

    /**
     * Assigned by the first static block. It must be declared and initialized before the address
     * block below, which logs through it, because Java runs static initializers in source order.
     */
    private static Logger LOGGER = null;

    static {
        try {
            LOGGER = LocatorFactory.getFactory().getLog4J(ServiceFactory.class);
        } catch (ControllerException e) {
            // No logger exists yet at this point, so the failure is only printed to standard error
            // and class loading continues.
            e.printStackTrace();
        }
    }

    private static String baseURL = null;

    /**
     * Read only by getBootstrapService. setBaseURL does not touch it, so the two addresses can
     * differ.
     */
    private static String baseBootstrapURL = null;

    /**
     * Created eagerly before the address block runs. That order is harmless because construction
     * reads no address; the getters read the static fields only when they are called.
     */
    private static ServiceFactory instance = new ServiceFactory();

    static {
        try {
            // Both lookups share one try block. If getAddress throws, getBootstrapAddress is never
            // called and both fields stay null. If only the bootstrap lookup throws, baseURL keeps
            // its value.
            baseURL = LocatorFactory.getFactory().getAddress();
            baseBootstrapURL = LocatorFactory.getFactory().getBootstrapAddress();
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Exposes the current prefix to subclasses and same-package code. The value is static, so it
     * is the same for every instance.
     */
    protected static String getBaseURL() {
        return baseURL;
    }

    /**
     * Changes the prefix for every later getter call on every instance. Ports that were already
     * returned keep the address they were built with, because each port is built from the URL
     * current at its creation.
     */
    protected static void setBaseURL(String url) {
        ServiceFactory.baseURL = url;
    }

    /**
     * Returns whatever setService last stored, or the instance created at class load if setService
     * was never called.
     */
    public static ServiceFactory getService() {
        return instance;
    }

    /**
     * Replaces the shared instance, for example with a subclass that overrides some getters. The
     * getters are public and not final, so they can be overridden. Passing null makes getService
     * return null.
     */
    public static void setService(ServiceFactory service) {
        ServiceFactory.instance = service;
    }

    public UsuarioWS getUsuarioService() {

        // JAX-WS requires this namespace and local name to match the wsdl:service element
        // published at the URL. A mismatch makes the service constructor throw, which the catch
        // below turns into a null result.
        QName qname = new QName("http://login.ws.sped.evbenix.com/", "UsuarioWSService");
        UsuarioWS usuarioWS = null;

        try {
            URL url = new URL(baseURL + "sped/usuario?WSDL");
            // Creating the service object reads and parses the WSDL at the URL. Each call
            // therefore repeats that remote fetch, and a server that cannot be reached fails here.
            final UsuarioWSService uwss = new UsuarioWSService(url, qname);
            usuarioWS = uwss.getUsuarioWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // Null when any step above threw, and otherwise the freshly built port.
        return usuarioWS;

    }

    public EmitenteWS getEmitenteService() {

        // Emitente and Status share this namespace but use different service names and paths.
        QName qname = new QName("http://emitente.ws.sped.evbenix.com/", "EmitenteWSService");
        EmitenteWS emitenteWS = null;

        try {
            URL url = new URL(baseURL + "sped/emitente?WSDL");
            final EmitenteWSService emitenteWSService = new EmitenteWSService(url, qname);
            emitenteWS = emitenteWSService.getEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return emitenteWS;

    }

    public StatusWS getStatusService() {

        // Same namespace as getEmitenteService, but a separate service name, path "sped/status"
        // and port type.
        QName qname = new QName("http://emitente.ws.sped.evbenix.com/", "StatusWSService");
        StatusWS statusWS = null;

        try {
            URL url = new URL(baseURL + "sped/status?WSDL");
            final StatusWSService emitenteWSService = new StatusWSService(url, qname);
            statusWS = emitenteWSService.getStatusWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return statusWS;

    }

    public FilaWS getFilaService() {

        QName qname = new QName("http://fila.ws.sped.evbenix.com/", "FilaWSService");
        FilaWS filaWS = null;

        try {
            URL url = new URL(baseURL + "sped/fila?WSDL");
            final FilaWSService filaWSService = new FilaWSService(url, qname);
            filaWS = filaWSService.getFilaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return filaWS;

    }

    public ParametroEmitenteWS getParametroEmitenteService() {

        // Namespace and service name must match the server's WSDL for parameters per emitter.
        QName qname = new QName("http://parametroemitente.ws.sped.evbenix.com/",
                "ParametroEmitenteWSService");
        ParametroEmitenteWS parametroWS = null;

        try {
            URL url = new URL(baseURL + "sped/parametroEmitente?WSDL");
            final ParametroEmitenteWSService paramWSService = new ParametroEmitenteWSService(url,
                    qname);
            parametroWS = paramWSService.getParametroEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteService() {

        // The four ParametroEntradaEmitente getters use this same QName and port type; only the
        // endpoint path differs. This namespace lacks the "ws.sped" segment that most others
        // carry, so it has to be copied exactly rather than built from the pattern.
        QName qname = new QName("http://parametroentradaemitente.evbenix.com/",
                "ParametroEntradaEmitenteWSService");
        ParametroEntradaEmitenteWS parametroWS = null;

        try {
            // "Geral" endpoint. The NFe, NFSe and CTe variants below differ only in this path
            // segment.
            URL url = new URL(baseURL + "sped/parametroEntradaEmitenteGeralWS?WSDL");
            final ParametroEntradaEmitenteWSService paramWSService = new ParametroEntradaEmitenteWSService(
                    url, qname);
            parametroWS = paramWSService.getParametroEntradaEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteNFeService() {

        QName qname = new QName("http://parametroentradaemitente.evbenix.com/",
                "ParametroEntradaEmitenteWSService");
        ParametroEntradaEmitenteWS parametroWS = null;

        try {
            // Same contract as the other ParametroEntradaEmitente getters, served at the
            // NFe-specific endpoint.
            URL url = new URL(baseURL + "sped/parametroEntradaEmitenteNFeWS?WSDL");
            final ParametroEntradaEmitenteWSService paramWSService = new ParametroEntradaEmitenteWSService(
                    url, qname);
            parametroWS = paramWSService.getParametroEntradaEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteNFSeService() {

        QName qname = new QName("http://parametroentradaemitente.evbenix.com/",
                "ParametroEntradaEmitenteWSService");
        ParametroEntradaEmitenteWS parametroWS = null;

        try {
            // NFSe-specific endpoint, with the same QName and port type as its three siblings.
            URL url = new URL(baseURL + "sped/parametroEntradaEmitenteNFSeWS?WSDL");
            final ParametroEntradaEmitenteWSService paramWSService = new ParametroEntradaEmitenteWSService(
                    url, qname);
            parametroWS = paramWSService.getParametroEntradaEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteCTeService() {

        QName qname = new QName("http://parametroentradaemitente.evbenix.com/",
                "ParametroEntradaEmitenteWSService");
        ParametroEntradaEmitenteWS parametroWS = null;

        try {
            // CTe-specific endpoint. A caller picks the document type by choosing which of the
            // four getters to call.
            URL url = new URL(baseURL + "sped/parametroEntradaEmitenteCTeWS?WSDL");
            final ParametroEntradaEmitenteWSService paramWSService = new ParametroEntradaEmitenteWSService(
                    url, qname);
            parametroWS = paramWSService.getParametroEntradaEmitenteWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroSistemaWS getParametroSistemaService() {

        QName qname = new QName("http://parametrosistema.ws.sped.evbenix.com/",
                "ParametroSistemaWSService");
        ParametroSistemaWS parametroWS = null;

        try {
            // Path is "parametroSistema" in camel case; paths are matched as written, so their
            // case must follow the server.
            URL url = new URL(baseURL + "sped/parametroSistema?WSDL");
            final ParametroSistemaWSService paramWSService = new ParametroSistemaWSService(url,
                    qname);
            parametroWS = paramWSService.getParametroSistemaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public ParametroEmailWS getParametroEmailService() {

        QName qname = new QName("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSService");
        ParametroEmailWS parametroWS = null;

        try {
            // Email parameter service, with the same prefix, "?WSDL" suffix and null-on-failure
            // contract as the others.
            URL url = new URL(baseURL + "sped/parametroEmail?WSDL");
            final ParametroEmailWSService paramWSService = new ParametroEmailWSService(url, qname);
            parametroWS = paramWSService.getParametroEmailWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }
    
    public MigracaoBaseWS getMigracaoBaseService() {

        QName qname = new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSService");
        MigracaoBaseWS parametroWS = null;

        try {
            // Unlike most paths, this one is all lowercase ("migracaobase"), so it cannot be
            // derived from the type name.
            URL url = new URL(baseURL + "sped/migracaobase?WSDL");
            final MigracaoBaseWSService paramWSService = new MigracaoBaseWSService(url, qname);
            parametroWS = paramWSService.getMigracaoBaseWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return parametroWS;

    }

    public PrintWS getPrintService() {

        QName qname = new QName("http://print.ws.sped.evbenix.com/", "PrintWSService");
        PrintWS printWS = null;

        try {
            // Builds the print service port. The local variable name does not matter; only the
            // service class, URL and QName decide the result.
            URL url = new URL(baseURL + "sped/print?WSDL");
            final PrintWSService emitenteWSService = new PrintWSService(url, qname);
            printWS = emitenteWSService.getPrintWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return printWS;

    }

    public DocumentoWS getDocumentoService() {

        QName qname = new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService");
        DocumentoWS documentoWS = null;

        try {
            // Document service endpoint under the "sped/" prefix.
            URL url = new URL(baseURL + "sped/documento?WSDL");
            final DocumentoWSService documentoWSService = new DocumentoWSService(url, qname);
            documentoWS = documentoWSService.getDocumentoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return documentoWS;

    }

    public EventoWS getEventoService() {

        QName qname = new QName("http://evento.ws.sped.evbenix.com/", "EventoWSService");
        EventoWS eventoWS = null;

        try {
            // Event service endpoint. As in every getter, the port is new on each call and not
            // cached.
            URL url = new URL(baseURL + "sped/evento?WSDL");
            final EventoWSService documentoWSService = new EventoWSService(url, qname);
            eventoWS = documentoWSService.getEventoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return eventoWS;
    }

    public CancelamentoWS getCancelamentoService() {

        QName qname = new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSService");
        CancelamentoWS documentoWS = null;

        try {
            // Cancellation service endpoint. Failures are logged and yield null like the rest.
            URL url = new URL(baseURL + "sped/cancelamento?WSDL");
            final CancelamentoWSService documentoWSService = new CancelamentoWSService(url, qname);
            documentoWS = documentoWSService.getCancelamentoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return documentoWS;

    }

    public InutilizacaoWS getInutilizacaoService() {

        QName qname = new QName("http://inutilizacao.ws.sped.evbenix.com/", "InutilizacaoWSService");
        InutilizacaoWS inutilizacaoWS = null;

        try {
            // Path "sped/inutilizacao" must match the server deployment exactly.
            URL url = new URL(baseURL + "sped/inutilizacao?WSDL");
            final InutilizacaoWSService invalidacaoWSService = new InutilizacaoWSService(url, qname);
            inutilizacaoWS = invalidacaoWSService.getInutilizacaoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return inutilizacaoWS;

    }

    public IntegracaoWS getIntegracaoService() {

        QName qname = new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSService");
        IntegracaoWS integracaoWS = null;

        try {
            // Integration service endpoint under the same base address.
            URL url = new URL(baseURL + "sped/integracao?WSDL");
            final IntegracaoWSService inutilizacaoWSService = new IntegracaoWSService(url, qname);
            integracaoWS = inutilizacaoWSService.getIntegracaoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return integracaoWS;

    }

    public GuardianWS getGuardianService() {

        QName qname = new QName("http://ws.guardian.evbenix.com/", "GuardianWSService");
        GuardianWS guardianWS = null;

        try {
            // Uses baseURL but the "guardian/" prefix instead of "sped/", so this service is
            // expected on the same host under a different context.
            URL url = new URL(baseURL + "guardian/guardian?WSDL");
            final GuardianWSService guardianWSService = new GuardianWSService(url, qname);
            guardianWS = guardianWSService.getGuardianWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return guardianWS;

    }

    public DocumentoEntradaWS getDocumentoEntradaService() {

        QName qname = new QName("http://ws.entrada.evbenix.com/", "DocumentoEntradaWSService");
        DocumentoEntradaWS documentoWS = null;

        try {
            // "entrada/" prefix on baseURL, so, like Guardian, this service is expected under a
            // different context on the same host.
            URL url = new URL(baseURL + "entrada/entrada?WSDL");
            final DocumentoEntradaWSService documentoEntradaWSService = new DocumentoEntradaWSService(
                    url, qname);
            documentoWS = documentoEntradaWSService.getDocumentoEntradaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return documentoWS;

    }

    public PortalWS getPortalService() {

        QName qname = new QName("http://ws.portal.evbenix.com/", "PortalWSService");
        PortalWS portalWS = null;

        try {
            // "portal/" prefix on baseURL. A wrong baseURL breaks this getter together with all
            // the "sped/" ones.
            URL url = new URL(baseURL + "portal/portal?WSDL");
            final PortalWSService portalWSService = new PortalWSService(url, qname);
            portalWS = portalWSService.getPortalWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return portalWS;

    }

    public SistemaWS getSistemaService() {

        QName qname = new QName("http://sistema.ws.sped.evbenix.com/", "SistemaWSService");
        SistemaWS sistemaWS = null;

        try {
            // System service endpoint under the "sped/" prefix.
            URL url = new URL(baseURL + "sped/sistema?WSDL");
            final SistemaWSService sistemaWSService = new SistemaWSService(url, qname);
            sistemaWS = sistemaWSService.getSistemaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return sistemaWS;

    }

    public PerfilWS getPerfilService() {

        QName qname = new QName("http://perfil.ws.sped.evbenix.com/", "PerfilWSService");
        PerfilWS perfilWS = null;

        try {
            // Profile service endpoint. The namespace follows the usual package-derived pattern.
            URL url = new URL(baseURL + "sped/perfil?WSDL");
            final PerfilWSService perfilWSService = new PerfilWSService(url, qname);
            perfilWS = perfilWSService.getPerfilWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return perfilWS;

    }

    public LicencaWS getLicencaService() {

        QName qname = new QName("http://licenca.ws.sped.evbenix.com/", "LicencaWSService");
        LicencaWS licencaWS = null;

        try {
            // License service endpoint, same construction and failure contract.
            URL url = new URL(baseURL + "sped/licenca?WSDL");
            final LicencaWSService licencaWSService = new LicencaWSService(url, qname);
            licencaWS = licencaWSService.getLicencaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return licencaWS;

    }

    /**
     * The only getter that does not use baseURL, so it can still work when the main address lookup
     * failed but the bootstrap lookup did not.
     */
    public BootstrapWS getBootstrapService() {

        final QName qname = new QName("http://ws.bootstrap.evbenix.com/", "BootstrapWSService");
        BootstrapWS bootstrapWS = null;

        try {
            // Path "g2ka/bootstrap" is appended to baseBootstrapURL, which must therefore also end
            // with a slash. If baseBootstrapURL is null, new URL fails and the getter returns
            // null.
            URL url = new URL(baseBootstrapURL + "g2ka/bootstrap?WSDL");
            final BootstrapWSService bootstrapWSService = new BootstrapWSService(url, qname);
            bootstrapWS = bootstrapWSService.getBootstrapWSPort();

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return bootstrapWS;

    }

    public AutenticacaoWS getAutenticacaoService() {

        final QName qname = new QName("http://authentication.ws.sped.evbenix.com/",
                "AutenticacaoWSService");
        AutenticacaoWS autenticacaoWS = null;

        try {
            // Authentication service endpoint under the "sped/" prefix of baseURL.
            URL url = new URL(baseURL + "sped/autenticacao?WSDL");
            final AutenticacaoWSService autenticacaoWSService = new AutenticacaoWSService(url, qname);
            autenticacaoWS = autenticacaoWSService.getAutenticacaoWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return autenticacaoWS;

    }

    public NotificacoesSistemaWS getNotificacoesSistemaService() {

        final QName qname = new QName("http://notificacoessistema.ws.sped.evbenix.com/",
                "NotificacoesSistemaWSService");
        NotificacoesSistemaWS notificacoesSistemaWS = null;

        try {
            // The path uses the singular "notificacaoSistema" while the types use the plural, so
            // the path cannot be derived from the class name.
            URL url = new URL(baseURL + "sped/notificacaoSistema?WSDL");
            final NotificacoesSistemaWSService notificacoesSistemaWSService = new NotificacoesSistemaWSService(
                    url, qname);
            notificacoesSistemaWS = notificacoesSistemaWSService.getNotificacoesSistemaWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return notificacoesSistemaWS;

    }
    
    public IntegrationRulesWS getIntegrationRulesService() {

        QName qname = new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSService");
        IntegrationRulesWS integrationRulesWS = null;

        try {
            // Path and namespace segment are both lowercase "integrationrules".
            URL url = new URL(baseURL + "sped/integrationrules?WSDL");
            final IntegrationRulesWSService integrationRulesWSService = new IntegrationRulesWSService(url, qname);
            integrationRulesWS = integrationRulesWSService.getIntegrationRulesWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return integrationRulesWS;

    }

    public InputQueueWS getInputQueueService() {

        QName qname = new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSService");
        InputQueueWS inputQueueWS = null;

        try {
            // Input queue endpoint. The namespace segment "entry" differs from the path name
            // "inputQueue".
            URL url = new URL(baseURL + "sped/inputQueue?WSDL");
            final InputQueueWSService inputQueueWSService = new InputQueueWSService(url, qname);
            inputQueueWS = inputQueueWSService.getInputQueueWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return inputQueueWS;

    }

    public OutputQueueWS getOutputQueueService() {
        
        QName qname = new QName("http://output.ws.sped.evbenix.com/", "OutputQueueWSService");
        OutputQueueWS oututQueueWS = null;
        
        try {
            // Output queue endpoint, built from a fresh service object on each call.
            URL url = new URL(baseURL + "sped/outputQueue?WSDL");
            final OutputQueueWSService inputQueueWSService = new OutputQueueWSService(url, qname);
            oututQueueWS = inputQueueWSService.getOutputQueueWSPort();
        
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        
        }
        
        return oututQueueWS;
        
    }
    
    public FornecedorXsdPrefeituraWS getFornecedorXsdPrefeituraService() {

        QName qname = new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSService");
        FornecedorXsdPrefeituraWS fornecedorXsdPrefeituraWS = null;

        try {
            // The municipal XSD supplier service sits under the common "sped/" prefix.
            URL url = new URL(baseURL + "sped/fornecedorXsdPrefeitura?WSDL");
            final FornecedorXsdPrefeituraWSService fornecedorXsdPrefeituraWSService = new FornecedorXsdPrefeituraWSService(url, qname);
            fornecedorXsdPrefeituraWS = fornecedorXsdPrefeituraWSService.getFornecedorXsdPrefeituraWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return fornecedorXsdPrefeituraWS;

    }
    
    public ConfigWS getConfigService() {
        
        QName qname = new QName("http://config.ws.sped.evbenix.com/", "ConfigWSService");
        ConfigWS configWS = null;
        
        try {
            // Configuration service endpoint, with the same null-on-failure contract.
            URL url = new URL(baseURL + "sped/config?WSDL");
            final ConfigWSService configWSService = new ConfigWSService(url, qname);
            configWS = configWSService.getConfigWSPort();
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            
        }
        
        return configWS;
        
    }

    public SefazMessageWS getSefazMessageService() {
        
        QName qname = new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSService");
        SefazMessageWS sefazMessageWS = null;
        
        try {
            // SEFAZ message service endpoint under the "sped/" prefix.
            URL url = new URL(baseURL + "sped/sefazMessage?WSDL");
            final SefazMessageWSService configWSService = new SefazMessageWSService(url, qname);
            sefazMessageWS = configWSService.getSefazMessageWSPort();
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            
        }
        
        return sefazMessageWS;
        
    }
    
    public TrackingWS getTrackingService() {

        QName qname = new QName("http://tracking.ws.sped.evbenix.com/", "TrackingWSService");
        TrackingWS trackingWS = null;

        try {
            // Tracking service endpoint. Like every getter, it returns a new port or null, never
            // throwing.
            URL url = new URL(baseURL + "sped/tracking?WSDL");
            final TrackingWSService trackingWSService = new TrackingWSService(url, qname);
            trackingWS = trackingWSService.getTrackingWSPort();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);

        }

        return trackingWS;

    }
}
