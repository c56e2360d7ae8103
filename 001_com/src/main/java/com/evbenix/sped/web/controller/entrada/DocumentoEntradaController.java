/*
 * Sits between the web layer and the remote inbound-document web service, turning UI calls into
 * calls on a single DocumentoEntradaWS stub that all instances share through a lazily filled
 * static field. Most action methods follow the same path: look up the caller's Menu for a
 * CodigoRotina through PerfilUsuarioUtil, allow the action when the Perfil is an administrator or
 * the menu grants the needed flag, then forward to the stub. Filter-based queries first convert
 * each java.util.Date bound to an XMLGregorianCalendar with DateConverter, then pass everything
 * positionally to the service. Remote checked exceptions are either wrapped in ControllerException
 * or declared and passed through unchanged, depending on the method.
 */
package com.evbenix.sped.web.controller.entrada;

import com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada;
import com.evbenix.entrada.ws.DocumentAlreadyRegisteredException_Exception;
import com.evbenix.entrada.ws.DocumentNotFoundException_Exception;
import com.evbenix.entrada.ws.DocumentoEntradaWS;
import com.evbenix.entrada.ws.DocumentosEntradaByOrigemFilterBy;
import com.evbenix.entrada.ws.DocumentosEntradaByOrigemOrderBy;
import com.evbenix.entrada.ws.EmitenteNotFoundException_Exception;
import com.evbenix.entrada.ws.FilterFlags;
import com.evbenix.entrada.ws.LogUsuarioFilterBy;
import com.evbenix.entrada.ws.LogUsuarioOrderBy;
import com.evbenix.entrada.ws.LogUsuarioWs;
import com.evbenix.entrada.ws.OrigemEmailDocumentoStatus;
import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.entrada.ws.ParametroEmailAvancado;
import com.evbenix.entrada.ws.PersistenceException_Exception;
import com.evbenix.entrada.ws.RetornoFilterException_Exception;
import com.evbenix.entrada.ws.TipoLogWs;
import com.evbenix.entrada.ws.UsuarioNotFoundException_Exception;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Controller que realiza as chamadas ao serviço remoto de
 * DocumentoEntrada.
 */
public class DocumentoEntradaController {

	/**
	 * Used only where a failure is logged and swallowed instead of rethrown.
	 */
	private static final Logger LOGGER = Logger
	        .getLogger(DocumentoEntradaController.class);

	/**
	 * Shared by every controller instance and stays null until getService completes its first
	 * successful lookup.
	 */
	private static DocumentoEntradaWS service = null;

	/**
	 * Resolves the stub once through ServiceFactory and caches it for later calls. If the factory
	 * returns null, the field stays null and a ControllerException is thrown, so the next call
	 * tries the lookup again instead of keeping the failure. Every other method reaches the
	 * service through here, so each can throw ControllerException even when it declares no remote
	 * exception.
	 */
	private static DocumentoEntradaWS getService() throws ControllerException {

		if (service == null) {
			service = ServiceFactory.getService().getDocumentoEntradaService();

			if (service == null) {
				throw new ControllerException(
				        "Problema na localização do serviço remoto");
			}

		}

		return service;
	}

