package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuario;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.AutenticacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.FilaParser;
import com.evbenix.sped.web.ajax.dwr.parser.MenuUsuarioParser;
import com.evbenix.sped.web.ajax.dwr.parser.PerfilParser;
import com.evbenix.sped.web.ajax.dwr.parser.UsuarioParser;
import com.evbenix.sped.web.controller.AutenticacaoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.NotificacoesSistemaController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.UsuarioController;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.emitente.Emitente;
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

@Filter(type = DWRRequestFilter.class)
@RemoteProxy
public class RemoteFacade implements Serializable
{
    private static Logger LOGGER;

    private final UsuarioController usuarioController                    = new UsuarioController();
    private final FilaController filaController                         = new FilaController();
    private final EmitenteController emitenteController                   = new EmitenteController();
    private final AutenticacaoController autenticacaoController       = new AutenticacaoController();
    private final NotificacoesSistemaController notificacoesSistemaController = new NotificacoesSistemaController();
    private final PerfilController perfilController               = new PerfilController();

    private final RemoteParserable<RemoteAutenticacao, Autenticacao> autenticacaoParser             = new AutenticacaoParser();
    private final RemoteParserable<RemoteUsuario, Usuario> usuarioParser         = new UsuarioParser();
    private final RemoteParserable<RemoteFila, Fila> filaParser  = new FilaParser();
    private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser  = new EmitenteParser();
    private final RemoteParserable<RemotePerfil, Perfil> perfilParser  = new PerfilParser();

    public RemoteMenu getMenu( String menuName ) throws RemoteException
    {
        try
        {
            final WebContext context = WebContextFactory.get();
            final com.evbenix.sped.ws.login.Perfil usuario = (com.evbenix.sped.ws.login.Perfil) context.getHttpServletRequest().getSession().getAttribute( "perfil-usuario" );
            for ( Menu menu : usuario.getMenus() )
            {
                if( menu.getCodigoRotina().name().equals( menuName ) )
                {
                    return new MenuUsuarioParser().beanToDWR( menu );
                }
            }

            return null;

        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }

    }

    @RemoteMethod
    @NoFilter
    public void desconectar()
    {
        WebContext context = WebContextFactory.get();
        context.getHttpServletRequest().getSession().setAttribute( "nome-usuario", null );
        context.getHttpServletRequest().getSession().setAttribute( "login-usuario", null );
        context.getHttpServletRequest().getSession().setAttribute( "emitente-usuario", null );
        context.getHttpServletRequest().getSession().invalidate();
    }

