/*
 * Reads and updates license data through a remote LicencaWS that is looked up once and cached in a
 * static field. Listing and counting pass their arguments straight through. Updating by key and
 * syncing first require write permission on the license-management routine. The status methods
 * gather a license and a monthly document count from separate remote calls into one LicencaStatus.
 */
package com.evbenix.sped.web.controller.licenca;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.licenca.Produto;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class LicencaController {
	
	private static LicencaWS licencaService = null;
	
	private static LicencaWS getService () throws ControllerException {
		if ( licencaService == null ) {
			licencaService = ServiceFactory.getService().getLicencaService();
			if ( licencaService == null ) {
				throw new ControllerException ( "Problema na localização do serviço remoto" );
			}
		}		
		return licencaService;
	}
	
	/**
	 * primeiro and limite go to the service unchanged; retornarQuantidadeLicencasDisponiveis gives
	 * the total for paging.
	 */
	public List<Licenca> retornarLicencasDisponiveis ( Integer primeiro, Integer limite ) throws ControllerException {
		return getService().retornarLicencas(primeiro, limite);
	}
	
	public Long retornarQuantidadeLicencasDisponiveis () throws ControllerException {
		return getService().retornarQuantidadeLicencas();
	}	
	
	/**
	 * Unlike the other controllers, there is no administrator bypass here. The permission failure
	 * is caught below and reaches the caller wrapped as the cause of a new ControllerException.
	 */
	public void atualizarLicencaPorChave ( Perfil perfil, String chave ) throws ControllerException {
		try {			
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_GESTAO_LICENCAS);
			if ( !menu.isGravar() )
				throw new ControllerException ( "Permissões insuficientes para inserir licença." );
			getService().atualizaLicencaPorChave(chave);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public void sincronizar ( Perfil perfil ) throws ControllerException {
		try {			
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_GESTAO_LICENCAS);
			if ( !menu.isGravar() )
				throw new ControllerException ( "Permissões insuficientes para sincronizar licença." );
			getService().sincronizar();
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	public String retornarCodigoInstalacao () throws ControllerException {
		try {			
			return getService().retornarCodigoInstalacao();
		} catch (Exception e) {
			throw new ControllerException(e);
		}		
	}	
	
	public LicencaStatus retornarStatusLicenca ( Integer codigo, Produto modulo ) throws ControllerException {
		Licenca licenca = null;
		Long qtd = new Long(0);
		
		// Without a module, the server license and its monthly issued count are fetched; with one,
		// only the module license is read and the count stays 0.
		if ( modulo == null ) {
			licenca = getService().retornarLicencaServer(codigo);
			qtd = getService().retornarDocumentosEmitidosNoMes(codigo);
		}
		else {
			licenca = getService().retornarLicencaModulo(codigo, modulo.value());
		}
		
		LicencaStatus status = new LicencaStatus();
		status.setLicenca(licenca);
		status.setQuantidadeDocumentosMes(qtd);
		return status;		
	}
	
	public LicencaStatus retornarStatusLicencaEntrada ( Integer codigo, String productName ) throws ControllerException {
		Licenca licenca = null;
		Long qtd = new Long(0);
		
		if ( productName == null ) {
			licenca = getService().retornarLicencaServer(codigo);
			qtd = getService().retornarDocumentosEmitidosNoMes(codigo);
		}
		else {
			// The count uses the name as given, before the prefix below is added. Example: " nfe "
			// counts under " nfe " and then reads the license "EDOC_NFE", while "EDOC_NFE" is used
			// unchanged for both calls.
			qtd = getService().retornarDocumentosEmitidosNoMesEntrada(codigo, productName);
			if ( !productName.startsWith("EDOC") )
				productName = "EDOC_" + productName.trim().toUpperCase();
						
			licenca = getService().retornarLicencaModulo(codigo, productName);
		}
		
		LicencaStatus status = new LicencaStatus();
		status.setLicenca(licenca);
		status.setQuantidadeDocumentosMes(qtd);
		return status;		
	}	
}
