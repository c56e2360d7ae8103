/*
 * Client-side wrapper over the remote print-queue service that applies profile-based access rules
 * before forwarding. Administrators skip every check, while other profiles need the matching right
 * (write or delete) on the S_CADASTROS_FILA_IMPRESSAO menu. When a profile has queue verification
 * on, creating, reading or removing a queue also requires that queue's code to be in the profile's
 * own queue list. The shared FilaWS stub is looked up lazily and cached, and the service's
 * PersistenceException_Exception is wrapped whole into ControllerException.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.parser.PrintModeUtil;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.fila.PersistenceException_Exception;
import com.evbenix.sped.ws.fila.PrintMode;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

public class FilaController {
	private static FilaWS filaService = null;

    /**
     * Caches the stub only when the factory returns one. A null result throws and leaves the field
     * null, so a later call tries again.
     */
    private static FilaWS getService() throws ControllerException {
        if (filaService == null) {
            filaService = ServiceFactory.getService().getFilaService();
            if (filaService == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }

        return filaService;
    }
    
    public void cadastrarFila(Perfil perfil, Fila fila) throws ControllerException {
        try {
        	Menu cadastrarFila = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
        	
        	// The first branch wins: a non-administrator without the write right is refused before
        	// the queue list is looked at.
        	if( !perfil.isAdministrador() && !cadastrarFila.isGravar()){
        		throw new ControllerException("Permissões insuficientes para cadastrar fila.");
        		
        	}else if( !perfil.isAdministrador() && perfil.isVerificaFila()){
        		// Saves and returns on the first matching queue, so falling out of the loop means
        		// nothing matched and the request is refused. Example: with profile queues 3 and
        		// 7, a request for queue 7 is saved and a request for queue 5 is refused.
        		for(com.evbenix.sped.ws.login.Fila f : perfil.getFilas()){
        			if(f.getCodigo() == fila.getCodigo()){
        		        getService().cadastrarFila(fila);
        		        return;
        			}
        		}
        		
        		throw new ControllerException("Permissões insuficientes para cadastrar fila");
        	}
        	
        	// Reached by administrators and by profiles whose queue verification is off.
        	getService().cadastrarFila(fila);
        	
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
    }
    
    public Fila retornarFila(Integer codigoFila) throws ControllerException {
        try {
            return getService().retornarFila(codigoFila);
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
    }
    
    public Fila retornarFilaPerfil(Perfil perfil, Integer codigo) throws ControllerException{
        try {
        	// Unrestricted profiles get the queue directly, and restricted ones get it only if it
        	// is in their list. Otherwise the method returns null rather than throwing, so callers
        	// must handle null.
        	if(perfil.isAdministrador() || !perfil.isVerificaFila()){
        		return getService().retornarFila(codigo);
        	}else{
        		for(com.evbenix.sped.ws.login.Fila fila : perfil.getFilas()){
        			if(fila != null && fila.getCodigo() == codigo)
        				return getService().retornarFila(codigo);
        		}
        	}
        	
        	return null;
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
	}
    
    public void removerFila(Perfil perfil, Integer codigoFila) throws ControllerException {
        try {
        	Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
        	if(!perfil.isAdministrador() && !menu.isExcluir()){
        		throw new ControllerException("Permissões insuficientes para excluir fila");
        	}else if(!perfil.isAdministrador() && perfil.isVerificaFila()){
        		boolean permitido = false;
        		// Scans the whole list without stopping early and skips null entries. Any match
        		// sets permitido.
        		for(com.evbenix.sped.ws.login.Fila f : perfil.getFilas()){
        			if(f != null && codigoFila.equals(f.getCodigo())){
        				permitido = true;
        			}
        		}
        		if(!permitido){
        			throw new ControllerException("Permissões insuficientes para excluir fila");
        		}
        	}
            getService().removerFila(codigoFila);
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
    }
    
    public List<Fila> retornarFilas(Integer codigoPerfil, String descricao,String diretorio, Integer primeiroRegistro, Integer limite) throws ControllerException {
        try {
            return getService().retornarFilas(codigoPerfil,descricao,diretorio,primeiroRegistro, limite);
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
    }
    
    public List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws ControllerException {
        try {
            return getService().retornarFilasDisponiveis(codigoPerfil);
        } catch (Exception e) {
            throw new ControllerException(e);
        }
    }

    public Long retornarQuantidadeFilas(Integer codigoPerfil, String descricao, String diretorio) throws ControllerException {
        try {
            return getService().retornarQuantidadeFilas(codigoPerfil,descricao,diretorio);
        } catch (PersistenceException_Exception e) {
            throw new ControllerException(e);
        }
    }

	public void ativarFila(Perfil perfil, Integer codigo) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
	    // Activation needs only the write right and does not consult the profile's queue list.
	    // Deactivation below likewise needs only the delete right.
	    if (!perfil.isAdministrador() && !menu.isGravar()) 
	        throw new ControllerException("Permissões insuficientes para ativar fila");  	
		 try {
	            getService().ativaFila(codigo);
	        } catch (PersistenceException_Exception e) {
	            throw new ControllerException(e);
	        }
	}

	public void desativarFila(Perfil perfil, Integer codigo) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_FILA_IMPRESSAO);
		
		if( !perfil.isAdministrador() && !menu.isExcluir()){
			throw new ControllerException("Permissões insuficientes para desativar fila.");
		}
		 
		try {
	            getService().desativaFila(codigo);
	        } catch (PersistenceException_Exception e) {
	            throw new ControllerException(e);
	        }
	}

	/**
	 * Builds the display strings in the enum's declaration order and leaves out any PrintMode for
	 * which PrintModeUtil returns null, so the list can be shorter than PrintMode.values().
	 */
	public List<String> getPrintModeValues() throws ControllerException{
		List<String> ret = new ArrayList<String>();
		String sVal;
		for(PrintMode pm : PrintMode.values()) {
			sVal = PrintModeUtil.getString(pm);
			if(sVal != null) {
				ret.add(sVal);
			}
		}
		
    	return ret;
    }
}