    @RemoteMethod
    public void alterarSenha( String usuario, String senha, String novaSenha ) throws RemoteException
    {
        try
        {
            usuarioController.alterarSenha( usuario, senha, novaSenha );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteUsuario> retornarUsuarios( String nome, String login, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Usuario> usuarioList = usuarioController.retornarUsuarios( nome, login, primeiroRegistro, limite );
            List<RemoteUsuario> remoteList = new LinkedList<>();
            for ( Usuario usuario : usuarioList )
            {
                remoteList.add( usuarioParser.beanToDWR( usuario ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeUsuarios( String nome, String login ) throws RemoteException
    {
        try
        {
            return usuarioController.retornarQuantidadeUsuarios( nome, login );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuario( String login ) throws RemoteException
    {
        try
        {
            return usuarioParser.beanToDWR( usuarioController.retornarUsuario( login ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void cadastrarAutenticacao( RemoteAutenticacao remoteAutenticacao ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Autenticacao autenticacao = autenticacaoParser.dwrToBean( remoteAutenticacao );
            autenticacaoController.cadastrarAutenticacao( perfil, autenticacao );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void excluirAutenticacao( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            autenticacaoController.removerAutenticacao( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public RemoteAutenticacao retornarAutenticacao( Integer codigo ) throws RemoteException
    {
        try
        {
            return autenticacaoParser.beanToDWR( autenticacaoController.retornarAutenticacao( codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes( String nome, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes( nome, primeiroRegistro, limite );
            List<RemoteAutenticacao> remoteList = new LinkedList<>();
            for ( Autenticacao autenticacao : autenticacaoList )
            {
                remoteList.add( autenticacaoParser.beanToDWR( autenticacao ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteAutenticacao> retornarAutenticacoes() throws RemoteException
    {
        try
        {
            List<Autenticacao> autenticacaoList = autenticacaoController.retornarAutenticacoes();
            List<RemoteAutenticacao> remoteList = new LinkedList<>();
            for ( Autenticacao autenticacao : autenticacaoList )
            {
                remoteList.add( autenticacaoParser.beanToDWR( autenticacao ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeAutenticacacoes( String nome ) throws RemoteException
    {
        try
        {
            return autenticacaoController.retornarQuantidadeAutenticacoes( nome );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Boolean isUsuarioAdministrador() throws RemoteException
    {
        return ( (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" ) ).isAdministrador();
    }

    @RemoteMethod
    public RemoteUsuario retornarUsuarioLogado() throws RemoteException
    {
        try
        {
            return usuarioParser.beanToDWR( usuarioController.retornarUsuario( (String) WebContextFactory.get().getSession().getAttribute( "login-usuario" ) ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void cadastrarUsuario( RemoteUsuario remoteUsuario ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Usuario usuario = usuarioParser.dwrToBean( remoteUsuario );
            usuarioController.cadastrarUsuario( perfil, usuario );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void excluirUsuario( String login ) throws RemoteException
    {
        try
        {
            WebContext web = WebContextFactory.get();
            String usuarioLogado = (String) web.getSession().getAttribute( "login-usuario" );
            if ( usuarioLogado != null && usuarioLogado.equals( login ) )
            {
                throw new RemoteException( "Não á permitido excluir o usuário que está logado no sistema!" );
            }

            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) web.getSession().getAttribute( "perfil-usuario" );
            usuarioController.removerUsuario( perfil, login );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public RemotePerfil retornarPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            return perfilParser.beanToDWR( perfilController.retornarPerfil( codigoPerfil ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemotePerfil> retornarPerfis( String descricao, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Perfil> perfilList = perfilController.retornarPerfis( descricao, primeiroRegistro, limite );
            List<RemotePerfil> remoteList = new LinkedList<>();
            for ( Perfil perfil : perfilList )
            {
                remoteList.add( perfilParser.beanToDWR( perfil ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void cadastrarPerfil( RemotePerfil remotePerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilParser.dwrToBean( remotePerfil );
            perfilController.cadastrarPerfil( perfil );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void excluirPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            perfilController.removerPerfil( codigoPerfil );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasByPassPerfil( String descricao, String diretorio, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            List<Fila> filaList = filaController.retornarFilas( null, descricao, diretorio, primeiroRegistro, limite );
            List<RemoteFila> remoteList = new LinkedList<>();
            for ( Fila fila : filaList )
            {
                remoteList.add( filaParser.beanToDWR( fila ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilas( String descricao, String diretorio, Integer primeiroRegistro, Integer limite ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Fila> filaList = filaController.retornarFilas( perfil.getCodigoPerfil(), descricao, diretorio, primeiroRegistro, limite );
            List<RemoteFila> remoteList = new LinkedList<>();
            for ( Fila fila : filaList )
            {
                remoteList.add( filaParser.beanToDWR( fila ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilController.retornarPerfil( codigoPerfil );
            RemotePerfil rPerfil = perfilParser.beanToDWR( perfil );
            return rPerfil.getFilas();
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteFila> retornarFilasDisponiveis( final Integer codigoPerfil ) throws RemoteException
    {

        try
        {
            final List<RemoteFila> filas = new ArrayList<>();
            for ( final Fila f : filaController.retornarFilasDisponiveis( codigoPerfil ) )
            {
                filas.add( filaParser.beanToDWR( f ) );
            }
            return filas;
        }
        catch( final Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Long retornarQuantidadePerfis( String descricao ) throws RemoteException
    {
        try
        {
            return perfilController.retornarQuantidadePerfis( descricao );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeFilas( String descricao, String diretorio ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return filaController.retornarQuantidadeFilas( perfil.getCodigoPerfil(), descricao, diretorio );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public Long retornarQuantidadeNotificacoes( String descricao ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return notificacoesSistemaController.retornarQuantidadeNotificacoes( perfil.getCodigoPerfil(),  descricao );
        }
        catch( Exception ex )
        {
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public RemoteFila retornarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            return filaParser.beanToDWR( filaController.retornarFila( codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public RemoteFila retornarFilaPerfil( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            return filaParser.beanToDWR( filaController.retornarFilaPerfil( perfil, codigo ) );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }


    @RemoteMethod
    public void cadastrarFila( RemoteFila remoteFila ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            Fila fila = filaParser.dwrToBean( remoteFila );
            filaController.cadastrarFila( perfil, fila );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void ativarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.ativarFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void inativarFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.desativarFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public void excluirFila( Integer codigo ) throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            filaController.removerFila( perfil, codigo );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesByPassPerfil() throws RemoteException
    {
        try
        {
            List<Emitente> emitenteList = emitenteController.retornarEmitentes( null, null, null, null, null );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentes() throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Emitente> emitenteList = emitenteController.retornarEmitentes( perfil.getCodigoPerfil(), null, null, null, null );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesRazaoSocial() throws RemoteException
    {
        try
        {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
            List<Emitente> emitenteList = emitenteController.retornarEmitentesRazaoSocial( perfil.getCodigoPerfil() );
            List<RemoteEmitente> remoteList = new LinkedList<>();
            for ( Emitente emitente : emitenteList )
            {
                remoteList.add( emitenteParser.beanToDWR( emitente ) );
            }
            return remoteList;
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }

    @RemoteMethod
    public List<RemoteEmitente> retornarEmitentesPerfil( Integer codigoPerfil ) throws RemoteException
    {
        try
        {
            Perfil perfil = perfilController.retornarPerfil( codigoPerfil );
            RemotePerfil rPerfil = perfilParser.beanToDWR( perfil );
            return rPerfil.getEmitentes();
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            throw new RemoteException( ex.getMessage() );
        }
    }
}