	/**
	 * Asks the remote service whether it is published. Any failure, including a failed lookup, is
	 * reported as inactive with false rather than propagated.
	 */
	public boolean servicoAtivo() {
		try {
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Loads the e-mail parameter for an emitter code. Persistence failures are wrapped with the
	 * original exception kept as the cause.
	 */
	public ParametroDocumentoEntradaEmail retornarParametroDoEmitente(
	        Integer codigo) throws ControllerException {
		try {
			return getService().retornarParametroByCodigo(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Saves an e-mail parameter only for administrators or for profiles whose
	 * S_ENTRADA_CONFIGURACOES menu grants write. Otherwise it throws before the service is
	 * touched.
	 */
	public void cadastrarParametro(Perfil perfil,
	        ParametroDocumentoEntradaEmail parametro) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil,
			        CodigoRotina.S_ENTRADA_CONFIGURACOES);
			// Because of short-circuit evaluation, menu.isGravar() is consulted only for
			// non-administrators.
			if (perfil.isAdministrador() || menu.isGravar()) {
				getService().cadastrarParametroEmail(parametro);
			} else {
				throw new ControllerException(
				        "Permissões insuficientes para configurar email de entrada");
			}
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Applies the same administrator-or-write rule as cadastrarParametro, but checks it against
	 * the S_CONFIGURACOES_AVANCADO routine.
	 */
	public void cadastrarParametroEmailAvancado(
	        ParametroEmailAvancado parametroEmailAvancado, Perfil perfil)
	        throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.S_CONFIGURACOES_AVANCADO);

		if (perfil.isAdministrador() || menu.isGravar()) {
			getService().cadastrarParametroEmailAvancado(parametroEmailAvancado);
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para configurar parametros");
		}

	}

	/**
	 * Returns null instead of throwing when the service cannot be located, after logging the
	 * error, so callers must handle a null result.
	 */
	public ParametroEmailAvancado retornarParametroEmailAvancado() {
		try {
			return getService().retornarParametroEmailAvancado();
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Any failure of the remote connection test becomes a ControllerException that carries only
	 * the original message as text. The original exception is not attached as the cause.
	 */
	public void testarConexao(ParametroDocumentoEntradaEmail parametro)
	        throws ControllerException {
		try {
			getService().testarConexaoEntrada(parametro);

		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Triggers a mailbox check on the server, scoped to the caller's profile code and the given
	 * CNPJ. Errors are reduced to their message, as in testarConexao.
	 */
	public void consultarCaixaEmails(Perfil perfil, Long cnpjEnvolvido)
	        throws ControllerException {

		try {
			getService()
			        .consultarCaixaEmails(perfil.getCodigoPerfil(), cnpjEnvolvido);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Activation requires administrator status or write permission on S_ENTRADA_CONFIGURACOES.
	 */
	public void ativarParametro(Perfil perfil, Integer codigoEmitente)
	        throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.S_ENTRADA_CONFIGURACOES);

		if (perfil.isAdministrador() || menu.isGravar()) {
			getService().ativarParametro(codigoEmitente);
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para ativar email de entrada");
		}
	}

	/**
	 * Unlike activation, deactivation checks the delete flag (isExcluir) of the same routine. A
	 * profile can therefore hold the right to activate without the right to deactivate, or the
	 * reverse.
	 */
	public void desativarParametro(Perfil perfil, Integer codigoEmitente)
	        throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.S_ENTRADA_CONFIGURACOES);

		if (perfil.isAdministrador() || menu.isExcluir()) {
			getService().desativarParametro(codigoEmitente);
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para desativar email de entrada");
		}

	}

	/**
	 * Paged and sorted search of inbound documents, where primeiroRegistro and quantidadeRegistros
	 * select the page and campoOrdenacao with asc choose the order. The service call is
	 * positional, so reordering parameters here or in the call below silently sends values to the
	 * wrong filters.
	 */
	public List<DadosResumidosDocumentoEntrada> retornarDocumentosEntrada(
	        Date dataRegistroEntradaInicio, Date dataRegistroEntradaFinal,
	        String usuarioRegistroEntrada, Integer statusRegistroEntrada,
	        Long cnpjEmpresa, String cnpjRazaoSocialEnvolvido,
	        Long numeroDocInicial, Long numeroDocFinal, Double vlrMinimo,
	        Double vlrMaximo, Date dtInicial, Date dtFinal, Integer status,
	        Integer primeiroRegistro, Integer quantidadeRegistros, Perfil perfil,
	        String serie, Date dataRecebimentoInicial, Date dataRecebimentoFinal,
	        Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
	        String campoOrdenacao, Boolean asc, Boolean chkNaoRetornadasERP,
	        Boolean enviadaERP, Boolean isCnpj, FilterFlags filterFlags,
	        FilterFlags filterFlagsCnpj)
	        throws ControllerException {

		// Converts each of the four ranges separately: document date, receipt, ERP receipt and
		// entry registration. The local names differ from the parameter names, so match them
		// carefully when editing the call.
		XMLGregorianCalendar dataInicial = DateConverter
		        .dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);
		XMLGregorianCalendar dataRecInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoInicial);
		XMLGregorianCalendar dataRecFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoFinal);
		XMLGregorianCalendar dataRecErpInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpInicial);
		XMLGregorianCalendar dataRecErpFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpFinal);
		XMLGregorianCalendar dtRegistroEntradaInicio = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaInicio);
		XMLGregorianCalendar dtRegistroEntradaFinal = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaFinal);

		// The profile code is inserted right after statusRegistroEntrada, so results are scoped to
		// the caller's profile.
		return getService().retornarDocumentosEntradaPerfil(dtRegistroEntradaInicio,
		        dtRegistroEntradaFinal, usuarioRegistroEntrada,
		        statusRegistroEntrada, perfil.getCodigoPerfil(), cnpjEmpresa,
		        cnpjRazaoSocialEnvolvido, numeroDocInicial, numeroDocFinal,
		        vlrMinimo, vlrMaximo, dataInicial, dataFinal, status,
		        primeiroRegistro, quantidadeRegistros, serie, dataRecInicial,
		        dataRecFinal, dataRecErpInicial, dataRecErpFinal, campoOrdenacao,
		        asc, chkNaoRetornadasERP, enviadaERP, isCnpj, filterFlags,
		        filterFlagsCnpj);

	}

	/**
	 * Counts matches for the same filters as retornarDocumentosEntrada, so a page and its total
	 * can be computed from one set of inputs. It takes no paging arguments and no sort direction.
	 */
	public Long retornarQuantidadeDocumentosEntrada(
	        Date dataRegistroEntradaInicio, Date dataRegistroEntradaFinal,
	        String usuarioRegistroEntrada, Integer statusRegistroEntrada,
	        Long cnpjEmpresa, String cnpjRazaoSocialEnvolvido,
	        Long numeroDocInicial, Long numeroDocFinal, Double vlrMinimo,
	        Double vlrMaximo, Date dtInicial, Date dtFinal, Integer status,
	        Perfil perfil, String serie, Date dataRecebimentoInicial,
	        Date dataRecebimentoFinal, Date dataRecebimentoErpInicial,
	        Date dataRecebimentoErpFinal, String campoOrdenacao,
	        Boolean chkNaoRetornadasERP, Boolean enviadaERP,
	        Boolean isCnpj, FilterFlags filterFlags, FilterFlags filterFlagsCnpj)
	        throws ControllerException {

		XMLGregorianCalendar dataInicial = DateConverter
		        .dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);
		XMLGregorianCalendar dataRecInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoInicial);
		XMLGregorianCalendar dataRecFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoFinal);
		XMLGregorianCalendar dataRecErpInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpInicial);
		XMLGregorianCalendar dataRecErpFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpFinal);
		XMLGregorianCalendar dtRegistroEntradaInicio = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaInicio);
		XMLGregorianCalendar dtRegistroEntradaFinal = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaFinal);

		return getService().retornarQuantidadeDocumentosEntradaPerfil(
		        dtRegistroEntradaInicio, dtRegistroEntradaFinal,
		        usuarioRegistroEntrada, statusRegistroEntrada,
		        perfil.getCodigoPerfil(), cnpjEmpresa, cnpjRazaoSocialEnvolvido,
		        numeroDocInicial, numeroDocFinal, vlrMinimo, vlrMaximo,
		        dataInicial, dataFinal, status, serie, dataRecInicial, dataRecFinal,
		        dataRecErpInicial, dataRecErpFinal, campoOrdenacao, enviadaERP,
		        chkNaoRetornadasERP, isCnpj, filterFlags, filterFlagsCnpj);
	}

	/**
	 * Direct lookup of one summary by emitter code and key. Unlike the action methods, it takes no
	 * Perfil.
	 */
	public DadosResumidosDocumentoEntrada retornarDocumentoEntrada(
	        Integer codigoEmitente, String chave) throws ControllerException {
		return getService().retornarDocumentoEntrada(codigoEmitente, chave);
	}

	/**
	 * Looks a document up by the code of the e-mail it arrived in and the attachment's file name.
	 */
	public DadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(
	        Long codigoEmail, String nomeAnexo) throws ControllerException {
		return getService().retornarDocumentoEntradaPorAnexo(codigoEmail, nomeAnexo);
	}

	/**
	 * Builds a PDF report on the server from the same kind of filters as
	 * retornarDocumentosEntrada, returned as raw bytes. It takes the profile code directly rather
	 * than a Perfil, and adds the requesting user and comEventos.
	 */
	public byte[] retornarNotasFiscaisPDF(Date dataRegistroEntradaInicio,
	        Date dataRegistroEntradaFinal, String usuarioRegistroEntrada,
	        Integer statusRegistroEntrada, Integer codigoPerfil, Long cnpjEmpresa,
	        String cnpjRazaoSocialEnvolvido, Long numeroInicial, Long numeroFinal,
	        Double vlrMinimo, Double vlrMaximo, String serie, Date dataInicial,
	        Date dataFinal, Date dataRecebimentoInicial, Date dataRecebimentoFinal,
	        Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
	        Integer status, String campoOrdenacao, String usuario, Boolean asc,
	        Boolean chkNaoRetornadasERP, Boolean enviadaERP, Boolean isCnpj,
	        Boolean comEventos, FilterFlags filterFlags, FilterFlags filterFlagsCnpj)
	        throws ControllerException {

		// The local names here (dtInicial, dtFinal) run opposite to the list method's naming,
		// because the parameters are called dataInicial and dataFinal.
		XMLGregorianCalendar dtInicial = DateConverter
		        .dateToXmlCalendar(dataInicial);
		XMLGregorianCalendar dtFinal = DateConverter.dateToXmlCalendar(dataFinal);
		XMLGregorianCalendar dtRecInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoInicial);
		XMLGregorianCalendar dtRecFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoFinal);
		XMLGregorianCalendar dataRecErpInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpInicial);
		XMLGregorianCalendar dataRecErpFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpFinal);
		XMLGregorianCalendar dtRegistroEntradaInicio = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaInicio);
		XMLGregorianCalendar dtRegistroEntradaFinal = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaFinal);

		return getService().retornarNotasFiscaisPDF(dtRegistroEntradaInicio,
		        dtRegistroEntradaFinal, usuarioRegistroEntrada, statusRegistroEntrada,
		        codigoPerfil, cnpjEmpresa, cnpjRazaoSocialEnvolvido, numeroInicial,
		        numeroFinal, vlrMinimo, vlrMaximo, serie, dtInicial, dtFinal,
		        dtRecInicial, dtRecFinal, dataRecErpInicial, dataRecErpFinal, status,
		        campoOrdenacao, usuario, asc, chkNaoRetornadasERP, enviadaERP, isCnpj,
		        comEventos, filterFlags, filterFlagsCnpj);
	}

	/**
	 * Sends each given key to the ERP one at a time through retornarDocumentoEntradaERP.
	 * Permission is checked once here for the whole batch and again inside each call.
	 */
	public void retornarListaDocumentosEntradaERP(Perfil perfil,
	        Integer codigoEmitente, String[] chaves) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

		if (perfil.isAdministrador() || menu.isGravar()) {
			for (String chave : chaves) {
				// Null and blank keys are skipped, so an array such as {"", "k1"} sends only k1. A
				// failure on any key throws out of the loop, and the keys after it are never sent.
				if (chave != null && !chave.trim().equals(""))
					retornarDocumentoEntradaERP(perfil, codigoEmitente, chave);

			}
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para realizar retorno");
		}

	}

	/**
	 * Asks the service to reprocess a batch of keys for one emitter in a single call. It requires
	 * administrator status or write permission on M_ENTRADA_NOTAS_FISCAIS.
	 */
	public void reprocessarDocumento(Perfil perfil, Integer codigoEmitente,
	        String[] chaves) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

		if (perfil.isAdministrador() || menu.isGravar()) {

			// A null or empty key array passes the permission check and then does nothing, without
			// raising an error.
			if (chaves != null && chaves.length > 0) {
				try {
					getService().reprocessarDocumento(Arrays.asList(chaves),
					        codigoEmitente);
				} catch (EmitenteNotFoundException_Exception e) {
					throw new ControllerException("Emitente não encontrado");
				}
			}

		} else {
			throw new ControllerException(
			        "Permissões insuficientes para realizar reprocessamento");
		}

	}

	/**
	 * Returns a single document to the ERP after the same write-permission check.
	 */
	public void retornarDocumentoEntradaERP(Perfil perfil,
	        Integer codigoEmitente, String chave) throws ControllerException {

		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil,
			        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

			if (perfil.isAdministrador() || menu.isGravar()) {
				getService().retornarDocumentoERP(chave, codigoEmitente);

			} else {
				throw new ControllerException(
				        "Permissões insuficientes para realizar retorno");
			}
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Emitente não encontrado");
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Fetches a document's data bytes and forwards isDownload unchanged to the service. Access is
	 * gated by the write flag, not by a read flag.
	 */
	public byte[] retornarDadosEntrada(Perfil perfil, Integer codigoEmitente,
	        String chave, boolean isDownload) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

		if (perfil.isAdministrador() || menu.isGravar()) {
			return getService().getDadosEntrada(chave, codigoEmitente, isDownload);
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para download de xml");
		}
	}

	public byte[] retornarDadosCancelamentoEntrada(Perfil perfil,
	        Integer codigoEmitente, String chave) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

		if (perfil.isAdministrador() || menu.isGravar()) {
			return null;
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para realizar retorno");
		}
	}

	/**
	 * Requests a document's XML by key, emitter and environment type. It takes no Perfil and
	 * reduces any failure to its message.
	 */
	public byte[] requestDownloadXMLNFe(String chave, Integer codigoEmitente,
	        Integer tipoAmbiente) throws ControllerException {
		try {
			return getService()
			        .requestDownloadXMLNFe(chave, codigoEmitente, tipoAmbiente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Returns the data for several keys as one compressed byte array, after the usual
	 * write-permission check.
	 */
	public byte[] retornarDadosEntradaCompactado(Perfil perfil,
	        Integer codigoEmitente, String[] listaChaves)
	        throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil,
		        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

		if (perfil.isAdministrador() || menu.isGravar()) {
			// Copies the array into an ArrayList sized to its length, because the service stub
			// takes a List. Unlike the ERP batch, null or blank keys are not filtered out here.
			List<String> listaChavesList = new ArrayList<>(listaChaves.length);
			for (String chave : listaChaves) {
				listaChavesList.add(chave);
			}

			return getService().getDadosEntradaCompactado(codigoEmitente,
			        listaChavesList);
		} else {
			throw new ControllerException(
			        "Permissões insuficientes para realizar retorno");
		}
	}

	/**
	 * Uploads an attachment's bytes, identified by file name, as an inbound document.
	 */
	public void receberDocumentoEntrada(Perfil perfil,
	        String nomeArquivoAnexo, byte[] conteudo)
	        throws ControllerException {
		
		// The permission check runs only when a Perfil is given. With a null perfil, the document
		// goes straight to the service.
		if (perfil != null) {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil,
			        CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);

			if (!(perfil.isAdministrador() || menu.isGravar())) {
				throw new ControllerException(
				        "Permissões insuficientes para enviar nota de entrada");
			}
		}
		 getService().receberDocumentoEntrada(nomeArquivoAnexo,
		        conteudo);

	}

	/**
	 * Sends every document matching the filters to the ERP in one server-side call. It passes no
	 * profile code and no paging, and nothing is returned to report the outcome.
	 */
	public void retornarERPFiltro(Date dataRegistroEntradaInicio,
	        Date dataRegistroEntradaFinal, String usuarioRegistroEntrada,
	        Integer statusRegistroEntrada, Long cnpjEmpresa,
	        String cnpjRazaoSocialEnvolvido, Long numeroDocInicial,
	        Long numeroDocFinal, Double vlrMinimo, Double vlrMaximo,
	        Date dtInicial, Date dtFinal, Integer status, String serie,
	        Date dataRecebimentoInicial, Date dataRecebimentoFinal,
	        Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
	        String campoOrdenacao, Boolean asc, Boolean chkNaoRetornadasERP,
	        Boolean enviadaERP, Boolean isCnpj, FilterFlags filterFlags,
	        FilterFlags filterFlagsCnpj) throws ControllerException {
		XMLGregorianCalendar dataInicial = DateConverter
		        .dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);
		XMLGregorianCalendar dataRecInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoInicial);
		XMLGregorianCalendar dataRecFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoFinal);
		XMLGregorianCalendar dataRecErpInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpInicial);
		XMLGregorianCalendar dataRecErpFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpFinal);
		XMLGregorianCalendar dtRegistroEntradaInicio = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaInicio);
		XMLGregorianCalendar dtRegistroEntradaFinal = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaFinal);

		getService().retornarDocumentoERPFiltro(dtRegistroEntradaInicio,
		        dtRegistroEntradaFinal, usuarioRegistroEntrada,
		        statusRegistroEntrada, cnpjEmpresa, cnpjRazaoSocialEnvolvido,
		        numeroDocInicial, numeroDocFinal, vlrMinimo, vlrMaximo, dataInicial,
		        dataFinal, status, serie, dataRecInicial, dataRecFinal,
		        dataRecErpInicial, dataRecErpFinal, campoOrdenacao, asc,
		        chkNaoRetornadasERP, enviadaERP, isCnpj, filterFlags, filterFlagsCnpj);

	}
	
	
	/**
	 * Reprocesses every document matching the filters in one server-side call. Its argument list
	 * mirrors retornarERPFiltro, so the same filter state can drive both.
	 */
	public void reprocessarFiltro(Date dataRegistroEntradaInicio,
	        Date dataRegistroEntradaFinal, String usuarioRegistroEntrada,
	        Integer statusRegistroEntrada, Long cnpjEmpresa,
	        String cnpjRazaoSocialEnvolvido, Long numeroDocInicial,
	        Long numeroDocFinal, Double vlrMinimo, Double vlrMaximo,
	        Date dtInicial, Date dtFinal, Integer status, String serie,
	        Date dataRecebimentoInicial, Date dataRecebimentoFinal,
	        Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
	        String campoOrdenacao, Boolean asc, Boolean chkNaoRetornadasERP,
	        Boolean enviadaERP, Boolean isCnpj, FilterFlags filterFlags,
	        FilterFlags filterFlagsCnpj) throws ControllerException {
		XMLGregorianCalendar dataInicial = DateConverter
		        .dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);
		XMLGregorianCalendar dataRecInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoInicial);
		XMLGregorianCalendar dataRecFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoFinal);
		XMLGregorianCalendar dataRecErpInicial = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpInicial);
		XMLGregorianCalendar dataRecErpFinal = DateConverter
		        .dateToXmlCalendar(dataRecebimentoErpFinal);
		XMLGregorianCalendar dtRegistroEntradaInicio = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaInicio);
		XMLGregorianCalendar dtRegistroEntradaFinal = DateConverter
		        .dateToXmlCalendar(dataRegistroEntradaFinal);

		getService().reprocessarFiltro(dtRegistroEntradaInicio,
		        dtRegistroEntradaFinal, usuarioRegistroEntrada,
		        statusRegistroEntrada, cnpjEmpresa, cnpjRazaoSocialEnvolvido,
		        numeroDocInicial, numeroDocFinal, vlrMinimo, vlrMaximo, dataInicial,
		        dataFinal, status, serie, dataRecInicial, dataRecFinal,
		        dataRecErpInicial, dataRecErpFinal, campoOrdenacao, asc,
		        chkNaoRetornadasERP, enviadaERP, isCnpj, filterFlags, filterFlagsCnpj);

	}
	

	/**
	 * Lists the XSD schema packages the service offers for the named product.
	 */
	public List<String> retornarPacotesSchemaXSD(String produto) throws ControllerException {
		return getService().getAvailableSchemaPackages(produto);
	}

	/**
	 * Stores a document's bytes on the server together with its key, entry type, origin status and
	 * the acting user's identifier.
	 */
	public void gravarDocumento(byte[] dadosEntrada, String chave,
	        String tipoEntradaDocumento, OrigemEmailDocumentoStatus origem,
	        String identificadorUsuario) throws ControllerException {

		getService().gravaDocumentoNaBase(dadosEntrada, chave, tipoEntradaDocumento,
		        origem, identificadorUsuario);
	}

	/**
	 * Returns a PDF of document summaries filtered by origin, scoped to the caller's profile code
	 * and tied to the requesting user. Filter errors reach the caller as
	 * RetornoFilterException_Exception, without wrapping.
	 */
	public byte[] retornarResumosDocumentosEntradaByOrigemPDF(
	        DocumentosEntradaByOrigemFilterBy filterBy,
	        DocumentosEntradaByOrigemOrderBy orderBy, Integer first,
	        Integer limit, Perfil perfil, String identificadorUsuario)
	        throws RetornoFilterException_Exception, ControllerException {
		return getService().retornarResumosDocumentosEntradaByOrigemPDF(filterBy,
		        orderBy, first, limit, perfil.getCodigoPerfil(), identificadorUsuario);
	}

	/**
	 * List form of the origin-filtered query. first and limit page the results on the server,
	 * which applies the caller's profile code.
	 */
	public List<DadosResumidosDocumentoEntrada> retornarResumosDocumentosEntradaByOrigem(
	        DocumentosEntradaByOrigemFilterBy filterBy,
	        DocumentosEntradaByOrigemOrderBy orderBy, Integer first,
	        Integer limit, Perfil perfil)
	        throws RetornoFilterException_Exception, ControllerException {
		return getService().retornarResumosDocumentosEntradaByOrigem(filterBy,
		        orderBy, first, limit, perfil.getCodigoPerfil());
	}

	/**
	 * Counts matches of the origin filter alone. It receives no ordering, paging or profile code.
	 */
	public Long countDocumentosEntradaByOrigem(DocumentosEntradaByOrigemFilterBy filterBy)
	        throws RetornoFilterException_Exception, ControllerException {
		return getService().countDocumentosEntradaByOrigem(filterBy);
	}

	/**
	 * Records an entry for a document by key, user and emitter. The service's checked exceptions
	 * for an already-registered entry or a missing document, emitter or user pass straight
	 * through, so the caller can handle each case separately.
	 */
	public void registrarEntradaDeDocumento(String chave,
	        String identificadorUsuario, int codigoEmitente)
	        throws DocumentAlreadyRegisteredException_Exception,
	        ControllerException, DocumentNotFoundException_Exception,
	        EmitenteNotFoundException_Exception, UsuarioNotFoundException_Exception {
		getService().registrarEntradaDeDocumento(chave, identificadorUsuario,
		        codigoEmitente);
	}

	/**
	 * Counterpart of registrarEntradaDeDocumento that calls the service's NaoCadastrado variant.
	 * It takes the same arguments and passes the same exceptions through.
	 */
	public void registrarEntradaDeDocumentoNaoCadastrado(String chave,
	        String identificadorUsuario, int codigoEmitente)
	        throws ControllerException, DocumentAlreadyRegisteredException_Exception,
	        DocumentNotFoundException_Exception, EmitenteNotFoundException_Exception,
	        UsuarioNotFoundException_Exception {
		getService().registrarEntradaDeDocumentoNaoCadastrado(chave,
		        identificadorUsuario, codigoEmitente);
	}

	/**
	 * Returns a PDF of user log entries for the filter and order, paged by first and limit and
	 * tied to identificadorUsuario.
	 */
	public byte[] retornarLogsUsuarioPDF(LogUsuarioFilterBy filterBy,
	        LogUsuarioOrderBy orderBy, String identificadorUsuario, Integer first,
	        Integer limit) throws RetornoFilterException_Exception, ControllerException {
		return getService().retornarLogsUsuarioPDF(filterBy, orderBy,
		        identificadorUsuario, first, limit);
	}

	/**
	 * List form of the same user-log query, with identical filtering and paging.
	 */
	public List<LogUsuarioWs> retornarLogsUsuario(LogUsuarioFilterBy filterBy,
	        LogUsuarioOrderBy orderBy, String identificadorUsuario, Integer first,
	        Integer limit) throws RetornoFilterException_Exception, ControllerException {
		return getService().retornarLogsUsuario(filterBy, orderBy, identificadorUsuario,
		        first, limit);
	}

	/**
	 * Fetches the log types the service exposes, with no filter and no profile check.
	 */
	public List<TipoLogWs> retornarTiposLogUsuario() throws ControllerException {
		return getService().retornarTiposLogUsuario();
	}

}
