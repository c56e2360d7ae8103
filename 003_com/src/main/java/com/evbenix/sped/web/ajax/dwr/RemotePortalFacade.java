/*
 * Lets the browser manage companies and portal users through DWR. Each remote method converts
 * beans with EmpresaParser or UsuarioPortalParser and delegates to one PortalController. The
 * register and delete methods read the caller's Perfil from the HTTP session attribute
 * "perfil-usuario" and pass it to the controller together with the data. Lookups, lists and counts
 * pass no profile. List methods take filter text plus primeiroRegistro and limite, and each has a
 * count method that takes the same filters without paging. Failures, except in servicoAtivo, are
 * rethrown as RemoteException carrying only the message, and nothing is logged here.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.portal.ws.DadosResumidosUsuario;
import com.evbenix.portal.ws.Empresa;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmpresa;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuarioPortal;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EmpresaParser;
import com.evbenix.sped.web.ajax.dwr.parser.UsuarioPortalParser;
import com.evbenix.sped.web.controller.portal.PortalController;
import com.evbenix.sped.ws.login.Perfil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.directwebremoting.WebContextFactory;

/**
 * Remote Facade para Servico do Portal.
 */

@org.directwebremoting.annotations.RemoteProxy
@org.directwebremoting.annotations.Filter( type = DWRRequestFilter.class )
public class RemotePortalFacade implements Serializable
{	
	private static final long serialVersionUID = 2207808885811864009L;
	/**
	 * This field and the two converters are created in the constructor and used by every remote
	 * method of this instance.
	 */
	private PortalController controller;
	
	/**
	 * Utilizados na Conversao dos Tipos Remotos para Bean Java.
	 */
	private RemoteParserable<RemoteEmpresa, Empresa> 			empresaParser;
	private RemoteParserable<RemoteUsuarioPortal, DadosResumidosUsuario> 	usuarioParser;
	
	public RemotePortalFacade()
	{
		this.controller = new PortalController();
		this.empresaParser = new EmpresaParser();
		this.usuarioParser = new UsuarioPortalParser();
	}
	
	/**
	 * There is no try/catch here, unlike the other methods, so a controller exception propagates
	 * as thrown.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public Boolean servicoAtivo() throws RemoteException
	{
		return controller.servicoAtivo();
	}
	
	// Empresa.
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void cadastrarEmpresa( RemoteEmpresa remote ) throws RemoteException
	{
		try
		{
			// Conversion happens before the session read, so a malformed bean fails before the
			// profile is looked up or the controller is reached.
			Empresa empresa = empresaParser.dwrToBean( remote );
			
			// WebContextFactory.get() gives the context of the DWR request being served, so the
			// profile comes from the calling browser's session. A value of another type fails the
			// cast, and the catch turns that ClassCastException into a RemoteException.
			Perfil perfil = ( Perfil ) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
			
			controller.cadastrarEmpresa( perfil, empresa );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public RemoteEmpresa retornarEmpresa( Long cnpj ) throws RemoteException
	{
		try
		{
			// The company is looked up by its cnpj number as a Long, and the controller's bean is
			// converted to its DWR form for the page.
			return empresaParser.beanToDWR( controller.retornarEmpresa( cnpj ) );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void excluirEmpresa( Long cnpj ) throws RemoteException
	{
		try
		{
			// Deletion passes the session profile along with the cnpj. A cast failure or a
			// controller error both surface as a RemoteException with the message only.
			Perfil perfil = ( Perfil ) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
			
			controller.excluirEmpresa( perfil, cnpj );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public List<RemoteEmpresa> retornarEmpresas( String fantasia, String razaoSocial, 
			Integer primeiroRegistro,
			Integer limite ) throws RemoteException
	{
		try
		{
			List<Empresa> listaEmpresas = controller.retornarEmpresas( fantasia, razaoSocial, primeiroRegistro, limite );
		
			// The list is unsized, unlike the Guardian facade's, and is filled in the controller's
			// order, one converted bean per company.
			List<RemoteEmpresa> listaRemota = new ArrayList<RemoteEmpresa>();
			
			for( Empresa empresa : listaEmpresas )
			{
				listaRemota.add( empresaParser.beanToDWR( empresa ) );
			}
			
			return listaRemota;
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public Long retornarQuantidadeEmpresas( String fantasia, String razaoSocial ) throws RemoteException
	{
		try
		{
			// Uses the same two filters as retornarEmpresas but no paging window, so it returns
			// the total number of matches rather than one page.
			return controller.retornarQuantidadeEmpresas( fantasia, razaoSocial );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}

	// Empresa.
	
	// Usuario.
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void cadastrarUsuario( RemoteUsuarioPortal remote ) throws RemoteException
	{
		try
		{
			// Forces the active flag on the incoming bean before conversion, so the converter
			// always receives true whatever the page sent. This changes the argument object
			// itself.
			remote.setAtivo( true );
			DadosResumidosUsuario usuario = usuarioParser.dwrToBean( remote );
			
			Perfil perfil = ( Perfil ) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
			
			controller.cadastrarUsuario( perfil, usuario );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public RemoteUsuarioPortal retornarUsuario( String login ) throws RemoteException
	{
		try
		{
			// The user is looked up by login string, and the controller's summary bean is
			// converted to its DWR form.
			return usuarioParser.beanToDWR( controller.retornarUsuario( login ) );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void excluirUsuario( String login ) throws RemoteException
	{
		try
		{
			// Deletion by login also requires the session profile, read the same way as in the
			// other write methods.
			Perfil perfil = ( Perfil ) WebContextFactory.get().getSession().getAttribute( "perfil-usuario" );
			
			controller.excluirUsuario( perfil, login );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public List<RemoteUsuarioPortal> retornarUsuarios( String nome, String login, 
			Integer primeiroRegistro,
			Integer limite ) throws RemoteException
	{
		try
		{
			// The nome and login filters plus primeiroRegistro and limite go to the controller
			// unchanged, so paging is decided there.
			List<DadosResumidosUsuario> listaUsuarios = controller.retornarUsuarios( nome, login, primeiroRegistro, limite );
			
			List<RemoteUsuarioPortal> listaRemota = new ArrayList<RemoteUsuarioPortal>();
			
			for( DadosResumidosUsuario usuario : listaUsuarios )
			{
				listaRemota.add( usuarioParser.beanToDWR( usuario ) );
			}
		
			return listaRemota;
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public Long retornarQuantidadeUsuarios( String nome, String login ) throws RemoteException
	{
		try
		{
			// Counts users matching the same nome and login filters as retornarUsuarios, without
			// paging.
			return controller.retornarQuantidadeUsuarios( nome, login );
		}
		catch( Exception e )
		{
			throw new RemoteException( e.getMessage() );
		}
	}
	// Usuario.
}
