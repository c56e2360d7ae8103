/*
 * Thin controller over the remote incoming-document web service, which it looks up once and keeps
 * in a static field shared by every instance. Most write operations first fetch the caller's menu
 * for a routine code. They refuse unless the profile is an administrator or that menu grants the
 * needed right. Queries and filter-wide actions convert their java.util.Date filters to
 * XMLGregorianCalendar and pass them, with the rest of the filter unchanged, to the service.
 * Persistence and issuer-lookup exceptions from the service come back to callers as
 * ControllerException.
 */
package com.evbenix.sped.web.controller.entrada;

import com.evbenix.entrada.ws.DadosResumidosDocumentoEntrada;
import com.evbenix.entrada.ws.DocumentoEntradaWS;
import com.evbenix.entrada.ws.EmitenteNotFoundException_Exception;
import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.entrada.ws.ParametroEmailAvancado;
import com.evbenix.entrada.ws.PersistenceException_Exception;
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

public class DocumentoEntradaController {
	/**
	 * Cached service proxy; stays null until a lookup succeeds, after which every call reuses it.
	 */
	private static DocumentoEntradaWS service = null;

	/**
	 * Looks the service up only while the cache is empty. If the factory yields null, nothing is
	 * cached and a ControllerException is thrown, so the next call tries the lookup again.
	 */
	private static DocumentoEntradaWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getDocumentoEntradaService();
			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return service;
	}

	/**
	 * Reports availability instead of failing: any exception, including a failed service lookup,
	 * becomes false.
	 */
	public boolean servicoAtivo() {
		try {
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only PersistenceException_Exception is wrapped here; a failed lookup already surfaces as
	 * ControllerException from getService.
	 */
	public ParametroDocumentoEntradaEmail retornarParametroDoEmitente(Integer codigo) throws ControllerException {
		try {
			return getService().retornarParametroByCodigo(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	public void cadastrarParametro(Perfil perfil, ParametroDocumentoEntradaEmail parametro) throws ControllerException {
		try {
			// The menu is fetched before the administrator flag is read, so the lookup runs for
			// administrators too.
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_ENTRADA_CONFIGURACOES);
			// Administrators pass whatever the menu says; for anyone else a menu whose gravar flag
			// is false rejects the call before the service is reached.
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para configurar email de entrada");
			}
			getService().cadastrarParametroEmail(parametro);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Guarded by the advanced configuration routine, not the entry configuration routine that
	 * cadastrarParametro uses.
	 */
	public void cadastrarParametroEmailAvancado(ParametroEmailAvancado parametroEmailAvancado, Perfil perfil)
			throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_AVANCADO);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para configurar parametros");
		}

		getService().cadastrarParametroEmailAvancado(parametroEmailAvancado);
	}

	/**
	 * Unlike its siblings this returns null instead of throwing when the service cannot be
	 * located, so callers must handle a null result.
	 */
	public ParametroEmailAvancado retornarParametroEmailAvancado() {
		try {
			return getService().retornarParametroEmailAvancado();
		} catch (ControllerException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Every failure is rewrapped with only its message, so the caller keeps the service's text but
	 * loses the original exception type and cause.
	 */
	public void testarConexao(ParametroDocumentoEntradaEmail parametro) throws ControllerException {
		try {
			getService().testarConexaoEntrada(parametro);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Activation needs the gravar right on the entry configuration menu, while desativarParametro
	 * below needs excluir on that same menu.
	 */
	public void ativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_ENTRADA_CONFIGURACOES);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para ativar email de entrada");
		}
		getService().ativarParametro(codigoEmitente);
	}

	public void desativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_ENTRADA_CONFIGURACOES);
		if (!perfil.isAdministrador() && !menu.isExcluir()) {
			throw new ControllerException("Permissões insuficientes para desativar email de entrada");
		}
		getService().desativarParametro(codigoEmitente);
	}

	/**
	 * Returns one page of summaries: primeiroRegistro and quantidadeRegistros pick the page, and
	 * campoOrdenacao with asc set the order.
	 */
	public List<DadosResumidosDocumentoEntrada> retornarDocumentosEntrada(Long cnpjEnvolvido, Long numeroDocInicial, Long numeroDocFinal,
			Date dtInicial, Date dtFinal, Integer status, Integer primeiroRegistro, Integer quantidadeRegistros, Perfil perfil, String serie,
			Date dataRecebimentoInicial, Date dataRecebimentoFinal, Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
			String campoOrdenacao, Boolean chkNFe, Boolean chkCTe, Boolean chkDestNFe, Boolean chkTranspNFe, Boolean chkRemCTe,
			Boolean chkDestCTe, Boolean chkExpedCTe, Boolean chkRecebCTe, Boolean chkOutTomCTe, Boolean chkEnvCTe, Long cnpjEmissor,
			Boolean asc, Boolean chkNFSe, Boolean chkPrestNFSe, Boolean chkTomNFSe) throws ControllerException {
		// Issue, receipt and ERP receipt ranges are each converted bound by bound and reach the
		// service in the same order as the Date arguments.
		final XMLGregorianCalendar dataInicial = DateConverter.dateToXmlCalendar(dtInicial);
		final XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);

		final XMLGregorianCalendar dataRecInicial = DateConverter.dateToXmlCalendar(dataRecebimentoInicial);
		final XMLGregorianCalendar dataRecFinal = DateConverter.dateToXmlCalendar(dataRecebimentoFinal);
		final XMLGregorianCalendar dataRecErpInicial = DateConverter.dateToXmlCalendar(dataRecebimentoErpInicial);
		final XMLGregorianCalendar dataRecErpFinal = DateConverter.dateToXmlCalendar(dataRecebimentoErpFinal);

		// Only the profile's code is passed on, so a null perfil fails here after the dates have
		// been converted.
		return getService().retornarDocumentosEntradaPerfil(perfil.getCodigoPerfil(), cnpjEnvolvido, numeroDocInicial, numeroDocFinal,
				dataInicial, dataFinal, status, primeiroRegistro, quantidadeRegistros, serie, dataRecInicial, dataRecFinal, dataRecErpInicial,
				dataRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe,
				chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
	}

	/**
	 * Takes the same filter as retornarDocumentosEntrada except paging, asc and the three NFSe
	 * flags. campoOrdenacao is still forwarded even though only a count comes back.
	 */
	public Long retornarQuantidadeDocumentosEntrada(Long cnpjEnvolvido, Long numeroDocInicial, Long numeroDocFinal, Date dtInicial,
			Date dtFinal, Integer status, Perfil perfil, String serie, Date dataRecebimentoInicial, Date dataRecebimentoFinal,
			Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal, String campoOrdenacao, Boolean chkNFe, Boolean chkCTe,
			Boolean chkDestNFe, Boolean chkTranspNFe, Boolean chkRemCTe, Boolean chkDestCTe, Boolean chkExpedCTe, Boolean chkRecebCTe,
			Boolean chkOutTomCTe, Boolean chkEnvCTe, Long cnpjEmissor) throws ControllerException {
		final XMLGregorianCalendar dataInicial = DateConverter.dateToXmlCalendar(dtInicial);
		final XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);

		final XMLGregorianCalendar dataRecInicial = DateConverter.dateToXmlCalendar(dataRecebimentoInicial);
		final XMLGregorianCalendar dataRecFinal = DateConverter.dateToXmlCalendar(dataRecebimentoFinal);
		final XMLGregorianCalendar dataRecErpInicial = DateConverter.dateToXmlCalendar(dataRecebimentoErpInicial);
		final XMLGregorianCalendar dataRecErpFinal = DateConverter.dateToXmlCalendar(dataRecebimentoErpFinal);

		return getService().retornarQuantidadeDocumentosEntradaPerfil(perfil.getCodigoPerfil(), cnpjEnvolvido, numeroDocInicial,
				numeroDocFinal, dataInicial, dataFinal, status, serie, dataRecInicial, dataRecFinal, dataRecErpInicial, dataRecErpFinal,
				campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe,
				chkEnvCTe, cnpjEmissor);
	}

	/**
	 * Plain lookup by issuer code and access key, with no menu check.
	 */
	public DadosResumidosDocumentoEntrada retornarDocumentoEntrada(Integer codigoEmitente, String chave) throws ControllerException {
		return getService().retornarDocumentoEntrada(codigoEmitente, chave);
	}

	/**
	 * Plain lookup by e-mail code and attachment name, with no menu check.
	 */
	public DadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(Long codigoEmail, String nomeAnexo) throws ControllerException {
		return getService().retornarDocumentoEntradaPorAnexo(codigoEmail, nomeAnexo);
	}

	/**
	 * Unlike the listing methods, this takes the profile code directly and also forwards the user
	 * name. It converts the same six dates and returns whatever bytes the service produces.
	 */
	public byte[] retornarNotasFiscaisPDF(Integer codigoPerfil, Long cnpjEnvolvido, Long numeroInicial, Long numeroFinal, String serie,
			Date dataInicial, Date dataFinal, Date dataRecebimentoInicial, Date dataRecebimentoFinal, Date dataRecebimentoErpInicial,
			Date dataRecebimentoErpFinal, Integer status, String campoOrdenacao, String usuario, Boolean chkNFe, Boolean chkCTe,
			Boolean chkDestNFe, Boolean chkTranspNFe, Boolean chkRemCTe, Boolean chkDestCTe, Boolean chkExpedCTe, Boolean chkRecebCTe,
			Boolean chkOutTomCTe, Boolean chkEnvCTe, Long cnpjEmissor, Boolean asc, Boolean chkNFSe, Boolean chkPrestNFSe,
			Boolean chkTomNFSe) throws ControllerException {
		final XMLGregorianCalendar dtInicial = DateConverter.dateToXmlCalendar(dataInicial);
		final XMLGregorianCalendar dtFinal = DateConverter.dateToXmlCalendar(dataFinal);

		final XMLGregorianCalendar dtRecInicial = DateConverter.dateToXmlCalendar(dataRecebimentoInicial);
		final XMLGregorianCalendar dtRecFinal = DateConverter.dateToXmlCalendar(dataRecebimentoFinal);
		final XMLGregorianCalendar dataRecErpInicial = DateConverter.dateToXmlCalendar(dataRecebimentoErpInicial);
		final XMLGregorianCalendar dataRecErpFinal = DateConverter.dateToXmlCalendar(dataRecebimentoErpFinal);

		return getService().retornarNotasFiscaisPDF(codigoPerfil, cnpjEnvolvido, numeroInicial, numeroFinal, serie, dtInicial, dtFinal, dtRecInicial,
				dtRecFinal, dataRecErpInicial, dataRecErpFinal, status, campoOrdenacao, usuario, chkNFe, chkCTe, chkDestNFe, chkTranspNFe,
				chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe,
				chkTomNFSe);
	}

	/**
	 * Checks the gravar right once up front, then hands each key to retornarDocumentoEntradaERP,
	 * which fetches the menu and repeats the check for every key.
	 */
	public void retornarListaDocumentosEntradaERP(Perfil perfil, Integer codigoEmitente, String[] chaves) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}
		// Null and whitespace-only keys are skipped, so {"A", " ", null} sends only "A". A failure
		// on any key stops the loop, and keys already sent stay sent.
		for (String chave : chaves) {
			if ((chave != null) && !chave.trim().equals("")) {
				retornarDocumentoEntradaERP(perfil, codigoEmitente, chave);
			}
		}
	}

	/**
	 * Sends all keys to the service in one call.
	 */
	public void reprocessarDocumento(Perfil perfil, Integer codigoEmitente, String[] chaves) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar reprocessamento");
		}
		// A null or empty array returns quietly once the permission check has passed.
		if ((chaves != null) && (chaves.length > 0)) {
			try {
				getService().reprocessarDocumento(Arrays.asList(chaves), codigoEmitente);
			} catch (EmitenteNotFoundException_Exception e) {
				throw new ControllerException("Emitente não encontrado");
			}
		}
	}

	/**
	 * Single-key ERP return, also called in a loop by retornarListaDocumentosEntradaERP.
	 */
	public void retornarDocumentoEntradaERP(Perfil perfil, Integer codigoEmitente, String chave) throws ControllerException {
		// The permission check sits inside this try, so its own ControllerException is caught by
		// the generic handler below and rethrown as a new ControllerException with the same
		// message.
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para realizar retorno");
			}
			getService().retornarDocumentoERP(chave, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Emitente não encontrado");
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Returns the raw bytes the service produces for one key. It needs the gravar right on the
	 * notas fiscais menu, the same right that guards returns and reprocessing.
	 */
	public byte[] retornarDadosEntrada(Perfil perfil, Integer codigoEmitente, String chave) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}
		return getService().getDadosEntrada(chave, codigoEmitente);
	}

	public byte[] retornarDadosCancelamentoEntrada(Perfil perfil, Integer codigoEmitente, String chave) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}
		return null;
	}

	/**
	 * Requests one combined result for many keys of the same issuer.
	 */
	public byte[] retornarDadosEntradaCompactado(Perfil perfil, Integer codigoEmitente, String[] listaChaves) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}
		// The list is sized to the array and filled in array order, keeping nulls, blanks and
		// duplicates as they are.
		final List<String> listaChavesList = new ArrayList<String>(listaChaves.length);
		for (final String chave : listaChaves) {
			listaChavesList.add(chave);
		}
		return getService().getDadosEntradaCompactado(codigoEmitente, listaChavesList);
	}

	/**
	 * Accepts an uploaded attachment by file name and content.
	 */
	public void receberDocumentoEntrada(Perfil perfil, String nomeArquivoAnexo, byte[] conteudo) throws ControllerException {
		// With a null profile the menu check is skipped and the file goes straight to the service;
		// with a profile, gravar on the notas fiscais menu is required.
		if (perfil != null) {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
			if (!perfil.isAdministrador() && !menu.isGravar()) {
				throw new ControllerException("Permissões insuficientes para enviar nota de entrada");
			}
		}
		getService().receberDocumentoEntrada(nomeArquivoAnexo, conteudo);
	}

	/**
	 * Performs the ERP return for every document matching the filter in one service call, instead
	 * of key by key as retornarListaDocumentosEntradaERP does. It takes no profile.
	 */
	public void retornarERPFiltro(Long cnpjEnvolvido, Long numeroDocInicial, Long numeroDocFinal, Date dtInicial, Date dtFinal,
			Integer status, String serie, Date dataRecebimentoInicial, Date dataRecebimentoFinal, Date dataRecebimentoErpInicial,
			Date dataRecebimentoErpFinal, String campoOrdenacao, Boolean chkNFe, Boolean chkCTe, Boolean chkDestNFe, Boolean chkTranspNFe,
			Boolean chkRemCTe, Boolean chkDestCTe, Boolean chkExpedCTe, Boolean chkRecebCTe, Boolean chkOutTomCTe, Boolean chkEnvCTe,
			Long cnpjEmissor, Boolean asc, Boolean chkNFSe, Boolean chkPrestNFSe, Boolean chkTomNFSe) throws ControllerException {
		final XMLGregorianCalendar dataInicial = DateConverter.dateToXmlCalendar(dtInicial);
		final XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);

		final XMLGregorianCalendar dataRecInicial = DateConverter.dateToXmlCalendar(dataRecebimentoInicial);
		final XMLGregorianCalendar dataRecFinal = DateConverter.dateToXmlCalendar(dataRecebimentoFinal);
		final XMLGregorianCalendar dataRecErpInicial = DateConverter.dateToXmlCalendar(dataRecebimentoErpInicial);
		final XMLGregorianCalendar dataRecErpFinal = DateConverter.dateToXmlCalendar(dataRecebimentoErpFinal);
		// Nothing is returned; a failure reaches the caller only as the exception thrown by the
		// service call.
		getService().retornarDocumentoERPFiltro(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dataInicial, dataFinal, status, serie,
				dataRecInicial, dataRecFinal, dataRecErpInicial, dataRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe,
				chkRemCTe, chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe,
				chkTomNFSe);
	}

	/**
	 * Same filter and date conversion as retornarERPFiltro, but asks the service to reprocess
	 * every match instead of returning it to the ERP.
	 */
	public void reprocessarFiltro(Long cnpjEnvolvido, Long numeroDocInicial, Long numeroDocFinal, Date dtInicial, Date dtFinal, Integer status,
			String serie, Date dataRecebimentoInicial, Date dataRecebimentoFinal, Date dataRecebimentoErpInicial, Date dataRecebimentoErpFinal,
			String campoOrdenacao, Boolean chkNFe, Boolean chkCTe, Boolean chkDestNFe, Boolean chkTranspNFe, Boolean chkRemCTe,
			Boolean chkDestCTe, Boolean chkExpedCTe, Boolean chkRecebCTe, Boolean chkOutTomCTe, Boolean chkEnvCTe, Long cnpjEmissor,
			Boolean asc, Boolean chkNFSe, Boolean chkPrestNFSe, Boolean chkTomNFSe) throws ControllerException {
		final XMLGregorianCalendar dataInicial = DateConverter.dateToXmlCalendar(dtInicial);
		final XMLGregorianCalendar dataFinal = DateConverter.dateToXmlCalendar(dtFinal);

		final XMLGregorianCalendar dataRecInicial = DateConverter.dateToXmlCalendar(dataRecebimentoInicial);
		final XMLGregorianCalendar dataRecFinal = DateConverter.dateToXmlCalendar(dataRecebimentoFinal);
		final XMLGregorianCalendar dataRecErpInicial = DateConverter.dateToXmlCalendar(dataRecebimentoErpInicial);
		final XMLGregorianCalendar dataRecErpFinal = DateConverter.dateToXmlCalendar(dataRecebimentoErpFinal);
		// Unlike reprocessarDocumento, this takes no key list and no issuer code; the filter alone
		// decides which documents are reprocessed.
		getService().reprocessarFiltro(cnpjEnvolvido, numeroDocInicial, numeroDocFinal, dataInicial, dataFinal, status, serie, dataRecInicial,
				dataRecFinal, dataRecErpInicial, dataRecErpFinal, campoOrdenacao, chkNFe, chkCTe, chkDestNFe, chkTranspNFe, chkRemCTe,
				chkDestCTe, chkExpedCTe, chkRecebCTe, chkOutTomCTe, chkEnvCTe, cnpjEmissor, asc, chkNFSe, chkPrestNFSe, chkTomNFSe);
	}
}
