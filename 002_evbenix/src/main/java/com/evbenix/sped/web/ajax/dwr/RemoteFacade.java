/*
 * Exposes the web console's server operations to page script through DWR, one public method per
 * remote call. A typical call reads the logged-in user's Perfil or login from the HTTP session,
 * converts incoming DWR beans into service beans with a RemoteParserable parser, delegates to one
 * of the controllers held in fields, and converts the result back with the same parser. autenticar
 * has to run first, because it is what stores the identity attributes (perfil-usuario,
 * login-usuario, nome-usuario) that the other calls read. Most failures are logged and rethrown as
 * RemoteException carrying only the message text, so the page receives a string rather than the
 * original exception type. The base export and import calls return right after starting the work
 * and leave a background thread that polls the migration controller and pushes progress to the
 * calling page through a ScriptProxy.
 */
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
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.parser.MenuUsuarioParser;
import com.evbenix.sped.ws.login.Menu;
import java.util.ArrayList;
import java.util.LinkedList;
import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.ws.client.ServiceFactory;
import javax.servlet.http.HttpSession;
import com.evbenix.sped.web.util.FileTransferUtil;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.directwebremoting.io.FileTransfer;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.print.PrintMode;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitenteStatus;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.ParametroLimpezaBase;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.licenca.Produto;
import java.util.Date;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.ws.migracaobase.Status;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import net.java.dev.jaxb.array.StringArray;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.proxy.ScriptProxy;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import java.util.GregorianCalendar;
import javax.jws.WebParam;

