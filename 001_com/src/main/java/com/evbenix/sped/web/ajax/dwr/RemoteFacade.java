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
	 * The string value equals the constant name. Changing the text changes the key it stands for,
	 * while renaming only the constant does not.
	 */
	private static final String IGNORAR_RETORNO_POR_STATUS = "IGNORAR_RETORNO_POR_STATUS";
	/**
	 * As above, the value equals the constant name.
	 */
	private static final String URL_RELEASE_NOTES = "URL_RELEASE_NOTES";
	
	/**
	 * Variavel privada para a Facade
	 */
	private static final String TRACO = "-";
	/**
	 * This is the lowercase text "false". A comparison with equals against it will not match
	 * "False" or "FALSE".
	 */
	private static final String FALSE = "false";
	/**
	 * Log4j para log
	 */
	private static Logger LOGGER = null;

	/**
	 * This is fixed so the serialized form stays compatible when fields change. Every controller
	 * and parser field below is non-transient, so serializing an instance also needs each of those
	 * objects to be Serializable; otherwise NotSerializableException is thrown.
	 */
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
	 * This is the NFS-e counterpart of the NFe entry parameter controller above.
	 */
	private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController;
	/**
	 * This is the CT-e counterpart of the NFe entry parameter controller above.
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
	 * Controller for the input queue. It is the counterpart of outputQueueController.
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
	 * Controller for integration.
	 */
	private final IntegracaoController integracaoController;
	/**
	 * Controller for integration rules. It is used together with integrationRulesParser and
	 * opcaoDefinidaDoCampoParser.
	 */
	private final IntegrationRulesController integrationRulesController;
	
	/**
	 * Controller for the prefeitura XSD suppliers. It is used together with fornecedorXsdParser,
	 * fornecedorXsdFilterParser and prefeituraParser.
	 */
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController;
	/**
	 * Controller for configuration. It is used together with configParser and configFilterParser.
	 */
	private final ConfigController configController;
	
	/**
	 * Controller for SEFAZ messages. It is used together with sefazMessageParser and
	 * sefazMessageFilterParser.
	 */
	private final SefazMessageController sefazMessageController;
	/**
	 * Controller for tracking. It is used together with trackingParser and trackingFilterParser.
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
	 * Licenca is fully qualified here because the simple name is already imported from the licenca
	 * package. This parser works with the emitente variant and reuses the same RemoteLicenca bean
	 * as licencaParser.
	 */
	private final RemoteParserable<RemoteLicenca, com.evbenix.sped.ws.emitente.Licenca> licencaEmitenteParser;
	
	/**
	 * The field name is spelled licensaStatusParser. Its service side is LicencaStatus from the
	 * controller licenca package, not a ws type like the other parsers.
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
	 * Parser for integration rules.
	 */
	private final RemoteParserable<RemoteIntegrationRules, IntegrationRules> integrationRulesParser;
	/**
	 * Parser for the predefined options of a field in the integration rules.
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
	 * Parser for prefeitura data, used alongside the fornecedor XSD parsers.
	 */
	private final RemoteParserable<RemotePrefeitura, Prefeitura> prefeituraParser;
	/**
	 * Parser for configuration entries.
	 */
	private final RemoteParserable<RemoteConfig, Config> configParser;
	/**
	 * Parser for the configuration search filter.
	 */
	private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser;
	
	/**
	 * Parser for SEFAZ messages.
	 */
	private final RemoteParserable<RemoteSefazMessage, SefazMessage> sefazMessageParser;
	/**
	 * Parser for the SEFAZ message search filter.
	 */
	private final RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter> sefazMessageFilterParser;
	
	/**
	 * Parser do Filtro
	 */
	private final RemoteParserable<RemoteFornecedorXsdFilter, FornecedorXsdFilter> fornecedorXsdFilterParser;
	
	/**
	 * Parser for NFS-e lots. It maps the RemoteLote bean to LoteVO.
	 */
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser;
	/**
	 * Parser for the NFS-e lot search filter.
	 */
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser;
	
	/**
	 * Tracking
	 */
	private final RemoteParserable<RemoteTracking, TrackingData> trackingParser;
	/**
	 * Parser for the tracking search filter, paired with trackingParser above.
	 */
	private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser;
	
	/**
	 * Workflow
	 */
	private final RemoteParserable<RemoteWorkflow, Workflow> workflowParser;
	/**
	 * The workflow filter parser is paired with WorkflowFilter from that same separate package
	 * root.
	 */
	private final RemoteParserable<RemoteWorkflowFilter, WorkflowFilter> workflowFilterParser;


	/**
	 * Construtor
	 */
	public RemoteFacade(){
		// Every field below is final, so each must be assigned exactly once in this constructor. A
		// new final field that is not assigned here fails to compile. Each facade instance gets
		// its own controllers and parsers, and none are shared between instances.
		super();
		// The controllers are built eagerly. If any constructor in this list throws, no facade
		// instance is created, and the controllers already built are dropped with it.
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
		// WorkflowController is taken from the g2ka controller package, while its beans and
		// parsers come from the other package root.
		this.workflowController = new WorkflowController();
		this.outputQueueController = new OutputQueueController();
		this.integracaoController = new IntegracaoController();
		this.integrationRulesController = new IntegrationRulesController();
		this.fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
		this.configController = new ConfigController();
		this.sefazMessageController = new SefazMessageController();
		this.trackingController = new TrackingController();
		
		// Each parser field is declared as the RemoteParserable interface with a remote bean type
		// and a service type. The class assigned here must match that pair, and the compiler
		// checks this against the field's generic type.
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
		// This is the second parser for RemoteLicenca. It targets the emitente Licenca type, while
		// licencaParser targets the licenca package type.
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
		// The workflow parser classes come from a different package root than the other parsers.
		// They still fill the same RemoteParserable contract.
		this.workflowParser =  new WorkflowParser();
		this.workflowFilterParser = new WorkflowFilterParser();
	}
	
	
	/**
	 * Inicializador
	 */
	static {
		// Only ControllerException is caught. If it were allowed to escape, class loading would
		// fail with ExceptionInInitializerError, and every later use of RemoteFacade would throw
		// NoClassDefFoundError. Unchecked exceptions still escape and have that effect.
		try {
			// If the lookup throws, LOGGER stays null for the life of the class. Any code that
			// logs through it must expect null.
			LOGGER = LocatorFactory.getFactory().getLog4J(RemoteFacade.class);
		} catch (ControllerException e) {
			// This uses the static final log field, not LOGGER, because LOGGER has no value yet
			// when this runs. Static initializers run in source order, so the log declaration must
			// stay above this block; reading it here before its declaration would not compile.
			log.error(e.getMessage(), e);
		}
	}

}
