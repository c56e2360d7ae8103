/*
 * Forwards printing, preview and document-data requests from the web layer to the remote print
 * service, which is obtained once and kept in a static field. Most data and print methods first
 * check the caller's profile against routine M_ENVIO_NOTAS_FISCAIS and refuse unless it is an
 * administrator or its menu allows writing. The listing, batch-print and preview methods pass
 * straight through. The two single-document print methods also translate service exceptions into
 * ControllerException messages for the user.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.parser.PrinterTypeUtil;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.print.DadosDistribuicao;
import com.evbenix.sped.ws.print.EmContingenciaException_Exception;
import com.evbenix.sped.ws.print.LicencaException_Exception;
import com.evbenix.sped.ws.print.PrintMode;
import com.evbenix.sped.ws.print.PrintWS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Classe de controle para eventos relacionados à impressão de documentos.
 * 
 */
public class ImpressaoController {

	private static PrintWS service = null;

	/**
	 * Looks the print service up on the first call and caches it. A null from the factory is
	 * reported as a ControllerException and leaves the field null, so a later call retries the
	 * lookup.
	 */
	private static PrintWS getService() throws ControllerException {

		if (service == null) {
			service = ServiceFactory.getService().getPrintService();

			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return service;
	}

	public byte[] getDadosEnvio(final Perfil perfil, final String chave, final Integer codigoEmitente) throws ControllerException {

		// The menu is read before the check, but short-circuit evaluation lets an administrator
		// pass without isGravar being consulted. Any other profile needs write permission on this
		// routine.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		// The service answers with a DadosDistribuicao wrapper, and only its raw bytes go back to
		// the caller.
		DadosDistribuicao dadosDistribuicaoEnv = getService().getDadosEnvio(chave, codigoEmitente);
		return dadosDistribuicaoEnv.getData();
	}

	public byte[] getDadosEnvioCancelamento(final Perfil perfil, final String chaveDocumento, final Integer codigoEmitente) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		return getService().getDadosEnvioCancelamento(chaveDocumento, codigoEmitente);
	}

	public byte[] getDadosExtendidosEnvio(final Perfil perfil, final String chave, final Integer codigoEmitente) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		return getService().getDadosExtendidosEnvio(chave, codigoEmitente);
	}

	public byte[] getDadosLote(final Perfil perfil, final String chave) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		return getService().getDadosLoteEnvio(chave);
	}

	public Integer getNumeroUltimoLote(final Perfil perfil, final String chave) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		return getService().getNumeroUltimoLote(chave);
	}

	public byte[] getDadosDocumento(final Perfil perfil, final String chave, final Integer codigoEmitente) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		return getService().getDadosDocumento(chave, codigoEmitente);
	}

	public byte[] getDadosEnvioCompactado(final Perfil perfil, final Integer codigoEmitente, final String[] listaChaves) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para realizar retorno");
		}

		// Copies the keys into a list sized to the array, keeping the array's order. An empty
		// array sends an empty list.
		List<String> listaChavesList = new ArrayList<String>(listaChaves.length);

		for (String chave : listaChaves) {
			listaChavesList.add(chave);
		}

		return getService().getDadosEnvioCompactado(codigoEmitente, listaChavesList);
	}

	/**
	 * The list is returned exactly as the service gave it.
	 */
	public List<String> getDiretoriosRelatorio() throws ControllerException {
		return getService().getDiretoriosRelatorio();
	}

	public List<String> getImpressorasDisponiveis() throws ControllerException {
		return getService().getImpressorasDisponiveis();
	}

	public List<String> getModelosImpressorasDisponiveis() throws ControllerException {
		List<String> ret = new ArrayList<String>();
		// Each model name from the service is converted with PrinterTypeUtil.stringValue, and the
		// returned list keeps the service's order.
		for (String str : getService().getModelosImpressorasDisponiveis()) {
			ret.add(PrinterTypeUtil.stringValue(str));
		}
		return ret;
	}

	public void imprimirListaDocumentos(final String[] chaves, final Integer codigoEmitente, final Integer codigoFila,
			final String loginUsuario, final Integer copias, final Boolean contingencia, final PrintMode printMode) throws ControllerException {
		// Takes no Perfil, so no menu check is made here. Arrays.asList hands the service a
		// fixed-size list backed by the caller's array.
		getService().imprimirListaDocumentos(Arrays.asList(chaves), codigoEmitente, codigoFila, loginUsuario, copias, contingencia, printMode);
	}

	public String imprimirDocumento(final Perfil perfil, final String chave, final Integer codigoEmitente, final Integer codigoFila,
			final String loginUsuario, final Integer copias, final PrintMode printMode, final Boolean contingencia) throws ControllerException {

		// The permission ControllerException is thrown inside the try. The generic Exception
		// handler below therefore catches it and rethrows a new ControllerException with the same
		// message.
		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

			if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
				throw new ControllerException("Permissões insuficientes para imprimir documento");
			}

			// The profile-aware service call receives printMode before contingencia, matching this
			// method's own parameter order rather than the order used in imprimirListaDocumentos.
			return getService().imprimirDocumentoPerfil(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode, contingencia);
		} catch (EmContingenciaException_Exception e) {
			throw new ControllerException("Impossível enviar solicitação de impressão. Verifique o status do documento.");
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	public String imprimirDocumentoEmContingencia(final Perfil perfil, final String chave, final Integer codigoEmitente, final Integer codigoFila,
			final String loginUsuario, final Integer copias, final PrintMode printMode) throws ControllerException {

		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

			if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
				throw new ControllerException("Permissões insuficientes para imprimir documento");
			}

			return getService().imprimirDocumentoEmContingencia(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode);
		} catch (EmContingenciaException_Exception e) {
			throw new ControllerException("Impossível enviar solicitação de impressão. Verifique o status do documento");
		} catch (LicencaException_Exception e) {
			throw new ControllerException("Impossível enviar solicitação de impressão. Verifique se o emitente está ativo e com monitores iniciados");
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * The preview methods take no Perfil and forward the call unchanged, returning the service's
	 * bytes.
	 */
	public byte[] visualizarDocumento(final String chave, final Integer codigoEmitente, final PrintMode printMode) throws ControllerException {
		return getService().visualizarDocumento(chave, codigoEmitente, printMode);
	}

	public byte[] visualizarDocumentoPerfil(final String chave, final Integer codigoEmitente, final PrintMode printMode, final Integer codigoFila,
			final Boolean contingencia) throws ControllerException {
		return getService().visualizarDocumentoPerfil(chave, codigoEmitente, printMode, codigoFila, contingencia);
	}

	public byte[] visualizarDocumentoEntrada(final String chave, final Integer codigoEmitente) throws ControllerException {
		return getService().visualizarDocumentoEntrada(chave, codigoEmitente);
	}

}
