/*
 * Passes document, cancellation, voiding and incoming-document requests to a remote IntegracaoWS
 * that is looked up once and cached in a static field. The send methods pick the text or XML
 * remote call from a TipoIntegracao and turn a missing queue into a ControllerException with a
 * fixed message. The getNomeDados lookups turn any failure into a ControllerException that carries
 * only the original message. Receiving an incoming document also checks the caller's profile
 * before the remote call.
 */
package com.evbenix.sped.web.controller.integracao;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.integracao.FilaNotFoundException_Exception;
import com.evbenix.sped.ws.integracao.IntegracaoWS;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

public final class IntegracaoController {

	private static IntegracaoWS service = null;
	
	/**
	 * The field stays null after a failed lookup, so the next call asks the factory again.
	 */
	private static IntegracaoWS getService () throws ControllerException {
		if ( service == null ) {
			service = ServiceFactory.getService().getIntegracaoService();
			if ( service == null ) {
				throw new ControllerException ( "Problema na localização do serviço remoto" );
			}
		}		
		return service;
	}
	
	public boolean servicoAtivo () {
		try {
			return getService().isPublish();
		}
		catch ( Exception e ) {
			return false;
		}		
	}

	/**
	 * Only the message survives the wrap, so the original exception and its stack trace are
	 * dropped. A failed service lookup is rewrapped the same way.
	 */
	public String getNomeDadosCancelamento ( String chaveDocumento, Integer codigoEmitente ) throws ControllerException {
		try {
			return getService().getNomeDadosEnvioCancelamento(chaveDocumento, codigoEmitente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}
	}	
	
	public String getNomeDadosEnvio ( String chave, Integer codigoEmitente ) throws ControllerException {
		try {
			return getService().getNomeDadosEnvio(chave, codigoEmitente);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());
		} 				
	}	
	
	public String getNomeDadosDocumento ( String chave ) throws ControllerException {
		try {
			return getService().getNomeDadosDocumento(chave);
		}
		catch ( Exception e ) {
			throw new ControllerException(e.getMessage());
		}		
	}
	
	public String getNomeDadosLote ( String chave ) throws ControllerException {
		try {
			return getService().getNomeDadosLote(chave);
		}
		catch ( Exception e ) {
			throw new ControllerException(e.getMessage());
		}		
	}
		
	public void enviarDocumento ( Integer codigoFila, String conteudo, TipoIntegracao tipo ) throws ControllerException {
		try {
			// Only FORMATO_TEXTO picks the text call; FORMATO_XML and a null tipo both send as
			// XML.
			if ( tipo == TipoIntegracao.FORMATO_TEXTO )
				getService().enviarDocumentoFormatoTexto(codigoFila, conteudo);
			else
				getService().enviarDocumentoFormatoXML(codigoFila, conteudo);
		}
		catch ( FilaNotFoundException_Exception e ) {
			throw new ControllerException ( "Fila nao encontrada na base de dados" );
		}		
	}
	
	public void enviarCancelamento ( Integer codigoFila, String conteudo, TipoIntegracao tipo ) throws ControllerException {
		try {
			if ( tipo == TipoIntegracao.FORMATO_TEXTO )
				getService().enviarCancelamentoFormatoTexto(codigoFila, conteudo);
			else
				getService().enviarCancelamentoFormatoXML(codigoFila, conteudo);
		}
		catch ( FilaNotFoundException_Exception e ) {
			throw new ControllerException ( "Fila nao encontrada na base de dados" );
		}
	}	
	
	/**
	 * Unlike the other send methods, no exception is translated here, so what the remote call
	 * throws reaches the caller as is.
	 */
	public void enviarCancelamentoTela ( Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente ) throws ControllerException {
		getService().gerarCancelamento(codigoFila, versao, chave, protocolo, motivo, codigoMotivo, codigoEmitente);
	}
	
	public void enviarInutilizacao ( Integer codigoFila, String conteudo, TipoIntegracao tipo ) throws ControllerException {
		try {
			if ( tipo == TipoIntegracao.FORMATO_TEXTO )
				getService().enviarInutilizacaoFormatoTexto(codigoFila, conteudo);
			else
				getService().enviarInutilizacaoFormatoXML(codigoFila, conteudo);
		}
		catch ( FilaNotFoundException_Exception e ) {
			throw new ControllerException ( "Fila nao encontrada na base de dados" );
		}		
	}
	
	public void receberDocumentoEntrada ( Perfil perfil, Integer codigoFila, byte [] conteudo ) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENTRADA_NOTAS_FISCAIS);
			// Administrators pass without the menu being read; anyone else needs write permission
			// on the incoming-invoices routine. This exception is not caught below, so it reaches
			// the caller with its own message.
			if ( !perfil.isAdministrador() && !menu.isGravar() )
				throw new ControllerException ( "Permissões insuficientes para enviar nota de entrada" );
			getService().receberDocumentoEntradaFormatoXML2(codigoFila, conteudo);
		}
		catch ( FilaNotFoundException_Exception e ) {
			throw new ControllerException ( "Fila nao encontrada na base de dados" );
		}		
	}
	
}
