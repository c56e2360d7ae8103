/*
 * Exposes the administration screens' operations to the browser as DWR remote methods. A typical
 * call reads the caller's profile or login from the HTTP session, converts incoming remote beans
 * into service objects through one of the parsers, and delegates to one of the controllers built
 * in the constructor. It then converts the results back with the parser's beanToDWR. Every
 * instance field is final and set once in the constructor, so per-user state lives only in session
 * attributes: autenticar writes "perfil-usuario", "login-usuario" and "nome-usuario", and most
 * other methods read them. Most failures are logged and rethrown as RemoteException carrying only
 * the message, and the two base-migration flows start a background thread that polls progress and
 * pushes script calls to the page.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteCertificadoA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntry;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsdFilter;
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
import com.evbenix.sped.web.ajax.dwr.parser.AnexoEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.AutenticacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.CertificadoA3Parser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryParser;
import com.evbenix.sped.web.ajax.dwr.parser.FilaParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.ajax.dwr.parser.HistoricoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ImpressaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.IntegrationRulesParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaEmitenteParser;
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
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.ImageController;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.IntegrationRulesController;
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
import com.evbenix.sped.web.controller.workflow.WorkflowController;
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
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;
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
import com.evbenix.sped.ws.prefeitura.FornecedorXsdFilter;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflow;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflowFilter;
import com.telnolia.sped.web.ajax.dwr.parser.WorkflowFilterParser;
import com.telnolia.sped.web.ajax.dwr.parser.WorkflowParser;
import com.telnolia.sped.ws.workflow.Workflow;
import com.telnolia.sped.ws.workflow.WorkflowFilter;
import java.io.Serializable;
import java.util.List;
import org.apache.log4j.Logger;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteProxy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteStatus;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.MenuUsuarioParser;
import com.evbenix.sped.web.module.Module;
import com.evbenix.sped.web.module.auth.Authenticator;
import com.evbenix.sped.ws.login.Menu;
import java.util.ArrayList;
import java.util.LinkedList;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.RemoteMethod;
import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigGroupEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import java.util.Calendar;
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
import com.evbenix.sped.ws.emitente.EmitenteStatusVO;
import com.evbenix.sped.ws.emitente.LicencaStatusVO;
import com.evbenix.sped.ws.emitente.ParametroLimpezaBase;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import net.java.dev.jaxb.array.StringArray;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.proxy.ScriptProxy;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteArquivo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.ws.migracaobase.Status;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import javax.jws.WebParam;
import javax.servlet.http.HttpSession;
import com.evbenix.sped.ws.documento.Exception_Exception;
import java.io.FileOutputStream;
import java.util.Collection;
import org.apache.commons.lang3.StringUtils;

/*
 * DWR remote proxy: holds the controllers it delegates to and the parsers
 * that convert between remote beans and service objects.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {
	/**
	 * Log
	 */
	private static final Logger log = Logger.getLogger(RemoteFacade.class);

	/**
	 * Same text as the config code literal that retornarParametroEmitente and
	 * cadastrarParametroEmitente use for the per-emitente ignore-returns-by-status flag.
	 */
	private static final String IGNORAR_RETORNO_POR_STATUS = "IGNORAR_RETORNO_POR_STATUS";
	/**
	 * Same text as the SISTEMA config code that retornarUrlReleaseNotes looks up.
	 */
	private static final String URL_RELEASE_NOTES = "URL_RELEASE_NOTES";
	
	/**
	 * Variavel privada para a Facade
	 */
	private static final String TRACO = "-";
	private static final String FALSE = "false";
	/**
	 * Log4j para log
	 */
	private static Logger LOGGER = null;

	private static final long serialVersionUID = 6461281510246933607L;

	/**
	 * Controller do usuario
	 */
	private final UsuarioController usuarioController;
	/**
	 * Controller da fila
	 */
	private final FilaController filaController;
	/**
	 * Controller do Emitente
	 */
	private final EmitenteController emitenteController;
	/**
	 * Controller do parametro do Sistema
	 */
	private final ParametroSistemaController parametroSistemaController;
	/**
	 * Controller do Documento
	 */
	private final DocumentoController documentoController;
	/**
	 * Controller da Impressao
	 */
	private final ImpressaoController impressaoController;
	/**
	 * Controller ParametroEmitente
	 */
	private final ParametroEmitenteController parametroEmitenteController;
	/**
	 * Controller Autenticaca
	 */
	private final AutenticacaoController autenticacaoController;
	/**
	 * NotificacoesSistemaController
	 */
	private final NotificacoesSistemaController notificacoesSistemaController;
	/**
	 * Controller ParametroEmitenteEntradaNFe
	 */
	private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController;
	
	
	/**
	 * Entry-parameter controllers for the NFSe and CTe products, beside the NFe one above; the
	 * ativarParametro and desativarParametro helpers accept any of the three as a
	 * ParametroEmitenteEntradaController.
	 */
	private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController;
	/**
	 * Read by retornarParametroEmitenteEntradaCTe and counted by retornarQtdParametrosEntrada,
	 * both under the product name "CTe".
	 */
	private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController;

	/**
	 * Controller ParametroEmitenteEntrada
	 */
	private final ParametroEmitenteEntradaController parametroEmitenteEntradaController;
	/**
	 * Controller ParametroEmail
	 */
	private final ParametroEmailController parametroEmailController;
	/**
	 * Controller de status do sistem
	 */
	private final StatusController statusController;
	/**
	 * Controller de imagem
	 */
	private final ImageController imageController;
	/**
	 * Controller do profiler
	 */
	private final ProfilerController profilerController;
	/**
	 * Controller do sistema
	 */
	private final SistemaController sistemaController;
	/**
	 * Controller da licenca
	 */
	private final LicencaController licencaController;
	/**
	 * Controller do perfil
	 */
	private final PerfilController perfilController;
	/**
	 * Controller de Cancelamento
	 */
	private final CancelamentoController cancelamentoController;
	/**
	 * Controller de Migração Base
	 */
	private final MigracaoBaseController migracaoBaseController;
	/**
	 * Controller de Certificado
	 */
	private final CertificadoController certificadoController;
	
	/**
	 * Backs the input-queue screens: listing and counting entries through a converted filter,
	 * reprocessing and zipped download of entries chosen by ID.
	 */
	private final InputQueueController inputQueueController;
	
	/**
	 * Workflow
	 */
	private final WorkflowController workflowController;
	
	/***
	 * Output queue controller
	 */
	private final OutputQueueController outputQueueController;
	
	
	/**
	 * Used only to name the XML files handed out by retornaDadosEnvio, retornaDadosDocumento and
	 * retornaDadosLote.
	 */
	private final IntegracaoController integracaoController;
	/**
	 * Handles integration rule create, list, count, toggle and delete, plus the schema group,
	 * field and predefined-option lookups used to build rules.
	 */
	private final IntegrationRulesController integrationRulesController;
	
	/**
	 * Serves providers (FornecedorXsd) and city halls (Prefeitura): lists, counts, details, saves,
	 * deletes, zipped map download and the per-IBGE-code capability checks.
	 */
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController;
	/**
	 * Reads and writes Config entries, both for the config screens and internally for the
	 * per-emitente ignore-returns flag and the system release-notes URL.
	 */
	private final ConfigController configController;
	
	/**
	 * Lists, counts and zips SEFAZ messages selected through a converted filter or by ID.
	 */
	private final SefazMessageController sefazMessageController;
	/**
	 * Tracking list, count and spreadsheet export, each driven by a converted tracking filter.
	 */
	private final TrackingController trackingController;

	
	/**
	 * Parser para a Autenticacao
	 */
	private final RemoteParserable<RemoteAutenticacao, Autenticacao> autenticacaoParser;
	/**
	 * Parser para o usuario
	 */
	private final RemoteParserable<RemoteUsuario, Usuario> usuarioParser;
	/**
	 * Parser para fila
	 */
	private final RemoteParserable<RemoteFila, Fila> filaParser;
	/**
	 * Parser para emitente
	 */
	private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser;
	/**
	 * Parser para o passo anexo do emitente.
	 */
	private final RemoteParserable<RemoteAnexoEmitente, AnexoEmitente> anexoEmitenteParser;
	/**
	 * Parser para parametro de sistema
	 */
	private final RemoteParserable<RemoteParamSistema, ParametroSistema> parametroSistemaParser;
	/**
	 * Parser para parametro de email
	 */
	private final RemoteParserable<RemoteParamEmail, ParametroEmail> parametroEmailParser;
	/**
	 * Parser para parametro de emitente
	 */
	private final RemoteParserable<RemoteParamEmitente, ParametroEmitente> parametroEmitenteParser;
	/**
	 * Parser para o historico
	 */
	private final RemoteParserable<RemoteHistorico, Historico> historicoParser;
	/**
	 * Parser para a impressao
	 */
	private final RemoteParserable<RemoteImpressao, DocumentoImpressao> impressaoParser;
	/**
	 * Parser para A LOG
	 */
	private final RemoteParserable<RemoteLog, List<String>> logParser;
	/**
	 * Parser para a licensa
	 */
	private final RemoteParserable<RemoteLicenca, Licenca> licencaParser;
	
	/**
	 * Converts the emitente-package Licenca, which shares its simple name with the imported
	 * licence-package Licenca, into the same RemoteLicenca bean; used for the licence nested in
	 * each emitente status row.
	 */
	private final RemoteParserable<RemoteLicenca, com.evbenix.sped.ws.emitente.Licenca> licencaEmitenteParser;
	
	/**
	 * Converts the controller's LicencaStatus into RemoteLicencaStatus for the licence status
	 * methods.
	 */
	private final RemoteParserable<RemoteLicencaStatus, LicencaStatus> licensaStatusParser;
	/**
	 * Parser para o perfil
	 */
	private final RemoteParserable<RemotePerfil, Perfil> perfilParser;
	/**
	 * Parser para o NamedMenu
	 */
	private final RemoteParserable<RemoteNamedMenu, NamedMenu> namedMenuParser;
	/**
	 * Parser para a limpeza de base
	 */
	private final RemoteParserable<RemotePrevisaoLimpezaBase, PrevisaoLimpezaBase> limpezaParser;
	/**
	 * Parser para exportacao da base
	 */
	private final RemoteParserable<RemoteParametroExportacaoBase, ParametroExportacaoBase> exportacaoBase;
	/**
	 * Parser para o Certificado
	 */
	private final RemoteParserable<RemoteCertificadoA3, CertificadoA3> certificadoParser;
	/**
	 * Parser de estado
	 */
	private final RemoteParserable<RemoteUf, Uf> ufParser;
	/**
	 * Parser de Municipio
	 */
	private final RemoteParserable<RemoteMunicipio, Municipio> municipioParser;
	/**
	 * Parser para ParametroEmailNotificacao
	 */
	private final RemoteParserable<RemoteParamEmailNotificacao, ParametroEmailNotificacao> parametroEmailNotificacaoParser;
	/**
	* Parser para as notificacoes do sistema
	*/
	private final RemoteParserable<RemoteNotificacaoSistema, NotificacoesSistema> notificacoesSistemaParser;
	
	/**
	 * Converts integration rules in both directions: inbound for saving, outbound for lists and
	 * single lookups.
	 */
	private final RemoteParserable<RemoteIntegrationRules, IntegrationRules> integrationRulesParser;
	/**
	 * Used only outbound, for the predefined options of a schema field in
	 * getListaOpcoesDefinidasDoCampo.
	 */
	private final RemoteParserable<RemoteOpcaoDefinidaDoCampo, OpcaoDefinidaDoCampo> opcaoDefinidaDoCampoParser;
	/***
	 * Parser de entry
	 */
	private final RemoteParserable<RemoteEntry, Entry> entryParser;	
	/***
	 * Parser do Filtro
	 */
	private final RemoteParserable<RemoteEntryFilter, EntryFilter> entryFilterParser;
	/***
	 * Parser de output queue
	 */
	private final RemoteParserable<RemoteOutputQueue, OutputQueue> outputParser;	
	/***
	 * Parser do Filtro de output queue
	 */
	private final RemoteParserable<RemoteOutputQueueFilter, OutputQueueFilter> outputFilterParser;
	/**
	 * Parser do Fornecedor XSD
	 */
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser;
	/**
	 * City hall converter, used inbound by salvarPrefeitura and outbound by the list and detail
	 * lookups.
	 */
	private final RemoteParserable<RemotePrefeitura, Prefeitura> prefeituraParser;
	/**
	 * Config converter; beanToDWR also feeds configController.salvaConfig, which takes the remote
	 * form rather than the service bean.
	 */
	private final RemoteParserable<RemoteConfig, Config> configParser;
	/**
	 * Builds the service-side filter from the page's config filter for getConfigs and
	 * retornarQuantidadeConfig.
	 */
	private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser;
	
	/**
	 * SEFAZ message converter for list results; the filter parser below builds the query for both
	 * the list and the count.
	 */
	private final RemoteParserable<RemoteSefazMessage, SefazMessage> sefazMessageParser;
	private final RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter> sefazMessageFilterParser;
	
	/**
	 * Parser do Filtro
	 */
	private final RemoteParserable<RemoteFornecedorXsdFilter, FornecedorXsdFilter> fornecedorXsdFilterParser;
	
	/**
	 * Lote converter used only outbound; nfseLoteFilterParser below builds the service filter for
	 * both the lote list and its count.
	 */
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser;
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser;
	
	/**
	 * Tracking
	 */
	private final RemoteParserable<RemoteTracking, TrackingData> trackingParser;
	/**
	 * Shared by the tracking list, count and spreadsheet export so all three use the same filter
	 * conversion.
	 */
	private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser;
	
	/**
	 * Workflow
	 */
	private final RemoteParserable<RemoteWorkflow, Workflow> workflowParser;
	/**
	 * Shared by retornarEventosWorkflow and retornarQuantidadeEventosWorkflow so the list and its
	 * count use the same filter.
	 */
	private final RemoteParserable<RemoteWorkflowFilter, WorkflowFilter> workflowFilterParser;


	/**
	 * Construtor
	 */
	public RemoteFacade(){
		// Each facade builds its own controllers and parsers here, once, with no arguments;
		// nothing else in the class replaces them, and the only static state is the two loggers.
		super();
		this.usuarioController = new UsuarioController();
		this.filaController = new FilaController();
		this.emitenteController = new EmitenteController();
		this.parametroSistemaController = new ParametroSistemaController();
		this.documentoController = new DocumentoController();
		this.impressaoController = new ImpressaoController();
		this.parametroEmitenteController = new ParametroEmitenteController();
		this.autenticacaoController = new AutenticacaoController();
		this.notificacoesSistemaController = new NotificacoesSistemaController();
		this.parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();
		this.parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();
		this.parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
		this.parametroEmitenteEntradaController = new ParametroEmitenteEntradaController();
		this.parametroEmailController = new ParametroEmailController();
		this.statusController = new StatusController();
		this.imageController = new ImageController();
		this.profilerController = new ProfilerController();
		this.sistemaController = new SistemaController();
		this.licencaController = new LicencaController();
		this.perfilController = new  PerfilController();
		this.cancelamentoController = new CancelamentoController();
		this.migracaoBaseController = new MigracaoBaseController();
		this.certificadoController = new CertificadoController();
		this.inputQueueController = new InputQueueController();
		this.workflowController = new WorkflowController();
		this.outputQueueController = new OutputQueueController();
		this.integracaoController = new IntegracaoController();
		this.integrationRulesController = new IntegrationRulesController();
		this.fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
		this.configController = new ConfigController();
		this.sefazMessageController = new SefazMessageController();
		this.trackingController = new TrackingController();
		
		this.autenticacaoParser = new AutenticacaoParser();
		this.usuarioParser = new UsuarioParser();
		this.filaParser = new FilaParser();
		this.emitenteParser = new EmitenteParser();
		this.anexoEmitenteParser = new AnexoEmitenteParser();
		this.parametroSistemaParser = new ParamSistemaParser();
		this.parametroEmailParser = new ParamEmailParser();
		this.parametroEmitenteParser = new ParamEmitenteParser();
		this.historicoParser = new HistoricoParser();
		this.impressaoParser = new ImpressaoParser();
		this.logParser = new LogParser();
		this.licencaParser = new LicencaParser();
		this.licencaEmitenteParser = new LicencaEmitenteParser();
		this.licensaStatusParser = new LicencaStatusParser();
		this.perfilParser = new PerfilParser();
		this.namedMenuParser = new NamedMenuParser();
		this.limpezaParser = new PrevisaoLimpezaBaseParser();
		this.exportacaoBase = new ParametroExportacaoBaseParser();
		this.certificadoParser = new CertificadoA3Parser();
		this.ufParser = new UfParser();
		this.municipioParser = new MunicipioParser();
		this.parametroEmailNotificacaoParser = new ParamEmailNotificacaoParser();
		this.notificacoesSistemaParser = new NotificacoesSistemaParser();
		this.integrationRulesParser = new IntegrationRulesParser();
		this.opcaoDefinidaDoCampoParser = new OpcaoDefinidaDoCampoParser();
		this.entryParser = new EntryParser();
		this.entryFilterParser = new EntryFilterParser();
		this.outputParser = new OutputParser();
		this.outputFilterParser = new OutputFilterParser();
		this.fornecedorXsdParser = new FornecedorXsdParser();
		this.prefeituraParser = new PrefeituraParser();
		this.configParser = new ConfigParser();
		this.configFilterParser = new ConfigFilterParser();
		this.sefazMessageParser = new SefazMessageParser();
		this.sefazMessageFilterParser = new SefazMessageFilterParser();
		this.fornecedorXsdFilterParser = new FornecedorXsdFilterParser();
		this.nfseLoteParser = new NfseLoteParser();
		this.nfseLoteFilterParser = new NfseLoteFilterParser();
		this.trackingParser = new TrackingParser();
		this.trackingFilterParser = new TrackingFilterParser();
		this.workflowParser =  new WorkflowParser();
		this.workflowFilterParser = new WorkflowFilterParser();
	}
	
	
	/**
	 * Inicializador
	 */
	static {
		// Runs once at class load: LOGGER is resolved through the locator factory, and a
		// ControllerException from that lookup is reported through the plain log4j logger, because
		// LOGGER is the one being set up.
		try {
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteFacade.class);
		} catch (ControllerException e) {
			log.error(e.getMessage(), e);
		}
	}


    /**
     * Builds the fixed list of document status codes and labels for the screen. The list is in
     * display order, not numeric order (12 follows 0, 13 and 18 follow 3), and codes 8, 10 and 15
     * do not appear. A new list is made on each call, so a caller may modify it.
     */
    @RemoteMethod
    public List<RemoteStatus> retornarStatusDocumento() {
        List<RemoteStatus> ret = new ArrayList<RemoteStatus>();

        ret.add(new RemoteStatus(0, "Recebido"));
        ret.add(new RemoteStatus(12, "Recebido Offline"));
        ret.add(new RemoteStatus(1, "Em Lote"));
        ret.add(new RemoteStatus(2, "Enviado ? Sefaz"));
        ret.add(new RemoteStatus(3, "Autorizado"));
        ret.add(new RemoteStatus(13, "Autorizado Offline"));
        ret.add(new RemoteStatus(18, "Autorizado Manualmente Offline"));
        ret.add(new RemoteStatus(4, "Rejeitado"));
        ret.add(new RemoteStatus(5, "Denegado"));
        ret.add(new RemoteStatus(6, "Cancelado"));
        ret.add(new RemoteStatus(16, "Cancelado Offline"));
        ret.add(new RemoteStatus(7, "Erro de cancelamento"));
        ret.add(new RemoteStatus(9, "Erro de gera??o"));
        ret.add(new RemoteStatus(11, "Substituido"));
        ret.add(new RemoteStatus(14, "Aguardando cancelamento"));
        ret.add(new RemoteStatus(17, "Aguardando aceite do cancelamento"));

        return ret;
    }

    /**
     * Unlike most methods here, wraps the original exception as the cause as well as its message,
     * and does not log it first.
     */
    @RemoteMethod
    public RemoteConfig retornarConfigEmitente(String configCode, Integer codigoEmitente) throws RemoteException {
        try {
            return configParser.beanToDWR(configController.getConfigEmitente(configCode, codigoEmitente));
        } catch (Exception e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @RemoteMethod
    @NoFilter
    public boolean autenticar(String login, String senha) throws RemoteException {
        boolean autenticado = false;
        try {
            // A null authenticator is reported as an invalid session that needs a page refresh;
            // that RemoteException is caught by the handler below, logged, and rethrown with the
            // same message.
            Authenticator authenticator = Module.getInstance().getAuthenticator();

            if (authenticator == null) {
                throw new RemoteException("Sess?o invalida. Efetue refresh da pagina");
            }

            autenticado = authenticator.auth(login, senha);

            // Only a successful login touches the session; a false result from auth returns false
            // and leaves the existing session as it was.
            if (autenticado) {
                Usuario usuario = usuarioController.retornarUsuario(login);

                WebContext context = WebContextFactory.get();
                // getSession(false) only looks up an existing session without creating one.
                // Invalidating it discards every attribute set before login, and the getSession()
                // calls below then create a fresh session for the new user.
                HttpSession sessaoAnterior = context.getHttpServletRequest().getSession(false);
                if (sessaoAnterior != null) {
                    sessaoAnterior.invalidate();
                }

                // These attributes are what the rest of the facade reads: "perfil-usuario" for
                // profile-scoped calls, "login-usuario" for logins passed to controllers, and
                // "nome-usuario" for the forced-contingency user. "autenticacao-nativa" holds the
                // text "true" when the user has no Autenticacao attached and "false" otherwise.
                context.getHttpServletRequest().getSession().setAttribute("nome-usuario", usuario.getNome());
                context.getHttpServletRequest().getSession().setAttribute("login-usuario", usuario.getUsuario());
                context.getHttpServletRequest().getSession().setAttribute("perfil-usuario", usuario.getPerfil());
                context.getHttpServletRequest().getSession().setAttribute("modulo-ativo", sistemaController.getModuloAtivo());
                context.getHttpServletRequest().getSession().setAttribute("autenticacao-nativa", (usuario.getAutenticacao() == null) + "");
            }

            return autenticado;
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    public RemoteMenu getMenu(String menuName) throws RemoteException {
        try {
            WebContext context = WebContextFactory.get();
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
            
            for (Menu menu : perfil.getMenus()) {
                if (menu.getCodigoRotina().name().equals(menuName)) {
                    return new MenuUsuarioParser().beanToDWR(menu);
                }
            }
            return null;            
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }

    @RemoteMethod
    @NoFilter
    public void desconectar() {
        // Clears the user attributes before invalidating the session; "emitente-usuario" is
        // cleared here although nothing in this class sets it.
        WebContext context = WebContextFactory.get();
        context.getHttpServletRequest().getSession().setAttribute("nome-usuario", null);
        context.getHttpServletRequest().getSession().setAttribute("login-usuario", null);
        context.getHttpServletRequest().getSession().setAttribute("emitente-usuario", null);
        context.getHttpServletRequest().getSession().invalidate();
    }

    @RemoteMethod
    public void alterarSenha(String usuario, String senha, String novaSenha) throws RemoteException {
        try {
            // The login, current password and new password go straight to the controller, which
            // does all the checking; failures are logged before being rethrown.
            usuarioController.alterarSenha(usuario, senha, novaSenha);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteUsuario> retornarUsuarios(String nome, String login, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            // Paged search: primeiroRegistro and limite pass through unchanged, and each result is
            // converted in the controller's order into a LinkedList.
            List<Usuario> usuarioList = usuarioController.retornarUsuarios(nome, login, primeiroRegistro, limite);
            List<RemoteUsuario> remoteList = new LinkedList<RemoteUsuario>();

            for(Usuario usuario : usuarioList) {
                remoteList.add(usuarioParser.beanToDWR(usuario));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeUsuarios(String nome, String login) throws RemoteException {
        // Count for the same name and login filters as retornarUsuarios, used for paging; unlike
        // the list, failures here are not logged.
        try {
            return usuarioController.retornarQuantidadeUsuarios(nome, login);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuario(String login) throws RemoteException {
        try {
            // Reads the session profile and hands it to the controller with the login; compare
            // retornarUsuarioLogado, which looks up by the session login without a profile.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return usuarioParser.beanToDWR(usuarioController.retornarUsuario(perfil, login));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarAutenticacao(RemoteAutenticacao remoteAutenticacao) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The remote bean is converted before the controller is called, so a conversion
            // failure stops the call before anything is saved.
            Autenticacao autenticacao = autenticacaoParser.dwrToBean(remoteAutenticacao);
            autenticacaoController.cadastrarAutenticacao(perfil, autenticacao);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirAutenticacao(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Removal takes the session profile and the authentication code; any controller
            // failure is logged and rethrown with its message.
            autenticacaoController.removerAutenticacao(perfil, codigo);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteAutenticacao retornarAutenticacao(final Integer codigo) throws RemoteException {
        try {
            // Single lookup by code with no session profile involved; the result is converted as
            // returned.
            return autenticacaoParser.beanToDWR(autenticacaoController.retornarAutenticacao(codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes(String nome, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            // Paged, name-filtered list; the parameterless overload below returns the whole list
            // unpaged.
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes(nome, primeiroRegistro, limite);
            List<RemoteAutenticacao> remoteList = new LinkedList<RemoteAutenticacao>();

            for(Autenticacao autenticacao : autenticacaoList) {
                remoteList.add(autenticacaoParser.beanToDWR(autenticacao));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes() throws RemoteException {
        try {
            // Unfiltered, unpaged overload of the list above, converted item by item into a
            // LinkedList.
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes();
            List<RemoteAutenticacao> remoteList = new LinkedList<RemoteAutenticacao>();

            for(Autenticacao autenticacao : autenticacaoList) {
                remoteList.add(autenticacaoParser.beanToDWR(autenticacao));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeAutenticacacoes(String nome) throws RemoteException {
        try {
            // Count for the name filter of the paged list, for paging; failures are rethrown
            // without logging.
            return autenticacaoController.retornarQuantidadeAutenticacoes(nome);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Boolean isUsuarioAdministrador() throws RemoteException {
        // Outside any try: with no "perfil-usuario" in the session the dereference throws a
        // NullPointerException instead of a RemoteException.
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        return perfil.isAdministrador();
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuarioLogado() throws RemoteException {
        try {
            // Looks up the user by the login stored at authentication; with no login in the
            // session, null is passed to the controller.
            return usuarioParser.beanToDWR(usuarioController.retornarUsuario((String)WebContextFactory.get().getSession().getAttribute("login-usuario")));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarUsuario(RemoteUsuario remoteUsuario) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The bean is converted first and then saved with the session profile; conversion and
            // save failures both come back as RemoteException.
            Usuario usuario = usuarioParser.dwrToBean(remoteUsuario);
            usuarioController.cadastrarUsuario(perfil, usuario);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirUsuario(String login) throws RemoteException {
        try {
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            // Refuses to delete the account that is logged in; this RemoteException passes through
            // the generic handler below, is logged and rethrown with the same message. With no
            // login in the session the check is skipped and the controller decides.
            if (usuarioLogado != null && usuarioLogado.equals(login)) {
                throw new RemoteException("N?o ? permitido excluir o usu?rio que est? logado no sistema!");
            }
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            usuarioController.removerUsuario(perfil, login);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public RemotePerfil retornarPerfil(final Integer codigoPerfil) throws RemoteException {
        try {
            // Single profile lookup by code, converted with perfilParser, with no session profile
            // involved.
            return perfilParser.beanToDWR(perfilController.retornarPerfil(codigoPerfil));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemotePerfil> retornarPerfis(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            // Paged profile search by description; primeiroRegistro and limite pass through
            // unchanged.
            List<Perfil> perfilList = perfilController.retornarPerfis(descricao, primeiroRegistro, limite);
            List<RemotePerfil> remoteList = new LinkedList<RemotePerfil>();

            for(Perfil perfil : perfilList) {
                remoteList.add(perfilParser.beanToDWR(perfil));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarPerfil(RemotePerfil remotePerfil) throws RemoteException {
        try {
            // Unlike the other save methods, the remote bean goes to the controller unconverted,
            // together with the session profile; perfilParser is not used here.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            perfilController.cadastrarPerfil(perfil, remotePerfil);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirPerfil(Integer codigoPerfil) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Removal takes the session profile and the target profile code.
            perfilController.removerPerfil(perfil, codigoPerfil);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasByPassPerfil(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            // Passes null where retornarFilas passes the session profile's code; the other filters
            // and paging are the same.
            List<Fila> filaList = filaController.retornarFilas(null, descricao, diretorio, primeiroRegistro, limite);
            List<RemoteFila> remoteList = new LinkedList<RemoteFila>();

            for(Fila fila : filaList) {
                remoteList.add(filaParser.beanToDWR(fila));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilas(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Scoped to the session profile's code; with no profile in the session the dereference
            // throws and the caller gets a RemoteException.
            List<Fila> filaList = filaController.retornarFilas(perfil.getCodigoPerfil(), descricao, diretorio, primeiroRegistro, limite);
            List<RemoteFila> remoteList = new LinkedList<RemoteFila>();

            for(Fila fila : filaList) {
                remoteList.add(filaParser.beanToDWR(fila));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasPerfil(final Integer codigoPerfil) throws RemoteException {
        try {
            // Returns the queues embedded in the converted profile rather than asking
            // filaController, so the list is whatever perfilParser places in RemotePerfil.
            Perfil perfil = perfilController.retornarPerfil(codigoPerfil);
            RemotePerfil rPerfil = perfilParser.beanToDWR(perfil);
            return rPerfil.getFilas();
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasDisponiveis(final Integer codigoPerfil) throws RemoteException {
        try {
            List<RemoteFila> filas = new ArrayList<RemoteFila>();
            // Queues offered for the given profile code, converted one by one into an ArrayList.
            for (Fila f : filaController.retornarFilasDisponiveis(codigoPerfil)) {
                filas.add(filaParser.beanToDWR(f));
            }
            return filas;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadePerfis(String descricao) throws RemoteException {
        try {
            // Count of profiles matching the description, for paging; failures are not logged.
            return perfilController.retornarQuantidadePerfis(descricao);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeFilas(String descricao, String diretorio) throws RemoteException {
        try {
            // Count scoped to the session profile for the same filters as retornarFilas; failures
            // are not logged.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return filaController.retornarQuantidadeFilas(perfil.getCodigoPerfil(), descricao, diretorio);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeNotificacoes(String descricao) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Notification count scoped to the session profile's code; failures are not logged.
            return notificacoesSistemaController.retornarQuantidadeNotificacoes(perfil.getCodigoPerfil(), descricao);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteFila retornarFila(Integer codigo) throws RemoteException {
        try {                  
            // Looks up a queue by code alone; retornarFilaPerfil below passes the session profile
            // too.
            return filaParser.beanToDWR(filaController.retornarFila(codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteFila retornarFilaPerfil(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Same lookup as retornarFila, but the session profile is handed to the controller
            // together with the code.
            return filaParser.beanToDWR(filaController.retornarFilaPerfil(perfil, codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarFila(RemoteFila remoteFila) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The bean is converted before the save, so a conversion failure stops the call before
            // the controller runs.
            Fila fila = filaParser.dwrToBean(remoteFila);
            filaController.cadastrarFila(perfil, fila);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarFila(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Activation takes the session profile and the queue code.
            filaController.ativarFila(perfil, codigo);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

	@RemoteMethod
	public void inativarFila(Integer codigo) throws RemoteException {
		com.evbenix.sped.ws.login.Perfil perfil;
		try {
			// Maps to the controller's desativarFila; the profile variable is declared outside the
			// try but only used inside it.
			perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			filaController.desativarFila(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void excluirFila(Integer codigo) throws RemoteException {
		com.evbenix.sped.ws.login.Perfil perfil;
		try {
			perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Maps to the controller's removerFila with the session profile.
			filaController.removerFila(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesByPassPerfil() throws RemoteException {
		try {
			// All five filter and paging arguments are null, so the controller receives no profile
			// code and no filters, unlike the profile-scoped retornarEmitentes below.
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(null, null, null, null, null);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentes() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Scoped to the session profile's code; the remaining filters and paging are null.
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), null, null, null, null);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesGerandoDetalheRps() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Uses the controller's retornarEmitentesGerandoDetalhe with the session profile's
			// code; the method name adds the Rps suffix only here.
			List<Emitente> emitenteList = emitenteController.retornarEmitentesGerandoDetalhe(perfil.getCodigoPerfil());
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesRazaoSocial() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Same profile scoping, through the controller's razao social listing.
			List<Emitente> emitenteList = emitenteController.retornarEmitentesRazaoSocial(perfil.getCodigoPerfil());
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesPerfil(Integer codigoPerfil) throws RemoteException {
		try {
			// Returns the emitentes embedded in the converted profile, not a fresh emitente query.
			Perfil perfil = perfilController.retornarPerfil(codigoPerfil);
			RemotePerfil rPerfil = perfilParser.beanToDWR(perfil);
			return rPerfil.getEmitentes();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesDisponiveis(Integer codigoPerfil) throws RemoteException {
		try {
			List<RemoteEmitente> emitentes = new ArrayList<RemoteEmitente>();
			// Uses a fresh EmitenteParser rather than the field, and skips null entries, so the
			// result can be shorter than the controller's list.
			EmitenteParser ep = new EmitenteParser();
			List<Emitente> emits = emitenteController.retornarEmitentesDisponiveis(codigoPerfil);
			for (Emitente emit : emits) {
				if(emit!=null){
					emitentes.add(ep.beanToDWR(emit));
				}
			}
			return emitentes;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentes(String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Paged, filtered search scoped to the session profile's code.
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia, primeiroRegistro, limite);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesCNPJ(Long cnpj, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// CNPJ search scoped to the session profile, paged like the name search.
			List<Emitente> emitenteList = emitenteController.retornarEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj, primeiroRegistro, limite);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	public List<RemoteParamEmitenteEntrada> retornarParametrosEntrada(Long cnpjEmitente) throws RemoteException{
		try {
			List<ParametroEmitenteEntrada> parametrosList = parametroEmitenteEntradaController.retornarParametrosEntrada(cnpjEmitente);
			List<RemoteParamEmitenteEntrada> remoteList = new LinkedList<RemoteParamEmitenteEntrada>();
			for (ParametroEmitenteEntrada parametro : parametrosList) {
				remoteList.add(new ParamEmitenteEntradaParser().beanToDWR(parametro));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(Integer codigoEmitente, String razaoSocial, String nomeFantasia) throws RemoteException {
		// When a code is given, the name filters are ignored and the count is 1 or 0 depending on
		// whether retornarEmitente finds that emitente, looked up by code without profile scoping.
		// For example, code 7 with a razao social filter still gives 1 if emitente 7 exists.
		if (codigoEmitente != null) {
			RemoteEmitente rEmitente = retornarEmitente(codigoEmitente);
			return (rEmitente != null) ? 1 : 0;
		}
		return retornarQuantidadeEmitentes(razaoSocial, nomeFantasia);
	}

	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(String razaoSocial, String nomeFantasia) throws RemoteException {
		// Profile-scoped count for the name filters; failures are not logged.
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			return emitenteController.retornarQuantidadeEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public Long retornarQuantidadeEmitentesCNPJ(Long cnpj) throws RemoteException {
		// Returns Long, while the name-based count returns Integer; failures are not logged.
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			return emitenteController.retornarQuantidadeEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteEmitente retornarEmitente(Integer codigo) throws RemoteException {
		try {
			// Lookup by code only, without the session profile; retornarEmitentePerfil below is
			// the profile-aware form.
			return emitenteParser.beanToDWR(emitenteController.retornarEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteAnexoEmitente retornarAnexoEmitente(Integer codigo) throws RemoteException {
		try {
			// The attachment step of the emitente form, fetched from emitenteController and
			// converted with anexoEmitenteParser.
			return anexoEmitenteParser.beanToDWR(emitenteController.retornarAnexoEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean isExibeCamposUrl(Integer codigo) throws RemoteException {
		// True only for an existing emitente that does not use web-service integration; an unknown
		// code gives false. Only ControllerException is translated, so other runtime failures
		// reach DWR unwrapped.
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

	@RemoteMethod
	public boolean exibeCampoNumeroNfd0(Integer codigo) throws RemoteException {
		// True only when the emitente exists, a prefeitura is registered for its municipality
		// code, and that prefeitura's provider id equals the fixed id checked below; every other
		// case, including no prefeitura, gives false.
		boolean exibe = false;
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

	@RemoteMethod
	public boolean isExibeCamposOffLine(Integer codigo) throws RemoteException {
		try {
			// False for an unknown code; otherwise the emitente service decides whether offline
			// integration applies. cadastrarParametroEmitente also uses this result to set the
			// offline flag.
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

	@RemoteMethod
	public boolean isExibeCampoChaveVerificacaoOffLine(Integer codigo) throws RemoteException {
		try {
			// False for an unknown code; otherwise the emitente service decides whether an offline
			// verification key is used.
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

	@RemoteMethod
	public boolean exibeCamposByCodigoFornecedorXSD(Integer codigoEmitente, Integer codigoFornecedorXSD) throws RemoteException {
		try {
			// True when the prefeitura service has details for the given provider and the
			// emitente's municipality code; an unknown emitente gives false.
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}
			return (ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaDetalhesPrefeitura(codigoFornecedorXSD, emitente.getCodigoMunicipio()) != null) ? true : false;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean exibeDiretorioExportacaoOffLine(Integer codigoEmitente) throws RemoteException {
		try {
			// False for an unknown code; otherwise the emitente service decides whether an offline
			// export directory is used.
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

	@RemoteMethod
	public boolean exibeCampoChavePrivada(Integer codigoEmitente) throws RemoteException {
		try {
			// False for an unknown code; otherwise the emitente service decides whether the
			// private key field is shown.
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

	@RemoteMethod
	public RemoteEmitente retornarEmitentePerfil(Integer codigo) throws RemoteException {
		try {
			// Returns null when the session has no profile, where most other profile-scoped reads
			// fail instead.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			if (perfil == null) {
				return null;
			}
			return emitenteParser.beanToDWR(emitenteController.retornarEmitentePerfil(perfil, codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void cadastrarEmitente(RemoteEmitente remoteEmitente, RemoteAnexoEmitente remoteAnexoEmitente) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Both the emitente and its attachment bean are converted before the single controller
			// call that saves them together.
			Emitente emitente = emitenteParser.dwrToBean(remoteEmitente);
			AnexoEmitente anexoEmitente = anexoEmitenteParser.dwrToBean(remoteAnexoEmitente);
			emitenteController.cadastrarEmitente(perfil, emitente, anexoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(RemoteEmitente remoteEmitente) throws RemoteException {
		try {
			// Converts the page bean and returns the controller's check as is; nothing is saved.
			return emitenteController.validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitenteParser.dwrToBean(remoteEmitente));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void cadastrarParametroEmitente(RemoteParamEmitente parametro, List<RemoteConfigGroupEmitente> configs) throws RemoteException {
		try {
			// Overwrites the offline flag sent by the page with the value isExibeCamposOffLine
			// derives from the stored emitente.
			parametro.setIntegracaoOffLine(isExibeCamposOffLine(parametro.getCodigoEmitente()));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			String usuario = (String) WebContextFactory.get().getSession().getAttribute("nome-usuario");
			ParametroEmitente bean = parametroEmitenteParser.dwrToBean(parametro);
			// Compares the stored parameter with the incoming one to record who changed forced
			// contingency. Turning it on stamps the session user name, turning it off clears it,
			// and an unchanged flag keeps whatever user the incoming bean carries. With no stored
			// parameter nothing is stamped.
			ParametroEmitente paramBase = parametroEmitenteController.retornarParametroDoEmitente(bean.getCodigoEmitente());
			if (paramBase != null) {
				if (!paramBase.isContingenciaForcadaHabilitada() && bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(usuario);
				} else {
					if (paramBase.isContingenciaForcadaHabilitada() && !bean.isContingenciaForcadaHabilitada()) {
						bean.setUsuarioContingenciaForcada(null);
					}
				}
			}
			// The parameter is saved before the config flag and the group configs, so if a later
			// save fails the parameter is already stored and the caller still receives a
			// RemoteException.
			parametroEmitenteController.cadastrarParametro(perfil, bean);

			Boolean ignorarRetorno = parametro.getIgnorarRetornosPorStatus();
			// Looks up the emitente-scoped IGNORAR_RETORNO_POR_STATUS entry. When none exists, the
			// probe object becomes the new entry, filled in with a BOOLEAN converter, the NFSE
			// name, a description and the current time as last update.
			Config config = new Config();
			config.setCode("IGNORAR_RETORNO_POR_STATUS");
			config.setCodigo(bean.getCodigoEmitente());
			config.setTypeConfig(ConfiguracaoType.EMITENTE);
			Config configServer = configController.getConfig(config);
			if (configServer == null) {
				configServer = config;
				configServer.setConverter("BOOLEAN");
				configServer.setDescription("Habilita o controle de quais status da NFSe ter?o o retorno efetuado automaticamente ao ERP");
				configServer.setName("NFSE");
				configServer.setLastUpdated(DateConverter.dateToXmlCalendar(Calendar.getInstance().getTime()));
			}
			if (config.getValue() == null || Boolean.parseBoolean(config.getValue()) != ignorarRetorno.booleanValue()) {
				// Stored as the text "true" or "false"; a null flag from the page is stored as
				// "false".
				configServer.setValue((ignorarRetorno != null && ignorarRetorno.booleanValue()) ? "true" : "false");
				// salvaConfig takes the remote form, so the service bean is converted back with
				// configParser before saving.
				configController.salvaConfig(perfil, configParser.beanToDWR(configServer));
			}
			// Each per-group config entry sent by the page is then saved on its own, in list
			// order, with the session profile.
			for (RemoteConfigGroupEmitente configEmitente : configs) {
				configController.salvarConfigEmitente(perfil, configEmitente);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void resetarPropriedadesEmitente(String[] codes, Integer codigoEmitente) throws RemoteException {
		try {
			// The codes array and emitente code go to the controller unchanged; no session profile
			// is passed.
			configController.resetarPropriedadesEmitente(codes, codigoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			// The product tag is forced to "NFe" after conversion, whatever the page sent; the
			// NFSe and CTe variants below set their own tags, and the lookups and
			// retornarQtdParametrosEntrada query by the same three strings.
			bean.setProduto("NFe");
			
			parametroEmitenteEntradaNFeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		// The six ativar and desativar entry points differ only in which product controller they
		// pass to the shared helpers below.
		this.ativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		this.ativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		this.ativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	private void desativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {
		try {
			// Entry parameters are keyed by the emitente's CNPJ, so the code is first resolved to
			// an emitente; an unknown code makes the call do nothing, without an error.
			// ativarParametro below has the same shape.
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
				parametroController.desativarParametro(perfil, emitente.getCnpj());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	private void ativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {
		try {
			// Same CNPJ resolution as desativarParametro; an unknown emitente code returns without
			// calling the controller.
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
				parametroController.ativarParametro(perfil, emitente.getCnpj());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFSe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("NFSe");
			parametroEmitenteEntradaNFSeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaCTe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("CTe");
			parametroEmitenteEntradaCTeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitente retornarParametroEmitente(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitente param = null;
			// The ignore-returns flag is stored in the config store, not in the parameter, and is
			// added to the bean below. That only happens when the conversion gives a non-null
			// bean.
			param = parametroEmitenteParser.beanToDWR(parametroEmitenteController.retornarParametroDoEmitente(codigoEmitente));
			
			if (param != null) {
				Config config = new Config();
				config.setCode("IGNORAR_RETORNO_POR_STATUS");
				config.setCodigo(codigoEmitente);
				config.setTypeConfig(ConfiguracaoType.EMITENTE);
				
				Config configServer = this.configController.getConfig(config);
				
				// A missing config reads as false; otherwise Boolean.parseBoolean is applied, so
				// any text other than "true" in any case reads as false.
				if (configServer == null) {
					param.setIgnorarRetornosPorStatus(false);
				} else {
					param.setIgnorarRetornosPorStatus(Boolean.parseBoolean(configServer.getValue()));
				}
			}
			
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			// Returns null for an unknown emitente code; otherwise the NFe parameter is looked up
			// by the emitente's CNPJ and product "NFe". The NFSe and CTe versions below differ
			// only in controller and tag.
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFeController.retornarParametroDoEmitente(e.getCnpj(), "NFe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFSeController.retornarParametroDoEmitente(e.getCnpj(), "NFSe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaCTeController.retornarParametroDoEmitente(e.getCnpj(), "CTe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de Emitente */
	@RemoteMethod
	public void ativarEmitente(Integer codigo) throws RemoteException {
		// Activation, deactivation (the controller's desativarEmitente) and deletion below each
		// hand the session profile and emitente code straight to emitenteController.
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.emitenteController.ativarEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void inativarEmitente(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.emitenteController.desativarEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void excluirEmitente(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.excluirEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoA1(Integer codigoEmitente, String senha, FileTransfer certificado) throws RemoteException {
		try {
			// The uploaded keystore is read fully into a byte array before the profile is fetched;
			// the password is passed alongside to the controller.
			byte[] ksBytes = FileTransferUtil.fileTransferToByteArray(certificado);		
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.definirCertificadoA1(perfil, codigoEmitente, senha, ksBytes);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoA3(Integer codigoEmitente, String pin, String providerConfig, String providerConfigAdicional, String alias, String modeloDispositivo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// A3 token setup: PIN, provider configuration text, extra configuration, alias and
			// device model go to the controller as sent.
			emitenteController.definirCertificadoA3(perfil, codigoEmitente, pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoMSCAPI(Integer codigoEmitente, String senha, String alias) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// MSCAPI setup passes only the password and alias, with the session profile.
			emitenteController.definirCertificadoMSCAPI(perfil, codigoEmitente, senha, alias);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoHSM(Integer codigoEmitente, String servidor, String porta, String usuario, String senha, String chavePublica, String chavePrivada) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// HSM setup passes server, port, credentials and both key fields as sent;
			// refreshCertificadoHSM below reloads without them.
			emitenteController.definirCertificadoHSM(perfil, codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void refreshCertificadoHSM(Integer codigoEmitente) throws RemoteException {
		try
		{
			// Unlike the other certificate operations, no session profile is passed here, and only
			// ControllerException is translated.
			this.emitenteController.refreshCertificadoHSM(codigoEmitente);
		}
		catch(ControllerException ce)
		{
			LOGGER.error(ce.getMessage(), ce);
			throw new RemoteException(ce.getMessage());
		}
	}
	
	@RemoteMethod
	public void replicarConfiguracoesCertificado(Integer codigoEmitente, Integer[] emitentesDestino) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Arrays.asList wraps the destination array as a fixed-size list view; a null array
			// throws and reaches the caller as a RemoteException.
			emitenteController.replicarDadosCertificado(perfil, codigoEmitente, Arrays.asList(emitentesDestino));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> getEmitentesCnpjBase(Integer codigoEmitente) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Emitentes sharing the CNPJ base with the given one, as chosen by the controller for
			// the session profile.
			List<Emitente> emitentes = emitenteController.retornarEmitentesCnpjBase(perfil, codigoEmitente);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitentes) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de imagem */
	@RemoteMethod
	@NoFilter
	public BufferedImage carregarLogotipoCliente() throws RemoteException {
		BufferedImage image = null;
		try {
			// ImageIO.read returns null when no installed reader understands the stream; the
			// getHeight() call below then throws and the error reaches the caller as a
			// RemoteException.
			image = ImageIO.read(imageController.getClientImage());
			
			final int maxHeight = 55;
			final int maxWhidth = 168;
			boolean resize = false;
			
			int newHeight = image.getHeight();
			int newWidth = image.getWidth();
			
			// Each dimension is clamped on its own to at most 168 wide and 55 high, without
			// keeping the aspect ratio: a 300x40 logo becomes 168x40, a 100x80 one becomes 100x55,
			// and a 120x50 one is returned untouched.
			if (newHeight > maxHeight) {
				newHeight = maxHeight;
				resize = true;
			}
			
			if (newWidth > maxWhidth) {
				newWidth = maxWhidth;
				resize = true;
			}
			
			if (resize) {
				// The redraw targets an RGB image with no alpha channel, so a transparent logo
				// loses its transparency only when it is resized.
				BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
				Graphics2D graph = newImage.createGraphics();
				graph.drawImage(image, 0, 0, newWidth, newHeight, null);
				image = newImage;
			}
			
			return image;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public BufferedImage carregarLogotipoSistema() throws RemoteException {
		BufferedImage image = null;
		try {
			// Same clamping as the client logo, but within a 217x60 box; for example 400x60
			// becomes 217x60 and 150x90 becomes 150x60.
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
			
			return image;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingTopoLogotipoSistema() throws RemoteException {
		try {
			// The four padding getters below pass through imageController values for the system
			// and client logos.
			return imageController.getSystemImagePaddingTop();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingEsquerdaLogotipoSistema() throws RemoteException {
		try {
			return imageController.getSystemImagePaddingLeft();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingTopoLogotipoCliente() throws RemoteException {
		try {
			return imageController.getClientImagePaddingTop();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingEsquerdaLogotipoCliente() throws RemoteException {
		try {
			return imageController.getClientImagePaddingLeft();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de profile */
	@RemoteMethod
	@NoFilter
	public Boolean podeCancelar() throws RemoteException {
		try {
			// Both profiler flags are read through @NoFilter methods, with no session lookup.
			return profilerController.podeCancelar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Boolean podeInutilizar() throws RemoteException {
		try {
			return profilerController.podeInutilizar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	/* Métodos de parâmetros de sistema */
	@RemoteMethod
	@NoFilter
	public String retornarVersoesJVM() throws RemoteException {
		try {
			// Joins the web-side JVM version from system properties with the kernel version from
			// the controller. For example "1.8.0" and "1.7.0" give the prefix followed by "Web
			// 1.8.0 - Kernel 1.7.0". A blank web version falls to the kernel-only branch even when
			// the kernel value is also blank or null.
			String versaoWeb = System.getProperty("java.version");
			String versaoKernel = this.parametroSistemaController.retornarVersaoJVM();
			String versoes = new String("Vers\u00e3o JVM: ");
			
			if ((versaoWeb != null && !versaoWeb.trim().isEmpty()) && (versaoKernel != null && !versaoKernel.trim().isEmpty())) {
				versoes += "Web " + versaoWeb + " - Kernel " + versaoKernel;
			} else if (versaoWeb != null && !versaoWeb.trim().isEmpty()) {
				versoes += "Web " + versaoWeb;
			} else {
				versoes += "Kernel " + versaoKernel;
			}
			
			return versoes;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

    @RemoteMethod
    @NoFilter
    public RemoteParamSistema retornarParametroSistema() throws RemoteException {
	try {
	    // Marked @NoFilter and reads no session attribute; retornarVersaoAtual also reads the
	    // version through this method.
	    return parametroSistemaParser.beanToDWR(parametroSistemaController.retornarParametroSistema());
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void cadastrarParametroSistema(RemoteParamSistema parametro) throws RemoteException {
	try {

	    // An empty proxy string becomes null before conversion, so an empty field is saved as no
	    // proxy; a string of spaces is not empty and is kept as sent.
	    if (parametro.getServidorProxy() != null && parametro.getServidorProxy().isEmpty()) {
		parametro.setServidorProxy(null);
	    }
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroSistemaController.cadastrarParametroSistema(perfil, parametroSistemaParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public RemoteParamEmail retornarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    // Email parameters per emitente code, converted with parametroEmailParser.
	    return parametroEmailParser.beanToDWR(parametroEmailController.retornarParametroDoEmitente(codigoEmitente));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void cadastrarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    // The bean is converted before the save, which takes the session profile.
	    parametroEmailController.cadastrarParametro(perfil, parametroEmailParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void testarParametroEmail(RemoteParamEmail parametro) throws RemoteException {
	try {
	    // Converts and tests the parameters without saving them and without a session profile.
	    parametroEmailController.testarParametro(parametroEmailParser.dwrToBean(parametro));
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void ativarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    // Activation and deactivation below take the session profile and the emitente code.
	    parametroEmailController.ativarParametro(perfil, codigoEmitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void desativarParametroEmail(Integer codigoEmitente) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    parametroEmailController.desativarParametro(perfil, codigoEmitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public boolean marcarDocumentosComoEnviados(Integer codigoEmitente) throws RemoteException {
	try {
	    // Returns true whenever the controller call returns normally; failures become
	    // RemoteException, so the page never receives false.
	    parametroEmailController.marcarDocumentosComoEnviados(codigoEmitente);
	    return true;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void excluirParametroSistema() throws RemoteException {
	try {
	    // Removes the system parameters with no session profile and no arguments.
	    parametroSistemaController.removerParametroSistema();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<RemoteHistorico> retornarHistorico(Integer emitente, String chave) throws RemoteException {
	try {
	    // The controller takes the key before the emitente, the reverse of this method's parameter
	    // order; retornarImpressoes does the same.
	    List<Historico> listHistorico = documentoController.retornarHistoricoDoDocumento(chave, emitente);
	    List<RemoteHistorico> remoteList = new LinkedList<RemoteHistorico>();
	    for (Historico h : listHistorico) {
		remoteList.add(historicoParser.beanToDWR(h));
	    }
	    return remoteList;
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public String retornarDetalheHistorico(Long codHis) throws RemoteException {
	try {
	    // Returns the detail text of one history entry by its code.
	    return documentoController.retornarHistoricoDetalhe(codHis);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<RemoteImpressao> retornarImpressoes(Integer emitente, String chave) throws RemoteException {
	try {
	    // Print records of one document, converted one by one into a LinkedList.
	    List<DocumentoImpressao> listImpressao = documentoController.retornarImpressoesDoDocumento(chave, emitente);
	    List<RemoteImpressao> remoteList = new LinkedList<RemoteImpressao>();
	    for (DocumentoImpressao i : listImpressao) {
		remoteList.add(impressaoParser.beanToDWR(i));
	    }
	    return remoteList;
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
	    // String.valueOf turns a missing login into the text "null" rather than a null reference.
	    login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
	    PrintMode pMode = null;

	    // Maps the mode letter: T all, A auxiliary document, F fiscal document, E events; any
	    // other letter leaves pMode null, and that null is passed on. A null printMode throws at
	    // charValue().
	    if (printMode.charValue() == 'T') {
		pMode = PrintMode.TODOS;
	    } else if (printMode.charValue() == 'A') {
		pMode = PrintMode.DOCUMENTO_AUXILIAR;
	    } else if (printMode.charValue() == 'F') {
		pMode = PrintMode.DOCUMENTO_FISCAL;
	    } else if (printMode.charValue() == 'E') {
		pMode = PrintMode.EVENTOS;
	    }

	    // contingencia is unboxed, so null throws; true selects the contingency print call, and
	    // false the normal one, which receives null as its last argument.
	    if (contingencia) {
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
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    // Printing a list requires administrator rights or write permission on the
	    // M_ENVIO_NOTAS_FISCAIS menu; for this list the check is made here in the facade.
	    Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
	    if (perfil.isAdministrador() || menu.isGravar()) {
		PrintMode pMode = null;
		// Only T and A are recognised here; any other letter, including E, falls back to the
		// fiscal document mode.
		if (printMode.charValue() == 'T') {
		    pMode = PrintMode.TODOS;
		} else if (printMode.charValue() == 'A') {
		    pMode = PrintMode.DOCUMENTO_AUXILIAR;
		} else {
		    pMode = PrintMode.DOCUMENTO_FISCAL;
		}

		// A null or empty key array is refused with a message instead of reaching the controller.
		if (chaves != null && chaves.length > 0) {
		    String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
		    impressaoController.imprimirListaDocumentos(chaves, emitente, fila, login, copias, contingencia, pMode);
		} else {
		    throw new RemoteException("Nenhum documento enviado para impress?o");
		}

	    } else {
		throw new RemoteException("Permiss?es insuficientes para realizar impress?es");
	    }
	} catch (Exception e) {
	    // Every failure, including the two messages raised above, is wrapped again with its cause
	    // and without logging; the message text is kept.
	    throw new RemoteException(e.getMessage(), e);
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosEnvio(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosEnvio(perfil, chave, emitente);
	    byte[] dataCanc = impressaoController.getDadosEnvioCancelamento(perfil, chave, emitente);

	    byte[] dataEvento = new byte[0];

	    String fN = integracaoController.getNomeDadosEnvio(chave, emitente);
	    String cN = integracaoController.getNomeDadosCancelamento(chave, emitente);

	    // With no cancellation data the plain XML is returned. Otherwise the sent XML and the
	    // cancellation XML are zipped together: a sent name N gives N.zip holding N.xml plus the
	    // cancellation entry.
	    if ((dataCanc == null || dataCanc.length == 0) && (dataEvento == null || dataEvento.length == 0)) {
		return new FileTransfer(fN + ".xml", "text/xml", data);
	    } else {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(baos);

		zip.putNextEntry(new ZipEntry(fN + ".xml"));
		zip.write(data);

		if (dataCanc != null && dataCanc.length > 0) {
		    zip.putNextEntry(new ZipEntry(cN + ".xml"));
		    zip.write(dataCanc);
		}

		// Closing the ZipOutputStream writes the archive's central directory, so the bytes are
		// taken from baos only after close.
		zip.flush();
		zip.close();

		return new FileTransfer(fN + ".zip", "application/zip", baos.toByteArray());
	    }
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}

    }

    @RemoteMethod
    public FileTransfer retornaDadosEnvioCompactado(Integer emitente, String[] listaChaves) throws RemoteException {

	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

	    // The controller builds the whole zip for the key list; the download is named "notas.zip".
	    byte[] data = impressaoController.getDadosEnvioCompactado(perfil, emitente, listaChaves);

	    return new FileTransfer("notas.zip", "application/zip", data);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosDocumento(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosDocumento(perfil, chave, emitente);
	    // The file name comes from integracaoController using only the key; the emitente is not
	    // part of the name.
	    String fN = integracaoController.getNomeDadosDocumento(chave);
	    return new FileTransfer(fN + ".xml", "text/xml", data);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosLote(String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

	    byte[] data = impressaoController.getDadosLote(perfil, chave);
	    // A missing or empty lote XML is reported with a message instead of an empty download;
	    // that exception passes through the generic handler, is logged and rethrown with the same
	    // message.
	    if (data == null || data.length == 0) {
		throw new RemoteException("RPS n?o possui XML de Lote.");
	    } else {
		String fN = integracaoController.getNomeDadosLote(chave);
		return new FileTransfer(fN + ".xml", "text/xml", data);
	    }
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public FileTransfer retornaDadosExtendidos(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    byte[] data = impressaoController.getDadosExtendidosEnvio(perfil, chave, emitente);
	    // Named after the key itself rather than an integracao-derived name.
	    return new FileTransfer(chave + ".xml", "text/xml", data);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void retornarUnicoDocumento(Integer emitente, String chave) throws RemoteException {
	try {
	    com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	    String loginUsuario = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
	    // Passes the session profile and login with the key and emitente; no result is returned.
	    documentoController.retornarDocumento(perfil, chave, emitente, loginUsuario);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void retornarListaDocumentos(Integer emitente, String[] chaves) throws RemoteException {
	// Session attributes are read outside the try, and only ControllerException is translated, so
	// other failures reach DWR unwrapped.
	com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
	String loginUsuario = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
	try {
	    documentoController.retornarListaDocumentos(perfil, chaves, emitente, loginUsuario);
	} catch (ControllerException e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public void enviarUnicoEmail(Integer emitente, String chave, String[] listaEmail, String[] listaApelidos, String tipoAnexoGeral, Boolean ccoGeral) throws RemoteException {
	try {
	    List<String> destinatarios = null;
	    // Null or empty arrays are passed as null rather than as empty lists; entries are copied
	    // as sent, blank ones included, unlike enviarUnicoEmailCancelamento.
	    if (listaEmail != null && listaEmail.length > 0) {
		destinatarios = new ArrayList<String>();
		for (String email : listaEmail) {
		    destinatarios.add(email);
		}
	    }
	    List<String> apelidosDest = null;
	    if (listaApelidos != null && listaApelidos.length > 0) {
		apelidosDest = new ArrayList<String>();
		for (String apelido : listaApelidos) {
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
	    // Blank or null addresses are dropped; if every entry is blank, the controller receives an
	    // empty list rather than null.
	    if (listaEmail != null && listaEmail.length > 0) {
		destinatarios = new ArrayList<String>();
		for (String email : listaEmail) {
		    if (email != null && !email.trim().equals("")) {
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
	    // Email addresses stored for the document, returned without conversion.
	    return documentoController.retornarListaEmail(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarListaApelidoEmail(Integer emitente, String chave) throws RemoteException {
	try {
	    // Aliases stored alongside the document's addresses, returned without conversion.
	    return documentoController.retornarListaApelidoEmail(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public String retornarComboTipoAnexo(Integer emitente, String chave) throws RemoteException {
	try {
	    // Returns the attachment-type choice as the controller builds it, as a single string.
	    return documentoController.retornarComboTipoAnexo(chave, emitente);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarDiretoriosReport() throws RemoteException {
	try {
	    // Report directories known to the print controller, returned as plain strings.
	    return impressaoController.getDiretoriosRelatorio();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}

    }

    @RemoteMethod
    public List<String> retornarPacotesSchemaXSD() throws RemoteException {
	try {
	    // The XSD schema package names; identificarSchema also uses this list to classify a
	    // municipality's schema.
	    return emitenteController.retornarPacotesSchemaXSD();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarImpressorasInstaladas() throws RemoteException {
	try {
	    // Printer names reported by the print controller.
	    return impressaoController.getImpressorasDisponiveis();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarModosImpressaoEventos() throws RemoteException {
	try {
	    // Comes from filaController rather than the print controller, because the print mode
	    // values are a queue setting.
	    return filaController.getPrintModeValues();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }

    @RemoteMethod
    public List<String> retornarModelosImpressorasInstaladas() throws RemoteException {
	try {
	    // Printer models reported by the print controller.
	    return impressaoController.getModelosImpressorasDisponiveis();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    throw new RemoteException(e.getMessage());
	}
    }
    @RemoteMethod
    public Long retornarQuantidadeEmitentesStatus(String campoFiltro, String valorFiltro)
            throws RemoteException {
        // The session profile is read outside the try, so a missing profile throws
        // NullPointerException directly; only ControllerException is translated.
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            return emitenteController.retornarQuantidadeEmitentesStatus(perfil.getCodigoPerfil(), campoFiltro, valorFiltro);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    @RemoteMethod
    public List<RemoteEmitenteStatus> retornarEmitentesStatus(String campoFiltro, String valorFiltro, String campoOrdem, boolean asc,
            Integer primeiroRegistro, Integer limite) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        List<RemoteEmitenteStatus> retEmitentes = new ArrayList<RemoteEmitenteStatus>();

        try {
            // Filtering, ordering and paging are done by the controller within the session
            // profile.
            List<EmitenteStatusVO> emitentesStatus = emitenteController.retornarStatusEmitentes( // metodo retorna Status
                    perfil.getCodigoPerfil(),
                    campoFiltro,
                    valorFiltro,
                    campoOrdem,
                    asc,
                    primeiroRegistro,
                    limite);
            // Each status row is flattened into a RemoteEmitenteStatus: the licence through
            // licencaEmitenteParser plus this month's document count, certificate expiry converted
            // to Date, the emitente through emitenteParser, system status as a number from
            // getCodigoStatus, and environment and schema copied as they are.
            for (EmitenteStatusVO emitenteStatus : emitentesStatus) {
                LicencaStatusVO statusLicenca = emitenteStatus.getStatusLicenca();
                RemoteLicenca licenca = licencaEmitenteParser.beanToDWR(statusLicenca.getLicenca());
                RemoteLicencaStatus rLicencaStatus = new RemoteLicencaStatus();
                rLicencaStatus.setLicenca(licenca);
                rLicencaStatus.setQuantidadeMes(statusLicenca.getQuantidadeDocumentosMes());
                RemoteEmitenteStatus rEmitente = new RemoteEmitenteStatus();
                rEmitente.setDataVencimentoCertificado(DateConverter.xmlCalendarToDate(emitenteStatus.getVencimentoCertificado()));
                rEmitente.setEmitente(emitenteParser.beanToDWR(emitenteStatus.getEmitente())); // faz o parser do bean para dwr
                rEmitente.setLicencaStatus(rLicencaStatus);
                rEmitente.setStatus(getCodigoStatus(emitenteStatus.getSistemaStatus()));
                rEmitente.setTipoAmbiente(emitenteStatus.getTipoAmbiente());
                rEmitente.setSchemaXsd(emitenteStatus.getSchemaXsd());
                
                retEmitentes.add(rEmitente);
            }
            return retEmitentes;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    // converte o status do sistema no código numérico usado pela tela (0 = desconhecido)
    private Integer getCodigoStatus(SistemaStatus status) {
        // Compared by identity, which is exact for enum constants: ONLINE gives 2,
        // CONTINGENCIA_SCAN gives 5, and null or any constant not listed gives 0.
        Integer returnValue = 0;
        if (status == SistemaStatus.EM_TRANSICAO) {
            returnValue = 1;
        } else if (status == SistemaStatus.ONLINE) {
            returnValue = 2;
        } else if (status == SistemaStatus.CONTINGENCIA_FORM_CONTING) {
            returnValue = 3;
        } else if (status == SistemaStatus.CONTINGENCIA_DPEC) {
            returnValue = 4;
        } else if (status == SistemaStatus.CONTINGENCIA_SCAN) {
            returnValue = 5;
        }
        return returnValue;
    }
    // metodo retorna o status do SCAN em homologação e em produção
    @RemoteMethod
    public List<Integer> retornarScanStatus() throws RemoteException {
        try {
            // Index 0 holds homologation and index 1 production, each mapped through
            // getCodigoStatus; for example [2, 1] means homologation online and production in
            // transition.
            List<Integer> listaStatus = new ArrayList<Integer>(2);
            listaStatus.add(0, getCodigoStatus(statusController.getStatusSCANHomologacao()));
            listaStatus.add(1, getCodigoStatus(statusController.getStatusSCANProducao()));
            return listaStatus;
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
    // metodo Licencas disponiveis
    @RemoteMethod
    public List<RemoteLicenca> retornarLicencasDisponiveis(Integer primeiro, Integer limite) throws RemoteException {
        try {
            // Paged list of available licences, converted with licencaParser.
            List<Licenca> licencas = licencaController.retornarLicencasDisponiveis(primeiro, limite);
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
    // atualizar licença pela chave
    @RemoteMethod
    public void atualizarLicencaPorChave(String chave) throws RemoteException {
        try {
            // The licence key and session profile go to the controller unchanged.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            licencaController.atualizarLicencaPorChave(perfil, chave);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // verifica a quantidade de licenças disponíveis
    @RemoteMethod
    public Long retornarQuantidadeLicencasDisponiveis() throws RemoteException {
        try {
            // Count of available licences, for paging the list above.
            return licencaController.retornarQuantidadeLicencasDisponiveis();
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retornar status da licença
    @RemoteMethod
    public List<RemoteLicencaStatus> retornarLicencaStatus(Integer codigoEmitente) throws RemoteException {
        try {
            // Wraps the single status in a one-element list; null is passed as the controller's
            // second argument.
            List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
            list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicenca(codigoEmitente, null)));
            return list;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteLicencaStatus> retornarLicencaStatusEntrada(Integer codigoEmitente, String productName) throws RemoteException {
        try {
            List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
            // Both branches pass productName on unchanged, because the else branch only runs when
            // it is null; the result is a one-element list either way.
            if(productName != null) {
              list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicencaEntrada(codigoEmitente, productName)));  
            }else{
              list.add(licensaStatusParser.beanToDWR(licencaController.retornarStatusLicencaEntrada(codigoEmitente, null)));
            }
            return list;
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void sincronizar() throws RemoteException {
        try {
            // Licence synchronisation runs inside the request; failures are logged and rethrown.
            licencaController.sincronizar();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // Metodo retornar código de instalação
    @RemoteMethod
    public String retornarCodigoInstalacao() throws RemoteException {
        try {
            // The installation code is returned as the controller gives it.
            return licencaController.retornarCodigoInstalacao();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void iniciarLimpezaBase(Integer codigoEmitente, Integer ambiente, String periodo,
            Boolean excluirHistoricos, Boolean excluirImpressoes, Boolean excluirLotes,
            Boolean excluirDocumentosRejeitados, Boolean excluirDocumentosErroXSD, Boolean excluirCancelamentos,
            Boolean excluirInutilizacoes, Boolean excluirDocumentosEntrada, Boolean excluirDocumentosDuplicados,
            Boolean excluirEventosRejeitados, Boolean excluirEventosErroXSD) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

            Periodo p = null;
            // Period letter: A last year, M last month, T last quarter, E or any other letter all;
            // an empty string throws at charAt(0), and so does null.
            switch (periodo.charAt(0)) {
                case 'A':
                    p = Periodo.ULTIMO_ANO;
                    break;
                case 'M':
                    p = Periodo.ULTIMO_MES;
                    break;
                case 'T':
                    p = Periodo.ULTIMO_TRIMESTRE;
                    break;
                case 'E':
                    p = Periodo.TODOS;
                    break;
                default:
                    p = Periodo.TODOS;
                    break;
            }
            Ambiente amb = null;
            // Ambiente 1 is production, 2 homologation, anything else all; a null Integer throws
            // when unboxed for the switch.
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

            // código 0 significa todos os emitentes
            List<Emitente> emitentes = new ArrayList<Emitente>();
            // Code 0 means every emitente, listed without profile scoping, with one cleanup
            // request each; any other code targets only that emitente. A null code throws when
            // unboxed.
            if (codigoEmitente == 0) {
                emitentes = emitenteController.retornarEmitentes(null, null, null, null, null);
            } else {
                emitentes.add(emitenteController.retornarEmitente(codigoEmitente));
            }

            // A failure partway through stops the loop, so earlier emitentes already have their
            // cleanup started while later ones do not.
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
                emitenteController.iniciarLimpezaBase(perfil, parametro);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
        // No try block and no session lookup; the controller's boolean is returned as is.
        return emitenteController.verificaProcessoLimpezaBase(codigoEmitente);
    }

    @RemoteMethod
    public void cancelarLimpezaBase(Integer codigoEmitente) throws RemoteException {
        try {
            // The emitente is resolved by code, then handed with the session profile to the
            // controller for cancellation.
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
            emitenteController.cancelarLimpezaBase(perfil, emitente);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemotePrevisaoLimpezaBase retornarPrevisaoLimpezaBase(Integer codigoEmitente, String periodo, int ambiente)
            throws RemoteException {
        try {
            Periodo p = null;
            // Same period and environment mapping as iniciarLimpezaBase, but ambiente is a
            // primitive int here, so a null cannot reach the switch.
            switch (periodo.charAt(0)) {
                case 'A':
                    p = Periodo.ULTIMO_ANO;
                    break;
                case 'M':
                    p = Periodo.ULTIMO_MES;
                    break;
                case 'T':
                    p = Periodo.ULTIMO_TRIMESTRE;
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
            Emitente emit = emitenteController.retornarEmitente(codigoEmitente);
            // The estimate is computed for a single emitente; there is no code-0 case here.
            return limpezaParser.beanToDWR(emitenteController.retornarPrevisaoLimpezaBase(emit, p, amb));
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void limparLogSistema() throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Clearing the log takes the session profile.
            sistemaController.limparLog(perfil);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retorna o log do sistema
    @RemoteMethod
    public List<RemoteLog> retornarLogSistema() throws RemoteException {
        try {
            // Each StringArray row's items become one RemoteLog through logParser, in the order
            // the controller returns them.
            List<StringArray> retornarLog = sistemaController.retornarLog();
            List<RemoteLog> result = new ArrayList<RemoteLog>();
            for (int i = 0; i < retornarLog.size(); i++) {
                result.add(logParser.beanToDWR(retornarLog.get(i).getItem()));
            }
            return result;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    // retornar versão atual
    @RemoteMethod
    public String retornarVersaoAtual() throws RemoteException {
        // Goes through retornarParametroSistema, so its logging and wrapping apply, and reads the
        // version from the converted bean.
        return retornarParametroSistema().getVersao();
    }
    // reiniciar o sistema
    @RemoteMethod
    public void reiniciarSistema() throws RemoteException {
        try {
            // Errors are logged but not rethrown, so the page receives no failure signal.
            sistemaController.reiniciar();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
    // retorna menu
    @RemoteMethod
    public List<RemoteNamedMenu> retornarListaMenus() throws RemoteException {
        try {
            // Menu names for the profile screens, converted with namedMenuParser.
            List<NamedMenu> beanList = perfilController.retornarListaMenus();
            List<RemoteNamedMenu> dwrList = new ArrayList<RemoteNamedMenu>();

            for (NamedMenu bean : beanList) {
                dwrList.add(namedMenuParser.beanToDWR(bean));
            }

            return dwrList;

        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void exportarBase(RemoteParametroExportacaoBase parametro) throws RemoteException {
        // The profile and script session are captured on the request thread, because
        // WebContextFactory.get() is tied to the current DWR request and the worker below could
        // not obtain them itself.
        final com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
        try {
            // The export is started synchronously, so a ControllerException reaches the page
            // directly; the progress thread starts only after this returns.
            migracaoBaseController.exportarBase(perfil, exportacaoBase.dwrToBean(parametro));
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
        // acompanha o progresso da exportação e envia o arquivo gerado ao navegador
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Polls migracaoBaseController.getStatus() every 1.5 seconds and pushes each
                    // snapshot to callbackFunctionStatusDownload; the loop ends when
                    // progressoGeral reads exactly "100%" or cancelado reads "true".
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    String progressoGeral = "0%";
                    String cancelado = "false";
                    String filename = null;
                    while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
                        Map<String, String> map = toMap(migracaoBaseController.getStatus());
                        progressoGeral = map.get("progressoGeral");
                        String progressoEmitente = map.get("progressoEmitente");
                        String emitenteAtual = map.get("emitenteAtual");
                        String itemAtual = map.get("itemAtual");
                        cancelado = map.get("cancelado");
                        filename = map.get("fileName");
                        proxy.addFunctionCall("callbackFunctionStatusDownload", progressoGeral, progressoEmitente, emitenteAtual, itemAtual, cancelado);
                        Thread.sleep(1500);
                    }
                    // No file name or a cancellation sends null to the page's download callback;
                    // otherwise the zip on disk is streamed to it.
                    if (filename == null || filename.equals("") || cancelado.equals("true")) {
                        proxy.addFunctionCall("callbackFunctionDownload", null);
                    } else {
                        File file = new File(filename);
                        FileInputStream fis = new FileInputStream(file);
                        FileTransfer transfer = new FileTransfer(file.getName(), "application/zip", file.length(), fis);
                        proxy.addFunctionCall("callbackFunctionDownload", transfer);
                        // The file is only scheduled for deletion when the JVM exits, so it stays
                        // on disk until then.
                        file.deleteOnExit();
                    }
                } catch (Exception e) {
                    // Any failure in the worker, including an interrupt during the sleep, is
                    // logged and reported through errorFunction, followed by a null download.
                    LOGGER.error(e.getMessage(), e);
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    proxy.addFunctionCall("errorFunction", e.getMessage());
                    proxy.addFunctionCall("callbackFunctionDownload", null);
                }
            }
        };
        // A plain new thread per export, not pooled; the request returns as soon as it is started.
        new Thread(runnable).start();
    }

    @RemoteMethod
    public Boolean removerArquivo(String fileName) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        // Deletion requires administrator rights or delete permission on S_MIGRACAO_BASE; the
        // check runs before the try, so its RemoteException is thrown as is.
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_MIGRACAO_BASE);
        if (!perfil.isAdministrador() && !menu.isExcluir()) {
            throw new RemoteException("Usu?rio sem permiss?o para excluir hist?rico!");
        }
        try {
            File f = new File(fileName);
            // Only files that migracaoBaseController lists as earlier exports may be deleted; any
            // other path is refused. File.delete's result is returned, so false means a listed
            // file could not be removed.
            if (!isArquivoExportacao(f)) {
                throw new RemoteException("Nenhum hist?rico foi selecionado para exclus?o!");
            }
            return f.delete();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public FileTransfer getFileTransfer(String fileName) throws RemoteException {
        try {
            // A null or empty name is refused before any file is opened.
            if (fileName == null || fileName.isEmpty()) {
                throw new RemoteException("Nenhum hist?rico foi selecionado para download!");
            }
            File file = new File(fileName);
            // The same earlier-export check as removerArquivo; the zip is then streamed with its
            // length taken from the file.
            if (!isArquivoExportacao(file)) {
                throw new RemoteException("Nenhum hist?rico foi selecionado para download!");
            }
            FileInputStream fis = new FileInputStream(file);
            return new FileTransfer(file.getName(), "application/zip", file.length(), fis);

        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    private boolean isArquivoExportacao(File file) throws Exception {
        // Matches on canonical paths, so different spellings of one file compare equal: if an
        // entry is "/exp/base.zip", the input "/exp/../exp/base.zip" matches. Both key and value
        // of each entry are tried, skipping null or empty ones.
        String caminho = file.getCanonicalPath();
        for (Map.Entry<String, String> entry : migracaoBaseController.getArquivosAntigos().entrySet()) {
            for (String nome : new String[] { entry.getKey(), entry.getValue() }) {
                if (nome != null && !nome.isEmpty() && new File(nome).getCanonicalPath().equals(caminho)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, String> toMap(Status status) {
        // Flattens the JAXB status entry list into a HashMap; a repeated key keeps its last value.
        // The pollers read progressoGeral, progressoEmitente, emitenteAtual, itemAtual, cancelado,
        // fileName and msgErro from it.
        Map<String, String> ret = new HashMap<String, String>();
        for (Status.MapStatus.Entry entry : status.getMapStatus().getEntry()) {
            ret.put(entry.getKey(), entry.getValue());
        }
        return ret;
    }

    @RemoteMethod
    public void cancelarExportacaoBase() throws RemoteException {
        try {
            // Asks the controller to cancel; the polling thread sees this through the cancelado
            // status entry and stops.
            migracaoBaseController.cancelarExportacaoBase();
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void importarBaseServidor(final boolean sobrescrever, final String fileName) throws RemoteException {
        // Captured before the worker starts, for the same reason as in exportarBase: the web
        // context belongs to the request thread.
        final ScriptSession scriptSession = WebContextFactory.get().getScriptSession();
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The import is started synchronously, so its failure reaches the page before any
            // progress thread exists.
            migracaoBaseController.importarBase(perfil, sobrescrever, fileName);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
        // Polls the import status and pushes progress to the browser until it finishes or is cancelled
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    String progressoGeral = "0%";
                    String progressoEmitente = "0%";
                    String itemAtual = "";
                    String cancelado = "false";
                    String msgErro = null;
                    // Same 1.5-second status polling as the export, pushed to
                    // callbackFunctionStatusImportacao with general progress, emitente progress,
                    // current item and the cancel flag.
                    while (!progressoGeral.equals("100%") && !cancelado.equals("true")) {
                        Map<String, String> map = toMap(migracaoBaseController.getStatus());
                        progressoGeral = map.get("progressoGeral");
                        progressoEmitente = map.get("progressoEmitente");
                        itemAtual = map.get("itemAtual");
                        cancelado = map.get("cancelado");
                        msgErro = map.get("msgErro");
                        // A non-null msgErro aborts the loop; the catch below logs it and calls
                        // the page's closeOnError with the message.
                        if (msgErro != null) {
                            throw new RuntimeException(msgErro);
                        }
                        proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, progressoEmitente, itemAtual, cancelado);
                        Thread.sleep(1500);
                    }
                    // After the loop a final update forces emitente progress to "100%", including
                    // when the loop ended by cancellation.
                    proxy.addFunctionCall("callbackFunctionStatusImportacao", progressoGeral, "100%", itemAtual, cancelado);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    ScriptProxy proxy = new ScriptProxy(scriptSession);
                    proxy.addFunctionCall("closeOnError", e.getMessage());
                }
            }
        };
        new Thread(runnable).start();
    }

    @RemoteMethod
    public void importarBase(boolean sobrescrever, FileTransfer filet) throws RemoteException {
        // The upload is written to a temporary .zip, and the import then runs exactly as if that
        // server path had been passed to importarBaseServidor.
        final String fileName = criarArquivoTemporario(filet, "importacaoBase", ".zip");
        importarBaseServidor(sobrescrever, fileName);
    }

    @RemoteMethod
    public List<RemoteArquivo> getArquivosAntigosExportacao() throws RemoteException {
        try {
            List<RemoteArquivo> arquivos = new ArrayList<RemoteArquivo>();
            for (Map.Entry<String, String> entry : migracaoBaseController.getArquivosAntigos().entrySet()) {
                RemoteArquivo ar = new RemoteArquivo();
                // Each map value becomes the file name and its key the situation shown on screen.
                ar.setNome(entry.getValue());
                ar.setSituacao(entry.getKey());
                arquivos.add(ar);
            }
            Collections.sort(arquivos,new Comparator<RemoteArquivo>() {
                @Override
                public int compare(RemoteArquivo o1, RemoteArquivo o2) {
                    // Names are parsed with the pattern day-month, a space, hours:minutes, and
                    // sorted newest first. Parsing reads only a leading match, so "05-03 10:15"
                    // sorts before "04-03 11:00". With no year in the pattern, dates compare
                    // within one year, and a name that fails to parse compares equal to
                    // everything.
                    SimpleDateFormat format  = new SimpleDateFormat("dd-MM' 'hh:mm");   
                    try {
                        Date d1 = format.parse(o1.getNome());                    
                        Date d2 = format.parse(o2.getNome());
                        if(d1.getTime()>d2.getTime()){
                            return -1;
                        }else if(d2.getTime()>d1.getTime()){
                            return 1;
                        }
                        return 0;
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
    public List<String> retornarModelosA3() throws RemoteException {
        try {
            // Supported A3 device models; this and the certificate lookups below rethrow without
            // logging.
            return certificadoController.retornarModelosA3();
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteConfigA3 retornarConfiguracaoCertificadoA3(Integer codigoEmitente) throws RemoteException {
        try {
            // The controller already returns the remote bean, so no parser is involved.
            return certificadoController.getConfiguracaoCertificadoA3(codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public RemoteConfigHSM retornarConfiguracaoCertificadoHSM(Integer codigoEmitente) throws RemoteException {
        try {
            // Same as the A3 lookup: the remote HSM bean comes straight from the controller.
            return certificadoController.getConfiguracaoCertificadoHSM(codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornarConfiguracaoPadraoA3(String modeloDispositivo, Integer slotListIndex, Integer codigoEmitente)
            throws RemoteException {
        try {
            // Builds the default provider configuration text for a device model and slot index.
            return certificadoController.retornarArquivoConfiguracaoPadrao(modeloDispositivo, slotListIndex, codigoEmitente);
        } catch (ControllerException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteCertificadoA3> retornarAliasesA3(String senha, String configuracao) throws RemoteException {
        try {
            List<RemoteCertificadoA3> ret = new ArrayList<RemoteCertificadoA3>();
            // Aliases visible with the given PIN and configuration, each converted with
            // certificadoParser.
            for (CertificadoA3 cert : certificadoController.retornarAliases(senha, configuracao)) {
                ret.add(certificadoParser.beanToDWR(cert));
            }
            return ret;
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void enviarListaEmail(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral,
            Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        // Requires administrator rights or write permission on M_ENVIO_NOTAS_FISCAIS; the check
        // runs outside any try, then the send is delegated to enviarEmailVariosDocs.
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !(menu.isGravar())) {
            throw new RemoteException("Permiss?es insuficientes para enviar email");
        }
        enviarEmailVariosDocs(emitente, chaves, destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);
    }

    @RemoteMethod
    public List<String> retornarListaEmailVariosDoc(Integer emitente, String[] chaves) throws RemoteException {
        try {
            // Addresses for several documents at once, returned without conversion.
            return documentoController.retornarListaEmailVariosDoc(chaves, emitente);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void enviarEmailVariosDocs(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos, String tipoAnexoGeral,
            Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // chaves is wrapped without a null check, so a null key array throws inside the try
            // and becomes a RemoteException; null destinatarios or apelidos are passed as null.
            documentoController.enviarEmailVariosDocs(perfil, Arrays.asList(chaves), emitente, destinatarios == null ? null
                    : Arrays.asList(destinatarios), apelidos == null ? null : Arrays.asList(apelidos), tipoAnexoGeral, ccoGeral,
                    agruparUnicoEmail);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Integer retornarQtdParametrosEntrada() throws RemoteException{
        try {
            // Adds the three product parameter list sizes to the profile-scoped emitente count;
            // for example 2 NFe, 1 NFSe, 0 CTe and 5 emitentes give 8.
            return (
                                    parametroEmitenteEntradaNFeController.retornarParametros("NFe").size()
                                    + parametroEmitenteEntradaNFSeController.retornarParametros("NFSe").size()
                                    + parametroEmitenteEntradaCTeController.retornarParametros("CTe").size()
                                    + retornarQuantidadeEmitentes(null, null)
                                );
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Long retornaNumeroLote(Integer codigoEmitente) throws ControllerException {
        // Declares ControllerException directly, so it is not wrapped into RemoteException.
        return emitenteController.retornaNumeroLote(codigoEmitente);
    }
    
    @RemoteMethod
    public void gravarNumeroLote(Integer codigoEmitente, Long numeroLote) throws RemoteException {
         // The profile is read before the try; only ControllerException is translated.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            emitenteController.gravarNumeroLote(perfil, codigoEmitente, numeroLote);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public boolean existeParametrosEnvioEmail(Integer codigoEmitente) throws RemoteException{
        try {
            // True when the controller finds email parameters for the emitente, false when it
            // returns null.
            ParametroEmail parametroEmail = parametroEmailController.retornarParametroDoEmitente(codigoEmitente);
            return parametroEmail != null;

        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws RemoteException{
        try {
            // Returns the controller's Boolean unchanged for the document key and emitente.
            return documentoController.possuiDocumentosAuxiliares(chave, codigoEmitente);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
     }
    
    @RemoteMethod
    public List<RemoteUf> retornarUFs() throws RemoteException {
        try {
            // States for the address form, converted one by one with ufParser.
            List<Uf> ufList = emitenteController.retornaUFs();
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
            // Municipalities of the given state code, converted with municipioParser.
            List<Municipio> municipioList = emitenteController.retornarMunicipios(codigoUF);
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
            // A text combining the emitente's municipality and state, built by the controller.
            return emitenteController.retornaMunicipioEstadoEmitente(codigoEmitente);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void cadastrarParametroEmailNotificacao(RemoteParamEmailNotificacao parametroEmailNotificacao) throws RemoteException{
        try {
            // An empty notification server string becomes null before conversion, the same
            // treatment as the proxy field in cadastrarParametroSistema.
            if(parametroEmailNotificacao.getServidorEmailNotificacao() != null && parametroEmailNotificacao.getServidorEmailNotificacao().isEmpty()){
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
            // Global notification email parameters; no emitente or profile is involved.
            return parametroEmailNotificacaoParser.beanToDWR(notificacoesSistemaController.retornarParametroEmailNotificacao());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }     

    @RemoteMethod
    public RemoteNotificacaoSistema retornaNotificacaoSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // The session profile is handed to the controller with the notification code before
            // conversion.
            NotificacoesSistema notificacoesSistema = notificacoesSistemaController.retornaNotificacaoSistema(perfil, codigoNotificacoesSistema);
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
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            NotificacoesSistema notificacaoSistema = notificacoesSistemaParser.dwrToBean(remoteNotificacaoSistema);
            // The user and change time are set here from the session login and the current clock,
            // replacing any values the page sent.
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
            // Returns the controller's Boolean, which the page receives after the toggle.
            return notificacoesSistemaController.ativarDesativarNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public void excluirNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Deletion takes the session profile and the notification code.
            notificacoesSistemaController.excluirNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public List<RemoteNotificacaoSistema> retornarNotificacoes(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            // Paged list scoped to the session profile's code, converted into a LinkedList.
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
			// The fully qualified name is needed because the imported Perfil is
			// com.evbenix.sped.ws.perfil.Perfil, a different type. If the session has no
			// "perfil-usuario" attribute, null is passed on to the controller.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			// Converted before the save, so a conversion failure stops the call before the
			// controller runs.
			IntegrationRules integrationRules = integrationRulesParser.dwrToBean(remoteIntegrationRules);
			integrationRulesController.cadastrarIntegrationRules(perfil, integrationRules);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public List<RemoteIntegrationRules> retornarIntegrationRules(Integer codEmitente, String schemaXSD,
			Integer primeiroRegistro, Integer limite) throws RemoteException {
		List<RemoteIntegrationRules> lRemoteIntegrationRules = new ArrayList<RemoteIntegrationRules>();
		try {
			List<IntegrationRules> lista = integrationRulesController.retornarIntegrationRules(codEmitente, 
					schemaXSD, primeiroRegistro, limite);
			
			// A null list from the controller yields an empty list instead of null.
			if(lista != null){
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
			// Single rule by id, converted with integrationRulesParser.
			return integrationRulesParser.beanToDWR(integrationRulesController.retornarRegraDeIntegracao(idIntegrationRules));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public void ativarDesativarIntegrationRules(Integer idIntegrationRules) throws RemoteException {
		try {
			// Toggle, like excluir below, takes the session profile; only ControllerException is
			// translated.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			integrationRulesController.ativarDesativarIntegrationRules(perfil, idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public void excluirIntegrationRules(Integer idIntegrationRules) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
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
			// Count for the same emitente and schema filters as retornarIntegrationRules.
			countIntegrationRules =  integrationRulesController.getIntegrationRulesCount(codEmitente, schemaXSD);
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
			// The initial empty list is replaced by the controller's result, or an exception is
			// thrown.
			listaGrupos = integrationRulesController.getListaGrupos(schemaXsd);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		return listaGrupos;
	}

	@RemoteMethod
	public List<String> getListaCamposDoGrupo(String schemaXsd, String grupo) throws Exception {
		List<String> listaCamposDoGrupo = new ArrayList<String>(0);
		listaCamposDoGrupo = integrationRulesController.getListaCamposDoGrupo(schemaXsd, grupo);
		
		return listaCamposDoGrupo;
	}
	
	@RemoteMethod
	public List<RemoteOpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String schemaXsd, String grupo, String campo)throws Exception {
		List<RemoteOpcaoDefinidaDoCampo> listaOpcoesDefinidas = new ArrayList<RemoteOpcaoDefinidaDoCampo>(0);
		try {
			List<OpcaoDefinidaDoCampo> lista = integrationRulesController.getListaOpcoesDefinidasDoCampo(schemaXsd, grupo, campo);
			// A null list from the controller yields an empty list instead of null.
			if(lista != null){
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
	public List<RemoteEntry> retornarMensagensFilaEntrada(@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		// No try block here or in the queue and workflow listings below, so controller and parser
		// exceptions reach DWR unwrapped.
		List<RemoteEntry> listaRemoteEntry = new ArrayList<RemoteEntry>(0);

		List<Entry> retornarMensagensFilaEntrada = 
			inputQueueController.retornarMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter), 
				primeiroRegistro, limite);

		for (Entry entry : retornarMensagensFilaEntrada) {
			listaRemoteEntry.add(entryParser.beanToDWR(entry));
		}

		return listaRemoteEntry;
	}

	@RemoteMethod
	public List<RemoteWorkflow> retornarEventosWorkflow(@WebParam(name = "filter") RemoteWorkflowFilter workflowFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		List<RemoteWorkflow> listaRemoteWorkflow = new ArrayList<RemoteWorkflow>(0);

		// The filter is converted with workflowFilterParser and the results with workflowParser,
		// in the controller's order.
		List<Workflow> retornarEventosWorkflow = 
			workflowController.retornarEventosWorkflow(workflowFilterParser.dwrToBean(workflowFilter),
				primeiroRegistro, limite);

		for (Workflow workflow : retornarEventosWorkflow) {
			listaRemoteWorkflow.add(workflowParser.beanToDWR(workflow));
		}

		return listaRemoteWorkflow;
	}
	
	@RemoteMethod
	public List<RemoteOutputQueue> retornarMensagensFilaSaida(@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		List<RemoteOutputQueue> listaRemoteOutput = new ArrayList<RemoteOutputQueue>(0);

		// Output queue list, built the same way as the input queue list above.
		List<OutputQueue> retornarMensagensFilaSaida = 
			outputQueueController.retornarMensagensFilaSaida(outputFilterParser.dwrToBean(outFilter), 
				primeiroRegistro, limite);

		for (OutputQueue output : retornarMensagensFilaSaida) {
			listaRemoteOutput.add(outputParser.beanToDWR(output));
		}

		return listaRemoteOutput;
	}
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaEntrada( @WebParam(name = "entryFilter")  RemoteEntryFilter entryFilter) throws Exception {
		// Count for the same filter conversion as the input queue list, for paging.
		return inputQueueController.retornarQuantidadeMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter));
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeEventosWorkflow(@WebParam(name ="workflowFilter") RemoteWorkflowFilter remoteWorkflowFilter) throws Exception{
		// Count for the same workflow filter conversion as retornarEventosWorkflow.
		return workflowController.retornarQuantidadeEventosWorkflow(workflowFilterParser.dwrToBean(remoteWorkflowFilter)); 
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaSaida(@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter) throws Exception {
		// Count for the same output filter conversion as the output queue list.
		return outputQueueController.retornarQuantidadeMensagensFilaSaida(outputFilterParser.dwrToBean(outFilter));		
	}
	
	@RemoteMethod
	public void reprocessarMensagemFilaEntrada( Integer[] entryIDs) throws RemoteException {
		try {
			// Reprocessing takes the session profile and the selected entry IDs.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			inputQueueController.reprocessarMensagemFilaEntrada(perfil,entryIDs);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reprocessarMensagemFilaSaida( Integer[] ids) throws RemoteException {
		try {
			// Same as the input queue variant, for output queue IDs.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			outputQueueController.reprocessarMensagemFilaSaida(perfil,ids);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public FileTransfer downloadMensagemFilaEntrada( Integer[] entryIDs) throws Exception {
		// The controller builds the zip for the chosen entries; the download name is fixed.
		byte[] data = inputQueueController.downloadMensagemFilaEntrada(entryIDs);
		return new FileTransfer("mensagens_fila_entrada.zip", "application/zip", data);	
	}
	
	
	@RemoteMethod
	public FileTransfer downloadMensagemFilaSaida( Integer[] ids) throws Exception {
		// Same fixed-name zip download for the output queue.
		byte[] data = outputQueueController.downloadMensagemFilaSaida(ids);
		return new FileTransfer("mensagens_fila_saida.zip", "application/zip", data);	
	}
	
	
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarListaFornecedoresXSD() throws Exception {
		List<RemoteFornecedorXsd> listRemote = new ArrayList<RemoteFornecedorXsd>(0);

		// Full provider list, converted with fornecedorXsdParser.
		List<FornecedorXsd> retornarListaFornecedoresXSD = fornecedorXsdPrefeituraController.retornarListaFornecedoresXSD();
		
		for (FornecedorXsd fornecedorXsd : retornarListaFornecedoresXSD) {
			listRemote.add(fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}
		return listRemote;
	}
	
	@RemoteMethod
	public List<RemotePrefeitura> retornarPrefeituras(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "nomePrefeitura") String nomePrefeitura,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite") Integer limite) throws Exception {
		List<RemotePrefeitura> listRemote = new ArrayList<RemotePrefeitura>(0);
		// Paged city hall search by provider id and name.
		List<Prefeitura> prefeituras = fornecedorXsdPrefeituraController.retornarPrefeituras(idFornecedorXsd, nomePrefeitura,
				primeiroRegistro, limite);
		for (Prefeitura prefeitura : prefeituras) {
			listRemote.add(prefeituraParser.beanToDWR(prefeitura));
		}
		return listRemote;
	}
	
	@RemoteMethod
	public Integer retornarQuantidadePrefeituras(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "nomePrefeitura") String nomePrefeitura, 
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite") Integer limite) throws Exception {
		// The paging arguments are passed to the count call as well.
		return fornecedorXsdPrefeituraController.retornarQuantidadePrefeituras(idFornecedorXsd, nomePrefeitura,
				primeiroRegistro, limite);
	}
	
	@RemoteMethod
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		// Checks whether the IBGE municipality code is already linked to another provider.
		return fornecedorXsdPrefeituraController.validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
	}
	
	@RemoteMethod
	public RemotePrefeitura retornaDetalhesPrefeitura(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "codigoMunicipioIBGE") Integer codigoMunicipioIBGE) throws Exception {
		// Details for a provider and municipality pair, converted with prefeituraParser.
		return prefeituraParser.beanToDWR(fornecedorXsdPrefeituraController.retornaDetalhesPrefeitura(idFornecedorXsd, codigoMunicipioIBGE));
	}
	
	@RemoteMethod
	public RemoteFornecedorXsd retornarDetalhesFornecedorXsd(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd) throws Exception {
		// Provider details by id, converted with fornecedorXsdParser.
		return fornecedorXsdParser.beanToDWR(fornecedorXsdPrefeituraController.retornarDetalhesFornecedorXsd(idFornecedorXsd));
	}

	
	@RemoteMethod
	public void excluirPrefeitura(@WebParam(name = "idsPrefeitura") Integer[] idsPrefeitura) throws Exception {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
					
			// The id array is wrapped as a fixed-size list and passed with the session profile; a
			// null array throws inside the try.
			fornecedorXsdPrefeituraController.excluirPrefeitura(Arrays.asList(idsPrefeitura),perfil);			
		} catch (Exception e) {			
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	@RemoteMethod
	public void salvarPrefeitura(@WebParam(name = "prefeitura") RemotePrefeitura prefeitura) throws Exception {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
						
			// The bean is converted before the save, and the profile follows it as the second
			// argument.
			fornecedorXsdPrefeituraController.salvarPrefeitura(prefeituraParser.dwrToBean(prefeitura),perfil);			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	@RemoteMethod
	public void salvarFornecedorXsd(@WebParam(name = "fornecedorXsd") RemoteFornecedorXsd fornecedorXsd) throws Exception {
		WebContext context = WebContextFactory.get();
		// The login is read before the try; the remote bean goes to the controller unconverted,
		// together with profile and login.
		String login = (String) context.getHttpServletRequest().getSession().getAttribute("login-usuario");
		
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			fornecedorXsdPrefeituraController.salvarFornecedorXsd(fornecedorXsd,perfil,login);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	@RemoteMethod
	public List<RemoteConfig> getConfigs(@WebParam(name = "configFilter") RemoteConfigFilter configFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws ControllerException, RemoteException {
		List<RemoteConfig> configs = new ArrayList<RemoteConfig>();
		// The filter is converted and the results are converted back, in the controller's order.
		for(Config config: configController.getConfigs(configFilterParser.dwrToBean(configFilter), primeiroRegistro, limite)) {
			configs.add(configParser.beanToDWR(config));
		}
		return configs;
	}
	
	@RemoteMethod
	public void salvarConfig(@WebParam(name = "config") RemoteConfig remoteConfig) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			// The remote bean goes to salvaConfig as is; failures are reported through the
			// class-level log rather than LOGGER.
			configController.salvaConfig(perfil,remoteConfig);
			
		} catch (ControllerException e) {
			log.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeConfig(@WebParam(name = "configFilter") RemoteConfigFilter configFilter) throws Exception{
		// Count for the same filter conversion as getConfigs.
		return configController.retornarQuantidadeConfig(this.configFilterParser.dwrToBean(configFilter));
	}
	
	@RemoteMethod
	public List<RemoteSefazMessage> retornarMensagensSefaz(@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		List<RemoteSefazMessage> listaRemoteSefazMessage = new ArrayList<RemoteSefazMessage>(0);
		// SEFAZ message list for the converted filter and paging, converted with
		// sefazMessageParser.
		List<SefazMessage> retornarMensagensGoverno = this.sefazMessageController.retornarMensagensSefaz(this.sefazMessageFilterParser.dwrToBean(sefazMessageFilter), primeiroRegistro, limite);
		for (SefazMessage sefazMessage : retornarMensagensGoverno) {
			listaRemoteSefazMessage.add(this.sefazMessageParser.beanToDWR(sefazMessage));
		}
		return listaRemoteSefazMessage;
	}
	
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarFornecedorXsd(@WebParam(name="fornecedorXsdFilter") RemoteFornecedorXsdFilter fornecedorXsdFilter, 
			@WebParam(name="primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name="limite") Integer limite) throws Exception {
		List<RemoteFornecedorXsd> listaFornecedorXsd = new ArrayList<RemoteFornecedorXsd>(0);
		// Paged provider search through the converted provider filter.
		List<FornecedorXsd> retornarFornecedoresXsd = this.fornecedorXsdPrefeituraController.retornarFornecedoresXsd(this.fornecedorXsdFilterParser.dwrToBean(fornecedorXsdFilter), primeiroRegistro, limite);
		for (FornecedorXsd fornecedorXsd : retornarFornecedoresXsd) {
			listaFornecedorXsd.add(this.fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}
		return listaFornecedorXsd;
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeMensagensSefaz(@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		// Only the filter reaches the count; the paging parameters are accepted but not used.
		return this.sefazMessageController.retornarQuantidadeMensagensSefaz(this.sefazMessageFilterParser.dwrToBean(sefazMessageFilter));
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeFornecedorXsd(@WebParam(name = "fornecedorXsdFilter") RemoteFornecedorXsdFilter fornecedorXsdFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		// As with the SEFAZ count, only the filter is passed; paging is not used.
		return this.fornecedorXsdPrefeituraController.retornarQuantidadeFornecedorXsd(this.fornecedorXsdFilterParser.dwrToBean(fornecedorXsdFilter));
	}
	
	@RemoteMethod
	public List<RemoteTracking> getTrackingByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter,
			@WebParam(name = "startIndex") Integer startIndex,
			@WebParam(name = "limit") Integer limit) throws Exception {
		
		List<RemoteTracking> remoteList = new ArrayList<RemoteTracking>(0);
		// Tracking rows for the converted filter, from startIndex for up to limit rows.
		List<TrackingData> list = this.trackingController.getTrackingByFilter(this.trackingFilterParser.dwrToBean(filter), startIndex, limit);

		for (TrackingData tracking : list) {
			remoteList.add(this.trackingParser.beanToDWR(tracking));
		}

		return remoteList;
	}
	
	@RemoteMethod
	public Long getTrackingCountByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		
		// Count for the same filter conversion as getTrackingByFilter.
		return this.trackingController.getTrackingCountByFilter(this.trackingFilterParser.dwrToBean(filter));
	}
	
	@RemoteMethod
	public FileTransfer getTrackingExcelExport(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		
		// The controller returns the spreadsheet bytes, downloaded as "tracking.xls".
		byte[] data = this.trackingController.getTrackingExcelExport(this.trackingFilterParser.dwrToBean(filter));
		return new FileTransfer("tracking.xls", "application/xls", data);
	}
	
	@RemoteMethod
	public FileTransfer downloadMensagemSefaz(Integer[] sefazMessageIDs) throws Exception {
		// Zip of the selected SEFAZ messages, with a fixed download name.
		byte[] data = this.sefazMessageController.downloadMensagemSefaz(sefazMessageIDs);
		return new FileTransfer("mensagens_sefaz.zip", "application/zip", data);
	}
	
	@RemoteMethod
	public FileTransfer downloadFornecedorXsd(Integer[] fornecedorXsdIDs) throws Exception {
		byte[] data = this.fornecedorXsdPrefeituraController.downloadFornecedorXsd(fornecedorXsdIDs);
		// Null data is reported as no maps found; a non-null array is returned even if empty.
		if (data == null) {
			throw new RemoteException("Nenhum mapa encontrado para download.");
		}
		return new FileTransfer("fornecedorxsd_mapas.zip", "application/zip", data);
	}
	
	@RemoteMethod
	public String getSuggestionSoapVersion(Integer idFornecedorXsd) throws Exception {
		// Suggested SOAP version for the provider, returned as text.
		return this.fornecedorXsdPrefeituraController.getSuggestionSoapVersion(idFornecedorXsd);
	}
	
	@RemoteMethod
	public String getSuggestionTimeOut(Integer idFornecedorXsd) throws Exception {
		// Suggested timeout for the provider, returned as text.
		return this.fornecedorXsdPrefeituraController.getSuggestionTimeOut(idFornecedorXsd);
	}
	
	@RemoteMethod
	public List<RemoteLote> obterLotesPorFiltro(@WebParam(name="loteNfseFilter") RemoteNfseLoteFilter loteFilter, 
			@WebParam(name="primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name="limite") Integer limite) throws Exception {
		List<RemoteLote> listaDeLotes = new ArrayList<RemoteLote>();
		// The lote filter is converted before the query, and each LoteVO is converted to
		// RemoteLote.
		List<LoteVO> lotes = this.documentoController.obterLotesPorFiltro(this.nfseLoteFilterParser.dwrToBean(loteFilter), primeiroRegistro, limite);
		for(LoteVO loteVO : lotes) {
			listaDeLotes.add(this.nfseLoteParser.beanToDWR(loteVO));
		}
		return listaDeLotes;
	}
	
	@RemoteMethod
	public void descartarLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try{
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Both ControllerException and the service's Exception_Exception are logged and
			// rethrown with their message.
			this.documentoController.descartarLotes(perfil, idsLote);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}catch (Exception_Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reconsultarLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try{
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Same two exception types as descartarLotes, handled identically.
			this.documentoController.reconsultarLotes(perfil, idsLote);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}catch (Exception_Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reenviarLotes(@WebParam(name="idsLote") String[] idsLote) throws Exception {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Only ControllerException is translated; the method declares Exception, so anything
			// else passes through.
			this.documentoController.reenviarLotes(perfil, idsLote);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void removerLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Removal takes the session profile and the lote ids; any failure is logged and
			// rethrown.
			this.documentoController.removerLotes(perfil, idsLote);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteLote obterLotePeloNumero(@WebParam(name="numero") Integer numero,@WebParam(name="codigoEmitente") Integer codigoEmitente) throws Exception {
		// Lote by number within one emitente, converted with nfseLoteParser.
		return this.nfseLoteParser.beanToDWR(this.documentoController.obterLotePeloNumero(numero, codigoEmitente));
	}
	
	@RemoteMethod
	public void atualizarProtocoloDoLote(@WebParam(name="numero") Integer numero, @WebParam(name="codigoEmitente") Integer codigoEmitente, @WebParam(name="numeroProtocolo") String numeroProtocolo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The protocol number is stored for the lote identified by number and emitente.
			this.documentoController.atualizarProtocoloDoLote(perfil, numero, codigoEmitente, numeroProtocolo);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public Integer getNextIdNumberFromEmitente() throws Exception {
		// Next id number from the emitente controller, returned as is.
		return this.emitenteController.getNextIdNumberFromEmitente();
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeLotesPorFiltro(@WebParam(name="loteNfseFilter") RemoteNfseLoteFilter loteFilter) throws Exception {
		// Count for the same lote filter conversion as obterLotesPorFiltro.
		return this.documentoController.retornarQuantidadeLotesPorFiltro(this.nfseLoteFilterParser.dwrToBean(loteFilter));
	}
	
	@RemoteMethod
	public boolean isPadraoOffLine(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		// The IBGE capability checks here and below pass the municipality code straight to the
		// prefeitura controller.
		return this.fornecedorXsdPrefeituraController.isPadraoOffLine(codigoIBGE);
	}
	
	@RemoteMethod
	public boolean possuiAmbienteProducao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		return this.fornecedorXsdPrefeituraController.possuiAmbienteProducao(codigoIBGE);
	}
	
	@RemoteMethod
	public boolean possuiAmbienteHomologacao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		return this.fornecedorXsdPrefeituraController.possuiAmbienteHomologacao(codigoIBGE);
	}

	@RemoteMethod
	public boolean possuiAmbienteSimulacao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception {
		return this.fornecedorXsdPrefeituraController.possuiAmbienteSimulacao(codigoIBGE);
	}
	
	@RemoteMethod
	public void autorizarManualmente(@WebParam(name="emitente") Integer emitente, @WebParam(name="chave") String chave) throws RemoteException {
		try {
			// The login goes through String.valueOf, so a missing login reaches the controller as
			// the text "null".
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.autorizarManualmente(perfil, emitente, chave, login);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void receberManualmente(@WebParam(name="emitente") Integer emitente, @WebParam(name="chave") String chave) throws RemoteException {
		try {
			// Same login and profile handling as autorizarManualmente, for the manual receipt
			// operation.
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.receberManualmente(perfil, emitente, chave, login);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reagendarEventosWorkflow(Integer[] workflowIDs) throws Exception {
		// No try block: a missing profile or a controller failure reaches DWR as thrown.
		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		this.workflowController.reagendarEventosWorkflow(perfil, workflowIDs);
	}
	
	@RemoteMethod
	public void desabilitarEventosWorkflow(Integer[] workflowIDs) throws Exception {
		// Same shape as reagendarEventosWorkflow, for disabling the selected workflow events.
		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		this.workflowController.desabilitarEventosWorkflow(perfil, workflowIDs);
	}
	
	@RemoteMethod
	public String retornarSchemaMunicipio(Integer codigoMunicipio) throws RemoteException{
	
		// Starts at "0", but both paths below either replace it through identificarSchema or
		// throw.
		String schemaMunicipio = "0";
		
		try {
			String schema = fornecedorXsdPrefeituraController.getSchemaMunicipio(codigoMunicipio);
			// The municipality's schema name is classified against the installed schema packages;
			// see identificarSchema.
			schemaMunicipio = identificarSchema(schema);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		} catch (RemoteException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return schemaMunicipio;
	}
	
	/**
	 * Returns the schema when it is among the known schema packages, "OffLine"
	 * when it is not, and "0" when no schema package is available.
	 */
	private String identificarSchema(String schema) throws RemoteException {
		
		// For example, with packages ["A", "B"], schema "A" is returned as is, "C" gives
		// "OffLine", and a null or empty package list gives "0" whatever the schema.
		final String notFound = "0";
		final String offline = "OffLine";
		
		String schemaMunicipio;
		
		Collection<String> schemas = retornarPacotesSchemaXSD();
		
		if (schemas == null || schemas.isEmpty()){
			schemaMunicipio = notFound;
		}else{
			if ( schemas.contains(schema)){
				schemaMunicipio = schema;
			}else{		
				schemaMunicipio = offline;
			}
		}
		
		return schemaMunicipio;
		
	}
	
	private String criarArquivoTemporario(FileTransfer transfer,
			final String prefixo, final String sufixo) throws RemoteException {
		String fileName = null;
		try {
			// The name joins the prefix and current milliseconds with createTempFile's own unique
			// part, in the JVM temporary directory; the upload is then copied in through DWR's
			// output-stream loader.
			File file = File.createTempFile( prefixo + System.currentTimeMillis(), sufixo );
			FileOutputStream fos = new FileOutputStream( file );
			transfer.getOutputStreamLoader().load(fos);
			// The absolute path is returned so the import methods can read the file back from the
			// server side.
			fileName = file.getAbsolutePath();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return fileName;
	}

	@RemoteMethod
	public void importarEmitente(boolean sobrescrever, FileTransfer transfer) throws RemoteException {
		
		// The upload becomes a temporary .csv, then goes through the same path as
		// importarEmitenteServidor.
		String csvName = criarArquivoTemporario(transfer, "importacaoEmitente", ".csv");
		
		importarEmitenteServidor(sobrescrever, csvName);
	}
	
	@RemoteMethod
	public void importarEmitenteServidor(boolean sobrescrever, String csvName) throws RemoteException {
		
		String zipName = null;
		
		try {
			// The controller converts the CSV into a zip, which is imported with the same progress
			// polling as a base import.
			zipName = this.migracaoBaseController.converterEmitente(csvName);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		importarBaseServidor(sobrescrever, zipName);
	}
	
	@RemoteMethod
	@NoFilter
	public String retornarUrlReleaseNotes() throws RemoteException {
		
		String urlReleaseNotes = null;
		
		try {
			Config config = new Config();
			config.setCode("URL_RELEASE_NOTES");
			config.setTypeConfig(ConfiguracaoType.SISTEMA);
			
			Config configUrl = configController.getConfig(config);
			// A missing config, or a value that is null, blank or exactly "-", gives null:
			// defaultIfBlank turns null and blank into "-", so one comparison covers all three.
			// For example, a value of "  " or "-" returns null.
			if (configUrl != null && ! (StringUtils.defaultIfBlank(configUrl.getValue(), "-").equals("-"))){
				urlReleaseNotes = configUrl.getValue();
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return urlReleaseNotes;
	}
}
