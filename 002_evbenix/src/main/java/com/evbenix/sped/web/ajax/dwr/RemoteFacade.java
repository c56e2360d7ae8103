package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteArquivo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteCertificadoA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosEvento;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosInutilizacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntry;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteHistorico;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteImpressao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteIntegrationRules;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicenca;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicencaStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLog;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLote;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMunicipio;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNamedMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNfseLoteFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNotificacaoSistema;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOpcaoDefinidaDoCampo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueue;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueueFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmail;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailNotificacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamSistema;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParametroExportacaoBase;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrefeitura;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrevisaoLimpezaBase;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessage;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessageFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTracking;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTrackingFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuario;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.AnexoEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ArquivoParser;
import com.evbenix.sped.web.ajax.dwr.parser.AutenticacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.CertificadoA3Parser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosEventoParser;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosInutilizacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryParser;
import com.evbenix.sped.web.ajax.dwr.parser.FilaParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.ajax.dwr.parser.HistoricoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ImpressaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.IntegrationRulesParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaStatusParser;
import com.evbenix.sped.web.ajax.dwr.parser.LogParser;
import com.evbenix.sped.web.ajax.dwr.parser.MunicipioParser;
import com.evbenix.sped.web.ajax.dwr.parser.NamedMenuParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteParser;
import com.evbenix.sped.web.ajax.dwr.parser.NotificacoesSistemaParser;
import com.evbenix.sped.web.ajax.dwr.parser.OpcaoDefinidaDoCampoParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailNotificacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamSistemaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParametroExportacaoBaseParser;
import com.evbenix.sped.web.ajax.dwr.parser.PerfilParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrefeituraParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrevisaoLimpezaBaseParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingParser;
import com.evbenix.sped.web.ajax.dwr.parser.UfParser;
import com.evbenix.sped.web.ajax.dwr.parser.UsuarioParser;
import com.evbenix.sped.web.controller.AutenticacaoController;
import com.evbenix.sped.web.controller.CancelamentoController;
import com.evbenix.sped.web.controller.CertificadoController;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.EventoController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.ImageController;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.IntegrationRulesController;
import com.evbenix.sped.web.controller.InutilizacaoController;
import com.evbenix.sped.web.controller.MigracaoBaseController;
import com.evbenix.sped.web.controller.NotificacoesSistemaController;
import com.evbenix.sped.web.controller.ParametroEmailController;
import com.evbenix.sped.web.controller.ParametroEmitenteController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFeController;
import com.evbenix.sped.web.controller.ParametroSistemaController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.ProfilerController;
import com.evbenix.sped.web.controller.SistemaController;
import com.evbenix.sped.web.controller.StatusController;
import com.evbenix.sped.web.controller.UsuarioController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.controller.input.queue.InputQueueController;
import com.evbenix.sped.web.controller.integracao.IntegracaoController;
import com.evbenix.sped.web.controller.licenca.LicencaController;
import com.evbenix.sped.web.controller.licenca.LicencaStatus;
import com.evbenix.sped.web.controller.output.queue.OutputQueueController;
import com.evbenix.sped.web.controller.prefeitura.FornecedorXsdPrefeituraController;
import com.evbenix.sped.web.controller.sefaz.SefazMessageController;
import com.evbenix.sped.web.controller.tracking.TrackingController;
import com.evbenix.sped.web.module.Module;
import com.evbenix.sped.web.module.auth.Authenticator;
import com.evbenix.sped.web.util.locator.LocatorFactory;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.documento.DocumentoImpressao;
import com.evbenix.sped.ws.documento.Historico;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfseLoteFilter;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.CertificadoA3;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.Municipio;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.Uf;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.evento.DadosResumidosEvento;
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;
import com.evbenix.sped.ws.inutilizacao.DadosResumidosInutilizacao;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.ParametroEmailNotificacao;
import com.evbenix.sped.ws.output.OutputQueue;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.parametrosistema.ParametroSistema;
import com.evbenix.sped.ws.perfil.NamedMenu;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.sistema.Arquivo;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	/**
	 * Changing this value makes previously serialized RemoteFacade instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6461281510246933607L;

	/**
	 * This stays null if the lookup in the static block throws ControllerException, because that
	 * block only prints the stack trace. Class loading still succeeds either way.
	 */
	private static Logger LOGGER = null;
	
	/**
	 * Each RemoteFacade builds its own controllers when it is constructed. They are final and not
	 * shared between facade instances.
	 */
	private final UsuarioController usuarioController = new UsuarioController();
	private final FilaController filaController = new FilaController();
	private final EmitenteController emitenteController = new EmitenteController();
	private final ParametroSistemaController parametroSistemaController = new ParametroSistemaController();
	private final DocumentoController documentoController = new DocumentoController();
	private final EventoController eventoController = new EventoController();
	private final ImpressaoController impressaoController = new ImpressaoController();
	private final ParametroEmitenteController parametroEmitenteController = new ParametroEmitenteController();
	private final AutenticacaoController autenticacaoController = new AutenticacaoController();
	private final NotificacoesSistemaController notificacoesSistemaController = new NotificacoesSistemaController();
	private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();
	private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();
	private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
	private final ParametroEmitenteEntradaController parametroEmitenteEntradaController = new ParametroEmitenteEntradaController();
	private final ParametroEmailController parametroEmailController = new ParametroEmailController();
	private final StatusController statusController = new StatusController();
	private final InutilizacaoController inutilizacaoController = new InutilizacaoController();
	private final ImageController imageController = new ImageController();
	private final ProfilerController profilerController = new ProfilerController();
	private final SistemaController sistemaController = new SistemaController();
	private final LicencaController licencaController = new LicencaController();
	private final PerfilController perfilController = new PerfilController();
	private final CancelamentoController cancelamentoController = new CancelamentoController();
	private final MigracaoBaseController migracaoBaseController = new MigracaoBaseController();
	private final CertificadoController certificadoController = new CertificadoController();
	private final InputQueueController inputQueueController = new InputQueueController();
	private final OutputQueueController outputQueueController = new OutputQueueController();
	private final IntegracaoController integracaoController = new IntegracaoController();
	private final IntegrationRulesController integrationRulesController = new IntegrationRulesController();
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
	private final ConfigController configController = new ConfigController();
    private final SefazMessageController sefazMessageController = new SefazMessageController();
    private final TrackingController trackingController = new TrackingController();

	/**
	 * Each parser pairs a Remote* bean, the first type argument, with its ws-side type, the
	 * second. A new entity needs a field of the same shape here.
	 */
	private final RemoteParserable<RemoteAutenticacao, Autenticacao> autenticacaoParser = new AutenticacaoParser();
	private final RemoteParserable<RemoteUsuario, Usuario> usuarioParser = new UsuarioParser();
	private final RemoteParserable<RemoteFila, Fila> filaParser = new FilaParser();
	private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser = new EmitenteParser();
	private final RemoteParserable<RemoteAnexoEmitente, AnexoEmitente> anexoEmitenteParser = new AnexoEmitenteParser();
	private final RemoteParserable<RemoteParamSistema, ParametroSistema> parametroSistemaParser = new ParamSistemaParser();
	private final RemoteParserable<RemoteParamEmail, ParametroEmail> parametroEmailParser = new ParamEmailParser();
	private final RemoteParserable<RemoteParamEmitente, ParametroEmitente> parametroEmitenteParser = new ParamEmitenteParser();
	private final RemoteParserable<RemoteHistorico, Historico> historicoParser = new HistoricoParser();
	private final RemoteParserable<RemoteImpressao, DocumentoImpressao> impressaoParser = new ImpressaoParser();
	private final RemoteParserable<RemoteDadosResumidosInutilizacao, DadosResumidosInutilizacao> inutilizacaoParser = new DadosResumidosInutilizacaoParser();
	/**
	 * The log parser maps to a plain List<String> rather than a ws domain class.
	 */
	private final RemoteParserable<RemoteLog, List<String>> logParser = new LogParser();
	private final RemoteParserable<RemoteArquivo, Arquivo> arquivoParser = new ArquivoParser();
	private final RemoteParserable<RemoteLicenca, Licenca> licencaParser = new LicencaParser();
	private final RemoteParserable<RemoteLicencaStatus, LicencaStatus> licensaStatusParser = new LicencaStatusParser();
	private final RemoteParserable<RemotePerfil, Perfil> perfilParser = new PerfilParser();
	private final RemoteParserable<RemoteNamedMenu, NamedMenu> namedMenuParser = new NamedMenuParser();
	private final RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> limpezaParser = new PrevisaoLimpezaBaseParser();
	private final RemoteParserable<RemoteParametroExportacaoBase, ParametroExportacaoBase> exportacaoBase = new ParametroExportacaoBaseParser();
	private final RemoteParserable<RemoteCertificadoA3, CertificadoA3> certificadoParser = new CertificadoA3Parser();
	private final RemoteParserable<RemoteDadosResumidosEvento, DadosResumidosEvento> eventoParser = new DadosResumidosEventoParser();
	private final RemoteParserable<RemoteUf, Uf> ufParser = new UfParser();
	private final RemoteParserable<RemoteMunicipio, Municipio> municipioParser = new MunicipioParser();
	private final RemoteParserable<RemoteParamEmailNotificacao, ParametroEmailNotificacao> parametroEmailNotificacaoParser = new ParamEmailNotificacaoParser();
	private final RemoteParserable<RemoteNotificacaoSistema, NotificacoesSistema> notificacoesSistemaParser = new NotificacoesSistemaParser();
	private final RemoteParserable<RemoteIntegrationRules, IntegrationRules> integrationRulesParser = new IntegrationRulesParser();
	private final RemoteParserable<RemoteOpcaoDefinidaDoCampo, OpcaoDefinidaDoCampo> opcaoDefinidaDoCampoParser = new OpcaoDefinidaDoCampoParser();
	private final RemoteParserable<RemoteEntry, Entry> entryParser = new EntryParser();
	private final RemoteParserable<RemoteEntryFilter, EntryFilter> entryFilterParser = new EntryFilterParser();
	private final RemoteParserable<RemoteOutputQueue, OutputQueue> outputParser = new OutputParser();
	private final RemoteParserable<RemoteOutputQueueFilter, OutputQueueFilter> outputFilterParser = new OutputFilterParser();
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	private final RemoteParserable<RemotePrefeitura, Prefeitura> prefeituraParser = new PrefeituraParser();
	private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();
    private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser = new ConfigFilterParser();
    private final RemoteParserable<RemoteSefazMessage, SefazMessage> sefazMessageParser = new SefazMessageParser();
    private final RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter> sefazMessageFilterParser = new SefazMessageFilterParser();
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser = new NfseLoteParser();
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser = new NfseLoteFilterParser();
    private final RemoteParserable<RemoteTracking, TrackingData> trackingParser = new TrackingParser();
    private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser = new TrackingFilterParser();

	static {
		try {
			// The logger comes from LocatorFactory, whose getLog4J call can throw
			// ControllerException.
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteFacade.class);
		} catch (ControllerException e) {
			// The exception is printed and not rethrown, so a failing logger lookup never stops
			// RemoteFacade from loading.
			e.printStackTrace();
		}
	}

	@RemoteMethod
	@NoFilter
	public boolean autenticar(String login, String senha) throws RemoteException {

		// This starts as false, so a rejected login returns false without writing any session
		// attribute.
		boolean autenticado = false;

		try {
			Authenticator authenticator = Module.getInstance().getAuthenticator();
			if (authenticator == null) {
				// This is thrown inside the try, so the catch below logs it and rethrows a new
				// RemoteException with the same message. The client still receives the refresh
				// hint as the error text.
				throw new RemoteException("Sessão invalida. Efetue refresh da pagina");
			}
			// The session attributes below are written only when this returns true.
			autenticado = authenticator.auth(login, senha);

			if (autenticado) {
				// The user is loaded only after auth() succeeds. If this lookup returns null or
				// throws, the catch turns it into a RemoteException, so the client gets an error
				// rather than true even though the credentials were accepted.
				Usuario usuario = usuarioController.retornarUsuario(login);
				// WebContextFactory.get() gives the context of the DWR call running on the current
				// thread, so this is valid only inside a DWR request.
				WebContext context = WebContextFactory.get();
				// getSession() with no argument creates an HTTP session if the request has none,
				// so a successful login always has a session to write to.
				context.getHttpServletRequest().getSession().setAttribute("nome-usuario", usuario.getNome());
				// This stores the login taken from the loaded Usuario, not the string the client
				// sent, so later reads see the stored account name.
				context.getHttpServletRequest().getSession().setAttribute("login-usuario", usuario.getUsuario());
				context.getHttpServletRequest().getSession().setAttribute("perfil-usuario", usuario.getPerfil());
				// The active module is captured once at login. Later changes reach this session
				// only on the next successful call to autenticar.
				context.getHttpServletRequest().getSession().setAttribute("modulo-ativo", sistemaController.getModuloAtivo());
				// "true" when the user has no external authentication configured
				context.getHttpServletRequest().getSession().setAttribute("autenticacao-nativa", String.valueOf(usuario.getAutenticacao() == null));
			}

		} catch (Exception e) {
			// This is logged with the full exception as its cause, so the stack trace is kept here
			// even though the client only gets the message.
			LOGGER.error(e.getMessage(), e);
			// Only the message crosses to the client; the cause and stack trace stay in the log
			// written just above. Every failure in the try, including the null-authenticator case,
			// ends here as a RemoteException and never as a false return.
			throw new RemoteException(e.getMessage());
		}

		// The result is true only when auth() accepted the credentials and every session attribute
		// above was written without an exception.
		return autenticado;
	}

}
