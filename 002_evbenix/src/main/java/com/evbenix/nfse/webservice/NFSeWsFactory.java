/*
 * Resolves which WsFactory serves an issuer's municipality and supplies the NFS-e versions of the
 * web-service clients, return processors and monitor tasks that the generic AbstractWsFactory flow
 * requests. getFactoryByContext reads the property WS_FACTORY, or WS_FACTORY_SINC when the issuer
 * sends synchronously, then loads that class once by reflection and caches it in a static map
 * keyed by class name. The other methods are factory methods. Some build NFS-e specific classes,
 * some build the generic ones directly, and those for features with no NFS-e counterpart here
 * return null: registration query, batch reception, mail reading, events, contingency lot,
 * contingency switch task and viewing URL.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.email.EmailProcessNFSeImpl;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.CancelamentoNFSeTask;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.util.LimpezaBaseTaskNFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.contingencia.AlterarDocumentoParaContingenciaTask;
import com.evbenix.sped.contingencia.ContingenciaLote;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.contingencia.ContingenciaTask;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.EnviarLote;
import com.evbenix.sped.monitor.EventoConsultaTask;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.conscad.WsConsultaCadastro;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.webservice.evento.RetornoEventoProcessor;
import com.evbenix.sped.webservice.evento.SincronizarEventosDocumento;
import com.evbenix.sped.webservice.evento.WsEnviarEvento;
import com.evbenix.sped.webservice.inutilizacao.RetornoInutilizacaoProcessor;
import com.evbenix.sped.webservice.inutilizacao.WSInutilizacao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class NFSeWsFactory extends AbstractWsFactory<NFSe> {

	/**
	 * Keeps one factory per class name, shared by all instances. Issuers in municipalities
	 * configured with the same class therefore share a single factory object.
	 */
	private static Map<String, WsFactory<NFSe>> cache = new HashMap<String, WsFactory<NFSe>>();

	private static final Logger LOGGER = Logger.getLogger(NFSeWsFactory.class);

	@Override
	public WsFactory<NFSe> getFactoryByContext(Map<? extends Object, ? extends Object> context) {

		try {

			Emitente emitente = (Emitente) context.get("emitente");

			if (emitente == null) {
				// não sei qual WSFactory utilizar, retorna a atual.
				return this;
			}

			LOGGER.debug("Emitente do contexto: " + emitente);
			LOGGER.debug("Codigo do municipio " + emitente.getCodigoMunicipio());

			// A missing ParametroEmitente counts as asynchronous sending.
			ParametroEmitente parametro = emitente.getParametro();

			boolean envSinc = parametro == null ? false : parametro.isEnvioSincrono();

			LOGGER.debug("Emitente com envio " + (envSinc ? "síncrono" : "assíncrono"));

			// For example, envioSincrono true gives the property "WS_FACTORY_SINC"; false or no
			// parameter gives "WS_FACTORY".
			String propertyName = "WS_FACTORY" + (envSinc ? "_SINC" : "");

			String className = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), propertyName);

			LOGGER.debug("Class WSFactory " + className);

			// A missing property is only logged. The null name then misses the cache, and
			// Class.forName throws, which ends in the RuntimeException below.
			if (className == null) {
				LOGGER.info("Propriedade '" + propertyName + "' não foi inicializada para o municipio '"
						+ (emitente != null ? emitente.getCodigoMunicipio() : "<emitente nulo>") + "'");
			}

			WsFactory<NFSe> factory = cache.get(className);

			if (factory == null) {

				@SuppressWarnings("unchecked")
				Class<? extends WsFactory<NFSe>> clazz = (Class<? extends WsFactory<NFSe>>) Class.forName(className);
				// The configured class needs a no-argument constructor this code can reach. The
				// new object is cached before it is returned, so later lookups skip reflection.
				factory = clazz.newInstance();
				cache.put(className, factory);

				LOGGER.debug("Factory carregada ");

			}
			LOGGER.debug("Factory " + factory);
			return factory;

		} catch (ClassNotFoundException e) {
			// Every failure is rethrown unchecked, unlike NFSeCallFactoryProxy, which falls back
			// to itself. A misconfigured municipality therefore stops the caller instead of
			// silently using this factory.
			throw new RuntimeException(e.getMessage(), e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Each call returns a new processor, which reads the lot-submission response through the
		// XPath lookups of RetornoEnvioLoteRPsProcessor.
		return new RetornoEnvioLoteRPsProcessor();
	}

	@Override
	public WsConsultaCadastro getWsConsultaCadastro(String siteUrl, Emitente emitente) {
		// WSConsultaCadastro não é utilizado pela NFSe
		return null;
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeProcessor();
	}

	@Override
	public RetornoInutilizacaoProcessor<NFSe> getRetornoInutilizacaoProcessor() {
		// Uses the generic inutilization processor with no NFS-e specific subclass.
		return new RetornoInutilizacaoProcessor();
	}

	@Override
	public WSInutilizacao getWsInutilizacao(String url, Emitente emitente) {
		// Builds the generic WSInutilizacao with fixed service, operation and module strings that
		// do not depend on municipality configuration.
		return new WSInutilizacao(url, emitente, "NfeInutilizacao", "nfeInutilizacaoNF", "nfe");
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WsStatusServicoNFSe(url, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String siteUrl, Emitente emitente) {
		// não é utilizado pela NFSe
		return null;
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean validaRetornoUF) {
		// The environment and UF-validation flag are passed through unchanged to the RPS return
		// task.
		return new RetornoRPSTask(tipoAmbiente, validaRetornoUF);
	}

	@Override
	public AbstractLimparBaseTask<NFSe> getLimparBaseTask(LimpezaBase.ParametroLimpezaBase parametro, FinishListener finishListener) {
		return new LimpezaBaseTaskNFSe(parametro, finishListener);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String siteUrl, Emitente emitente) {
		return new WsConsultaDocumentoNFSe(siteUrl, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSe(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String siteUrl, Emitente emitente) {
		// The operation name "ConsultarLoteRps" is fixed here for every municipality. The
		// municipality-specific behaviour comes only from the factory chosen in
		// getFactoryByContext.
		return new WsConsultaLoteRPs(siteUrl, emitente, "ConsultarLoteRps");
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSe();
	}

	@Override
	public TimerTask getReadMailTask(ParametroDocumentoEntradaEmailDAO parametroDocumentoEntradaEmailDao) {
		return null;
	}

	@Override
	public WsEnviarEvento getWsEnviarEvento(String url, Emitente emitente) {
		return null;
	}

	@Override
	public AlterarDocumentoParaContingenciaTask<NFSe> getAlterarDocumentoParaContingenciaTask(Lote<NFSe> lote, Emitente emitente, NFSe documento,
			ContingenciaMonitor.TipoContigencia tipoContingencia, boolean imprimir, String login, int copias, Fila fila, PrintMode printMode) {

		return null;
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// Documents received from third parties are queried with the same NFS-e client as issued
		// ones.
		return getWsConsultaDocumento(url, emitente);
	}

	@Override
	public EmailProcess getEmailProcessor() {
		return new EmailProcessNFSeImpl();
	}

	@Override
	public ContingenciaLote<NFSe> getContingenciaLote(Lote<NFSe> lote) {
		// Não existe contigência no nfse
		return null;
	}

	@Override
	public ContingenciaTask<NFSe> getContingenciaTask(ContingenciaMonitor<NFSe> monitor) {
		// Returns the generic ContingenciaTask even though getContingenciaLote returns null, so
		// callers of both must handle that combination.
		return new ContingenciaTask<NFSe>(monitor);
	}

	@Override
	public CancelamentoTask<NFSe> getCancelamentoTask(Produto defaultProduto, DAOFactory<NFSe> factory, Integer tipoAmbiente, CancelamentoMonitor<NFSe> monitor) {
		// Cancellation uses the NFS-e specific task, with the caller's DAO factory, environment
		// and monitor.
		return new CancelamentoNFSeTask<NFSe>(defaultProduto, factory, tipoAmbiente, monitor);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// Lot assembly uses the NFS-e specific monitor, while sending the lot uses the generic
		// EnviarLote.
		return new MontarLoteNFSeMonitor();
	}

	@Override
	public EnviarLote<NFSe> getEnviarLote(EnviarDocumentosMonitor<NFSe> monitor, Lote<NFSe> lote) {
		return new EnviarLote<NFSe>(monitor, lote);
	}

	@Override
	public RetornoEventoProcessor getRetornoEventoProcessor(TipoEvento tipoEvento) {
		// Não envia Eventos na NFSe
		return null;
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Creates an empty anonymous subclass of WSCancelamento with fixed values: document type
		// CANCELAMENTO_NFE, service NfseWSService, operation CancelarNfse and the module name of
		// Produto.NFSe.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName()) {
		};
	}

	@Override
	public EventoConsultaTask<NFSe> getEventoConsultaTask(DAOFactory<NFSe> factory, Integer diasIntervalo) {
		// não existe eventos para NFSe, não retornar nada.
		return null;
	}

	@Override
	public SincronizarEventosDocumento<NFSe> getSincronizadorEventos(DAOFactory<NFSe> factory) {
		// não existe eventos para NFSe, não retornar nada.
		return null;
	}

	@Override
	public WsConsultaUrlVisualizacaoNfse getWsConsultaUrlVisualizacaoNfseSerie(String url, Emitente emitente) {
		return null;
	}
}
