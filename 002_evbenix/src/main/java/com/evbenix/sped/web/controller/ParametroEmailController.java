/*
 * Client-side wrapper over the remote e-mail parameter service. Saving, activating and
 * deactivating an issuer's e-mail settings check the profile first. Administrators always pass;
 * others need write on S_CONFIGURACOES_ENVIODEEMAIL to save or activate, and delete to deactivate.
 * Persistence failures from the service are wrapped into ControllerException, and the stub is
 * cached after the first successful lookup.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemail.PersistenceException_Exception;

public class ParametroEmailController {
	private static ParametroEmailWS emailService = null;

	/**
	 * A null lookup throws without caching anything, so the next call tries again.
	 */
	private static ParametroEmailWS getService() throws ControllerException {
		if (emailService == null) {
			emailService = ServiceFactory.getService().getParametroEmailService();
			
			if (emailService == null) {
					throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return emailService;
	}
	
	public void cadastrarParametro(Perfil perfil, ParametroEmail parametroEmail) throws ControllerException{
		try {
			
			// The permission check sits inside the try, but the persistence handler does not catch
			// its ControllerException, so it reaches the caller directly.
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
	        if (!perfil.isAdministrador() && !menu.isGravar()){
	            throw new ControllerException("Permissões insuficientes para gravar configurações de envio de email");
			}
			
			getService().cadastrarParametro(parametroEmail);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public ParametroEmail retornarParametroDoEmitente(Integer codigo) throws ControllerException{
		try{
			return getService().retornarParametroByCodigo(codigo);
		}catch(PersistenceException_Exception e){
	            throw new ControllerException(e);
		}
	}
	
	public void ativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException{
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
		if (!perfil.isAdministrador() && !menu.isGravar())
		    throw new ControllerException("Permissões insuficientes para ativar envio de email");	
		 try {
			 getService().ativarParametro(codigoEmitente);
		 } catch (PersistenceException_Exception e) {
			 throw new ControllerException(e);
		 }
	}
	
	public void desativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException{
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
		
		if(!perfil.isAdministrador() && !menu.isExcluir()){
			throw new ControllerException("Permissões insuficientes para desativar envio de email");
		}
		
		try{
			getService().desativarParametro(codigoEmitente);
		}catch(PersistenceException_Exception e){
			 throw new ControllerException(e);
		}
	}
	
	/**
	 * No profile is taken, so testing the parameters and marking documents as sent both run
	 * without any permission check.
	 */
	public void testarParametro(ParametroEmail parametro) throws ControllerException{
		getService().testarParametro(parametro);
	}
	
	
	public void marcarDocumentosComoEnviados(Integer codigoEmitente) throws ControllerException{
		getService().marcarDocumentosComoEnviados(codigoEmitente);
	}
}
