/*
 * Builds JAX-WS client proxies for a fixed set of SOAP services. Each proxy's WSDL address is a
 * base address, read once at class load, followed by a per-service path ending in "?WSDL", and
 * each is paired with the service's qualified name. The two static blocks run in textual order:
 * the first chooses the logger, and the second creates the shared instance and reads the base and
 * bootstrap addresses from the locator. Every getter builds a new generated service object and
 * asks it for its port, so no proxy is kept between calls. Any exception inside a getter is logged
 * and becomes a null return, so callers must check for null.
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
import com.evbenix.sped.ws.evento.EventoWS;
import com.evbenix.sped.ws.evento.EventoWSService;
import com.evbenix.sped.ws.entry.InputQueueWS;
import com.evbenix.sped.ws.entry.InputQueueWSService;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.fila.FilaWSService;
import com.evbenix.sped.ws.integracao.IntegracaoWS;
import com.evbenix.sped.ws.integracao.IntegracaoWSService;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWS;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSService;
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
import com.telnolia.sped.ws.workflow.WorkflowWS;
import com.telnolia.sped.ws.workflow.WorkflowWSService;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/***
 * Classe de acesso aos métodos de todos Webservices.
 */
public class ServiceFactory {

	/**
	 * Class-level logger that is always available. It is the fallback when the locator cannot
	 * supply one.
	 */
	private static final Logger log = Logger.getLogger(ServiceFactory.class);
	/**
	 * Not final because the static block below assigns it. Static initialisers run in source
	 * order, so this block has to come before the one that reads the addresses, whose catch clause
	 * writes to LOGGER. Swapping the two blocks would make that catch clause dereference null.
	 */
	private static Logger LOGGER = null;
	static {
		// Only ControllerException is caught here. Any other exception from the locator would fail
		// class initialisation.
		try {
			// If the locator throws, the failure is written to the class logger log, which then
			// also serves as LOGGER.
			LOGGER = LocatorFactory.getFactory().getLog4J(ServiceFactory.class);
		} catch (ControllerException e) {
			log.error(e.getMessage(), e);
			LOGGER = log;
		}
	}

	/**
	 * Shared instance returned by getService. It is set at class load and can be replaced through
	 * setService.
	 */
	private static ServiceFactory instance;
	/**
	 * Prefix for every service address except bootstrap. It is joined by plain concatenation, so
	 * it must end with "/" for a path such as "sped/usuario?WSDL" to form a separate segment. If
	 * the locator failed and this is still null, the string becomes "nullsped/usuario?WSDL". new
	 * URL rejects that for lacking a protocol, and the getter logs the error and returns null.
	 */
	private static String baseURL = null;
	/**
	 * Prefix used only by getBootstrapService. It follows the same trailing-slash and null rules
	 * as baseURL.
	 */
	private static String baseBootstrapURL = null;

	static {
		// The instance is created before the addresses are read, so getService still returns an
		// object when the locator fails. Its getters will then return null.
		ServiceFactory.instance = new ServiceFactory();

		// Both addresses share one try block. If getAddress throws, getBootstrapAddress is never
		// called and both stay null. If only getBootstrapAddress throws, baseURL keeps the value
		// already read.
		try {
			baseURL = LocatorFactory.getFactory().getAddress();
			baseBootstrapURL = LocatorFactory.getFactory().getBootstrapAddress();
		} catch (ControllerException ce) {
			// The failure is only logged, and class loading continues with whichever addresses are
			// still null.
			LOGGER.error(ce.getMessage(), ce);
		}
	}

	/**
	 * Static accessor for the shared base address. Its protected access limits it to subclasses
	 * and this package.
	 */
	protected static String getBaseURL() {
		return baseURL;
	}

	/**
	 * Because baseURL is static, the new value applies to every later getter call on any instance,
	 * including one installed through setService. It does not change baseBootstrapURL, so
	 * getBootstrapService is unaffected.
	 */
	protected static void setBaseURL(String uRL) {
		baseURL = uRL;
	}

	/**
	 * Retorna o proprio servico, implementado em um singleton
	 * 
	 * @return a instancia do servico
	 */
	public static ServiceFactory getService() {
		// Returns whatever setService stored last, or otherwise the instance created when the
		// class was loaded.
		return ServiceFactory.instance;
	}

