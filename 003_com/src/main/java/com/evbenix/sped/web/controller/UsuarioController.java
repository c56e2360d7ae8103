/*
 * User management over the remote UsuarioWS: password changes, registration, paged listing with a
 * matching count, loading a single user, and deletion. Registration needs gravar and deletion
 * needs excluir on the S_CADASTROS_USUARIO menu, and administrators are exempt from both. The
 * service is looked up on first use and shared through a static field.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWS;

import java.util.List;

public class UsuarioController {

    private static UsuarioWS service = null;
    
    private static UsuarioWS getService() throws ControllerException{
        if(service == null){
            service = ServiceFactory.getService().getUsuarioService();
            if(service == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }        

    
    public void alterarSenha(String usuario, String senha, String novaSenha) throws ControllerException{
        try{
            getService().alterarSenha(usuario, senha, novaSenha);
        } catch (Exception ex){
            // Every failure collapses into one of two messages. If the remote message contains the
            // exact no-permission text, the user sees a permission message. Anything else,
            // including connection errors, is reported as an invalid current password. The
            // original exception is discarded.
            if(ex.getMessage() != null && ex.getMessage().contains("Usuário sem permissão para alterar senha.")){
                throw new ControllerException("Usuario sem permissão para alterar senha.");
            } else {
                throw new ControllerException("Senha atual informada invalida");
            }
        }
    }    
    
    public void cadastrarUsuario(Perfil perfil, Usuario usuario) throws ControllerException{
        try {
            
            Menu cadastroUsuario = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_USUARIO);
            // Refused only when the user is neither an administrator nor allowed gravar. This
            // ControllerException passes the catch below, which only handles
            // EmitenteNotFoundException_Exception.
            if(!perfil.isAdministrador() && !cadastroUsuario.isGravar()){
                throw new ControllerException("Permissões insuficientes para cadastrar usuário");
            }            
            
            getService().cadastrarUsuario(usuario);
            
        } catch (EmitenteNotFoundException_Exception ex) {
            throw new ControllerException(ex);
        }
    }
    
    public List<Usuario> retornarUsuarios(String nome, String login, Integer primeiroRegistro, Integer limite) throws ControllerException{
        // Filters and paging values pass through unchanged; retornarQuantidadeUsuarios takes the
        // same nome and login to give the total count.
        return getService().retornarUsuarios(nome, login, primeiroRegistro, limite);
    }            
    
    public Long retornarQuantidadeUsuarios(String nome, String login) throws ControllerException{        
        return getService().retornarQuantidadeUsuarios(nome, login);
    }    
    
    public Usuario retornarUsuario(String usuario) throws ControllerException{        
        return getService().retornarUsuario(usuario);
    }    
    
    public void removerUsuario(Perfil perfil, String usuario) throws ControllerException{        
        
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_USUARIO);
        // Deletion uses excluir, not gravar. With no try here, failures from excluirUsuario reach
        // the caller as thrown.
        if(!perfil.isAdministrador() && !menu.isExcluir()){
            throw new ControllerException("Permissões insuficientes para excluir usuário");
        }
                
        getService().excluirUsuario(usuario);
    }    
    
}
