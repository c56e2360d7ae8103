/*
 * Thin client-side wrapper over the remote event web service. Each public method gets the shared
 * EventoWS stub through getService and forwards its arguments unchanged, returning the service's
 * result. Methods that send a recipient manifestation, return an event to the ERP or download
 * event XML first check the caller's Perfil. Administrators always pass; anyone else needs the
 * write or view right on the matching routine menu. A checked Exception_Exception from the remote
 * send calls becomes a ControllerException carrying only the remote message, so callers handle a
 * single exception type.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.evento.DadosResumidosEvento;
import com.evbenix.sped.ws.evento.DetalheCartaCorrecao;
import com.evbenix.sped.ws.evento.EventoWS;
import com.evbenix.sped.ws.evento.Exception_Exception;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class EventoController {
	/**
	 * Shared by every instance and created on first use. It stays null until getService succeeds.
	 */
	private static EventoWS service;	
	
	/**
	 * Looks the stub up through ServiceFactory once and caches it. If the factory yields null,
	 * nothing is cached and a ControllerException is thrown, so the next call tries the lookup
	 * again.
	 */
	private static EventoWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getEventoService();
			
	        if (service == null) {
	            throw new ControllerException("Problema na localização do serviço remoto");
	        }
		}
        
        return service;
	}
	
	/**
	 * Retorna uma lista de eventos correspondente a chave de acesso.
	 * 
	 * @param chaveDocumento
	 * @return
	 * @throws ControllerException
	 */
	public List<DadosResumidosEvento> getEventos(String chaveDocumento, Integer codigoEmitente) throws ControllerException {
		// Forwards directly, and whatever list the service returns is passed back as is.
		return getService().consultar(chaveDocumento, codigoEmitente);
	}
	
	public List<DadosResumidosEvento> getEventosEmitentePorStatus(String chaveDocumento, Integer codigoEmitente) throws ControllerException {
		return getService().retornarEventosEmitenteAutorizados(chaveDocumento, codigoEmitente);
	}
	
	public DadosResumidosEvento getEvento(String id, Integer codigoEmitente) throws ControllerException {
		return getService().retornarEvento(id, codigoEmitente);
	}

	public DadosResumidosEvento getUltimoEventoAutorizado(String chaveDoc, Integer codigoEmitente,
			Integer codigoTipoEvento) throws ControllerException {
		return getService().retornarUltimoEventoAutorizadoByTipo(chaveDoc, codigoEmitente, codigoTipoEvento);
	}

	/**
	 * Only the remote message is kept when wrapping, so the original exception and its stack trace
	 * are not carried into the ControllerException.
	 */
	public void enviarCartaCorrecao(Integer codigoEmitente, String chaveDocumento, String correcao)
			throws ControllerException {
		try {
			getService().enviarCartaCorrecao(codigoEmitente, chaveDocumento, correcao);
		} catch (Exception_Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Overload for correction letters given field by field. Unlike the single-text version it has
	 * no catch, so anything the remote call throws reaches the caller unchanged.
	 */
	public void enviarCartaCorrecao(Integer codigoEmitente, String chaveDocumento, String grupoAlterado, String campoAlterado, String valorAlterado, String nrItemAlterado)
			throws ControllerException {
		
		getService().enviarCartaCorrecaoCTe(codigoEmitente, chaveDocumento, grupoAlterado, campoAlterado, valorAlterado, nrItemAlterado);
	}
	
		
	/**
	 * The four manifestation methods share one rule: administrators always pass, and anyone else
	 * needs the write right on M_MANIFESTACAO_DESTINATARIO. The check runs inside the try, but its
	 * ControllerException is not an Exception_Exception, so it leaves the method without being
	 * wrapped again.
	 */
	public void enviarMDConfirmacaoDestinatario(Perfil perfil, Integer codigoEmitente, String chaveDocumento) throws ControllerException{
		try {
			
			if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_MANIFESTACAO_DESTINATARIO).isGravar()) {
	            throw new ControllerException("Permissões insuficientes para realizar a manifestação de destinatário");
	        }

			getService().enviarMDConfirmacaoOperacao(codigoEmitente,chaveDocumento);
		} catch (Exception_Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public void enviarMDDesconhecimentoOperacao(Perfil perfil, Integer codigoEmitente, String chaveDocumento) throws ControllerException{
		try {
			
			if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_MANIFESTACAO_DESTINATARIO).isGravar()) {
	            throw new ControllerException("Permissões insuficientes para realizar a manifestação de destinatário");
	        }
			
			getService().enviarMDDesconhecimentoOperacao(codigoEmitente,chaveDocumento);
		} catch (Exception_Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public void enviarMDOperacaoNaoRealizada(Perfil perfil, Integer codigoEmitente, String chaveDocumento, String justificativa) throws ControllerException{
		try {
			
			if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_MANIFESTACAO_DESTINATARIO).isGravar()) {
	            throw new ControllerException("Permissões insuficientes para realizar a manifestação de destinatário");
	        }
			
			getService().enviarMDOperacaoNaoRealizada(codigoEmitente,chaveDocumento, justificativa);
		} catch (Exception_Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public void enviarMDCienciaOperacao(Perfil perfil, Integer codigoEmitente, String chaveDocumento) throws ControllerException{
		try {
			
			if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_MANIFESTACAO_DESTINATARIO).isGravar()) {
	            throw new ControllerException("Permissões insuficientes para realizar a manifestação de destinatário");
	        }
			
			getService().enviarMDCienciaOperacao(codigoEmitente,chaveDocumento);
		} catch (Exception_Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	/**
	 * Sending an event back to the ERP counts as a write on M_ENVIO_NOTAS_FISCAIS. The three XML
	 * getters below need only the view right on the same menu.
	 */
	public void retornarEvento(Perfil perfil, String id, Integer codigoEmitente) throws ControllerException {
		if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS).isGravar()) {
            throw new ControllerException("Permissões insuficientes para retornar evento ao ERP");
        }
		
		getService().retornarEventoERP(id, codigoEmitente);
	}
	
	public byte[] retornarXmlDistribuicaoEvento(Perfil perfil, String id, Integer codigoEmitente) throws ControllerException {
		if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS).isVer()) {
            throw new ControllerException("Permissões insuficientes para visualizar xml do evento");
        }
		// Returns the raw bytes of the distribution XML exactly as the service sends them.
		return getService().retornarXmlDistribuicao(id, codigoEmitente);
	}
	
	public byte[] retornarXmlEnvioEvento(Perfil perfil, String id, Integer codigoEmitente) throws ControllerException {
		if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS).isVer()) {
            throw new ControllerException("Permissões insuficientes para visualizar xml do evento");
        }
		return getService().retornarXmlEnvio(id, codigoEmitente);
	}
	
	public byte[] retornarXmlRetornoEvento(Perfil perfil, String id, Integer codigoEmitente) throws ControllerException {
		if (!perfil.isAdministrador() && !PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS).isVer()) {
            throw new ControllerException("Permissões insuficientes para visualizar xml do evento");
        }
		return getService().retornarXmlRetorno(id, codigoEmitente);
	}

	/**
	 * There is no profile check here, so correction-letter details and the EPEC lookup below are
	 * open to any caller of the controller.
	 */
	public List<DetalheCartaCorrecao> retornaDetalhesCartaCorrecao(String id, Integer codigoEmitente) throws ControllerException {
		return getService().retornaDetalhesCartaCorrecao(id, codigoEmitente);
	}

	public boolean possuiEventoEPEC(Integer codigoEmitente, String chave) throws ControllerException {
		return getService().possuiEventoEPEC(codigoEmitente, chave);
	}
}
