/*
 * Connects web-layer callers to a remote document web service for electronic invoices, their send
 * history, printouts, e-mail delivery and batches ("lotes"). Every public method gets the client
 * through getService, which looks it up once and keeps it in a static field shared by all
 * instances. Methods that change state look up the user's Menu for a routine code through
 * PerfilUsuarioUtil and stop with a ControllerException unless the profile is an administrator or
 * the menu allows writing. Several methods catch the service's checked exceptions and rethrow them
 * as ControllerException with a fixed user-facing message.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.documento.DocumentoImpressao;
import com.evbenix.sped.ws.documento.DocumentoWS;
import com.evbenix.sped.ws.documento.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.documento.Exception_Exception;
import com.evbenix.sped.ws.documento.Historico;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfseLoteFilter;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.Arrays;
import java.util.List;

import org.directwebremoting.annotations.RemoteMethod;

public final class DocumentoController {

	/**
	 * Stays null until the first successful lookup; after that, every caller and every instance
	 * reuses the same client.
	 */
	private static DocumentoWS service = null;
	
	/**
	 * If the factory returns null, the field stays null, so the next call tries the lookup again
	 * instead of keeping the failure.
	 */
	private static DocumentoWS getService() throws ControllerException {
		
		if (service == null ){
			
			service = ServiceFactory.getService().getDocumentoService();
			
			if (service == null){
				throw new ControllerException("Problema na localização do serviço remoto");
			}	
		}
		return service;
	}
	
	/**
	 * Passes the key and issuer code straight to the remote service; there is no try/catch, so
	 * only the service-lookup failure becomes a ControllerException here.
	 */
	public List<Historico> retornarHistoricoDoDocumento(String chave, Integer codigoEmitente)
			throws ControllerException {
		
		return getService().retornarHistoricoDoDocumento(chave, codigoEmitente);
	}	
	
	public List<DocumentoImpressao> retornarImpressoesDoDocumento(String chave, Integer codigoEmitente) 
			throws ControllerException {
		
		return getService().retornarImpressoesDoDocumento(chave, codigoEmitente);
	}
	
	/**
	 * 
	 * @param perfil
	 * @param chaves
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void retornarListaDocumentos(Perfil perfil, String[] chaves, Integer codigoEmitente) 
			throws ControllerException {
		
		// The menu is fetched even for administrators, but it is read only on the
		// non-administrator branch.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

		// The permission check runs once before the loop, so a user without write access gets a
		// single error before any document is processed. Each retornarDocumento call then repeats
		// the same check.
		if (!perfil.isAdministrador()){			
			//se não for administrador, verifica se pode gravar o registro
			if (!menu.isGravar()) { 
				throw new ControllerException("Permissões insuficientes para realizar retornos");
			}			
		}

		// Null or whitespace-only keys are skipped. For example, {"A", " ", null, "B"} leads to
		// two remote calls. Keys are handled in order, and an exception on one key ends the loop,
		// so keys already handled stay returned and later keys are not tried.
		for (String chave : chaves) {
			if (chave != null && !chave.trim().equals("")) {			
				retornarDocumento(perfil, chave, codigoEmitente);
			}
		}
	}	

	/**
	 * Faz o retorno dos documentos enviados
	 * 
	 * @param perfil
	 * @param chave
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void retornarDocumento(Perfil perfil, String chave, Integer codigoEmitente) throws ControllerException {

		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
			
			if (!perfil.isAdministrador()){			
				//se não for administrador, verifica se pode gravar o registro
				if (!menu.isGravar()) { 
					throw new ControllerException("Permissões insuficientes para realizar retorno");			
				}			
			}
			// The remote call is reached only after the permission check passes, so a denied user
			// never triggers a return.
			getService().retornarDocumento(chave, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			// The issuer-not-found fault is shown as one generic message, and the original
			// exception is not attached.
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}	

	public void enviarEmail(Perfil perfil, String chave, Integer codigoEmitente, List<String> listaEmailPersonalizado, List<String> listaApelidoEmailPersonalizado, String tipoAnexo, Boolean ccoPadrao) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
			
			if (!perfil.isAdministrador()){			
				//se não for administrador, verifica se pode gravar o registro
				if (!menu.isGravar()) { 
					throw new ControllerException("Permissões insuficientes para enviar email");			
				}			
			}
			// The custom address and alias lists, attachment type and default-Bcc flag are
			// forwarded unchanged; this controller does not check them.
			getService().enviarEmail(chave, codigoEmitente, listaEmailPersonalizado, listaApelidoEmailPersonalizado, tipoAnexo, ccoPadrao);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}
	
	public void enviarEmailVariosDocs(Perfil perfil, List<String> chave, Integer codigoEmitente, List<String> listaEmailPersonalizado, List<String> listaApelidoEmailPersonalizado, String tipoAnexo, Boolean ccoPadrao, Boolean unicoEmail) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
			
			if (!perfil.isAdministrador()){			
				//se não for administrador, verifica se pode gravar o registro
				if (!menu.isGravar()) { 
					throw new ControllerException("Permissões insuficientes para enviar email");			
				}			
			}
			// Sends several documents in one request; unicoEmail is passed through to the service
			// with the other e-mail options.
			getService().enviarEmailVariosDocs(chave, codigoEmitente, listaEmailPersonalizado, listaApelidoEmailPersonalizado, tipoAnexo, ccoPadrao, unicoEmail);
		} catch (Exception e) {
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}	

	public List<String> retornarListaEmail(String chave, Integer codigoEmitente) throws ControllerException {
		try {
			// Returns the stored recipient list for one document; when the document or issuer is
			// missing, the caller gets the same generic message as the send methods.
			return getService().retornaListaEmail(chave, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}
	
	public List<String> retornarListaApelidoEmail(String chave, Integer codigoEmitente) throws ControllerException {
		try {
			return getService().retornaListaApelidoEmail(chave, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}

	
	public String retornarComboTipoAnexo(String chave, Integer codigoEmitente) throws ControllerException {
		try {
			// The service returns the attachment-type options as a single String, not a list, and
			// this method returns it as-is.
			return getService().retornaComboTipoAnexo(chave, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Documento ou emitente não localizados");			
		}			
	}
	
	
	public List<String> retornarListaEmailVariosDoc(String[] chave, Integer codigoEmitente) throws ControllerException, EmitenteNotFoundException_Exception {
		// Arrays.asList wraps the array in a fixed-size list view, and a null array throws
		// NullPointerException before the service is called. Unlike the single-key lookups,
		// EmitenteNotFoundException_Exception is declared and reaches the caller untranslated.
		return getService().retornaListaEmailVariosDoc(Arrays.asList(chave), codigoEmitente);			
	}	
	
	/**
	 * Verifica se o documento possui documentos auxiliares
	 * 
	 * @param chave
	 * @return
	 * @throws ControllerException 
	 */
	public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws ControllerException {
		return getService().possuiDocumentosAuxiliares(chave, codigoEmitente);
	}
	
	/**
	 * Retorna o detalhe do histórico do documento
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public String retornarHistoricoDetalhe(Long id) throws ControllerException {
		// Only the detail text of the history entry found by id is returned, not the whole record.
		return getService().retornarHistorico(id).getDetalhe();
	}	
	/**
	 * Obtem lista de lotes base no filtro passado como parametro
	 * 
	 * @param nfseLoteFilter
	 * @return
	 * @throws ControllerException
	 */
	public List<LoteVO> obterLotesPorFiltro(NfseLoteFilter nfseLoteFilter, Integer paginacaoPaginaAtual, Integer paginacaoPaginasPorPagina) throws ControllerException {
		try {
			// The page number and page size are forwarded unchanged;
			// retornarQuantidadeLotesPorFiltro with the same filter gives the total count a paging
			// view needs.
			return getService().obterLotesPorFiltro(nfseLoteFilter, paginacaoPaginaAtual, paginacaoPaginasPorPagina);
			
		} catch (com.evbenix.sped.ws.documento.Exception_Exception e) {
			throw new ControllerException("Lote não localizado");			
		}
	}
	
	/**
	 * Descarta o lote
	 * 
	 * @param idsLote
	 * @throws ControllerException
	 * @throws Exception_Exception 
	 */
	public void descartarLotes(String[] idsLote) throws ControllerException, com.evbenix.sped.ws.documento.Exception_Exception {

		// The ids are passed as a list view of the array; a service fault reaches the caller as
		// the declared Exception_Exception.
		getService().descartarLote(Arrays.asList(idsLote));
		
	}
	
	/**
	 * 
	 * @param idsLote
	 * @throws ControllerException
	 * @throws com.evbenix.sped.ws.documento.Exception_Exception 
	 */
	public void reconsultarLotes(String[] idsLote) throws ControllerException, com.evbenix.sped.ws.documento.Exception_Exception {

		// Takes the same id list as descartarLotes and reenviarLotes, and service faults are not
		// translated.
		getService().reconsultarLote(Arrays.asList(idsLote));
		
	}
	

	/**
	 * 
	 * @param idsLote
	 * @throws ControllerException
	 * @throws com.evbenix.sped.ws.documento.Exception_Exception 
	 */
	public void reenviarLotes(Perfil perfil, String[] idsLote) throws ControllerException, com.evbenix.sped.ws.documento.Exception_Exception {
		// Permission comes from the batch-maintenance routine, not the invoice-sending one.
		// Because && short-circuits, menu.isGravar is evaluated only for non-administrators.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar reenvio");
		}
		getService().reenviarLote(Arrays.asList(idsLote));
		
	}
	
	/**
	 * 
	 * @param idsLote
	 * @throws ControllerException
	 * @throws com.evbenix.sped.ws.documento.Exception_Exception 
	 */
	@RemoteMethod
	public void removerLotes(String[] idsLote) throws ControllerException, com.evbenix.sped.ws.documento.Exception_Exception {
		
		// The ids go to the remote service as a list view of the array, in array order.
		getService().removerLotes(Arrays.asList(idsLote));
		
	}
	
	/**
	 * Adiciona o número do protocolo a um lote e altera o status
	 * 
	 * @param numeroLote
	 * @param codigoEmitente
	 * @param numeroProtocolo
	 * @throws ControllerException
	 */
	@RemoteMethod
	public void atualizarProtocoloDoLote(Integer numeroLote, Integer codigoEmitente, String numeroProtocolo) throws ControllerException {
		
		// Takes a batch number and issuer code rather than a key string, and passes the protocol
		// text through as given.
		getService().atualizarProtocoloDoLote(numeroLote, codigoEmitente, numeroProtocolo);
		
	}
	
	
	/**
	 * 
	 * @param numeroLote
	 * @param codigoEmitente
	 * @return
	 * @throws ControllerException
	 */
	@RemoteMethod
	public LoteVO obterLotePeloNumero(Integer numeroLote, Integer codigoEmitente) throws ControllerException {
		
		// Looks a batch up by its number together with the issuer code; the result is returned as
		// the service gives it.
		return getService().obterLotePeloNumero(numeroLote, codigoEmitente);
		
	}
	
	/**
	 * 
	 * @param filter
	 * @return
	 * @throws ControllerException 
	 */
	@RemoteMethod
	public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filter) throws ControllerException {		

		// Shares NfseLoteFilter with obterLotesPorFiltro, so the same filter values give both the
		// count and the pages.
		return getService().retornarQuantidadeLotesPorFiltro(filter);
	}
	
	/**
	 * 
	 * @param codigoEmitente
	 * @param chaveNfe
	 * @param usuario
	 * @throws ControllerException
	 */
	@RemoteMethod
	public void autorizarManualmente(Perfil perfil, Integer codigoEmitente, String chaveNfe, String usuario) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
		// This is the same batch-maintenance rule as reenviarLotes, and it is checked before the
		// try block.
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar autorização manual");
		}
		try {
			// The service takes the key before the issuer code, the reverse of this method's
			// parameter order. Any exception is rethrown with only its message, so its type and
			// cause are not kept.
			getService().autorizarManualmente(chaveNfe, codigoEmitente, usuario);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
		
	}	
	
	/**
	 * 
	 * @param codigoEmitente
	 * @param chaveNfe
	 * @param usuario
	 * @throws ControllerException
	 */
	@RemoteMethod
	public void receberManualmente(Perfil perfil, Integer codigoEmitente, String chaveNfe, String usuario) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar recebimento manual");
		}
		try {
			// This uses the same argument order and message-only rethrow as autorizarManualmente,
			// applied to the manual receipt operation.
			getService().receberManualmente(chaveNfe, codigoEmitente, usuario);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}	
	}		
}