/**
 * The RemoteProxy annotation makes DWR publish the public methods of this class to page script,
 * and the class-level Filter attaches DWRRequestFilter to those calls. The project's NoFilter
 * marker is placed on autenticar, desconectar, the logo and padding reads, the profiler checks and
 * a few system-parameter reads.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	/**
	 * Serialization id for the Serializable facade. Changing it makes instances serialized under
	 * the old value unreadable.
	 */
	private static final long serialVersionUID = 6461281510246933607L;

	/**
	 * The field is static and not final because the static initializer assigns it only inside a
	 * try block. A failed lookup leaves it null.
	 */
	private static Logger LOGGER = null;
	
	/**
	 * Controllers that the remote methods delegate to. Each is created together with the facade
	 * and never reassigned. None of them receives the session itself: the methods read the session
	 * and pass the Perfil, login or display name in as plain arguments.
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
	/**
	 * Product-specific controllers for entry parameters, plus a general one. The private
	 * ativarParametro and desativarParametro helpers accept any of them through the
	 * ParametroEmitenteEntradaController type. retornarParametrosEntrada uses the general
	 * controller to read every product at once.
	 */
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
	 * Converters between the DWR beans sent to and from the page (first type argument) and the
	 * service beans the controllers use (second). beanToDWR builds what the browser receives and
	 * dwrToBean builds what the controllers receive. One shared instance serves every call of this
	 * facade.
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
	 * The log converter takes the list of strings that makes up one log row, as unpacked from a
	 * StringArray in retornarLogSistema.
	 */
	private final RemoteParserable<RemoteLog, List<String>> logParser = new LogParser();
	private final RemoteParserable<RemoteArquivo, Arquivo> arquivoParser = new ArquivoParser();
	private final RemoteParserable<RemoteLicenca, Licenca> licencaParser = new LicencaParser();
	private final RemoteParserable<RemoteLicencaStatus, LicencaStatus> licensaStatusParser = new LicencaStatusParser();
	private final RemoteParserable<RemotePerfil, Perfil> perfilParser = new PerfilParser();
	private final RemoteParserable<RemoteNamedMenu, NamedMenu> namedMenuParser = new NamedMenuParser();
	private final RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> limpezaParser = new PrevisaoLimpezaBaseParser();
	/**
	 * exportacaoBase is the converter exportarBase uses for the export parameters, although its
	 * name lacks the Parser suffix the other fields carry.
	 */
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
	/**
	 * These two converters serve the NFSe batch calls: obterLotesPorFiltro, obterLotePeloNumero
	 * and retornarQuantidadeLotesPorFiltro.
	 */
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser = new NfseLoteParser();
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser = new NfseLoteFilterParser();
    private final RemoteParserable<RemoteTracking, TrackingData> trackingParser = new TrackingParser();
    private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser = new TrackingFilterParser();

	static {
		// Runs once when the class is loaded and looks up the Log4J logger through the
		// LocatorFactory. A ControllerException here is only printed to standard error, and LOGGER
		// keeps its null value.
		try {
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteFacade.class);
		} catch (ControllerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the login and password with the module's Authenticator and, on success, starts a
	 * fresh session that holds the user's identity. When the pair is rejected it returns false and
	 * leaves the session alone. Any exception, including the missing-authenticator case, is logged
	 * and rethrown as RemoteException with its message.
	 */
	@RemoteMethod
	@NoFilter
	public boolean autenticar(String login, String senha) throws RemoteException {

		boolean autenticado = false;

		try {
			// The authenticator comes from the Module singleton. A null value is reported to the
			// page as an invalid session with a request to reload.
			Authenticator authenticator = Module.getInstance().getAuthenticator();
			if (authenticator == null) {
				throw new RemoteException("Sessão invalida. Efetue refresh da pagina");
			}
			autenticado = authenticator.auth(login, senha);

			if (autenticado) {
				// The user record is loaded from the controller before the session is touched, so
				// the stored name, login and profile come from the service record rather than from
				// the text that was typed.
				Usuario usuario = usuarioController.retornarUsuario(login);
				WebContext context = WebContextFactory.get();
				// getSession(false) returns the current session or null and never creates one.
				// Invalidating it drops every attribute left by an earlier login, and the
				// getSession() calls below then create a new session with a new id.
				HttpSession sessaoAnterior = context.getHttpServletRequest().getSession(false);
				if (sessaoAnterior != null) {
					sessaoAnterior.invalidate();
				}
				// These attributes are the state the rest of the facade reads. perfil-usuario
				// drives the profile-scoped queries and permission checks, login-usuario feeds
				// audit fields and the self-deletion guard, and nome-usuario is written as the
				// user behind forced contingency. Each getSession() here returns the same new
				// session.
				context.getHttpServletRequest().getSession().setAttribute("nome-usuario", usuario.getNome());
				context.getHttpServletRequest().getSession().setAttribute("login-usuario", usuario.getUsuario());
				context.getHttpServletRequest().getSession().setAttribute("perfil-usuario", usuario.getPerfil());
				// Stores whatever the system controller reports as the active module. No method in
				// this class reads it back.
				context.getHttpServletRequest().getSession().setAttribute("modulo-ativo", sistemaController.getModuloAtivo());
				// "true" when the user has no external authentication configured
				context.getHttpServletRequest().getSession().setAttribute("autenticacao-nativa", String.valueOf(usuario.getAutenticacao() == null));
			}

		} catch (Exception e) {
			// The full stack trace goes only to the log. The page sees just the message, which can
			// be null for exceptions created without one.
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		return autenticado;
	}


    /**
     * Returns the logged-in profile's menu whose CodigoRotina enum name matches menuName,
     * converted with a new MenuUsuarioParser. For example, M_ENVIO_NOTAS_FISCAIS matches the menu
     * of that routine. It returns null when nothing matches. It carries no RemoteMethod
     * annotation.
     */
    public RemoteMenu getMenu( String menuName ) throws RemoteException
    {
        try
        {
            final WebContext context = WebContextFactory.get();
            // The variable is called usuario but holds the session Perfil. The loop needs a
            // logged-in session: without perfil-usuario the dereference fails and the catch
            // reports it as RemoteException.
            final com.evbenix.sped.ws.login.Perfil usuario = (com.evbenix.sped.ws.login.Perfil) context.getHttpServletRequest().getSession().getAttribute( "perfil-usuario" );
            for ( Menu menu : usuario.getMenus() )
            {
                // The comparison uses the exact, case-sensitive enum name, and the first matching
                // menu wins.
                if( menu.getCodigoRotina().name().equals( menuName ) )
                {
                    return new MenuUsuarioParser().beanToDWR( menu );
                }
            }

            return null;

        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }

    }

    /**
     * Logs out by clearing the identity attributes and then invalidating the session. The servlet
     * getSession() used here creates a session when none exists, so a call without a login creates
     * one and discards it at once.
     */
    @RemoteMethod
    @NoFilter
    public void desconectar()
    {
        WebContext context = WebContextFactory.get();
        context.getHttpServletRequest().getSession().setAttribute( "nome-usuario", null );
        context.getHttpServletRequest().getSession().setAttribute( "login-usuario", null );
        context.getHttpServletRequest().getSession().setAttribute( "emitente-usuario", null );
        // invalidate also drops the attributes that are not cleared above, such as perfil-usuario,
        // modulo-ativo and autenticacao-nativa.
        context.getHttpServletRequest().getSession().invalidate();
    }

    /**
     * Changes a password by passing the login, the current password and the new one to the
     * controller. The login comes from the caller, not from the session, so checking that it is
     * the current user's own account is left to the controller.
     */
    @RemoteMethod
    public void alterarSenha( String usuario, String senha, String novaSenha ) throws RemoteException
    {
        try
        {
            usuarioController.alterarSenha( usuario, senha, novaSenha );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Returns one page of users filtered by name and login, converting each record into a
     * LinkedList. primeiroRegistro and limite are passed on unchanged, nulls included, for the
     * controller to apply.
     */
    @RemoteMethod
    public List<RemoteUsuario> retornarUsuarios( String nome, String login, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Usuario> usuarioList = usuarioController.retornarUsuarios( nome, login, primeiroRegistro, limite );
            List<RemoteUsuario> remoteList = new LinkedList<>();
            for ( Usuario usuario : usuarioList )
            {
                remoteList.add( usuarioParser.beanToDWR( usuario ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Counts the users that match the same name and login filter as retornarUsuarios, which the
     * page uses to size its pages. Failures are rethrown without being logged.
     */
    @RemoteMethod
    public Long retornarQuantidadeUsuarios( String nome, String login ) throws RemoteException
    {
        try
        {
            return usuarioController.retornarQuantidadeUsuarios( nome, login );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Looks up one user by login and converts the result. What an unknown login produces depends
     * on the controller and the parser.
     */
    @RemoteMethod
    public RemoteUsuario retornarUsuario( String login ) throws RemoteException
    {
        try
        {
            return usuarioParser.beanToDWR( usuarioController.retornarUsuario( login ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Converts the page's authentication entry and saves it, passing the session Perfil along so
     * the controller acts for the logged-in user.
     */
    @RemoteMethod
    public void cadastrarAutenticacao( RemoteAutenticacao remoteAutenticacao ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Autenticacao autenticacao = autenticacaoParser.dwrToBean( remoteAutenticacao );
            autenticacaoController.cadastrarAutenticacao( perfil, autenticacao );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Removes an authentication entry by code on behalf of the session Perfil.
     */
    @RemoteMethod
    public void excluirAutenticacao( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            autenticacaoController.removerAutenticacao( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Fetches one authentication entry by code. No profile is passed for this read.
     */
    @RemoteMethod
    public RemoteAutenticacao retornarAutenticacao( Integer codigo ) throws RemoteException
    {
        try
        {
            return autenticacaoParser.beanToDWR( autenticacaoController.retornarAutenticacao( codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Paged, name-filtered list of authentication entries. The overload without arguments below
     * returns the whole list unpaged.
     */
    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes( String nome, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes( nome, primeiroRegistro, limite );
            List<RemoteAutenticacao> remoteList = new LinkedList<>();
            for ( Autenticacao autenticacao : autenticacaoList )
            {
                remoteList.add( autenticacaoParser.beanToDWR( autenticacao ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Unpaged list of every authentication entry, such as for filling a selection box. The
     * conversion is the same as in the paged overload.
     */
    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes() throws RemoteException
    {
        try
        {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes();
            List<RemoteAutenticacao> remoteList = new LinkedList<>();
            for ( Autenticacao autenticacao : autenticacaoList )
            {
                remoteList.add( autenticacaoParser.beanToDWR( autenticacao ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Counts the authentication entries matching the name filter, to go with the paged list.
     * Failures are rethrown without being logged.
     */
    @RemoteMethod
    public Long retornarQuantidadeAutenticacacoes( String nome ) throws RemoteException
    {
        try
        {
            return autenticacaoController.retornarQuantidadeAutenticacoes( nome );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Reads the administrator flag directly from the session Perfil, with no try block. It needs a
     * logged-in session, since a missing attribute fails on the dereference.
     */
    @RemoteMethod
    public Boolean isUsuarioAdministrador() throws RemoteException
    {
        return ( (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" ) ).isAdministrador();
    }

    /**
     * Reloads the user from the controller using the session's login-usuario, so changes saved
     * after login appear here. nome-usuario and perfil-usuario keep the values stored at login.
     */
    @RemoteMethod
    public RemoteUsuario retornarUsuarioLogado() throws RemoteException
    {
        try
        {
            return usuarioParser.beanToDWR( usuarioController.retornarUsuario( (String) WebContextFactory.get().getSession().getAttribute( "login-usuario" ) ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Converts the page's user bean and saves it, passing the session Perfil along with it.
     */
    @RemoteMethod
    public void cadastrarUsuario( RemoteUsuario remoteUsuario ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Usuario usuario = usuarioParser.dwrToBean( remoteUsuario );
            usuarioController.cadastrarUsuario( perfil, usuario );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Deletes a user by login but refuses the account logged in on this very session. The guard
     * uses exact equals, so it only catches the same spelling of the login, and it is skipped when
     * the session holds no login.
     */
    @RemoteMethod
    public void excluirUsuario( String login ) throws RemoteException
    {
        try
        {
            WebContext web = WebContextFactory.get();
            String usuarioLogado = (String) web.getSession().getAttribute( "login-usuario" );
            if ( usuarioLogado != null && usuarioLogado.equals( login ) )
            {
                // This RemoteException goes through the catch below, so it is logged and rewrapped
                // with the same message before it reaches the page.
                throw new RemoteException( "Não á permitido excluir o usuário que está logado no sistema!" );
            }

            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) web.getSession().getAttribute( "perfil-usuario" );
            usuarioController.removerUsuario( perfil, login );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Fetches one Perfil by code. It is the service-side Perfil type, not the login Perfil kept in
     * the session.
     */
    @RemoteMethod
    public RemotePerfil retornarPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            return perfilParser.beanToDWR( perfilController.retornarPerfil( codigoPerfil ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Paged list of profiles filtered by description, converted one by one into a LinkedList.
     */
    @RemoteMethod
    public List<RemotePerfil> retornarPerfis( String descricao, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Perfil> perfilList = perfilController.retornarPerfis( descricao, primeiroRegistro, limite );
            List<RemotePerfil> remoteList = new LinkedList<>();
            for ( Perfil perfil : perfilList )
            {
                remoteList.add( perfilParser.beanToDWR( perfil ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Saves a converted profile. Unlike most save calls here, it does not read the session Perfil
     * or pass it on.
     */
    @RemoteMethod
    public void cadastrarPerfil( RemotePerfil remotePerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilParser.dwrToBean( remotePerfil );
            perfilController.cadastrarPerfil( perfil );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Removes a profile by code without passing the session Perfil.
     */
    @RemoteMethod
    public void excluirPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            perfilController.removerPerfil( codigoPerfil );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Same query as retornarFilas but with a null profile code, so the controller gets no session
     * profile to narrow the queues by.
     */
    @RemoteMethod
    public List<RemoteFila> retornarFilasByPassPerfil( String descricao, String diretorio, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Fila> filaList = filaController.retornarFilas( null, descricao, diretorio, primeiroRegistro, limite );
            List<RemoteFila> remoteList = new LinkedList<>();
            for ( Fila fila : filaList )
            {
                remoteList.add( filaParser.beanToDWR( fila ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Passes the session profile's code first, so the controller can limit the queues to those
     * that profile reaches. Paging and filters pass through unchanged.
     */
    @RemoteMethod
    public List<RemoteFila> retornarFilas( String descricao, String diretorio, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Fila> filaList = filaController.retornarFilas( perfil.getCodigoPerfil(), descricao, diretorio, primeiroRegistro, limite );
            List<RemoteFila> remoteList = new LinkedList<>();
            for ( Fila fila : filaList )
            {
                remoteList.add( filaParser.beanToDWR( fila ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Gets the queues assigned to a given profile by loading that profile, converting it with
     * perfilParser and taking its queue list. filaController is not used here.
     */
    @RemoteMethod
    public List<RemoteFila> retornarFilasPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilController.retornarPerfil( codigoPerfil );
            RemotePerfil rPerfil = perfilParser.beanToDWR( perfil );
            return rPerfil.getFilas();
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Lists the queues that the controller reports as available for the given profile code,
     * converted into an ArrayList.
     */
    @RemoteMethod
    public List<RemoteFila> retornarFilasDisponiveis( final Integer codigoPerfil ) throws RemoteException
    {

        try
        {
            final List<RemoteFila> filas = new ArrayList<>();
            for ( final Fila f : filaController.retornarFilasDisponiveis( codigoPerfil ) )
            {
                filas.add( filaParser.beanToDWR( f ) );
            }
            return filas;
        }
        catch( final Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Counts the profiles matching the description filter. Failures are not logged.
     */
    @RemoteMethod
    public Long retornarQuantidadePerfis( String descricao ) throws RemoteException
    {
        try
        {
            return perfilController.retornarQuantidadePerfis( descricao );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Counts queues with the same profile scoping as retornarFilas, so the count matches its
     * pages.
     */
    @RemoteMethod
    public Long retornarQuantidadeFilas( String descricao, String diretorio ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return filaController.retornarQuantidadeFilas( perfil.getCodigoPerfil(), descricao, diretorio );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Counts the system notifications matching the description, scoped by the session profile's
     * code like retornarNotificacoes.
     */
    @RemoteMethod
    public Long retornarQuantidadeNotificacoes( String descricao ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return notificacoesSistemaController.retornarQuantidadeNotificacoes( perfil.getCodigoPerfil(),  descricao );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Fetches one queue by code without any profile scoping.
     */
    @RemoteMethod
    public RemoteFila retornarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            return filaParser.beanToDWR( filaController.retornarFila( codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Unlike retornarFila, hands the session Perfil to the controller together with the code, so
     * the lookup is made on behalf of the logged-in profile.
     */
    @RemoteMethod
    public RemoteFila retornarFilaPerfil( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return filaParser.beanToDWR( filaController.retornarFilaPerfil( perfil, codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }


    /**
     * Converts the page's queue bean and saves it with the session Perfil.
     */
    @RemoteMethod
    public void cadastrarFila( RemoteFila remoteFila ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Fila fila = filaParser.dwrToBean( remoteFila );
            filaController.cadastrarFila( perfil, fila );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Activates a queue by code on behalf of the session Perfil.
     */
    @RemoteMethod
    public void ativarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.ativarFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Deactivation maps onto the controller's desativarFila, although the remote name says
     * inativar.
     */
    @RemoteMethod
    public void inativarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.desativarFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Removes a queue by code on behalf of the session Perfil.
     */
    @RemoteMethod
    public void excluirFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.removerFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Every issuer, with no profile scoping: all five filter and paging arguments are null.
     * iniciarLimpezaBase uses the same unscoped query when it is given code 0.
     */
    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesByPassPerfil() throws RemoteException
    {
        try
        {
            List<Emitente> emitenteList = emitenteController.retornarEmitentes( null, null, null, null, null );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Every issuer visible to the session profile, unfiltered and unpaged.
     */
    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentes() throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Emitente> emitenteList = emitenteController.retornarEmitentes( perfil.getCodigoPerfil(), null, null, null, null );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Issuers visible to the session profile, fetched through the controller's razão-social query
     * rather than the generic one.
     */
    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesRazaoSocial() throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Emitente> emitenteList = emitenteController.retornarEmitentesRazaoSocial( perfil.getCodigoPerfil() );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    /**
     * Issuers assigned to a given profile, taken from that profile's converted form, as
     * retornarFilasPerfil does for queues.
     */
    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilController.retornarPerfil( codigoPerfil );
            RemotePerfil rPerfil = perfilParser.beanToDWR( perfil );
            return rPerfil.getEmitentes();
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

	/**
	 * Issuers available to a profile code. Null entries from the controller are skipped, and
	 * conversion uses a new EmitenteParser instead of the shared field.
	 */
	@RemoteMethod
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentesDisponiveis(Integer codigoPerfil) throws RemoteException {
		try {
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> emitentes = new ArrayList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			EmitenteParser ep = new EmitenteParser();
			for (Emitente emit : emitenteController.retornarEmitentesDisponiveis(codigoPerfil)) {
				if (emit != null) {
					emitentes.add(ep.beanToDWR(emit));
				}
			}
			return emitentes;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	
	
	/**
	 * Paged search of the session profile's issuers by razaoSocial and nomeFantasia.
	 * retornarEmitentesStatus and retornarEmitentesEntradaStatus build their rows from this
	 * result.
	 */
	@RemoteMethod
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentes(String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia, primeiroRegistro, limite);
			
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			
			for (Emitente emitente : emitenteList) {				
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Paged search of the session profile's issuers by CNPJ, paired with
	 * retornarQuantidadeEmitentesCNPJ for the count.
	 */
	@RemoteMethod
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentesCNPJ(Long cnpj, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			List<Emitente> emitenteList = emitenteController.retornarEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj, primeiroRegistro, limite);
			
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			
			for (Emitente emitente : emitenteList) {				
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	
	/**
	 * Lists entry parameters for one CNPJ through the general entry controller, converting each
	 * with a new ParamEmitenteEntradaParser. It has no RemoteMethod annotation.
	 * retornarEmitentesEntradaStatus calls it with null and then matches the results to issuers by
	 * code and product.
	 */
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada> retornarParametrosEntrada(Long cnpjEmitente) throws RemoteException {
		try {
			
			List<ParametroEmitenteEntrada> parametrosList = parametroEmitenteEntradaController.retornarParametrosEntrada(cnpjEmitente);
						
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada>();
						
			for (ParametroEmitenteEntrada parametro : parametrosList) {				
				remoteList.add(new ParamEmitenteEntradaParser().beanToDWR(parametro));
			}
			
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	
	/**
	 * When the first argument is non-null, it is passed to retornarEmitente and the answer is 1 if
	 * something comes back and 0 otherwise. A null first argument falls back to the two-filter
	 * count below.
	 */
	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(Integer codigoMunicipio, String razaoSocial, String nomeFantasia) throws RemoteException {
		if (codigoMunicipio != null) {
			RemoteEmitente emitente = retornarEmitente(codigoMunicipio);			
			return emitente != null ? 1 : 0;
		} 
		return retornarQuantidadeEmitentes(razaoSocial, nomeFantasia);
	}
	
	/**
	 * Counts the issuers visible to the session profile that match razaoSocial and nomeFantasia.
	 * retornarQtdParametrosEntrada calls it with two nulls to get the unfiltered count.
	 */
	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(String razaoSocial, String nomeFantasia) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");			
			
			return emitenteController.retornarQuantidadeEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia);
		} catch (Exception e) {			
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * CNPJ count that goes with retornarEmitentesCNPJ, with the same profile scoping. Failures are
	 * not logged.
	 */
	@RemoteMethod
	public Long retornarQuantidadeEmitentesCNPJ(Long cnpj) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");			
			
			return emitenteController.retornarQuantidadeEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj);
		} catch (Exception e) {			
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Fetches one issuer by code without profile scoping. Many helpers below call it to test
	 * whether a code exists.
	 */
	@RemoteMethod
	public com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente retornarEmitente(Integer codigo) throws RemoteException {
		try {			
			return emitenteParser.beanToDWR(emitenteController.retornarEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Fetches the attachment record stored for an issuer. The status builders read the certificate
	 * expiry from it.
	 */
	@RemoteMethod
	public RemoteAnexoEmitente retornarAnexoEmitente(Integer codigo) throws RemoteException {
		try {			
			return anexoEmitenteParser.beanToDWR(emitenteController.retornarAnexoEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * True when the issuer exists and the emitter service reports that it does not use web-service
	 * integration. An unknown code gives false. Only ControllerException is wrapped; other
	 * exceptions propagate as they are.
	 */
	@RemoteMethod
	public boolean isExibeCamposUrl(Integer codigo) throws RemoteException {
		try {		
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return !ServiceFactory.getService().getEmitenteService().isUtilizaIntegracaoWs(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}	
	}


	/**
	 * True only when the issuer's municipality code resolves to a Prefeitura whose XSD supplier id
	 * is 56. An unknown issuer or an unmatched municipality gives false.
	 */
	@RemoteMethod
	public boolean exibeCampoNumeroNfd0(Integer codigo) throws RemoteException {
		boolean exibe= false;
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente != null) {
				Prefeitura prefeitura = ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
				
				if (prefeitura != null && prefeitura.getFornecedorXsd().getId().intValue() == 56) {
					exibe = true;
				}

			}
			
			return exibe;
			
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}	
	}
	
	
	/**
	 * True when the issuer exists and the emitter service says it uses offline integration.
	 * cadastrarParametroEmitente relies on this to set the offline flag on the server.
	 */
	@RemoteMethod
	public boolean isExibeCamposOffLine(Integer codigo) throws RemoteException {
		try {		
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().isUtilizaIntegracaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}	
	}
	
	/**
	 * True when the issuer exists and the service reports that it uses an offline verification
	 * key. An unknown code gives false.
	 */
	@RemoteMethod
	public boolean isExibeCampoChaveVerificacaoOffLine(Integer codigo) throws RemoteException {
		try {		
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().isUtilizaChaveVerificacaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}	
	}
	
	/**
	 * True when the given XSD supplier has a detail record for the issuer's municipality, meaning
	 * retornaDetalhesPrefeitura returns anything non-null. An unknown issuer gives false.
	 */
	@RemoteMethod
	public boolean exibeCamposByCodigoFornecedorXSD(Integer codigoEmitente, Integer codigoFornecedorXSD) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}

			if (ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaDetalhesPrefeitura(codigoFornecedorXSD, emitente.getCodigoMunicipio()) != null) {
				return true;
			}
			
			return false;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Asks the emitter service whether the issuer uses an offline export directory. An unknown
	 * issuer gives false.
	 */
	@RemoteMethod
	public boolean exibeDiretorioExportacaoOffLine(Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}
			
			return ServiceFactory.getService().getEmitenteService().utilizaDiretorioExportacaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Asks the emitter service whether the private-key field applies to this issuer. An unknown
	 * issuer gives false.
	 */
	@RemoteMethod
	public boolean exibeCampoChavePrivada(Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);	
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().exibeCampoChavePrivada(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Returns null instead of failing when the session carries no profile. Otherwise the
	 * controller fetches the issuer on behalf of that profile.
	 */
	@RemoteMethod
	public com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente retornarEmitentePerfil(Integer codigo) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			if (perfil == null) {
				return null;
			}
			
			return emitenteParser.beanToDWR(emitenteController.retornarEmitentePerfil(perfil, codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Converts both the issuer and its attachment and saves them in a single controller call with
	 * the session Perfil.
	 */
	@RemoteMethod
	public void cadastrarEmitente(RemoteEmitente remoteEmitente, RemoteAnexoEmitente remoteAnexoEmitente) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			Emitente emitente = emitenteParser.dwrToBean(remoteEmitente); 
			AnexoEmitente anexoEmitente = anexoEmitenteParser.dwrToBean(remoteAnexoEmitente);
			emitenteController.cadastrarEmitente(perfil, emitente, anexoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}	
	
	/**
	 * Converts the page's issuer and returns the controller's verdict on the CNPJ and IM
	 * combination described by the method name. Nothing is saved.
	 */
	@RemoteMethod
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(RemoteEmitente remoteEmitente) throws RemoteException {
		try {						
			Emitente emitente = emitenteParser.dwrToBean(remoteEmitente); 			
			return emitenteController.validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Saves an issuer's parameters and records who switched forced contingency on. The stored
	 * parameters are compared with the new ones: off to on stores the session display name, on to
	 * off clears it, and no change keeps whatever the incoming bean carries.
	 */
	@RemoteMethod
	public void cadastrarParametroEmitente(RemoteParamEmitente parametro) throws RemoteException {
		try {				
			// The offline-integration flag is recomputed on the server from the issuer's
			// configuration, so the value sent by the page is discarded. An unknown issuer code
			// makes it false.
			parametro.setIntegracaoOffLine(isExibeCamposOffLine(parametro.getCodigoEmitente()));
			
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			// nome-usuario is the display name stored at login, not the login, so that name is
			// what ends up recorded for forced contingency.
			String usuario = (String) wctx.getSession().getAttribute("nome-usuario");
			
			ParametroEmitente bean = parametroEmitenteParser.dwrToBean(parametro); 
			ParametroEmitente paramBase = parametroEmitenteController.retornarParametroDoEmitente(bean.getCodigoEmitente());
			
			// On a first save no parameters are stored yet, so the contingency user is left as the
			// page sent it.
			if (paramBase != null) {
				if (!paramBase.isContingenciaForcadaHabilitada() && bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(usuario);
				} else if (paramBase.isContingenciaForcadaHabilitada() && !bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(null);
				}
			}
			
			parametroEmitenteController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Converts with a new parser and fixes produto to "NFe", so the record is filed under NFe
	 * whatever the page sent. retornarEmitentesEntradaStatus later matches this string
	 * case-insensitively.
	 */
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("NFe");
			parametroEmitenteEntradaNFeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Activation of one product goes through the shared helper with that product's controller. The
	 * NFe, CTe and NFSe variants differ only in the controller they pass.
	 */
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		ativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		ativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {		
		ativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	/**
	 * Deactivation mirrors activation, with the same per-product controllers and the same helper
	 * pattern.
	 */
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	/**
	 * Looks up the issuer by code to get the CNPJ that the entry controllers are keyed on, then
	 * deactivates with the session Perfil. An unknown code does nothing and reports no error.
	 */
	private void desativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {		
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				WebContext wctx = WebContextFactory.get();
				HttpSession session = wctx.getSession();
				
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
				parametroController.desativarParametro(perfil, emitente.getCnpj());		
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Mirror of desativarParametro. It resolves the CNPJ from the issuer code and skips unknown
	 * codes without any error.
	 */
	private void ativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {		
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				WebContext wctx = WebContextFactory.get();
				HttpSession session = wctx.getSession();
				
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
				parametroController.ativarParametro(perfil, emitente.getCnpj());		
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Same as the NFe save, but fixes produto to "NFSe" and uses the NFSe controller.
	 */
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFSe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro); 
			bean.setProduto("NFSe");
			parametroEmitenteEntradaNFSeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Same as the NFe save, but fixes produto to "CTe" and uses the CTe controller.
	 */
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaCTe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro); 
			bean.setProduto("CTe");
			parametroEmitenteEntradaCTeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Fetches the issuer's output parameters by issuer code. They are keyed by code, unlike the
	 * entry parameters, which are keyed by CNPJ.
	 */
	@RemoteMethod
	public RemoteParamEmitente retornarParametroEmitente(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitente param = null;					
			param = parametroEmitenteParser.beanToDWR(parametroEmitenteController.retornarParametroDoEmitente(codigoEmitente));
			
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Returns null when the issuer is unknown. Otherwise it looks up the NFe entry parameters by
	 * the issuer's CNPJ with the product key "NFe".
	 */
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFeController.retornarParametroDoEmitente(emitente.getCnpj(), "NFe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

    /*-----------------------------[ EMITENTES ]----------------------------*/

    @RemoteMethod
    public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
        // NFSe counterpart of the NFe lookup: null for an unknown issuer, otherwise a lookup by
        // CNPJ with the product key "NFSe".
        try {

            RemoteParamEmitenteEntrada param = null;
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            if (emitente != null) {
                param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFSeController.retornarParametroDoEmitente(emitente.getCnpj(), "NFSe"));
            }

            return param;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
        // CTe counterpart, looked up by CNPJ with the product key "CTe".
        try {

            RemoteParamEmitenteEntrada param = null;
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            if (emitente != null) {
                param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaCTeController.retornarParametroDoEmitente(emitente.getCnpj(), "CTe"));
            }

            return param;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }


    /**
     * Activates an issuer on behalf of the session Perfil. Like the two calls below, it logs and
     * wraps every exception.
     */
    @RemoteMethod
    public void ativarEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.ativarEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Deactivation maps onto the controller's desativarEmitente.
     */
    @RemoteMethod
    public void inativarEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.desativarEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Removes an issuer by code on behalf of the session Perfil.
     */
    @RemoteMethod
    public void excluirEmitente(Integer codigo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.excluirEmitente(perfil, codigo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*----------------------[ CERTIFICADOS DIGITAIS ]----------------------*/

    @RemoteMethod
    public void definirCertificadoA1(Integer codigoEmitente, String senha, FileTransfer certificado) throws RemoteException {
        // The uploaded keystore is read fully into memory through FileTransferUtil before the
        // controller runs, and the controller gets the raw bytes and the password.
        try {
            final byte[] ksBytes = FileTransferUtil.fileTransferToByteArray(certificado);
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoA1(perfil, codigoEmitente, senha, ksBytes);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Configures a token or card certificate. The PIN, the provider configuration texts, the alias
     * and the device model are all passed to the controller as given.
     */
    @RemoteMethod
    public void definirCertificadoA3(Integer codigoEmitente, String pin, String providerConfig, String providerConfigAdicional, String alias, String modeloDispositivo) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoA3(perfil, codigoEmitente, pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Configures a certificate from the Windows key store, identified by alias and password.
     */
    @RemoteMethod
    public void definirCertificadoMSCAPI(Integer codigoEmitente, String senha, String alias) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoMSCAPI(perfil, codigoEmitente, senha, alias);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Configures an HSM certificate. The port arrives as a String and is passed on without being
     * parsed.
     */
    @RemoteMethod
    public void definirCertificadoHSM(Integer codigoEmitente, String servidor, String porta, String usuario, String senha, String chavePublica, String chavePrivada) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.definirCertificadoHSM(perfil, codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Asks the controller to reload the HSM certificate of one issuer. No session Perfil is
     * passed, and only ControllerException is wrapped.
     */
    @RemoteMethod
    public void refreshCertificadoHSM(Integer codigoEmitente) throws RemoteException {
        try {
            emitenteController.refreshCertificadoHSM(codigoEmitente);
        } catch (ControllerException e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Copies the certificate settings of one issuer to the listed issuers. Arrays.asList wraps the
     * array without copying it, and a null array fails inside asList and comes back as
     * RemoteException.
     */
    @RemoteMethod
    public void replicarConfiguracoesCertificado(Integer codigoEmitente, Integer[] emitentesDestino) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            emitenteController.replicarDadosCertificado(perfil, codigoEmitente, Arrays.asList(emitentesDestino));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Issuers the controller relates to the given one through the CNPJ base, fetched on behalf of
     * the session Perfil.
     */
    @RemoteMethod
    public List<RemoteEmitente> getEmitentesCnpjBase(Integer codigoEmitente) throws RemoteException {
        try {
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            List<Emitente> emitentes = emitenteController.retornarEmitentesCnpjBase(perfil, codigoEmitente);
            List<RemoteEmitente> remoteList = new LinkedList<>();

            for (Emitente emitente : emitentes) {
                remoteList.add(emitenteParser.beanToDWR(emitente));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*------------------------[ LOGOTIPOS CLIENTE ]------------------------*/

    @RemoteMethod
    @NoFilter
    public BufferedImage carregarLogotipoCliente() throws RemoteException {
        // Loads the client logo and clamps each side separately to 168 by 55. A 336 by 110 image
        // becomes 168 by 55, but a 100 by 110 image becomes 100 by 55, which changes its aspect
        // ratio.
        BufferedImage image = null;

        try {
            // ImageIO.read returns null for a format it cannot read. The getHeight call below then
            // fails and surfaces as RemoteException.
            image = ImageIO.read(imageController.getClientImage());

            final int maxHeight = 55;
            final int maxWhidth = 168;

            boolean resize = false;
            int newHeight = image.getHeight();
            int newWidth = image.getWidth();

            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                resize = true;
            }

            if (newWidth > maxWhidth) {
                newWidth = maxWhidth;
                resize = true;
            }

            if (resize) {
                // The resized copy is TYPE_INT_RGB, so any transparency in the source is lost. An
                // image that already fits is returned unchanged, alpha included.
                BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graph = newImage.createGraphics();
                // drawImage with a target width and height scales the whole source into the new
                // canvas rather than cropping it.
                graph.drawImage(image, 0, 0, newWidth, newHeight, null);

                image = newImage;
            }
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }

        return image;
    }

    /*------------------------[ LOGOTIPOS SISTEMA ]------------------------*/

    @RemoteMethod
    @NoFilter
    public BufferedImage carregarLogotipoSistema() throws RemoteException {
        // Same clamping as the client logo, with limits of 217 wide by 60 high.
        BufferedImage image = null;

        try {
            image = ImageIO.read(imageController.getSystemImage());

            final int maxHeight = 60;
            final int maxWhidth = 217;

            boolean resize = false;
            int newHeight = image.getHeight();
            int newWidth = image.getWidth();

            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                resize = true;
            }

            if (newWidth > maxWhidth) {
                newWidth = maxWhidth;
                resize = true;
            }

            if (resize) {
                BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graph = newImage.createGraphics();
                graph.drawImage(image, 0, 0, newWidth, newHeight, null);

                image = newImage;
            }
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }

        return image;
    }

    /*--------------------[ PADDING LOGOTIPOS ]--------------------*/

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingTopoLogotipoSistema() throws RemoteException {
        // Returns the configured top padding of the system logo from the image controller. The
        // three calls below do the same for the left padding and for the client logo.
        try {
            return imageController.getSystemImagePaddingTop();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingEsquerdaLogotipoSistema() throws RemoteException {
        try {
            return imageController.getSystemImagePaddingLeft();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingTopoLogotipoCliente() throws RemoteException {
        try {
            return imageController.getClientImagePaddingTop();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Integer retornarPaddingEsquerdaLogotipoCliente() throws RemoteException {
        try {
            return imageController.getClientImagePaddingLeft();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-----------------------[ PROFILER ]-----------------------*/

    @RemoteMethod
    @NoFilter
    public Boolean podeCancelar() throws RemoteException {
        // The answer comes from profilerController, not from the session Perfil.
        try {
            return profilerController.podeCancelar();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public Boolean podeInutilizar() throws RemoteException {
        // Like podeCancelar, this is answered by the profiler controller, with no session
        // involved.
        try {
            return profilerController.podeInutilizar();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*------------------------[ PARAMETROS DE SISTEMA ]-----------------------*/

    @RemoteMethod
    @NoFilter
    public String retornarVersoesJVM() throws RemoteException {
        // Joins the web JVM version with the one reported for the kernel. Web "X" and kernel "Y"
        // give "Versão JVM: Web X - Kernel Y", and a blank kernel gives "Versão JVM: Web X". When
        // the web value is blank, the kernel value is appended as it is, and a null one is printed
        // as the text null.
        try {
            String versaoWeb = System.getProperty("java.version"), versaoKernel = parametroSistemaController.retornarVersaoJVM(), versoes = new String("Versão JVM: ");

            if ((versaoWeb != null && !versaoWeb.trim().isEmpty()) && (versaoKernel != null && !versaoKernel.trim().isEmpty())) {
                versoes += "Web ".concat(versaoWeb).concat(" - Kernel ").concat(versaoKernel);
            } else if (versaoWeb != null && !versaoWeb.trim().isEmpty()) {
                versoes += "Web ".concat(versaoWeb);
            } else {
                versoes += "Kernel " + versaoKernel;
            }

            return versoes;
        } catch (ControllerException e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    @NoFilter
    public RemoteParamSistema retornarParametroSistema() throws RemoteException {
        try {
            // Converts the single system-parameter record. The current version is also read
            // through this call by retornarVersaoAtual.
            return parametroSistemaParser.beanToDWR(parametroSistemaController.retornarParametroSistema());
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarParametroSistema(RemoteParamSistema parametro) throws RemoteException {
        try {

            // An empty proxy server text becomes null before conversion, so a blank field is saved
            // as no proxy rather than as an empty host.
            if (parametro.getServidorProxy() != null && parametro.getServidorProxy().isEmpty()) {
                parametro.setServidorProxy(null);
            }

            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroSistemaController.cadastrarParametroSistema(perfil, parametroSistemaParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-------------------------[ PARAMETROS DE EMAIL ]--------------------------*/

    @RemoteMethod
    public RemoteParamEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            // Fetches the e-mail settings of one issuer by code. existeParametrosEnvioEmail uses
            // the same lookup to test whether settings exist.
            return parametroEmailParser.beanToDWR(parametroEmailController.retornarParametroDoEmitente(codigoEmitente));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
        try {
            // Converts and saves the e-mail settings on behalf of the session Perfil.
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void testarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
        try {
            // Tests the converted settings without saving them and without the session Perfil.
            parametroEmailController.testarParametro(parametroEmailParser.dwrToBean(parametro));
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            // Activates the e-mail settings of one issuer on behalf of the session Perfil.
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.ativarParametro(perfil, codigoEmitente);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException {
        try {
            // Deactivates the e-mail settings of one issuer on behalf of the session Perfil.
            final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            parametroEmailController.desativarParametro(perfil, codigoEmitente);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean marcarDocumentosComoEnviados(Integer codigoEmitente) throws RemoteException {
        try {
            // Returns true whenever the controller returns normally. Failures are reported only by
            // the exception.
            parametroEmailController.marcarDocumentosComoEnviados(codigoEmitente);
            return true;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*-------------------------------[ PARAMETROS DE SISTEMA ]-------------------------------*/

    @RemoteMethod
    public void excluirParametroSistema() throws RemoteException {
        try {
            // Removes the system-parameter record with no session Perfil passed.
            parametroSistemaController.removerParametroSistema();
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*---------------------------[ HISTÓRICOS ]---------------------------*/

    @RemoteMethod
    public List<RemoteHistorico> retornarHistorico(Integer emitente, String chave) throws RemoteException {
        try {
            // The controller takes the document key first and the issuer second, the reverse of
            // this remote signature.
            List<Historico> listHistorico = documentoController.retornarHistoricoDoDocumento(chave, emitente);
            List<RemoteHistorico> remoteList = new LinkedList<>();

            for (Historico h : listHistorico) {
                remoteList.add(historicoParser.beanToDWR(h));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornarDetalheHistorico(Long codHis) throws RemoteException {
        try {
            // Returns the detail text of one history entry as a plain String.
            return documentoController.retornarHistoricoDetalhe(codHis);
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    /*--------------------------[ IMPRESSÕES ]---------------------------*/

    @RemoteMethod
    public List<RemoteImpressao> retornarImpressoes(Integer emitente, String chave) throws RemoteException {
        try {
            // Same argument swap as retornarHistorico: the key comes first and the issuer second.
            List<DocumentoImpressao> listImpressao = documentoController.retornarImpressoesDoDocumento(chave, emitente);
            List<RemoteImpressao> remoteList = new LinkedList<>();

            for (DocumentoImpressao i : listImpressao) {
                remoteList.add(impressaoParser.beanToDWR(i));
            }

            return remoteList;
        } catch (Exception e) {
            RemoteFacade.LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteDadosResumidosEvento> retornarEventos(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            // Events of one document, again with the key before the issuer in the controller call.
            List<DadosResumidosEvento> eventos = eventoController.getEventos(chave, emitente);            
            List<RemoteDadosResumidosEvento> remoteEventos = new ArrayList<RemoteDadosResumidosEvento>();
            
            for(DadosResumidosEvento evento : eventos) {
                remoteEventos.add(eventoParser.beanToDWR(evento));
            }
            
            return remoteEventos;
            
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteDadosResumidosEvento> retornarEventosEmitenteAutorizados(String chaveDocumento, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            // Events of the document in the status that the controller's
            // getEventosEmitentePorStatus selects. The remote name calls them authorised.
            List<DadosResumidosEvento> eventos = eventoController.getEventosEmitentePorStatus(chaveDocumento, codigoEmitente);            
            List<RemoteDadosResumidosEvento> remoteEventos = new ArrayList<RemoteDadosResumidosEvento>();
            
            for(DadosResumidosEvento evento : eventos) {
                remoteEventos.add(eventoParser.beanToDWR(evento));
            }
            
            return remoteEventos;
            
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
        
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarEvento(Integer emitente, String id) throws RemoteException {
        
        try {
            // Fetches one event by id. The controller takes the id before the issuer.
            return eventoParser.beanToDWR(eventoController.getEvento(id, emitente));
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }   
    }
    
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarUltimoEventoAutorizado(String chaveDocumento, Integer emitente) throws RemoteException {
        // Delegates with a null event type, leaving the choice of type to the controller.
        return retornarUltimoEventoAutorizadoByTipo(chaveDocumento, emitente, null);
    }
    
    @RemoteMethod
    public RemoteDadosResumidosEvento retornarUltimoEventoAutorizadoByTipo(String chaveDocumento, Integer codigoEmitente, Integer codigoTipoEvento) throws RemoteException {
        
        try {
            // Converts the controller's latest authorised event of the given type.
            // retornaDadosEnvio also calls the same controller method with a null type.
            return eventoParser.beanToDWR(eventoController.getUltimoEventoAutorizado(chaveDocumento, codigoEmitente, codigoTipoEvento));
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }   
    }
    
    @RemoteMethod
    public void enviarCartaCorrecao(Integer codigoEmitente, String chaveDocumento, String correcao) throws RemoteException {
        
        try {
            // Sends a correction text for a document. No session Perfil is passed.
            eventoController.enviarCartaCorrecao(codigoEmitente, chaveDocumento, correcao);
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }
    
    @RemoteMethod
    public void imprimirUnicoDocumento(Integer emitente, String chave, Integer fila, Integer copias, Boolean contingencia, Character printMode) throws RemoteException {
        
        String login = null;
        
        try {

            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The Object cast picks String.valueOf(Object), so a session without a login yields
            // the text null instead of a null reference.
            login = String.valueOf((Object) WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
                        
            PrintMode pMode = null;
            
            // printMode is unboxed for each comparison, so a null Character fails here and comes
            // back as RemoteException. The contingencia Boolean below is unboxed the same way.
            if(printMode == 'T') {
                pMode = PrintMode.TODOS;
            } else if(printMode == 'A') {
                pMode = PrintMode.DOCUMENTO_AUXILIAR;
            } else if(printMode == 'F') {
                pMode = PrintMode.DOCUMENTO_FISCAL;
            } else if(printMode == 'E') {
                pMode = PrintMode.EVENTOS;
            }
            
            // The contingency path uses a separate controller method that takes one argument fewer
            // than the normal print call.
            if(contingencia) {
                impressaoController.imprimirDocumentoEmContingencia(perfil, chave, emitente, fila, login, copias, pMode);    
            } else {
                impressaoController.imprimirDocumento(perfil, chave, emitente, fila, login, copias, pMode, null);         
            }
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void imprimirListaDocumentos(Integer emitente, String[] chaves, Integer fila, Integer copias, Boolean contingencia, Character printMode) throws RemoteException {
        
        // Prints several documents after a permission check. The user must be an administrator or
        // have write permission on the M_ENVIO_NOTAS_FISCAIS menu.
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");            
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            
            if(!perfil.isAdministrador() && !menu.isGravar()) {
                throw new RemoteException("Permissáes insuficientes para realizar impressáes");
            }
            
            PrintMode pMode = null;
            
            // Unlike the single-document print, only T and A are recognised here. Any other
            // character, E included, prints the DOCUMENTO_FISCAL.
            if(printMode == 'T') {
                pMode = PrintMode.TODOS;
            } else if(printMode == 'A') {
                pMode = PrintMode.DOCUMENTO_AUXILIAR;
            } else {
                pMode = PrintMode.DOCUMENTO_FISCAL;
            }
            
            // A null or empty key array is refused before any printing starts.
            if(chaves != null && chaves.length > 0) {
                String login = String.valueOf((Object) WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
                impressaoController.imprimirListaDocumentos(chaves, emitente, fila, login, copias, contingencia, pMode);
            } else {
                throw new RemoteException("Nenhum documento enviado para impressão");
            }
                
        } catch (Exception e) {            
            // Keeps the cause in the RemoteException and logs nothing. The permission and
            // empty-list RemoteExceptions thrown above are rewrapped here with their message.
            throw new RemoteException(e.getMessage(), e);
        }
    }
    
    @RemoteMethod
    public FileTransfer retornaDadosEnvio(Integer emitente, String chave) throws RemoteException {
        
        // Builds the download for one document: the sent XML on its own when there is neither
        // cancellation data nor an authorised event, otherwise a zip holding the sent XML, the
        // cancellation XML if present and the latest authorised event's distribution XML.
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            byte[] data = impressaoController.getDadosEnvio(perfil, chave, emitente);
            byte[] dataCanc = impressaoController.getDadosEnvioCancelamento(perfil, chave, emitente);
            
            // Starting with an empty array lets the checks below treat "no event" the same way as
            // an empty payload.
            byte[] dataEvento = new byte[0];
            DadosResumidosEvento evento = eventoController.getUltimoEventoAutorizado(chave, emitente, null);
            
            if(evento != null) {
                dataEvento = eventoController.retornarXmlDistribuicaoEvento(perfil, evento.getId(), emitente);
            }
            
            String nomeArquivo = integracaoController.getNomeDadosEnvio(chave, emitente);
            String nomeArquivoCancelamento = integracaoController.getNomeDadosCancelamento(chave, emitente);
                       
            // Both extra payloads are absent or empty here, so the plain XML is returned without
            // any zipping.
            if((dataCanc == null || dataCanc.length == 0) && (dataEvento == null || dataEvento.length == 0)) {
                return new FileTransfer(nomeArquivo+".xml", "text/xml", data);
            }
                    
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(baos);
            
            zip.putNextEntry(new ZipEntry(nomeArquivo+".xml"));
            zip.write(data);

            if(dataCanc != null && dataCanc.length > 0) {
                zip.putNextEntry(new ZipEntry(nomeArquivoCancelamento+".xml"));
                zip.write(dataCanc);
            }
            
            if(dataEvento != null && dataEvento.length > 0) {
                
                // Event entries are named by event id. An event "E1" of type 110111 becomes
                // "E1-proccanc.xml", and any other type keeps the "-proccce.xml" suffix.
                String sufix = "-proccce.xml";
                
                // 110111: cancellation event
                switch(evento.getTipoEvento()) {
                    case 110111: sufix = "-proccanc.xml"; break;
                    default: break;
                }
                
                zip.putNextEntry(new ZipEntry(evento.getId()+sufix));
                zip.write(dataEvento);
            }
            
            // Closing the ZipOutputStream writes the archive's central directory. toByteArray must
            // run after close, or the zip would be incomplete.
            zip.flush();
            zip.close();
            
            // The zip takes the name of the sent-data file with .zip instead of .xml.
            FileTransfer transfer = new FileTransfer(nomeArquivo+".zip", "application/zip", baos.toByteArray());
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornaDadosEnvioCompactado(Integer emitente, String[] listaChaves) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // The controller builds the whole archive for the listed keys, and the download is
            // always named notas.zip.
            byte[] data = impressaoController.getDadosEnvioCompactado(perfil, emitente, listaChaves);
            
            FileTransfer transfer = new FileTransfer("notas.zip", "application/zip", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public FileTransfer retornarDadosDistribuicaoEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // Returns the distribution XML of one event, named after the event id.
            byte[] data = eventoController.retornarXmlDistribuicaoEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornarDadosEnvioEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // Returns the XML that was sent for the event, named after the event id, so it shares
            // its file name with the distribution and return downloads.
            byte[] data = eventoController.retornarXmlEnvioEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornarDadosRetornoEvento(String id, Integer codigoEmitente) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // Returns the XML received back for the event, also named after the event id.
            byte[] data = eventoController.retornarXmlRetornoEvento(perfil, id, codigoEmitente);
            
            FileTransfer transfer = new FileTransfer(id+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornaDadosDocumento(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // The data comes from the print controller, but the file name comes from the
            // integration controller, which needs only the key.
            byte[] data = impressaoController.getDadosDocumento(perfil, chave, emitente);
            String nomeArquivo = integracaoController.getNomeDadosDocumento(chave);
            
            FileTransfer transfer = new FileTransfer(nomeArquivo+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornaDadosLote(String chave) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // A batch with no XML is refused with a message instead of returning an empty file.
            byte[] data = impressaoController.getDadosLote(perfil, chave);
            
            if(data == null || data.length == 0) {
                throw new RemoteException("RPS não possui XML de Lote.");
            }
            
            String nomeArquivo = integracaoController.getNomeDadosLote(chave);
            
            FileTransfer transfer = new FileTransfer(nomeArquivo+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer retornaDadosExtendidos(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");                      
            // Extended data is named after the document key rather than a name from the
            // integration controller.
            byte[] data = impressaoController.getDadosExtendidosEnvio(perfil, chave, emitente);
            
            FileTransfer transfer = new FileTransfer(chave+".xml", "text/xml", data);
            return transfer;
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarEventoERP(Integer emitente, String id) throws RemoteException {
        
        try {
            
            // Passes the event id and issuer to the controller's retornarEvento on behalf of the
            // session Perfil. Nothing is returned to the page.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            eventoController.retornarEvento(perfil, id, emitente);
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException {
        
        try {
            
            // Passes the document key and issuer to the controller's retornarDocumento on behalf
            // of the session Perfil.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            documentoController.retornarDocumento(perfil, chave, emitente);    
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException {
        
        // The Perfil is read outside the try, and only ControllerException is wrapped. Other
        // failures reach DWR unchanged.
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        
        try {
            documentoController.retornarListaDocumentos(perfil, chaves, emitente);

        } catch (ControllerException e) {             
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
   @RemoteMethod
    public void enviarUnicoEmail(Integer emitente, String chave, String[] listaEmail, String[] listaApelidos, String tipoAnexoGeral, Boolean ccoGeral) throws RemoteException {
        
        try {
            
            // An absent or empty address array becomes null rather than an empty list. Blank
            // entries are kept, unlike in enviarUnicoEmailCancelamento.
            List<String> destinatarios = null;
            
            if(listaEmail != null && listaEmail.length > 0) {
                destinatarios = new ArrayList<String>();
                
                for(String email : listaEmail) {
                    destinatarios.add(email);
                }
            }
            
            // Nicknames are copied the same way and independently of the addresses, so the two
            // lists can differ in length.
            List<String> apelidosDest = null;
            
            if(listaApelidos != null && listaApelidos.length > 0) {
                apelidosDest = new ArrayList<String>();
                
                for(String apelido : listaApelidos) {
                    apelidosDest.add(apelido);
                }
            }
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            documentoController.enviarEmail(perfil, chave, emitente, destinatarios, apelidosDest, tipoAnexoGeral, ccoGeral);
            
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
   
   @RemoteMethod
    public void enviarUnicoEmailCancelamento(Integer emitente, String chave, String[] listaEmail) throws RemoteException {
        
        try {
            
            List<String> destinatarios = null;
            
            // Blank and null addresses are dropped. ["a@x", " "] gives ["a@x"], while [" "] gives
            // an empty list, not null.
            if(listaEmail != null && listaEmail.length > 0) {
                destinatarios = new ArrayList<String>();
                
                for(String email : listaEmail) {
                    
                    if(email != null && !email.trim().equals("")) {
                        destinatarios.add(email);
                    }
                }
            }
            
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");            
            cancelamentoController.enviarEmail(perfil, chave, emitente, destinatarios);
            
        } catch (Exception e) {
            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
   
    @RemoteMethod
    public List<String> retornarListaEmail(Integer emitente, String chave) throws RemoteException {
        
        try {
            // Returns the addresses the controller knows for the document. The key is passed
            // before the issuer.
            return documentoController.retornarListaEmail(chave, emitente);        
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<String> retornarListaApelidoEmail(Integer emitente, String chave) throws RemoteException {
        
        try {
            // Returns the nicknames that go with the e-mail addresses of the document.
            return documentoController.retornarListaApelidoEmail(chave, emitente);        
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public String retornarComboTipoAnexo(Integer emitente, String chave) throws RemoteException {
         
        try {
            // Returns the attachment-type choices as one String built by the controller.
            return documentoController.retornarComboTipoAnexo(chave, emitente);
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<String> retornarDiretoriosReport() throws RemoteException {
        
        try {
            // Returns the report directories from the print controller.
            return impressaoController.getDiretoriosRelatorio();
        } catch (Exception e) {            
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<String> retornarPacotesSchemaXSD() throws RemoteException {
        
        try {
            // Returns the XSD schema package names from the issuer controller. getListaGrupos and
            // related calls take a schema name as input.
            return emitenteController.retornarPacotesSchemaXSD();
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<String> retornarImpressorasInstaladas() throws RemoteException {
        
        try {
            // Returns the printer names from the print controller.
            return impressaoController.getImpressorasDisponiveis();
        }  catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        } 
    }
    
    @RemoteMethod
    public List<String> retornarModosImpressaoEventos() throws RemoteException {
        
        try {
            // The event print-mode values come from the queue controller, not from the print
            // controller.
            return filaController.getPrintModeValues();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

   /**
    *   Recupera o nome de todas as impressoras disponíveis.
    */
   @RemoteMethod
   public List<String> retornarModelosImpressorasInstaladas() throws RemoteException {

      try {

         // Returns the printer model names, the companion to retornarImpressorasInstaladas.
         return this.impressaoController.getModelosImpressorasDisponiveis();

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }

   /**
    *   Recupera os Status de todos os Emitentes cadastrados. 
    *   <p>
    *   Caso o código do emitente seja informado, atenderá apenas a uma requisição
    *   <p>
    *   Caso contrário, ira atender por Razão Social / Nome Fantasia
    */
   @RemoteMethod
   public List<RemoteEmitenteStatus> retornarEmitentesStatus(Integer codigoEmitente, String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {

      try {

         // Builds one status row per issuer holding the issuer, its parameters, the certificate
         // expiry from its attachment, a numeric connection status and the general licence status.
         // With a code it returns at most one row, and an unknown code gives an empty list.
         List<RemoteEmitenteStatus> remoteEmitenteStatusList = new LinkedList<RemoteEmitenteStatus>();
         List<RemoteEmitente> remoteEmitenteList = null;

         if (codigoEmitente != null) {

            remoteEmitenteList = new ArrayList<RemoteEmitente>();

            RemoteEmitente emitente = this.retornarEmitente(codigoEmitente);

            if (emitente == null) {
               return new ArrayList<RemoteEmitenteStatus>(0);
            }

            remoteEmitenteList.add(emitente);

         } else {

            // Without a code, the rows follow one page of the profile-scoped issuer search, using
            // the same paging arguments.
            remoteEmitenteList = this.retornarEmitentes(razaoSocial, nomeFantasia, primeiroRegistro, limite);
         }

         for (RemoteEmitente emitente : remoteEmitenteList) {

            RemoteEmitenteStatus status = new RemoteEmitenteStatus();

            status.setEmitente(emitente);
            status.setParametro(this.retornarParametroEmitente(emitente.getCodigo()));

            RemoteAnexoEmitente remoteAnexoEmitente = this.retornarAnexoEmitente(emitente.getCodigo());

            status.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());

            // Turns the service status into the 0 to 5 code produced by getCodigoStatus.
            SistemaStatus sistemaStatus = this.statusController.getStatus(emitente.getCodigo());
            status.setStatus(getCodigoStatus(sistemaStatus));

            List<RemoteLicencaStatus> licencaStatus = this.retornarLicencaStatus(emitente.getCodigo());
            if (licencaStatus != null && licencaStatus.size() > 0) {
               // retornarLicencaStatus returns the general, GUARDIAN and N_FE_PORTAL statuses in
               // that order. Only the first, requested with a null product, is used here.
               status.setLicencaStatus(licencaStatus.get(0));
            }

            remoteEmitenteStatusList.add(status);
         }

         return remoteEmitenteStatusList;

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }
   
   /**
   *   Recupera os Status de todos os Emitentes cadastrados,
   *   trata exclusivamente o EDoc Entrada.
   *   <p>
   *   Caso o código do emitente seja informado, atenderá apenas a uma requisição
   *   <p>
   *   Caso contrário, ira atender por Razão Social / Nome Fantasia
   *   @throws RemoteException
   */
   @RemoteMethod
   public List<RemoteEmitenteStatus> retornarEmitentesEntradaStatus(Integer codigoEmitente, String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {

      try {
    	  
         // For each issuer, emits a general "e-Doc" row followed by one row per configured entry
         // product in the order NFe, NFSe, CTe, and then pages the whole list in memory. For two
         // issuers, the first with NFe and CTe and the second with none, the rows are e-Doc, e-Doc
         // NFe, e-Doc CTe for the first issuer, then e-Doc for the second.
         List<RemoteEmitenteStatus> remoteEmitenteStatusList = new LinkedList<RemoteEmitenteStatus>();
         List<RemoteEmitente> remoteEmitenteList = null;
         if (codigoEmitente != null) {
            remoteEmitenteList = new ArrayList<RemoteEmitente>();
            remoteEmitenteList.add(this.retornarEmitente(codigoEmitente));
         } else {
            // Issuers are fetched unpaged, because paging is applied to the status rows
            // afterwards.
            remoteEmitenteList = this.retornarEmitentes(razaoSocial, nomeFantasia, null, null);
         }
         List<RemoteParamEmitenteEntrada> remoteParametrosList = new LinkedList<RemoteParamEmitenteEntrada>();
         // Entry parameters for every CNPJ are loaded once and then matched to each issuer by
         // code.
         remoteParametrosList = this.retornarParametrosEntrada(null);

         for (RemoteEmitente emitente : remoteEmitenteList) {

            List<RemoteParamEmitenteEntrada> parametrosEntrada = new ArrayList<RemoteParamEmitenteEntrada>();
            RemoteParamEmitenteEntrada paramEmitenteEntradaNFe = null;
            RemoteParamEmitenteEntrada paramEmitenteEntradaNFSe = null;
            RemoteParamEmitenteEntrada paramEmitenteEntradaCTe = null;

            // When more than one parameter shares an issuer and a product, the last one in the
            // list wins.
            for (RemoteParamEmitenteEntrada remoteParamEmitenteEntrada : remoteParametrosList) {
               if (remoteParamEmitenteEntrada.getCodigoEmitente().equals(emitente.getCodigo())) {
                  if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFe")) {
                     paramEmitenteEntradaNFe = remoteParamEmitenteEntrada;
                  } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFSe")) {
                     paramEmitenteEntradaNFSe = remoteParamEmitenteEntrada;
                  } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("CTe")) {
                     paramEmitenteEntradaCTe = remoteParamEmitenteEntrada;
                  }
               }
            }//ForEach remoteParamEmitenteEntrada
            
            if (paramEmitenteEntradaNFe != null) {
               parametrosEntrada.add(paramEmitenteEntradaNFe);
            }

            if (paramEmitenteEntradaNFSe != null) {
               parametrosEntrada.add(paramEmitenteEntradaNFSe);
            }

            if (paramEmitenteEntradaCTe != null) {
               parametrosEntrada.add(paramEmitenteEntradaCTe);
            }

            RemoteEmitenteStatus status1 = new RemoteEmitenteStatus();

            status1.setEmitente(emitente);

            RemoteAnexoEmitente remoteAnexoEmitente = this.retornarAnexoEmitente(emitente.getCodigo());
            status1.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());
            status1.setNomeProduto("e-Doc");

            List<RemoteLicencaStatus> licencaStatus = this.retornarLicencaStatusEntrada(emitente.getCodigo(), null);
            if (licencaStatus != null && licencaStatus.size() > 0) {
               status1.setLicencaStatus(licencaStatus.get(0));
            }

            remoteEmitenteStatusList.add(status1);

            // retornarLicencaStatusEntrada returns a one-element list, so get(0) is the status of
            // that product.
            RemoteLicencaStatus licencaStatusEDocNFe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFe").get(0) : null);
            RemoteLicencaStatus licencaStatusEDocNFSe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFSe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFSe").get(0) : null);
            RemoteLicencaStatus licencaStatusEDocCTe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "CTe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "CTe").get(0) : null);

            for (RemoteParamEmitenteEntrada remoteParamEmitenteEntrada : parametrosEntrada) {

               RemoteEmitenteStatus status = new RemoteEmitenteStatus();

               status.setEmitente(emitente);

               if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocNFe);
               } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFSe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocNFSe);
               } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("CTe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocCTe);
               }

               status.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());
               // The product label is "e-Doc " plus the stored product, such as "e-Doc NFe".
               status.setNomeProduto(new StringBuilder("e-Doc ").append(remoteParamEmitenteEntrada.getProduto()).toString());

               remoteEmitenteStatusList.add(status);

            }
         }//ForEach Emitente

         // Paginação em memória a partir de primeiroRegistro, com no máximo "limite" registros
         if (remoteEmitenteStatusList.size() >= 0 && remoteEmitenteStatusList.size() >= primeiroRegistro) {
            if (remoteEmitenteStatusList.size() < primeiroRegistro) {
               return remoteEmitenteStatusList;
            }
            // The end index is capped at the list size. With 25 rows, primeiroRegistro 20 and
            // limite 10 the result is subList(20, 25). A start past the end returns an empty list,
            // and a null start or limit fails on unboxing. The result is a view of the LinkedList
            // built above.
            return remoteEmitenteStatusList.subList(primeiroRegistro, (primeiroRegistro + limite) > remoteEmitenteStatusList.size() ? remoteEmitenteStatusList.size() : primeiroRegistro + limite);
         }
         return new ArrayList<RemoteEmitenteStatus>();
      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   @RemoteMethod
   public List<Integer> retornarScanStatus() throws RemoteException {
      try {

         // Index 0 holds the homologation SCAN status and index 1 the production one, both coded
         // by getCodigoStatus.
         List<Integer> listaStatus = new ArrayList<Integer>(2);
         listaStatus.add(0, getCodigoStatus(this.statusController.getStatusSCANHomologacao()));
         listaStatus.add(1, getCodigoStatus(this.statusController.getStatusSCANProducao()));
         return listaStatus;

      } catch (Exception e) {
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Pesquisa e lista as inutilizações.
    */
   @RemoteMethod
   public List<RemoteDadosResumidosInutilizacao> listarInutilizacoes(Integer emitente, String serie, Date dtInicial, Date dtFinal, Integer status, Integer registroInicial, Integer quantidadeRegistros, String campoOrdenacao, Boolean asc) throws RemoteException {

      try {

         // Passes every filter, the paging and the sort field and direction to the controller
         // together with the session Perfil.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

         List<DadosResumidosInutilizacao> listInut = this.inutilizacaoController.retornarInutilizacoes(perfil, emitente, serie, dtInicial, dtFinal, status, registroInicial, quantidadeRegistros, campoOrdenacao, asc);

         List<RemoteDadosResumidosInutilizacao> listRemoteInut = new LinkedList<RemoteDadosResumidosInutilizacao>();
         for (DadosResumidosInutilizacao inut : listInut) {
            listRemoteInut.add(inutilizacaoParser.beanToDWR(inut));
         }

         return listRemoteInut;

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }

   /**
    *   Retorna a quantidade de inutilizações filtradas.
    */
   @RemoteMethod
   public Long quantidadeInutilizacoes(Integer emitente, String serie, Date dtInicial, Date dtFinal, Integer status) throws RemoteException {

      try {

         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

         // Count matching the same filters as listarInutilizacoes, without paging or sorting.
         return this.inutilizacaoController.retornarQuantidadeInutilizacoes(perfil, emitente, serie, dtInicial, dtFinal, status);

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   @RemoteMethod
   public RemoteDadosResumidosInutilizacao retornarInutilizacao(Integer codigoEmitente, String identificador) throws RemoteException {

      try {

         // Fetches one inutilização by issuer code and identifier.
         return inutilizacaoParser.beanToDWR(this.inutilizacaoController.retornarInutilizacao(codigoEmitente, identificador));

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Importa uma única inutilização.
    */
   @RemoteMethod
   public void retornarUnicaInutilizacao(Integer emitente, String identificador) throws RemoteException {
      try {

         // The import itself is done by the controller's retornarInutilizacaoERP.
         this.inutilizacaoController.retornarInutilizacaoERP(emitente, identificador);

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   /**
    *   Importa uma lista de inutilizações, ignorando identificadores vazios.
    */
   @RemoteMethod
   public void retornarListaInutilizacoes(Integer emitente, String[] identificadores) throws RemoteException {
      // Identifiers are handled one at a time, and the first failure ends the loop with
      // RemoteException. Identifiers before it have already been passed on. A null array fails on
      // the loop.
      for (String id : identificadores) {
         if (id == null || id.trim().equals("")) {
            continue;
         }
         retornarUnicaInutilizacao(emitente, id);
      }
   }

   /**
    *   Retorna a lista de licenças disponíveis.
    */
   @RemoteMethod
   public List<RemoteLicenca> retornarLicencasDisponiveis(Integer primeiro, Integer limite) throws RemoteException {

      try {
         // Converts the controller's page of available licences. Only ControllerException is
         // wrapped.
         List<Licenca> licencas = this.licencaController.retornarLicencasDisponiveis(primeiro, limite);

         List<RemoteLicenca> retorno = new ArrayList<RemoteLicenca>();

         for (Licenca l : licencas) {
            retorno.add(licencaParser.beanToDWR(l));
         }

         return retorno;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Atualiza uma licença através da chave de ativação.
    *
    *    @param chave
    *    @throws RemoteException
    */
   @RemoteMethod
   public void atualizarLicencaPorChave(String chave) throws RemoteException {

      try {

         // Updates a licence from an activation key on behalf of the session Perfil.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
         this.licencaController.atualizarLicencaPorChave(perfil, chave);

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   /**
    *   Método remoto que recupera a quantidade de licenças disponíveis no sistema.
    */
   @RemoteMethod
   public Long retornarQuantidadeLicencasDisponiveis() throws RemoteException {
      try {
         // Returns the count of available licences as reported by the controller.
         return this.licencaController.retornarQuantidadeLicencasDisponiveis();
      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Recupera o status da licença.
    */
   @RemoteMethod
   public List<RemoteLicencaStatus> retornarLicencaStatus(Integer codigoEmitente) throws RemoteException {
      try {
         // The order is fixed as the general status (null product), then GUARDIAN, then
         // N_FE_PORTAL. retornarEmitentesStatus relies on index 0 being the general one.
         List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, null)));
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, Produto.GUARDIAN)));
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, Produto.N_FE_PORTAL)));

         return list;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }
   
   /**
    * Recupera o status da licença de entrada.
    * 
    * @param codigoEmitente o código do emitente
    * @param productName o nome do produto, ou <code>null</code> para o status geral
    * @return lista com o status da licença
    * @throws RemoteException em caso de falha ao recuperar o status
    */
   @RemoteMethod
   public List<RemoteLicencaStatus> retornarLicencaStatusEntrada(Integer codigoEmitente, String productName) throws RemoteException {
	   
      try {
    	  
         // Returns a single-element list: the status for productName, or the general entry status
         // when it is null.
         List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
         
         if (productName != null) {
            list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicencaEntrada(codigoEmitente, productName)));
         } else {
            list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicencaEntrada(codigoEmitente, null)));
         }
         
         return list;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Sincroniza as licenças.
    */
   @RemoteMethod
   public void sincronizar() throws RemoteException {

      try {

         // Asks the licence controller to synchronise on behalf of the session Perfil.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
         this.licencaController.sincronizar(perfil);

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Recupera o código de instalação.
    */
   @RemoteMethod
   public String retornarCodigoInstalacao() throws RemoteException {

      try {

         // Returns the installation code from the licence controller.
         return licencaController.retornarCodigoInstalacao();

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    * Inicia rotina de limpeza da base de dados.
    * 
    * @param codigoEmitente o código do emitente
    * @param ambiente o ambiente de emissão
    * @param periodo o período de tempo
    * @param excluirHistoricos indica exclusão dos históricos
    * @param excluirImpressoes indica exclusão das impressões
    * @param excluirLotes indica exclusão dos lotes
    * @param excluirDocumentosRejeitados indica exclusão dos documentos rejeitados
    * @param excluirDocumentosErroXSD indica exclusão dos documentos com erro de XSD
    * @param excluirCancelamentos indica exclusão dos cancelamentos
    * @param excluirInutilizacoes indica exclusão das inutilizações
    * @param excluirDocumentosEntrada indica exclusão dos documentos de entrada
    * @param excluirDocumentosDuplicados indica exclusão dos documentos duplicados
    * @param excluirEventosRejeitados indica exclusão dos eventos rejeitados
    * @param excluirEventosErroXSD indica exclusão dos eventos com erro de XSD
    * @throws RemoteException
    */
   @RemoteMethod
   public void iniciarLimpezaBase(Integer codigoEmitente,
                                  Integer ambiente,
                                  String  periodo,
                                  Boolean excluirHistoricos,
                                  Boolean excluirImpressoes,
                                  Boolean excluirLotes,
                                  Boolean excluirDocumentosRejeitados,
                                  Boolean excluirDocumentosErroXSD,
                                  Boolean excluirCancelamentos,
                                  Boolean excluirInutilizacoes,
                                  Boolean excluirDocumentosEntrada,
                                  Boolean excluirDocumentosDuplicados,
                                  Boolean excluirEventosRejeitados,
                                  Boolean excluirEventosErroXSD) throws RemoteException {
      
      try {
         
         // Starts a database cleanup for one issuer or for all of them. The period uses its first
         // character: T gives the last quarter, M the last month, A the last year, and E or any
         // other character gives everything. An empty string fails on charAt.
         com.evbenix.sped.ws.login.Perfil perfil = ((com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario"));
         
         Periodo p = null;
         switch (periodo.charAt(0)) {
            case 'T':
               p = Periodo.ULTIMO_TRIMESTRE;
               break;
            case 'M':
               p = Periodo.ULTIMO_MES;
               break;
            case 'A':
               p = Periodo.ULTIMO_ANO;
               break;
            case 'E':
               p = Periodo.TODOS;
               break;
            default:
               p = Periodo.TODOS;
               break;
         }
         
         Ambiente amb = null;
         // Environment 1 is production, 2 is homologation and any other value is all environments.
         // Switching on the Integer unboxes it, so null fails.
         switch (ambiente) {
            case 1:
               amb = Ambiente.PRODUCAO;
               break;
            case 2:
               amb = Ambiente.HOMOLOGACAO;
               break;
            default:
               amb = Ambiente.TODOS;
               break;
         }
         
         List<Emitente> emitentes = new ArrayList<Emitente>();
         
         // Código 0 indica todos os emitentes
         if (codigoEmitente == 0) {
            emitentes = this.emitenteController.retornarEmitentes(null, null, null, null, null);
         } else {
            emitentes.add(this.emitenteController.retornarEmitente(codigoEmitente));
         }
         
         // Each issuer gets its own ParametroLimpezaBase with the same flags and its own start
         // call. For code 0 the list comes from the unscoped query, so it is not narrowed by the
         // session profile.
         for (Emitente emitente : emitentes) {
            ParametroLimpezaBase parametro = new ParametroLimpezaBase();
            
            parametro.setEmitente(emitente);
            parametro.setAmbiente(amb);
            parametro.setPeriodo(p);
            parametro.setExcluirHistorico(excluirHistoricos);
            parametro.setExcluirImpressoes(excluirImpressoes);
            parametro.setExcluirLotes(excluirLotes);
            parametro.setExcluirDocumentosRejeitados(excluirDocumentosRejeitados);
            parametro.setExcluirDocumentosErroXSD(excluirDocumentosErroXSD);
            parametro.setExcluirCancelamentos(excluirCancelamentos);
            parametro.setExcluirInutilizacoes(excluirInutilizacoes);
            parametro.setExcluirDocumentosEntrada(excluirDocumentosEntrada);
            parametro.setExcluirDocumentosDuplicados(excluirDocumentosDuplicados);
            parametro.setExcluirEventosRejeitados(excluirEventosRejeitados);
            parametro.setExcluirEventosErroXSD(excluirEventosErroXSD);
            
            // A failure for one issuer ends the loop, and issuers later in the list are not
            // started.
            this.emitenteController.iniciarLimpezaBase(perfil, parametro);
         }
         
      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
      
   }//iniciarLimpezaBase
   
   /**
    *   Verifica se existe limpeza de base em processo
    *   
    * @return Retorna <code>true</code> se existir um processo de limpeza de base em andamento e <code>false</code> caso contrário.
    */
   @RemoteMethod
   public boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
      // Returns the controller's answer directly, with no try block and no RemoteException
      // wrapping.
      return (this.emitenteController.verificaProcessoLimpezaBase(codigoEmitente));
   }

	@RemoteMethod
	public void cancelarLimpezaBase(Integer codigoEmitente)
		throws RemoteException {
		try {
			// Resolves the issuer by code and asks the controller to cancel its cleanup on behalf
			// of the session Perfil.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
				"perfil-usuario");

			Emitente emitente = this.emitenteController.retornarEmitente(codigoEmitente);
			this.emitenteController.cancelarLimpezaBase(perfil, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemotePrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Integer codigoEmitente, String periodo, int ambiente)
		throws RemoteException {

		try {

			// Same period and environment mapping as iniciarLimpezaBase, with ambiente as a
			// primitive int, so it cannot be null. The result is the controller's forecast for one
			// issuer.
			Periodo p = null;
			switch (periodo.charAt(0)) {
				case 'M':
					p = Periodo.ULTIMO_MES;
					break;
				case 'T':
					p = Periodo.ULTIMO_TRIMESTRE;
					break;
				case 'A':
					p = Periodo.ULTIMO_ANO;
					break;
				case 'E':
					p = Periodo.TODOS;
					break;
				default:
					p = Periodo.TODOS;
					break;
			}

			Ambiente amb = null;
			switch (ambiente) {
				case 1:
					amb = Ambiente.PRODUCAO;
					break;
				case 2:
					amb = Ambiente.HOMOLOGACAO;
					break;
				default:
					amb = Ambiente.TODOS;
					break;
			}

			Emitente emit = this.emitenteController.retornarEmitente(codigoEmitente);
			return this.limpezaParser.beanToDWR(this.emitenteController.retornarPrevisaoLimpezaBase(emit, p, amb));
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void limparLogSistema()
		throws RemoteException {
		try {
			// Clears the system log through the system controller.
			this.sistemaController.limparLog();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteLog> retornarLogSistema()
		throws RemoteException {
		try {
			// Each StringArray is one log row, and its item list is what logParser converts.
			List<StringArray> retornarLog = this.sistemaController.retornarLog();
			List<RemoteLog> result = new ArrayList<RemoteLog>();

			for (int i = 0; i < retornarLog.size(); i++) {
				result.add(this.logParser.beanToDWR(retornarLog.get(i).getItem()));
			}

			return result;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String retornarUltimaVersao()
		throws RemoteException {
		try {

			// Any failure is logged, but the page gets a fixed service-unavailable message instead
			// of the cause. retornarVersoesDisponiveis and atualizarArquivo do the same.
			return this.sistemaController.retornarUltimaVersao();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Servi\u00e3o ACME indispon\u00e1vel no momento");
		}
	}

	@RemoteMethod
	public String retornarVersaoAtual()
		throws RemoteException {
		// The current version is the one held in the system-parameter record, read through
		// retornarParametroSistema.
		return retornarParametroSistema().getVersao();
	}

	@RemoteMethod
	public List<String> retornarVersoesDisponiveis()
		throws RemoteException {
		try {
			// Lists the versions the system controller reports as available, with the same fixed
			// failure message as retornarUltimaVersao.
			return this.sistemaController.retornarVersoesDisponiveis();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Servi\u00e3o ACME indispon\u00e1vel no momento");
		}
	}

	@RemoteMethod
	public List<RemoteArquivo> retornarArquivos(String versao)
		throws RemoteException {

		try {
			// Lists the files of a version for the session Perfil, sorted by the natural order of
			// RemoteArquivo, which Collections.sort requires to be Comparable.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
				"perfil-usuario");

			List<Arquivo> retornarArquivos = this.sistemaController.retornarArquivos(perfil, versao);
			List<RemoteArquivo> ret = new ArrayList<RemoteArquivo>(retornarArquivos.size());

			for (Arquivo arquivo : retornarArquivos) {
				ret.add(this.arquivoParser.beanToDWR(arquivo));
			}

			Collections.sort(ret);

			return ret;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String atualizarArquivo(String arquivo, String versao, String situacao)
		throws RemoteException {
		// Returns the file name it was given when the update succeeds.
		try {
			this.sistemaController.atualizarArquivo(arquivo, versao, situacao);
			return arquivo;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException("Serviço ACME indisponível no momento");
		}
	}

	@RemoteMethod
	public void reiniciarSistema()
		throws RemoteException {
		// Failures are logged but not reported, so the page cannot tell that a restart request
		// failed.
		try {
			this.sistemaController.reiniciar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	@RemoteMethod
	public List<RemoteNamedMenu> retornarListaMenus()
		throws RemoteException {
		// Converts the named menus from the profile controller. The raw ArrayList is the reason
		// for the unchecked-warning suppression.
		try {
			List<NamedMenu> beanList = this.perfilController.retornarListaMenus();
			List<RemoteNamedMenu> dwrList = new ArrayList();

			for (NamedMenu bean : beanList) {
				dwrList.add(this.namedMenuParser.beanToDWR(bean));
			}

			return dwrList;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void exportarBase(RemoteParametroExportacaoBase parametro)
		throws RemoteException {

		// recuperando a sessão DWR atual
		final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();

		// The export is started synchronously, so a start failure reaches the page as
		// RemoteException before any monitoring thread exists.
		try {

			// efetuando a exportação
			this.migracaoBaseController.exportarBase(this.exportacaoBase.dwrToBean(parametro));

		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		// Criando um runnable para monitorar o progresso
		Runnable runnable = new Runnable() {

			// Polls the migration status every 1.5 s until the overall progress is exactly "100%"
			// or cancelado is "true", pushing each reading to the page. Then it offers the file
			// for download, or null when there is no file or the export was cancelled.
			public void run() {
				try {
					// instanciando um ScriptProxy para enviar os
					// “call backs”
					ScriptProxy proxy = new ScriptProxy(scriptSession);

					// enviando updates para tela
					String filename = null;
					// Each status must carry progressoGeral and cancelado. A missing key yields
					// null, the next loop test throws, and the catch reports it through
					// errorFunction.
					String progressoGeral = "0%";
					String cancelado = "false";
					while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {

						Map<String, String> map = toMap(RemoteFacade.this.migracaoBaseController.getStatus());
						progressoGeral = map.get("progressoGeral");
						String progressoEmitente = map.get("progressoEmitente");
						String emitenteAtual = map.get("emitenteAtual");
						String itemAtual = map.get("itemAtual");
						cancelado = map.get("cancelado");

						// The file name is taken from the last status read before the loop ended.
						filename = map.get("fileName");

						// The page must define callbackFunctionStatusDownload taking overall
						// progress, issuer progress, current issuer, current item and the cancel
						// flag, in that order.
						proxy.addFunctionCall("callbackFunctionStatusDownload", progressoGeral, progressoEmitente, emitenteAtual, itemAtual, cancelado);
						Thread.sleep(1500);
					}

					// enviando o arquivo para download
					if (filename != null && !filename.equals("") && !cancelado.equals("true")) {
						File file = new File(filename);
						FileInputStream fis = new FileInputStream(file);
						FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
						proxy.addFunctionCall("callbackFunctionDownload", transfer);
						// deleteOnExit only schedules deletion for when the JVM exits. The file
						// stays on disk until then.
						file.deleteOnExit();
					} else {
						proxy.addFunctionCall("callbackFunctionDownload", null);
					}
				} catch (Throwable e) {
					// Catching Throwable covers interrupts and errors as well. The page gets
					// errorFunction with the message and then callbackFunctionDownload with null.
					LOGGER.error(e.getMessage(), e);
					ScriptProxy proxy = new ScriptProxy(scriptSession);
					proxy.addFunctionCall("errorFunction", e.getMessage());
					proxy.addFunctionCall("callbackFunctionDownload", null);
				}
			}
		};

		// criando um novo thread para todo serviço (para não travar o dwr)
		new Thread(runnable).start();
	}

	@RemoteMethod
	public Boolean removerArquivo(String fileName) throws RemoteException{
		// Only files listed in the export history can be deleted. Any other name returns false,
		// and File.delete also returns false when the deletion fails.
		try {
			if (!isArquivoExportacao(fileName))
				return Boolean.FALSE;
			File f = new File(fileName);
			return f.delete();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public FileTransfer getFileTransfer(String fileName)
		throws RemoteException {
		
		// Streams one file from the export history as a zip download. Empty names and unlisted
		// files are refused, and exceptions are rethrown without being logged.
		try {
			
			if(fileName==null || fileName.isEmpty())
				throw new RemoteException("Nenhum histórico foi selecionado para download!");
			
			if (!isArquivoExportacao(fileName))
				throw new RemoteException("Arquivo não encontrado");
			
			File file = new File(fileName);
			FileInputStream fis = new FileInputStream(file);
			FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
			return transfer;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Verifica se o arquivo pertence ao histórico de exportações
	 */
	private boolean isArquivoExportacao(String fileName)
		throws ControllerException {
		// The history map is keyed by the file name that the page sends back.
		// getArquivosAntigosExportacao hands that key to the page in the situacao field.
		return fileName != null && this.migracaoBaseController.getArquivosAntigos().containsKey(fileName);
	}

	/**
	 * Método auxiliar para útilizar map para comunicação com tela
	 */
	private Map<String, String> toMap(Status status) {
		// Flattens the status entry list into a map. A duplicated key keeps its last value.
		Map<String, String> ret = new HashMap<String, String>();
		for (Status.MapStatus.Entry entry : status.getMapStatus().getEntry()) {
			ret.put(entry.getKey(), entry.getValue());
		}
		return ret;
	}

	@RemoteMethod
	public void cancelarExportacaoBase()
		throws RemoteException {
		try {
			// Asks the migration controller to cancel the running export. The monitoring thread
			// stops once it reads cancelado as "true".
			this.migracaoBaseController.cancelarExportacaoBase();
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void importarBaseServidor(boolean sobrescrever, String fileName)
		throws RemoteException {
		// recuperando a sessão DWR atual
		final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
		// Starts the import from a file already on the server, then monitors it the way
		// exportarBase does, using the status callback callbackFunctionStatusImportacao.
		try {
			this.migracaoBaseController.importarBase(sobrescrever, fileName);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		// Criando um runnable para monitorar o progresso
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					// instanciando um ScriptProxy para enviar os “call backs”
					ScriptProxy proxy = new ScriptProxy(scriptSession);

					// enviando updates para tela
					String progressoGeral = "0%";
					// itemAtual is kept outside the loop so that the final callback can repeat the
					// last item.
					String itemAtual = "";
					String cancelado = "false";
					String msgErro = null;

					while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
						Map<String, String> map = toMap(RemoteFacade.this.migracaoBaseController.getStatus());
						progressoGeral = map.get("progressoGeral");
						String progressoEmitente = map.get("progressoEmitente");
						itemAtual = map.get("itemAtual");
						cancelado = map.get("cancelado");
						msgErro = map.get("msgErro");

						// Any msgErro in the status ends monitoring. The throw reaches the catch,
						// which calls closeOnError on the page.
						if (msgErro != null)
							throw new RuntimeException(msgErro);

						proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, progressoEmitente, itemAtual, cancelado);
						Thread.sleep(1500);
					}

					// After the loop, the issuer progress is sent as "100%" whatever the last
					// status said, together with the cancel flag that was read.
					proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, "100%", itemAtual, cancelado);

				} catch (Throwable e) {
					LOGGER.error(e.getMessage(), e);
					ScriptProxy proxy = new ScriptProxy(scriptSession);
					proxy.addFunctionCall("closeOnError", e.getMessage());
				}
			}
		};

		new Thread(runnable).start();
	}

	@RemoteMethod
	public void importarBase(boolean sobrescrever, FileTransfer filet)
		throws RemoteException {
		// Writes the uploaded zip to a temporary file and imports from its absolute path. The
		// prefix includes the current time in milliseconds, and createTempFile adds its own unique
		// part.
		String fileName = null;
		try {
			File file = File.createTempFile("importacaoBase" + System.currentTimeMillis(), ".zip");
			FileOutputStream fos = new FileOutputStream(file);

			filet.getOutputStreamLoader().load(fos);
			fileName = file.getAbsolutePath();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		// Called outside the try, so a RemoteException from importarBaseServidor reaches the page
		// without being wrapped again.
		importarBaseServidor(sobrescrever, fileName);
	}

	@RemoteMethod
	public List<RemoteArquivo> getArquivosAntigosExportacao()
		throws RemoteException {

		try {

			// The history map's value becomes nome and its key becomes situacao. The key is the
			// file name that removerArquivo and getFileTransfer check.
			List<RemoteArquivo> arquivos = new ArrayList<RemoteArquivo>();

			for (Map.Entry<String, String> entry : this.migracaoBaseController.getArquivosAntigos().entrySet()) {
				RemoteArquivo ar = new RemoteArquivo();
				ar.setNome(entry.getValue());
				ar.setSituacao(entry.getKey());
				arquivos.add(ar);
			}

			Collections.sort(arquivos, new Comparator<RemoteArquivo>() {
				@Override
				public int compare(RemoteArquivo o1, RemoteArquivo o2) {
					// Sorts newest first by parsing nome with the day-month hour-minute pattern.
					// Entries with equal times, or any name that fails to parse, compare as equal.
					SimpleDateFormat format = new SimpleDateFormat("dd-MM' 'hh:mm");
					try {

						Date d1 = format.parse(o1.getNome());
						Date d2 = format.parse(o2.getNome());

						if (d1.getTime() > d2.getTime())
							return -1;
						else if (d2.getTime() <= d1.getTime())
							return 0;
						else
							return 1;

					} catch (ParseException e) {
						return 0;
					}
				}
			});

			return arquivos;

		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<String> retornarModelosA3()
		throws RemoteException {
		try {
			// Lists the device models for token or card certificates. Only ControllerException is
			// wrapped, and nothing is logged.
			return this.certificadoController.retornarModelosA3();
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteConfigA3 retornarConfiguracaoCertificadoA3(Integer codigoEmitente)
		throws RemoteException {
		try {
			// The controller already returns the DWR bean, so no parser is involved here or in the
			// HSM lookup below.
			return this.certificadoController.getConfiguracaoCertificadoA3(codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteConfigHSM retornarConfiguracaoCertificadoHSM(Integer codigoEmitente)
		throws RemoteException {
		try {
			return this.certificadoController.getConfiguracaoCertificadoHSM(codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public String retornarConfiguracaoPadraoA3(String modeloDispositivo, Integer slotListIndex, Integer codigoEmitente)
		throws RemoteException {
		try {
			// Returns the default provider configuration text for a device model, slot index and
			// issuer.
			return this.certificadoController.retornarArquivoConfiguracaoPadrao(modeloDispositivo, slotListIndex, codigoEmitente);
		} catch (ControllerException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteCertificadoA3> retornarAliasesA3(String senha, String configuracao)
		throws RemoteException {
		try {
			// Lists the aliases reachable with the PIN and configuration text, converting each
			// entry with certificadoParser.
			List<RemoteCertificadoA3> ret = new ArrayList<RemoteCertificadoA3>();
			for (CertificadoA3 cert : this.certificadoController.retornarAliases(senha, configuracao)) {
				ret.add(this.certificadoParser.beanToDWR(cert));
			}
			return ret;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Maps the service status to the number sent to the page: EM_TRANSICAO 1, ONLINE 2,
	 * CONTINGENCIA_FORM_CONTING 3, CONTINGENCIA_DPEC 4, CONTINGENCIA_SCAN 5, and 0 for anything
	 * else, null included, because the tests use identity comparison.
	 */
	private Integer getCodigoStatus(SistemaStatus status) {
		Integer returnValue = Integer.valueOf(0);

		if (status == SistemaStatus.EM_TRANSICAO) {
			returnValue = Integer.valueOf(1);
		} else if (status == SistemaStatus.ONLINE) {
			returnValue = Integer.valueOf(2);
		} else if (status == SistemaStatus.CONTINGENCIA_FORM_CONTING) {
			returnValue = Integer.valueOf(3);
		} else if (status == SistemaStatus.CONTINGENCIA_DPEC) {
			returnValue = Integer.valueOf(4);
		} else if (status == SistemaStatus.CONTINGENCIA_SCAN) {
			returnValue = Integer.valueOf(5);
		}

		return returnValue;
	}

	@RemoteMethod
	public FileTransfer retornarEFD(Integer codigoEmitente, Date dtInicial, Date dtFinal)
		throws RemoteException {

		try {
			// Exports the EFD text for an issuer and date range. It is always offered as efd.txt
			// with type text/txt.
			byte[] efd = this.emitenteController.exportarEFD(codigoEmitente, dtInicial, dtFinal);
			FileTransfer transfer = new FileTransfer("efd.txt", "text/txt", efd);
			return transfer;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

	}

	@RemoteMethod
	public void enviarListaEmail(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail)
		throws RemoteException {

		// The session Perfil is read and checked outside any try. An administrator, or a profile
		// with write permission on M_ENVIO_NOTAS_FISCAIS, may send. enviarEmailVariosDocs itself
		// does not repeat this check.
		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute(
			"perfil-usuario");

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!perfil.isAdministrador() && !menu.isGravar())
			throw new RemoteException("Permissões insuficientes para enviar email");

		enviarEmailVariosDocs(emitente, chaves, destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);

	}

	@RemoteMethod
	public List<String> retornarListaEmailVariosDoc(Integer emitente, String[] chaves)
		throws RemoteException {

		try {
			// Returns the addresses for several documents. Here the controller takes the keys
			// before the issuer.
			return this.documentoController.retornarListaEmailVariosDoc(chaves, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

    @RemoteMethod
    public void enviarEmailVariosDocs(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos,
        String tipoAnexoGeral,  Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        // The key array must be non-null for Arrays.asList. Null recipient or nickname arrays are
        // passed on as null lists.
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            this.documentoController.enviarEmailVariosDocs(perfil, Arrays.asList(chaves), emitente,
                destinatarios == null ? null : Arrays.asList(destinatarios),
                apelidos == null ? null : Arrays.asList(apelidos), tipoAnexoGeral, ccoGeral,  agruparUnicoEmail);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Integer retornarQtdParametrosEntrada() throws RemoteException {
        // Adds the sizes of the NFe, NFSe and CTe parameter lists to the count of issuers the
        // profile can see. With 3, 1, 0 and 4 issuers the total is 8, which is the row count of
        // retornarEmitentesEntradaStatus when each parameter belongs to a visible issuer and no
        // issuer has two for the same product.
        try {
            return this.parametroEmitenteEntradaNFeController.retornarParametros("NFe").size()
                + this.parametroEmitenteEntradaNFSeController.retornarParametros("NFSe").size()
                + this.parametroEmitenteEntradaCTeController.retornarParametros("CTe").size()
                + this.retornarQuantidadeEmitentes(null, null).intValue();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornaNumeroLote(Integer codigoEmitente) throws ControllerException {
        // ControllerException passes straight through to DWR, with no RemoteException wrapping.
        return this.emitenteController.retornaNumeroLote(codigoEmitente);
    }

    @RemoteMethod
    public void gravarNumeroLote(Integer codigoEmitente, Long numeroLote) throws RemoteException {
        // The Perfil is read before the try, so a failure reading the session is not wrapped.
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            this.emitenteController.gravarNumeroLote(perfil, codigoEmitente, numeroLote);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean existeParametrosEnvioEmail(Integer codigoEmitente) throws RemoteException {
    	// True exactly when the e-mail settings lookup returns a record.
    	try {
    		ParametroEmail parametroEmail = this.parametroEmailController.retornarParametroDoEmitente(codigoEmitente);
    		if(parametroEmail != null) {
    			return true;
    		} else {
    			return false;
    		}    		
    	} catch (ControllerException e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new RemoteException(e.getMessage());
    	}
    }

    @RemoteMethod
    public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws RemoteException {
    	try {
    		return this.documentoController.possuiDocumentosAuxiliares(chave, codigoEmitente);
    	} catch (ControllerException e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new RemoteException(e.getMessage());
    	}
    }

    @RemoteMethod
    public List<RemoteUf> retornarUFs() throws RemoteException {
        try {
            // Lists the UFs, converted in order into a LinkedList.
            List<Uf> ufList = this.emitenteController.retornaUFs();
            List<RemoteUf> remoteList = new LinkedList<RemoteUf>();
            for (Uf uf : ufList) {
                remoteList.add(ufParser.beanToDWR(uf));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteMunicipio> retornarMunicipios(Integer codigoUF) throws RemoteException {
        try {
            // Lists the municipalities of one UF code, which the page takes from retornarUFs.
            List<Municipio> municipioList = this.emitenteController.retornarMunicipios(codigoUF);
            List<RemoteMunicipio> remoteList = new LinkedList<RemoteMunicipio>();
            for (Municipio municipio : municipioList) {
                remoteList.add(municipioParser.beanToDWR(municipio));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws RemoteException {
        try {
            // Returns the issuer's municipality and state as one String from the controller.
            String retornaMunicipioEstadoEmitente = this.emitenteController.retornaMunicipioEstadoEmitente(codigoEmitente);
            return retornaMunicipioEstadoEmitente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }   
    
    @RemoteMethod
    public void cadastrarParametroEmailNotificacao(RemoteParamEmailNotificacao parametroEmailNotificacao) throws RemoteException {
        try {
        	// A blank notification mail server becomes null, as the proxy server does in the
        	// system parameters.
        	if (parametroEmailNotificacao.getServidorEmailNotificacao() != null && parametroEmailNotificacao.getServidorEmailNotificacao().isEmpty()) {
        		parametroEmailNotificacao.setServidorEmailNotificacao(null);
        	}
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            notificacoesSistemaController.cadastrarParametroEmailNotificacao(perfil, parametroEmailNotificacaoParser.dwrToBean(parametroEmailNotificacao));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteParamEmailNotificacao retornarParametroEmailNotificacao() throws RemoteException {
        try {
            // Converts the single notification e-mail settings record.
            return parametroEmailNotificacaoParser.beanToDWR(notificacoesSistemaController.retornarParametroEmailNotificacao());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteNotificacaoSistema retornaNotificacaoSistema(Integer codigoNotificacoesSistema) throws RemoteException  {
        try {
            // Fetches one notification on behalf of the session Perfil.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            NotificacoesSistema notificacoesSistema = this.notificacoesSistemaController.retornaNotificacaoSistema(perfil, codigoNotificacoesSistema);
            return notificacoesSistemaParser.beanToDWR(notificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void gravarNotificacoesSistema(RemoteNotificacaoSistema remoteNotificacaoSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The saved record is stamped with the session login, not the display name, and with
            // the current server time. Both override what the page sent.
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            NotificacoesSistema notificacaoSistema = this.notificacoesSistemaParser.dwrToBean(remoteNotificacaoSistema);
            notificacaoSistema.setUsuario(usuarioLogado);
            notificacaoSistema.setDataAlteracao(new XMLGregorianCalendarImpl(new GregorianCalendar()));
            notificacoesSistemaController.gravarNotificacoesSistema(perfil, notificacaoSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Boolean ativarDesativarNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Returns the Boolean the controller gives back after toggling the notification.
            return this.notificacoesSistemaController.ativarDesativarNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Removes one notification on behalf of the session Perfil.
            this.notificacoesSistemaController.excluirNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteNotificacaoSistema> retornarNotificacoes(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Paged list of notifications scoped by the session profile's code, to go with
            // retornarQuantidadeNotificacoes.
            List<NotificacoesSistema> notificacoesList = notificacoesSistemaController.retornarNotificacao(perfil.getCodigoPerfil(), descricao, primeiroRegistro, limite);
            List<RemoteNotificacaoSistema> remoteList = new LinkedList<RemoteNotificacaoSistema>();
            for (NotificacoesSistema notificacao : notificacoesList) {
                remoteList.add(notificacoesSistemaParser.beanToDWR(notificacao));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    

    @RemoteMethod
    public void cadastrarIntegrationRules(RemoteIntegrationRules remoteIntegrationRules) throws RemoteException {
        try {
            // Converts the integration rule and saves it with the session Perfil.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            IntegrationRules integrationRules  =  integrationRulesParser.dwrToBean(remoteIntegrationRules);
            integrationRulesController.cadastrarIntegrationRules(perfil, integrationRules);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }
    
    
    @RemoteMethod
    public List<RemoteIntegrationRules> retornarIntegrationRules(Integer codEmitente, String schemaXSD, Integer primeiroRegistro, Integer limite) throws RemoteException {
    	// A null list from the controller becomes an empty list instead of an error.
    	List<RemoteIntegrationRules> lRemoteIntegrationRules = new ArrayList<RemoteIntegrationRules>();           
        try {
        	List<IntegrationRules> lista = this.integrationRulesController.retornarIntegrationRules(codEmitente, schemaXSD, primeiroRegistro, limite);
        	if (lista != null) {
        		for (IntegrationRules integrationRules : lista) {
        			lRemoteIntegrationRules.add(integrationRulesParser.beanToDWR(integrationRules));
        		}        
        	} 
        	return lRemoteIntegrationRules;            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }    
	
    @RemoteMethod
    public RemoteIntegrationRules retornarRegraDeIntegracao(Integer idIntegrationRules) throws RemoteException {
        try {
        	// Fetches one integration rule by id.
        	return integrationRulesParser.beanToDWR(this.integrationRulesController.retornarRegraDeIntegracao(idIntegrationRules));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarDesativarIntegrationRules(Integer idIntegrationRules) throws RemoteException {
        try {
			// Toggles a rule on behalf of the session Perfil. Only ControllerException is wrapped.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			integrationRulesController.ativarDesativarIntegrationRules(perfil, idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
    }

    @RemoteMethod
    public void excluirIntegrationRules(Integer idIntegrationRules) throws RemoteException {
        try {
        	// Removes a rule on behalf of the session Perfil.
        	com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        	integrationRulesController.excluirIntegrationRules(perfil, idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
    }   

    @RemoteMethod
    public Integer getIntegrationRulesCount(Integer codEmitente, String schemaXSD) throws RemoteException {
        Integer countIntegrationRules = 0; 
        try {
            // Counts the rules for the issuer and schema filters, to go with
            // retornarIntegrationRules.
            countIntegrationRules = this.integrationRulesController.getIntegrationRulesCount(codEmitente, schemaXSD);
            return countIntegrationRules;
        } catch (ControllerException e) {
        	LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }
    
    @RemoteMethod
    public List<String> getListaGrupos(String schemaXsd) throws RemoteException {
        List<String> listaGrupos = new ArrayList<String>(0);
        try {
        	// Lists the field groups of a schema.
        	listaGrupos = this.integrationRulesController.getListaGrupos(schemaXsd);
        	return listaGrupos;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}        
    }

    @RemoteMethod
    public List<String> getListaCamposDoGrupo(String schemaXsd, String grupo) throws Exception {
    	// Has no try block: exceptions from the controller reach DWR as they were thrown.
    	List<String> listaCamposDoGrupo = new ArrayList<String>(0);
    	listaCamposDoGrupo = this.integrationRulesController.getListaCamposDoGrupo(schemaXsd, grupo);
		return listaCamposDoGrupo;        
    }

    @RemoteMethod
    public List<RemoteOpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String schemaXsd, String grupo, String campo) throws Exception {
    	// Defined options of one field. A null list gives an empty result.
    	List<RemoteOpcaoDefinidaDoCampo> listaOpcoesDefinidas = new ArrayList<RemoteOpcaoDefinidaDoCampo>(0);
    	try {
			List<OpcaoDefinidaDoCampo> lista = this.integrationRulesController.getListaOpcoesDefinidasDoCampo(schemaXsd, grupo, campo);   
			if (lista != null) {
	            for (OpcaoDefinidaDoCampo opcaoDefinidaDoCampo : lista) {
	            	listaOpcoesDefinidas.add(opcaoDefinidaDoCampoParser.beanToDWR(opcaoDefinidaDoCampo));
				}    
	        }     
			return listaOpcoesDefinidas;
		} catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }    
    
    @RemoteMethod
    public List<RemoteEntry> retornarMensagensFilaEntrada(@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter, @WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
    		@WebParam(name = "limite") Integer limite) throws Exception {
    	// Has no try block, so exceptions reach DWR as thrown. The WebParam annotations only name
    	// the parameters.
    	List<RemoteEntry> listaRemoteEntry = new ArrayList<RemoteEntry>(0);

		List<Entry> retornarMensagensFilaEntrada = inputQueueController.retornarMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter), primeiroRegistro, limite);

		for (Entry entry : retornarMensagensFilaEntrada) {
			listaRemoteEntry.add(entryParser.beanToDWR(entry));
		}

		return listaRemoteEntry;
    }
	
	/**
	 * Método destinado a retornar uma lista de mensagens da fila de saída
	 * 
	 * @return Uma lista de mensagens da fila de saída
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteOutputQueue> retornarMensagensFilaSaida(
			@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Converts the filter, fetches one page of output-queue messages and converts each of
		// them, with no exception wrapping.
		List<RemoteOutputQueue> listaRemoteOutput = new ArrayList<RemoteOutputQueue>(
				0);
		List<OutputQueue> retornarMensagensFilaSaida = outputQueueController
				.retornarMensagensFilaSaida(
						outputFilterParser.dwrToBean(outFilter),
						primeiroRegistro, limite);

		for (OutputQueue output : retornarMensagensFilaSaida) {
			listaRemoteOutput.add(outputParser.beanToDWR(output));
		}

		return listaRemoteOutput;
	}

	/**
	 * Método destinado a retornar a quantidade de mensagens da fila de entrada
	 * 
	 * @return A quantidade de mensagens da fila de entrada
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaEntrada(
			@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter)
			throws Exception {

		// Counts the input-queue messages matching the same filter that
		// retornarMensagensFilaEntrada pages through.
		return inputQueueController
				.retornarQuantidadeMensagensFilaEntrada(entryFilterParser
						.dwrToBean(entryFilter));
	}

	/**
	 * Método destinado a retornar a quantidade de mensagens da fila de saída
	 * 
	 * @param outFilter
	 *            - Filtros da fila de saída
	 * @return A quantidade de mensagens da fila de saída
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaSaida(
			@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter)
			throws Exception {

		// Counts the output-queue messages matching the same filter that
		// retornarMensagensFilaSaida pages through.
		return outputQueueController
				.retornarQuantidadeMensagensFilaSaida(outputFilterParser
						.dwrToBean(outFilter));
	}

	/**
	 * Reprocessa mensagens da fila de entrada
	 * 
	 * @param entryIDs
	 *            - Os IDs das mensagens a serem reprocessadas
	 * @throws Exception
	 */
	@RemoteMethod
	public void reprocessarMensagemFilaEntrada(Integer[] entryIDs)
			throws Exception {

		// Sends the given ids for reprocessing, with no session Perfil.
		inputQueueController.reprocessarMensagemFilaEntrada(entryIDs);
	}

	/**
	 * Reprocessa mensagens da fila de saída
	 * 
	 * @param ids
	 *            - Os IDs das mensagens a serem reprocessadas
	 * @throws Exception
	 */
	@RemoteMethod
	public void reprocessarMensagemFilaSaida(Integer[] ids) throws Exception {

		// Sends the given output-queue ids for reprocessing, with no session Perfil.
		outputQueueController.reprocessarMensagemFilaSaida(ids);
	}

	/**
	 * Gera um arquivo dos xmls da fila de entrada
	 * 
	 * @param entryIDs
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaEntrada(Integer[] entryIDs)
			throws Exception {

		// The controller builds the zip, and it is always named mensagens_fila_entrada.zip.
		byte[] data = inputQueueController
				.downloadMensagemFilaEntrada(entryIDs);
		return new FileTransfer("mensagens_fila_entrada.zip",
				"application/zip", data);
	}

	/**
	 * Gera um arquivo dos xmls da fila de saida
	 * 
	 * @param ids
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaSaida(Integer[] ids)
			throws Exception {

		// Always named mensagens_fila_saida.zip.
		byte[] data = outputQueueController.downloadMensagemFilaSaida(ids);
		return new FileTransfer("mensagens_fila_saida.zip", "application/zip",
				data);
	}

	/**
	 * Retorna a lista de fornecedores de XSD
	 * 
	 * @return A lista de fornecedores de XSD
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarListaFornecedoresXSD()
			throws Exception {

		// Converts every XSD supplier the controller returns.
		List<RemoteFornecedorXsd> listRemote = new ArrayList<RemoteFornecedorXsd>(
				0);
		List<FornecedorXsd> retornarListaFornecedoresXSD = fornecedorXsdPrefeituraController
				.retornarListaFornecedoresXSD();

		for (FornecedorXsd fornecedorXsd : retornarListaFornecedoresXSD) {
			listRemote.add(fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}

		return listRemote;
	}

	/**
	 * Retorna uma lista de prefeituras pelo ID do fornecedor de XSD e nome da
	 * prefeitura. Este método é chamado via AJAX
	 * 
	 * @param idFornecedorXsd
	 *            - Fornecedor de XSD
	 * @param nomePrefeitura
	 *            - Nome da prefeitura
	 * @return Lista de prefeituras pelo fornecedor de XSD e nome da prefeitura
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemotePrefeitura> retornarPrefeituras(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "nomePrefeitura") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Converts one page of prefeituras filtered by supplier and name.
		List<RemotePrefeitura> listRemote = new ArrayList<RemotePrefeitura>(0);
		List<Prefeitura> prefeituras = fornecedorXsdPrefeituraController
				.retornarPrefeituras(idFornecedorXsd, nomePrefeitura,
						primeiroRegistro, limite);

		for (Prefeitura prefeitura : prefeituras) {
			listRemote.add(prefeituraParser.beanToDWR(prefeitura));
		}

		return listRemote;
	}

	/**
	 * Retorna a quantidade de prefeituras
	 * 
	 * @param idFornecedorXsd
	 *            - Fornecedor XSD
	 * @param nomePrefeitura
	 *            - Nome da prefeitura
	 * @param primeiroRegistro
	 *            - Primeiro registro
	 * @param limite
	 *            - Limite por p√°gina
	 * @return A quantidade de prefeituras
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadePrefeituras(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "nomePrefeitura") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// The paging arguments are passed on to the count as well.
		return fornecedorXsdPrefeituraController.retornarQuantidadePrefeituras(
				idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
	}

	/**
	 * Valida se a prefeitura jah foi cadastrada para um outro fornecedor. Este
	 * m√©todo √© chamado via AJAX.
	 * 
	 * @param codigoIBGE
	 *            - Código IBGE do município a ser validado.
	 * @return <code>true</code> se a prefeitura jah foi cadastrada para um
	 *         outro fornecedor e <code>false</code> caso contr√°rio.
	 * @throws Exception
	 *             - Lan√ßada nos seguintes casos:
	 *             <ol>
	 *             <li>Um erro de comunica√ß√£o com o Banco de Dados ou com
	 *             qualquer outro servi√ßo envolvido na opera√ß√£o.</li>
	 *             <li>Um erro interno da JVM, por exemplo, um erro de aloca√ß√£o
	 *             de mem√≥ria.</li>
	 *             </ol>
	 */
	@RemoteMethod
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(
			@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {

		// Returns the controller's answer directly, with no wrapping.
		return fornecedorXsdPrefeituraController
				.validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
	}

	@RemoteMethod
	public RemotePrefeitura retornaDetalhesPrefeitura(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "codigoMunicipioIBGE") Integer codigoMunicipioIBGE)
			throws Exception {

		// Converts the detail record of a prefeitura for a supplier and municipality code.
		return prefeituraParser
				.beanToDWR(fornecedorXsdPrefeituraController
						.retornaDetalhesPrefeitura(idFornecedorXsd,
								codigoMunicipioIBGE));
	}

	@RemoteMethod
	public void excluirPrefeitura(
			@WebParam(name = "idsPrefeitura") Integer[] idsPrefeitura)
			throws Exception {

		// Arrays.asList needs a non-null id array.
		fornecedorXsdPrefeituraController.excluirPrefeitura(Arrays
				.asList(idsPrefeitura));
	}

	@RemoteMethod
	public void salvarPrefeitura(
			@WebParam(name = "prefeitura") RemotePrefeitura prefeitura)
			throws Exception {

		// Converts the page's prefeitura and saves it.
		fornecedorXsdPrefeituraController
				.salvarPrefeitura(prefeituraParser.dwrToBean(prefeitura));
	}

	/**
	 * Retorna uma lista de configuraÁıes
	 * 
	 * @param configFilter
	 *            - Filtro de configura√ß√£o
	 * @param primeiroRegistro
	 *            - Primeiro registro da p√°gina
	 * @param limite
	 *            - Limite da p√°gina
	 * @return A lista de configura√ß√µes com o filtro aplicado
	 * @throws ControllerException
	 * @throws RemoteException
	 */
	@RemoteMethod
	public List<RemoteConfig> getConfigs(
			@WebParam(name = "configFilter") RemoteConfigFilter configFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws ControllerException,
			RemoteException {

		// Converts the filter, then converts each configuration on the requested page.
		List<RemoteConfig> configs = new ArrayList<RemoteConfig>();

		for (Config config : configController.getConfigs(
				configFilterParser.dwrToBean(configFilter), primeiroRegistro,
				limite)) {
			configs.add(configParser.beanToDWR(config));
		}

		return configs;
	}

	/**
	 * Salva a configura√ß√£o
	 * 
	 * @param remoteConfig
	 *            - Configuraüao
	 * @throws ControllerException
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void salvarConfig(
			@WebParam(name = "config") RemoteConfig remoteConfig) throws ControllerException,
			RemoteException {

		// Saves the converted configuration. ControllerException is declared, not wrapped.
		configController.salvaConfig(configParser.dwrToBean(remoteConfig));
	}

	/**
	 * Retorna uma lista de mensagens do Governo
	 * 
	 * @param sefazMessageFilter
	 *            - Filtros de mensagens do Governo
	 * @param primeiroRegistro
	 *            - O primeiro registro a ser consultado
	 * @param limite
	 *            - O limite dos resultados
	 * @return Uma lista de mensagens do Governo
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteSefazMessage> retornarMensagensSefaz(
			@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Converts the filter, fetches a page of Sefaz messages and converts each one.
		List<RemoteSefazMessage> listaRemoteSefazMessage = new ArrayList<RemoteSefazMessage>(
				0);
		List<SefazMessage> retornarMensagensGoverno = sefazMessageController
				.retornarMensagensSefaz(sefazMessageFilterParser
						.dwrToBean(sefazMessageFilter), primeiroRegistro,
						limite);

		for (SefazMessage sefazMessage : retornarMensagensGoverno) {
			listaRemoteSefazMessage.add(sefazMessageParser
					.beanToDWR(sefazMessage));
		}

		return listaRemoteSefazMessage;
	}

	/**
	 * Retorna a quantidade de mensagens do Governo
	 * 
	 * @param sefazMessageFilter
	 *            - Filtros de mensagens do Governo
	 * @param primeiroRegistro
	 *            - O primeiro registro a ser consultado
	 * @param limite
	 *            - O limite dos resultados
	 * @return Uma quantidade de mensagens do Governo
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensSefaz(
			@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Only the filter is used for the count. primeiroRegistro and limite are accepted but
		// ignored.
		return sefazMessageController.retornarQuantidadeMensagensSefaz(sefazMessageFilterParser.dwrToBean(sefazMessageFilter));
	}

	/**
	 * Retorna a quantidade de configura√ß√µes
	 * 
	 * @param configFilter
	 *            - Filtros de configura√ß√£o
	 * @return A quantidade de configura√ß√µes para este filtro
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeConfig(
			@WebParam(name = "configFilter") RemoteConfigFilter configFilter)
			throws Exception {

		// Counts the configurations matching the same filter that getConfigs pages through.
		return configController.retornarQuantidadeConfig(configFilterParser
				.dwrToBean(configFilter));
	}

	/**
	 * Retorna a lista de rastreamentos
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @param startIndex
	 *            - O primeiro registro
	 * @param limit
	 *            - O limite de registros
	 * @return A lista de rastreamentos
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteTracking> getTrackingByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter,
			@WebParam(name = "startIndex") Integer startIndex,
			@WebParam(name = "limit") Integer limit) throws Exception {

		// Converts the filter and each tracking record on the requested page.
		List<RemoteTracking> remoteList = new ArrayList<RemoteTracking>(0);
		List<TrackingData> list = trackingController.getTrackingByFilter(trackingFilterParser.dwrToBean(filter), startIndex, limit);

		for (TrackingData tracking : list) {
			remoteList.add(trackingParser.beanToDWR(tracking));
		}

		return remoteList;
	}

	/**
	 * Retorna a quantidade de rastreamentos
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @return A quantidade de rastreamentos
	 * @throws Exception
	 */
	@RemoteMethod
	public Long getTrackingCountByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		// Counts the tracking records matching the same filter that getTrackingByFilter pages
		// through.
		return trackingController.getTrackingCountByFilter(trackingFilterParser
				.dwrToBean(filter));
	}

	/**
	 * Retorna o relat√≥rio de rastreamentos em excel
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @return O relat√≥rio de rastreamentos em excel
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer getTrackingExcelExport(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {

		// The spreadsheet is always named tracking.xls with type application/xls.
		byte[] data = trackingController.getTrackingExcelExport(trackingFilterParser.dwrToBean(filter));
		return new FileTransfer("tracking.xls", "application/xls", data);
	}

	/**
	 * Gera um arquivo das mensagens da Sefaz
	 * 
	 * @param sefazMessageIDs
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemSefaz(Integer[] sefazMessageIDs)
			throws Exception {

		// Always named mensagens_sefaz.zip.
		byte data[] = sefazMessageController.downloadMensagemSefaz(sefazMessageIDs);
		return new FileTransfer("mensagens_sefaz.zip", "application/zip", data);
	}

	@RemoteMethod
	public String getSuggestionSoapVersion(Integer idFornecedorXsd)
	throws Exception {

		// Returns the suggested SOAP version text for a supplier.
		return fornecedorXsdPrefeituraController.getSuggestionSoapVersion(idFornecedorXsd);
	}

	@RemoteMethod
	public String getSuggestionTimeOut(Integer idFornecedorXsd)
	throws Exception {

		// Returns the suggested time-out text for a supplier.
		return fornecedorXsdPrefeituraController
				.getSuggestionTimeOut(idFornecedorXsd);
	}

	/**
	 * 
	 * Obtem a lista de lotes formadas atravÈs dos parametros informados no
	 * filtro.
	 * 
	 * @param loteFilter
	 *            - parametros que serao utilizados para a busca dos lotes
	 * @return uma lista de Lote
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteLote> obterLotesPorFiltro(
			@WebParam(name = "loteNfseFilter") RemoteNfseLoteFilter loteFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Converts the filter and each batch on the requested page.
		List<RemoteLote> listaDeLotes = new ArrayList<RemoteLote>();	
		List<LoteVO> loteVOs = documentoController.obterLotesPorFiltro(nfseLoteFilterParser.dwrToBean(loteFilter), primeiroRegistro, limite);
		for (LoteVO loteVO:loteVOs){
			listaDeLotes.add(nfseLoteParser.beanToDWR(loteVO));
		}
		return listaDeLotes;
	}

	/**
	 * Descarta os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os ids dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void descartarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{

		// Passes the combined ids straight to the controller, with no session Perfil.
		documentoController.descartarLotes(idsLote);
	}

	/**
	 * Reconsulta os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void reconsultarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{

		// Passes the combined ids straight to the controller, with no session Perfil.
		documentoController.reconsultarLotes(idsLote);
	}

	/**
	 * Reenvia os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void reenviarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{
		
		// Unlike the other batch operations, resending passes the session Perfil and wraps
		// ControllerException.
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			documentoController.reenviarLotes(perfil, idsLote);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Remove os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void removerLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception {
		// Passes the combined ids straight to the controller, with no session Perfil.
		documentoController.removerLotes(idsLote);
	}
	
	/**
	 * Obtem um lote pelo numero.
	 * 
	 * @param numero
	 * @return lote obtido
	 * @throws Exception 
	 */
	@RemoteMethod
	public RemoteLote obterLotePeloNumero(@WebParam(name = "numero") Integer numero,
										  @WebParam(name = "codigoEmitente") Integer codigoEmitente) throws Exception {
		// Fetches a batch by number and issuer and converts it.
		return nfseLoteParser.beanToDWR(documentoController.obterLotePeloNumero(numero, codigoEmitente));
	}
	
	@RemoteMethod
	public void atualizarProtocoloDoLote(@WebParam(name = "numero") Integer numero,
			  						 	 @WebParam(name = "codigoEmitente") Integer codigoEmitente,
			  						 	 @WebParam(name = "numeroProtocolo") String numeroProtocolo) throws Exception {
		
		// Stores the protocol number on the batch identified by number and issuer.
		documentoController.atualizarProtocoloDoLote(numero, codigoEmitente, numeroProtocolo);
	}
	
	@RemoteMethod
	public Integer getNextIdNumberFromEmitente() throws Exception {

		// Returns the next id number from the issuer controller.
		return emitenteController.getNextIdNumberFromEmitente();
	}
	
	/**
	 * Retorna a quantidade de lotes por filtro
	 * 
	 * @param loteFilter - o Filtro de lotes
	 * @return - Integer quantidade de lotes
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeLotesPorFiltro(
			@WebParam(name = "loteNfseFilter") RemoteNfseLoteFilter loteFilter)
			throws Exception {
		
		// Counts the batches matching the same filter that obterLotesPorFiltro pages through.
		return documentoController.retornarQuantidadeLotesPorFiltro(nfseLoteFilterParser
				.dwrToBean(loteFilter));
	}
	
	/**
	 * Verifica se a prefeitura permite emitir nfse offline
	 * @param codigoIBGE - O cÙdigo IBGE
	 * @throws Exception
	 */
	@RemoteMethod
	public boolean isPadraoOffLine(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		// Returns the controller's offline answer for an IBGE code directly.
		return fornecedorXsdPrefeituraController.isPadraoOffLine(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de produÁ„o configurado
	 * @param codigoIBGE
	 * @throws Exception
	 */
	@RemoteMethod
	public boolean possuiAmbienteProducao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		// Returns the controller's answer for the IBGE code directly.
		return fornecedorXsdPrefeituraController.possuiAmbienteProducao(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de homologaÁ„o configurado
	 * @param codigoIBGE
	 */
	@RemoteMethod
	public boolean possuiAmbienteHomologacao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		// Returns the controller's answer for the IBGE code directly.
		return fornecedorXsdPrefeituraController.possuiAmbienteHomologacao(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de simulaÁ„o configurado
	 * @param codigoIBGE - O cÛdigo IBGE
	 */
	@RemoteMethod
	public boolean possuiAmbienteSimulacao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		// Returns the controller's answer for the IBGE code directly.
		return fornecedorXsdPrefeituraController.possuiAmbienteSimulacao(codigoIBGE);
	}
	
	/**
	 * Autoriza manualmente o documento
	 * @param emitente - O Id do Emitente 
	 * @param chave - A chave do documento de entrada
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void autorizarManualmente(@WebParam(name = "emitente") Integer emitente, @WebParam(name = "chave") String chave)
	        throws RemoteException {
		try {
			// getAttribute already returns Object, so String.valueOf(Object) applies, and a
			// missing login is recorded as the text null.
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	        documentoController.autorizarManualmente(perfil, emitente, chave, login);
        } catch (ControllerException e) {
        	LOGGER.error(e.getMessage(), e);
	        throw new RemoteException(e.getMessage());
        }
	}

	/**
	 * Recebe manualmente o documento
	 * @param emitente - O Id do Emitente
	 * @param chave - A chave do documento de entrada
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void receberManualmente(@WebParam(name = "emitente") Integer emitente, @WebParam(name = "chave") String chave)
	        throws RemoteException {
		try {
			// Same login handling as autorizarManualmente. The controller receives the Perfil, the
			// issuer, the key and that login.
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            documentoController.receberManualmente(perfil, emitente, chave, login);
        } catch (ControllerException e) {
        	LOGGER.error(e.getMessage(), e);
	        throw new RemoteException(e.getMessage());
        }
	}
}
