/*
 * Connects the notification screens to the remote system-notifications web service, which is
 * cached in a static field after the first successful lookup. Reading, saving, toggling and
 * deleting a notification each check the caller's Perfil on S_CONFIGURACOES_NOTIFICACOES_SISTEMA,
 * needing ver, gravar, gravar and excluir permission respectively; administrators always pass.
 * Saving the email notification parameters is guarded by S_CONFIGURACOES_GERAL instead. Listing,
 * counting and reading the email parameters go straight to the service, which does the paging
 * itself.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS;
import com.evbenix.sped.ws.notificacoessistema.ParametroEmailNotificacao;
import com.evbenix.sped.ws.notificacoessistema.PersistenceException_Exception;

import java.util.List;

public class NotificacoesSistemaController {

    /**
     * Shared by all instances; it stays null until a lookup succeeds, so a failed lookup is
     * retried on the next call.
     */
    private static NotificacoesSistemaWS notificacoesSistemaService = null;

    private static NotificacoesSistemaWS getService() throws ControllerException {
        if (notificacoesSistemaService == null) {
            notificacoesSistemaService = ServiceFactory.getService().getNotificacoesSistemaService();
            if (notificacoesSistemaService == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return notificacoesSistemaService;
    }

    /**
     * Retorna a Notificação do Sistema de acordo com o código informado.
     * 
     * @param codigoNotificacoesSistema
     * @throws ControllerException
     */
    public NotificacoesSistema retornaNotificacaoSistema(Perfil perfil, Integer codigoNotificacoesSistema) throws ControllerException {
        Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NOTIFICACOES_SISTEMA);
        // Reading needs only ver permission; the methods below that change data need gravar or
        // excluir.
        if (!perfil.isAdministrador() && !cadastrarParamSistema.isVer()) {
            throw new ControllerException("Permissões insuficientes para visualizar o parametro");
        }
        return getService().retornaNotificacoesSistema(codigoNotificacoesSistema);
    }

    /**
     * Grava uma Notificação do Sistema.
     * 
     * @param perfil
     * 
     * @param notificacoesSistema
     * @throws ControllerException
     */
    public void gravarNotificacoesSistema(Perfil perfil, NotificacoesSistema notificacoesSistema) throws ControllerException {
        Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NOTIFICACOES_SISTEMA);
        if (!perfil.isAdministrador() && !cadastrarParamSistema.isGravar()) {
            throw new ControllerException("Permissões insuficientes para gravar parametro");
        }
        getService().gravarNotificacaoSistema(notificacoesSistema);
    }

    /**
     * Ativar ou Desativar a Notificação do Sistema.
     * @param perfil
     * @param codigoNotificacoesSistema
     * @return
     * @throws ControllerException
     */
    public Boolean ativarDesativarNotificacoesSistema(Perfil perfil, Integer codigoNotificacoesSistema) throws ControllerException {
        Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NOTIFICACOES_SISTEMA);
        if (!perfil.isAdministrador() && !cadastrarParamSistema.isGravar()) {
            throw new ControllerException("Permissões insuficientes para gravar parametro");
        }
        // Returns the Boolean the service reports for the toggle.
        return getService().ativarDesativarNotificacaoSistema(codigoNotificacoesSistema);
    }

    /**
     * Excluir Notificação do Sistema pelo código.
     * 
     * @param codigoNotificacoesSistema
     * @throws ControllerException
     */
    public void excluirNotificacoesSistema(Perfil perfil, Integer codigoNotificacoesSistema) throws ControllerException {
        Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_NOTIFICACOES_SISTEMA);
        // Deletion requires excluir rather than gravar.
        if (!perfil.isAdministrador() && !cadastrarParamSistema.isExcluir()) {
            throw new ControllerException("Permissões insuficientes para excluir parametro");
        }
        getService().excluirNotificacaoSistema(codigoNotificacoesSistema);
    }

    /**
     * Grava os dados referente aos parametros de envio de e-mail de
     * notificação.
     * 
     * @param parametro
     * @throws ControllerException
     */
    public void cadastrarParametroEmailNotificacao(Perfil perfil, ParametroEmailNotificacao parametro) throws ControllerException {
        try {
            // Uses the general settings routine rather than the notifications one, so permission
            // here is independent of the notification rights.
            Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_GERAL);
            if (!perfil.isAdministrador() && !cadastrarParamSistema.isGravar()) {
                // This exception is not caught by the handler below, which takes only
                // PersistenceException_Exception, so it reaches the caller unchanged.
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }
            getService().persistirParametroEmailNotificacao(parametro);
        } catch (PersistenceException_Exception e) {
            // A persistence failure while saving becomes the cause of a ControllerException.
            throw new ControllerException(e);
        }
    }

    /**
     * Retorna os dados referente aos parametros de envio de e-mail de
     * notificação.
     * 
     * @throws ControllerException
     */
    public ParametroEmailNotificacao retornarParametroEmailNotificacao() throws ControllerException {
        // No profile check is made; the parameters are returned as the service gives them.
        return getService().retornarParametroEmailNotificacao();
    }

    /**
     * Retorna a lista de Notificações do Sistema onde o Código do Perfil e/ou
     * a Descrição sejam igual aos parametros informados.
     * 
     * @param codigoPerfil
     * @param descricao
     * @param primeiroRegistro
     * @param limite
     * @throws ControllerException
     */
    public List<NotificacoesSistema> retornarNotificacao(Integer codigoPerfil, String descricao, Integer primeiroRegistro, Integer limite) throws ControllerException {
        // primeiroRegistro and limite go to the service, which returns the page.
        // IntegrationRulesController, by contrast, pages its list locally.
        return getService().retornarNotificacoes(codigoPerfil, descricao, primeiroRegistro, limite);
    }

    /**
     * Retorna a quantidade de Notificações do Sistema de acordo com os
     * parametros informados.
     * 
     * @param codigoPerfil
     * @param descricao
     * @throws ControllerException
     */
    public Long retornarQuantidadeNotificacoes(Integer codigoPerfil, String descricao) throws ControllerException {
        try {
            // Any failure, including the ControllerException from a failed service lookup, is
            // wrapped as the cause of a new ControllerException.
            return getService().retornarQuantidadeNotificacoes(codigoPerfil, descricao);
        } catch (Exception e) {
            throw new ControllerException(e);
        }
    }
}
