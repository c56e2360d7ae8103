/*
 * Front for two remote services, both looked up on first use and cached in static fields.
 * SistemaWS handles the system log, version listing, per-version files, file status updates and
 * the active module. BootstrapWS handles restarting. Only file retrieval checks permissions, using
 * the S_ATUALIZACAO menu. A restart must stop, update and start, in that order.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.bootstrap.ws.BootstrapWS;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.sistema.Arquivo;
import com.evbenix.sped.ws.sistema.SistemaWS;

import java.util.List;

import net.java.dev.jaxb.array.StringArray;

public class SistemaController {
    
    private static SistemaWS service = null;
    /**
     * Cached independently of service; each has its own lazy lookup.
     */
    private static BootstrapWS boostrapService = null;
    
    private static SistemaWS getService() throws ControllerException{        
        if(service == null){
            service = ServiceFactory.getService().getSistemaService();
            if(service == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }
    
    /**
     * Same lazy pattern as getService: the first successful lookup is kept, and a null result
     * throws and is retried next time.
     */
    private static BootstrapWS getBoostrapService() throws ControllerException{
        if(boostrapService == null){
            boostrapService = ServiceFactory.getService().getBootstrapService();
            if(boostrapService == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return boostrapService;
    }    
    
    public List<StringArray> retornarLog() throws ControllerException{
        return getService().retornarLogSistema();
    }
    
    public void limparLog() throws ControllerException{
        getService().limparLogSistema();
    }
    
    public String retornarUltimaVersao() throws ControllerException{
        return getService().retornarUltimaVersao();
    }
    
    public List<String> retornarVersoesDisponiveis() throws ControllerException{
        return getService().retornarVersoesDisponveis();
    }

    public List<Arquivo> retornarArquivos(Perfil perfil, String versao) throws ControllerException {
        
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_ATUALIZACAO);
        // Non-administrators need gravar on the update routine before the files of a version are
        // listed.
        if(!perfil.isAdministrador() && !menu.isGravar()){
            throw new ControllerException("Permissões insuficientes para atualizar versão");
        }
        
        return getService().retornarArquivos(versao);
    }

    public void atualizarArquivo(String arquivo, String versao, String situacao) throws ControllerException {
        // No permission check here; the three strings go to the service unchanged.
        getService().atualizarArquivo(arquivo, versao, situacao);
    }

    public void reiniciar() throws ControllerException{
        try {            
            // Stop, update, start. If a step throws, the later steps are skipped, so a failure in
            // atualizar leaves iniciarSistema uncalled after pararSistema has already run.
            getBoostrapService().pararSistema();
            getBoostrapService().atualizar();
            getBoostrapService().iniciarSistema();
        } catch (Exception ex) {
            throw new ControllerException(ex);
        }
    }

    public String getModuloAtivo() throws ControllerException{
        try {            
            // Unlike the other SistemaWS calls, this one converts every exception into
            // ControllerException.
            return getService().retornarModulo();
        } catch (Exception ex) {
            throw new ControllerException(ex);
        }        
    }
    
    
}