	/***
	 * Seta o proprio servico, implementado em um singleton
	 * 
	 * @param service
	 */
	public static void setService(ServiceFactory service) {
		// Replaces the object that later getService calls return, for example a subclass that
		// overrides some getters. The static base addresses are left unchanged.
		ServiceFactory.instance = service;
	}

	/**
	 * @return O Webservice de Usuario.
	 */
	public UsuarioWS getUsuarioService() {
		// The namespace and local name must match the service element in the published WSDL. The
		// generated service constructor checks them against the document and throws on a mismatch,
		// and the catch below handles that.
		final QName qname = new QName("http://login.ws.sped.evbenix.com/", "UsuarioWSService");
		UsuarioWS usuarioWS = null;
		try {
			// Every call to this getter builds the URL again from the current baseURL. The query
			// "?WSDL" asks the endpoint for its service description.
			final URL url = new URL(baseURL + "sped/usuario?WSDL");
			// In JAX-WS, constructing the service with a WSDL URL reads that document. Each getter
			// call therefore makes a network request, and an unreachable endpoint fails here.
			final UsuarioWSService service = new UsuarioWSService(url, qname);
			// The port is a proxy whose method calls go to the endpoint named in the fetched WSDL.
			// No request has been sent to the service operations yet.
			usuarioWS = service.getUsuarioWSPort();
		} catch (Exception ce) {
			// The catch covers any exception, including a malformed URL, an unreachable WSDL and
			// runtime errors from JAX-WS. After logging, the method falls through and returns
			// null.
			LOGGER.error(ce.getMessage(), ce);
		}

		return usuarioWS;
	}

