package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuario;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.AutenticacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.FilaParser;
import com.evbenix.sped.web.ajax.dwr.parser.MenuUsuarioParser;
import com.evbenix.sped.web.ajax.dwr.parser.PerfilParser;
import com.evbenix.sped.web.ajax.dwr.parser.UsuarioParser;
import com.evbenix.sped.web.controller.AutenticacaoController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.NotificacoesSistemaController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.SistemaController;
import com.evbenix.sped.web.controller.UsuarioController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.module.Module;
import com.evbenix.sped.web.module.auth.Authenticator;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.perfil.Perfil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

    private static Logger LOGGER;
    
    private final UsuarioController usuarioController = new UsuarioController();
    private final FilaController filaController = new FilaController();
    private final AutenticacaoController autenticacaoController = new AutenticacaoController();
    private final NotificacoesSistemaController notificacoesSistemaController = new NotificacoesSistemaController();
    private final SistemaController sistemaController = new SistemaController();
    private final PerfilController perfilController = new PerfilController();
    private final ConfigController configController = new ConfigController();    

    private final RemoteParserable<RemoteAutenticacao, Autenticacao> autenticacaoParser = new AutenticacaoParser();
    private final RemoteParserable<RemoteUsuario, Usuario> usuarioParser = new UsuarioParser();
    private final RemoteParserable<RemoteFila, Fila> filaParser = new FilaParser();
    private final RemoteParserable<RemotePerfil, Perfil> perfilParser = new PerfilParser();
    private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();

    @RemoteMethod
    public List<RemoteStatus> retornarStatusDocumento() {
        List<RemoteStatus> ret = new ArrayList<RemoteStatus>();

        ret.add(new RemoteStatus(0, "Recebido"));
        ret.add(new RemoteStatus(12, "Recebido Offline"));
        ret.add(new RemoteStatus(1, "Em Lote"));
        ret.add(new RemoteStatus(2, "Enviado ? Sefaz"));
        ret.add(new RemoteStatus(3, "Autorizado"));
        ret.add(new RemoteStatus(13, "Autorizado Offline"));
        ret.add(new RemoteStatus(18, "Autorizado Manualmente Offline"));
        ret.add(new RemoteStatus(4, "Rejeitado"));
        ret.add(new RemoteStatus(5, "Denegado"));
        ret.add(new RemoteStatus(6, "Cancelado"));
        ret.add(new RemoteStatus(16, "Cancelado Offline"));
        ret.add(new RemoteStatus(7, "Erro de cancelamento"));
        ret.add(new RemoteStatus(9, "Erro de gera??o"));
        ret.add(new RemoteStatus(11, "Substituido"));
        ret.add(new RemoteStatus(14, "Aguardando cancelamento"));
        ret.add(new RemoteStatus(17, "Aguardando aceite do cancelamento"));

        return ret;
    }

    @RemoteMethod
    public RemoteConfig retornarConfigEmitente(String configCode, Integer codigoEmitente) throws RemoteException {
        try {
            return configParser.beanToDWR(configController.getConfigEmitente(configCode, codigoEmitente));
        } catch (Exception e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @RemoteMethod
    @NoFilter
    public boolean autenticar(String login, String senha) throws RemoteException {
        boolean autenticado = false;
        try {
            Authenticator authenticator = Module.getInstance().getAuthenticator();

            if (authenticator == null) {
                throw new RemoteException("Sess?o invalida. Efetue refresh da pagina");
            }

            autenticado = authenticator.auth(login, senha);

            if (autenticado) {
                Usuario usuario = usuarioController.retornarUsuario(login);

                WebContext context = WebContextFactory.get();

                context.getHttpServletRequest().getSession().setAttribute("nome-usuario", usuario.getNome());
                context.getHttpServletRequest().getSession().setAttribute("login-usuario", usuario.getUsuario());
                context.getHttpServletRequest().getSession().setAttribute("perfil-usuario", usuario.getPerfil());
                context.getHttpServletRequest().getSession().setAttribute("modulo-ativo", sistemaController.getModuloAtivo());
                context.getHttpServletRequest().getSession().setAttribute("autenticacao-nativa", (usuario.getAutenticacao() == null) + "");
            }

            return autenticado;
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    public RemoteMenu getMenu(String menuName) throws RemoteException {
        try {
            WebContext context = WebContextFactory.get();
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)context.getHttpServletRequest().getSession().getAttribute("perfil-usuario");
            
            for (Menu menu : perfil.getMenus()) {
                if (menu.getCodigoRotina().name().equals(menuName)) {
                    return new MenuUsuarioParser().beanToDWR(menu);
                }
            }
            return null;            
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }

    @RemoteMethod
    @NoFilter
    public void desconectar() {
        WebContext context = WebContextFactory.get();
        context.getHttpServletRequest().getSession().setAttribute("nome-usuario", null);
        context.getHttpServletRequest().getSession().setAttribute("login-usuario", null);
        context.getHttpServletRequest().getSession().setAttribute("emitente-usuario", null);
        context.getHttpServletRequest().getSession().invalidate();
    }

    @RemoteMethod
    public void alterarSenha(String usuario, String senha, String novaSenha) throws RemoteException {
        try {
            usuarioController.alterarSenha(usuario, senha, novaSenha);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteUsuario> retornarUsuarios(String nome, String login, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            List<Usuario> usuarioList = usuarioController.retornarUsuarios(nome, login, primeiroRegistro, limite);
            List<RemoteUsuario> remoteList = new LinkedList<RemoteUsuario>();

            for(Usuario usuario : usuarioList) {
                remoteList.add(usuarioParser.beanToDWR(usuario));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeUsuarios(String nome, String login) throws RemoteException {
        try {
            return usuarioController.retornarQuantidadeUsuarios(nome, login);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuario(String login) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return usuarioParser.beanToDWR(usuarioController.retornarUsuario(perfil, login));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarAutenticacao(RemoteAutenticacao remoteAutenticacao) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            Autenticacao autenticacao = autenticacaoParser.dwrToBean(remoteAutenticacao);
            autenticacaoController.cadastrarAutenticacao(perfil, autenticacao);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirAutenticacao(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            autenticacaoController.removerAutenticacao(perfil, codigo);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteAutenticacao retornarAutenticacao(final Integer codigo) throws RemoteException {
        try {
            return autenticacaoParser.beanToDWR(autenticacaoController.retornarAutenticacao(codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes(String nome, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes(nome, primeiroRegistro, limite);
            List<RemoteAutenticacao> remoteList = new LinkedList<RemoteAutenticacao>();

            for(Autenticacao autenticacao : autenticacaoList) {
                remoteList.add(autenticacaoParser.beanToDWR(autenticacao));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes() throws RemoteException {
        try {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes();
            List<RemoteAutenticacao> remoteList = new LinkedList<RemoteAutenticacao>();

            for(Autenticacao autenticacao : autenticacaoList) {
                remoteList.add(autenticacaoParser.beanToDWR(autenticacao));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeAutenticacacoes(String nome) throws RemoteException {
        try {
            return autenticacaoController.retornarQuantidadeAutenticacoes(nome);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Boolean isUsuarioAdministrador() throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        return perfil.isAdministrador();
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuarioLogado() throws RemoteException {
        try {
            return usuarioParser.beanToDWR(usuarioController.retornarUsuario((String)WebContextFactory.get().getSession().getAttribute("login-usuario")));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarUsuario(RemoteUsuario remoteUsuario) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            Usuario usuario = usuarioParser.dwrToBean(remoteUsuario);
            usuarioController.cadastrarUsuario(perfil, usuario);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirUsuario(String login) throws RemoteException {
        try {
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            if (usuarioLogado != null && usuarioLogado.equals(login)) {
                throw new RemoteException("N?o ? permitido excluir o usu?rio que est? logado no sistema!");
            }
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            usuarioController.removerUsuario(perfil, login);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public RemotePerfil retornarPerfil(final Integer codigoPerfil) throws RemoteException {
        try {
            return perfilParser.beanToDWR(perfilController.retornarPerfil(codigoPerfil));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemotePerfil> retornarPerfis(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            List<Perfil> perfilList = perfilController.retornarPerfis(descricao, primeiroRegistro, limite);
            List<RemotePerfil> remoteList = new LinkedList<RemotePerfil>();

            for(Perfil perfil : perfilList) {
                remoteList.add(perfilParser.beanToDWR(perfil));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarPerfil(RemotePerfil remotePerfil) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            perfilController.cadastrarPerfil(perfil, remotePerfil);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirPerfil(Integer codigoPerfil) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            perfilController.removerPerfil(perfil, codigoPerfil);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasByPassPerfil(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            List<Fila> filaList = filaController.retornarFilas(null, descricao, diretorio, primeiroRegistro, limite);
            List<RemoteFila> remoteList = new LinkedList<RemoteFila>();

            for(Fila fila : filaList) {
                remoteList.add(filaParser.beanToDWR(fila));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilas(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            List<Fila> filaList = filaController.retornarFilas(perfil.getCodigoPerfil(), descricao, diretorio, primeiroRegistro, limite);
            List<RemoteFila> remoteList = new LinkedList<RemoteFila>();

            for(Fila fila : filaList) {
                remoteList.add(filaParser.beanToDWR(fila));
            }

            return remoteList;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasPerfil(final Integer codigoPerfil) throws RemoteException {
        try {
            Perfil perfil = perfilController.retornarPerfil(codigoPerfil);
            RemotePerfil rPerfil = perfilParser.beanToDWR(perfil);
            return rPerfil.getFilas();
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasDisponiveis(final Integer codigoPerfil) throws RemoteException {
        try {
            List<RemoteFila> filas = new ArrayList<RemoteFila>();
            for (Fila f : filaController.retornarFilasDisponiveis(codigoPerfil)) {
                filas.add(filaParser.beanToDWR(f));
            }
            return filas;
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadePerfis(String descricao) throws RemoteException {
        try {
            return perfilController.retornarQuantidadePerfis(descricao);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeFilas(String descricao, String diretorio) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return filaController.retornarQuantidadeFilas(perfil.getCodigoPerfil(), descricao, diretorio);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeNotificacoes(String descricao) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return notificacoesSistemaController.retornarQuantidadeNotificacoes(perfil.getCodigoPerfil(), descricao);
        }
        catch(Exception e){
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteFila retornarFila(Integer codigo) throws RemoteException {
        try {                  
            return filaParser.beanToDWR(filaController.retornarFila(codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteFila retornarFilaPerfil(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return filaParser.beanToDWR(filaController.retornarFilaPerfil(perfil, codigo));
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void cadastrarFila(RemoteFila remoteFila) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            Fila fila = filaParser.dwrToBean(remoteFila);
            filaController.cadastrarFila(perfil, fila);
        }
        catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarFila(Integer codigo) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            filaController.ativarFila(perfil, codigo);
        }
        catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
}