	/**
	 * @return O Webservice de Emitente.
	 */
	public EmitenteWS getEmitenteService() {
		// The structure matches getUsuarioService: build the name, build the URL from baseURL,
		// create the service, take the port, and return null on any failure.
		final QName qname = new QName("http://emitente.ws.sped.evbenix.com/", "EmitenteWSService");
		EmitenteWS emitenteWS = null;

		try {
			final URL url = new URL(baseURL + "sped/emitente?WSDL");
			final EmitenteWSService service = new EmitenteWSService(url, qname);
			emitenteWS = service.getEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return emitenteWS;
	}

	/**
	 * @return O Webservice de Status.
	 */
	public StatusWS getStatusService() {
		// This service uses the same namespace as getEmitenteService but a different local name
		// and the path "status". Both parts have to match what the endpoint publishes.
		final QName qname = new QName("http://emitente.ws.sped.evbenix.com/", "StatusWSService");
		StatusWS statusWS = null;

		try {
			final URL url = new URL(baseURL + "sped/status?WSDL");
			final StatusWSService service = new StatusWSService(url, qname);
			statusWS = service.getStatusWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return statusWS;
	}

	/**
	 * @return O Webservice de Fila.
	 */
	public FilaWS getFilaService() {
		// The flow is the same as the other getters, with the path "sped/fila?WSDL".
		final QName qname = new QName("http://fila.ws.sped.evbenix.com/", "FilaWSService");
		FilaWS filaWS = null;

		try {
			final URL url = new URL(baseURL + "sped/fila?WSDL");
			final FilaWSService listService = new FilaWSService(url, qname);
			filaWS = listService.getFilaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return filaWS;
	}

	/**
	 * @return O Webservice de Parametro Emitente.
	 */
	public ParametroEmitenteWS getParametroEmitenteService() {
		// The namespace and the path "parametroEmitente" are specific to this service. The path is
		// case sensitive in the URL.
		final QName qname = new QName("http://parametroemitente.ws.sped.evbenix.com/", "ParametroEmitenteWSService");
		ParametroEmitenteWS parametroWS = null;

		try {
			final URL url = new URL(baseURL + "sped/parametroEmitente?WSDL");
			final ParametroEmitenteWSService service = new ParametroEmitenteWSService(url, qname);
			parametroWS = service.getParametroEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Entrada Emitente.
	 */
	public ParametroEntradaEmitenteWS getParametroEntradaEmitenteService() {
		// Unlike most services here, this namespace has no "ws.sped" segment. It must match the
		// WSDL of this endpoint exactly.
		final QName qname = new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSService");
		ParametroEntradaEmitenteWS parametroWS = null;

		try {
			// This getter and the NFe, NFSe and CTe variants below use the same QName and port
			// type. They differ only in this path, so each returns a proxy bound to a different
			// endpoint with the same interface.
			final URL url = new URL(baseURL + "sped/parametroEntradaEmitenteGeralWS?WSDL");
			final ParametroEntradaEmitenteWSService service = new ParametroEntradaEmitenteWSService(url, qname);
			parametroWS = service.getParametroEntradaEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Entrada Emitente.
	 */
	public ParametroEntradaEmitenteWS getParametroEntradaEmitenteNFeService() {
		final QName qname = new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSService");
		ParametroEntradaEmitenteWS parametroWS = null;

		try {
			// Uses the same service name as the getter above with the path
			// "parametroEntradaEmitenteNFeWS". Callers choose the endpoint by choosing the method.
			final URL url = new URL(baseURL + "sped/parametroEntradaEmitenteNFeWS?WSDL");
			final ParametroEntradaEmitenteWSService service = new ParametroEntradaEmitenteWSService(url, qname);
			parametroWS = service.getParametroEntradaEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Entrada Emitente.
	 */
	public ParametroEntradaEmitenteWS getParametroEntradaEmitenteNFSeService() {
		final QName qname = new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSService");
		ParametroEntradaEmitenteWS parametroWS = null;

		try {
			// Uses the same service name with the path "parametroEntradaEmitenteNFSeWS".
			final URL url = new URL(baseURL + "sped/parametroEntradaEmitenteNFSeWS?WSDL");
			final ParametroEntradaEmitenteWSService service = new ParametroEntradaEmitenteWSService(url, qname);
			parametroWS = service.getParametroEntradaEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Entrada Emitente.
	 */
	public ParametroEntradaEmitenteWS getParametroEntradaEmitenteCTeService() {
		final QName qname = new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSService");
		ParametroEntradaEmitenteWS parametroWS = null;

		try {
			// Uses the same service name with the path "parametroEntradaEmitenteCTeWS".
			final URL url = new URL(baseURL + "sped/parametroEntradaEmitenteCTeWS?WSDL");
			final ParametroEntradaEmitenteWSService service = new ParametroEntradaEmitenteWSService(url, qname);
			parametroWS = service.getParametroEntradaEmitenteWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Sistema.
	 */
	public ParametroSistemaWS getParametroSistemaService() {
		final QName qname = new QName("http://parametrosistema.ws.sped.evbenix.com/", "ParametroSistemaWSService");
		ParametroSistemaWS parametroWS = null;

		try {
			// The path is "sped/parametroSistema?WSDL", and the failure handling matches the other
			// getters.
			final URL url = new URL(baseURL + "sped/parametroSistema?WSDL");
			final ParametroSistemaWSService service = new ParametroSistemaWSService(url, qname);
			parametroWS = service.getParametroSistemaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Parametro Email.
	 */
	public ParametroEmailWS getParametroEmailService() {
		final QName qname = new QName("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSService");
		ParametroEmailWS parametroWS = null;

		try {
			// The path is "sped/parametroEmail?WSDL".
			final URL url = new URL(baseURL + "sped/parametroEmail?WSDL");
			final ParametroEmailWSService service = new ParametroEmailWSService(url, qname);
			parametroWS = service.getParametroEmailWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Migracao Base.
	 */
	public MigracaoBaseWS getMigracaoBaseService() {
		final QName qname = new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSService");
		MigracaoBaseWS parametroWS = null;

		try {
			// This path is all lower case, unlike the mixed-case paths of the parameter services.
			final URL url = new URL(baseURL + "sped/migracaobase?WSDL");
			final MigracaoBaseWSService service = new MigracaoBaseWSService(url, qname);
			parametroWS = service.getMigracaoBaseWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return parametroWS;
	}

	/**
	 * @return O Webservice de Print.
	 */
	public PrintWS getPrintService() {
		final QName qname = new QName("http://print.ws.sped.evbenix.com/", "PrintWSService");
		PrintWS printWS = null;

		try {
			// The path is "sped/print?WSDL", and any failure returns null.
			final URL url = new URL(baseURL + "sped/print?WSDL");
			final PrintWSService service = new PrintWSService(url, qname);
			printWS = service.getPrintWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return printWS;
	}

	/**
	 * @return O Webservice de Documento.
	 */
	public DocumentoWS getDocumentoService() {
		final QName qname = new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService");
		DocumentoWS documentoWS = null;

		try {
			// The path is "sped/documento?WSDL".
			final URL url = new URL(baseURL + "sped/documento?WSDL");
			final DocumentoWSService service = new DocumentoWSService(url, qname);
			documentoWS = service.getDocumentoWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return documentoWS;
	}

	/**
	 * @return O Webservice de Eventos.
	 */
	public EventoWS getEventoService() {
		final QName qname = new QName("http://evento.ws.sped.evbenix.com/", "EventoWSService");
		EventoWS eventoWS = null;

		try {
			// The path is "sped/evento?WSDL".
			final URL url = new URL(baseURL + "sped/evento?WSDL");
			final EventoWSService service = new EventoWSService(url, qname);
			eventoWS = service.getEventoWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return eventoWS;
	}

	/**
	 * @return O Webservice de Cancelamento.
	 */
	public CancelamentoWS getCancelamentoService() {
		final QName qname = new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSService");
		CancelamentoWS documentoWS = null;

		try {
			// The path is "sped/cancelamento?WSDL". The local variable name does not affect the
			// result, which is the port of CancelamentoWSService.
			final URL url = new URL(baseURL + "sped/cancelamento?WSDL");
			final CancelamentoWSService service = new CancelamentoWSService(url, qname);
			documentoWS = service.getCancelamentoWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return documentoWS;
	}

	/**
	 * @return O Webservice de Integracao.
	 */
	public IntegracaoWS getIntegracaoService() {
		final QName qname = new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSService");
		IntegracaoWS integracaoWS = null;

		try {
			// The path is "sped/integracao?WSDL".
			final URL url = new URL(baseURL + "sped/integracao?WSDL");
			final IntegracaoWSService service = new IntegracaoWSService(url, qname);
			integracaoWS = service.getIntegracaoWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return integracaoWS;
	}

	/**
	 * @return O Webservice do Guardian.
	 */
	public GuardianWS getGuardianService() {
		// This namespace sits outside the "sped" package tree used by most services in this class.
		final QName qname = new QName("http://ws.guardian.evbenix.com/", "GuardianWSService");
		GuardianWS guardianWS = null;

		try {
			// Served under the "guardian/" context rather than "sped/".
			final URL url = new URL(baseURL + "guardian/guardian?WSDL");
			final GuardianWSService service = new GuardianWSService(url, qname);
			guardianWS = service.getGuardianWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return guardianWS;
	}

	/**
	 * @return O Webservice de Documento de Entrada
	 */
	public DocumentoEntradaWS getDocumentoEntradaService() {
		final QName qname = new QName("http://ws.entrada.evbenix.com/", "DocumentoEntradaWSService");
		DocumentoEntradaWS documentoWS = null;

		try {
			// This path uses the "entrada/" context under the same baseURL instead of "sped/".
			final URL url = new URL(baseURL + "entrada/entrada?WSDL");
			final DocumentoEntradaWSService service = new DocumentoEntradaWSService(url, qname);
			documentoWS = service.getDocumentoEntradaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}
		return documentoWS;
	}

	/**
	 * @return O Webservice do Portal.
	 */
	public PortalWS getPortalService() {
		final QName qname = new QName("http://ws.portal.evbenix.com/", "PortalWSService");
		PortalWS portalWS = null;

		try {
			// This path uses the "portal/" context under baseURL, with the same null-on-failure
			// handling.
			final URL url = new URL(baseURL + "portal/portal?WSDL");
			final PortalWSService service = new PortalWSService(url, qname);
			portalWS = service.getPortalWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return portalWS;
	}

	/**
	 * @return O Webservice de Sistema.
	 */
	public SistemaWS getSistemaService() {
		final QName qname = new QName("http://sistema.ws.sped.evbenix.com/", "SistemaWSService");
		SistemaWS sistemaWS = null;

		try {
			// The path is "sped/sistema?WSDL".
			final URL url = new URL(baseURL + "sped/sistema?WSDL");
			final SistemaWSService service = new SistemaWSService(url, qname);
			sistemaWS = service.getSistemaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return sistemaWS;
	}

	/**
	 * @return O Webservice de Perfil.
	 */
	public PerfilWS getPerfilService() {
		final QName qname = new QName("http://perfil.ws.sped.evbenix.com/", "PerfilWSService");
		PerfilWS perfilWS = null;

		try {
			// The path is "sped/perfil?WSDL".
			final URL url = new URL(baseURL + "sped/perfil?WSDL");
			final PerfilWSService service = new PerfilWSService(url, qname);
			perfilWS = service.getPerfilWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return perfilWS;
	}

	/**
	 * @return O Webservice de Licenca.
	 */
	public LicencaWS getLicencaService() {
		final QName qname = new QName("http://licenca.ws.sped.evbenix.com/", "LicencaWSService");
		LicencaWS licencaWS = null;

		try {
			// The path is "sped/licenca?WSDL".
			final URL url = new URL(baseURL + "sped/licenca?WSDL");
			final LicencaWSService service = new LicencaWSService(url, qname);
			licencaWS = service.getLicencaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return licencaWS;
	}

	/**
	 * @return O Webservice de Bootstrap.
	 */
	public BootstrapWS getBootstrapService() {
		final QName qname = new QName("http://ws.bootstrap.evbenix.com/", "BootstrapWSService");
		BootstrapWS bootstrapWS = null;

		try {
			// This is the only getter built on baseBootstrapURL rather than baseURL, and its path
			// starts with "g2ka/". setBaseURL has no effect here. If the bootstrap address was not
			// loaded, the URL begins with "null" and the method returns null.
			final URL url = new URL(baseBootstrapURL + "g2ka/bootstrap?WSDL");
			final BootstrapWSService service = new BootstrapWSService(url, qname);
			bootstrapWS = service.getBootstrapWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return bootstrapWS;
	}

	/**
	 * @return O Webservice de Autenticacao.
	 */
	public AutenticacaoWS getAutenticacaoService() {
		final QName qname = new QName("http://authentication.ws.sped.evbenix.com/", "AutenticacaoWSService");
		AutenticacaoWS autenticacaoWS = null;

		try {
			// The path is "sped/autenticacao?WSDL".
			final URL url = new URL(baseURL + "sped/autenticacao?WSDL");
			final AutenticacaoWSService service = new AutenticacaoWSService(url, qname);
			autenticacaoWS = service.getAutenticacaoWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return autenticacaoWS;
	}

	/**
	 * @return O Webservice de NotificacoesSistemaWS.
	 */
	public NotificacoesSistemaWS getNotificacoesSistemaService() {
		final QName qname = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "NotificacoesSistemaWSService");
		NotificacoesSistemaWS notificacoesSistemaWS = null;

		try {
			// The path segment "notificacaoSistema" does not follow the service's local name. Both
			// values must match the server's configuration.
			final URL url = new URL(baseURL + "sped/notificacaoSistema?WSDL");
			final NotificacoesSistemaWSService service = new NotificacoesSistemaWSService(url, qname);
			notificacoesSistemaWS = service.getNotificacoesSistemaWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return notificacoesSistemaWS;
	}

	/**
	 * @return O Webservice de IntegrationRulesWS.
	 */
	public IntegrationRulesWS getIntegrationRulesService() {
		final QName qname = new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSService");
		IntegrationRulesWS integrationRulesWS = null;

		try {
			// The path is "sped/integrationrules?WSDL", all in lower case.
			final URL url = new URL(baseURL + "sped/integrationrules?WSDL");
			final IntegrationRulesWSService service = new IntegrationRulesWSService(url, qname);
			integrationRulesWS = service.getIntegrationRulesWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return integrationRulesWS;
	}

	/**
	 * @return O Webservice de InputQueueWS.
	 */
	public InputQueueWS getInputQueueService() {
		final QName qname = new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSService");
		InputQueueWS inputQueueWS = null;

		try {
			// The path is "sped/inputQueue?WSDL".
			final URL url = new URL(baseURL + "sped/inputQueue?WSDL");
			final InputQueueWSService service = new InputQueueWSService(url, qname);
			inputQueueWS = service.getInputQueueWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return inputQueueWS;
	}

	/**
	 * @return O Webservice de OutputQueueWS.
	 */
	public OutputQueueWS getOutputQueueService() {
		final QName qname = new QName("http://output.ws.sped.evbenix.com/", "OutputQueueWSService");
		OutputQueueWS oututQueueWS = null;

		try {
			// The path is "sped/outputQueue?WSDL". Despite the local variable's name, the returned
			// value is the OutputQueueWS port.
			final URL url = new URL(baseURL + "sped/outputQueue?WSDL");
			final OutputQueueWSService service = new OutputQueueWSService(url, qname);
			oututQueueWS = service.getOutputQueueWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return oututQueueWS;
	}

	/**
	 * @return O Webservice de FornecedorXsdPrefeituraWS.
	 */
	public FornecedorXsdPrefeituraWS getFornecedorXsdPrefeituraService() {
		final QName qname = new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSService");
		FornecedorXsdPrefeituraWS fornecedorXsdPrefeituraWS = null;

		try {
			// The path is "sped/fornecedorXsdPrefeitura?WSDL".
			final URL url = new URL(baseURL + "sped/fornecedorXsdPrefeitura?WSDL");
			final FornecedorXsdPrefeituraWSService service = new FornecedorXsdPrefeituraWSService(url, qname);
			fornecedorXsdPrefeituraWS = service.getFornecedorXsdPrefeituraWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return fornecedorXsdPrefeituraWS;
	}

	/**
	 * @return O Webservice de ConfigWS.
	 */
	public ConfigWS getConfigService() {
		final QName qname = new QName("http://config.ws.sped.evbenix.com/", "ConfigWSService");
		ConfigWS configWS = null;

		try {
			// The path is "sped/config?WSDL".
			final URL url = new URL(baseURL + "sped/config?WSDL");
			final ConfigWSService service = new ConfigWSService(url, qname);
			configWS = service.getConfigWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return configWS;
	}

	/**
	 * @return O Webservice de SefazMessageWS.
	 */
	public SefazMessageWS getSefazMessageService() {
		// These locals are not final, unlike in the other getters. The behaviour is identical:
		// build the name and URL, fetch the port, and return null on any exception.
		QName qname = new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSService");
		SefazMessageWS sefazMessageWS = null;

		try {
			URL url = new URL(baseURL + "sped/sefazMessage?WSDL");
			SefazMessageWSService service = new SefazMessageWSService(url, qname);
			sefazMessageWS = service.getSefazMessageWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return sefazMessageWS;
	}

	/**
	 * @return O Webservice de Tracking.
	 */
	public TrackingWS getTrackingService() {
		final QName qname = new QName("http://tracking.ws.sped.evbenix.com/", "TrackingWSService");
		TrackingWS trackingWS = null;

		try {
			// The path is "sped/tracking?WSDL".
			final URL url = new URL(baseURL + "sped/tracking?WSDL");
			final TrackingWSService service = new TrackingWSService(url, qname);
			trackingWS = service.getTrackingWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		return trackingWS;
	}

	/**
	 * @return O Webservice de Workflow.
	 */
	public WorkflowWS getWorkflowService() {
		// This namespace root differs from every other service in the class. The path below is
		// still under "sped/" on baseURL.
		final QName qname = new QName("http://workflow.ws.sped.telnolia.com/", "WorkflowWSService");
		WorkflowWS workflowWS = null;

		try {
			final URL url = new URL(baseURL + "sped/workflow?WSDL");
			final WorkflowWSService service = new WorkflowWSService(url, qname);
			workflowWS = service.getWorkflowWSPort();
		} catch (Exception ce) {
			LOGGER.error(ce.getMessage(), ce);
		}

		// Returns null if building the URL, reading the WSDL or creating the port failed.
		return workflowWS;
	}

}
