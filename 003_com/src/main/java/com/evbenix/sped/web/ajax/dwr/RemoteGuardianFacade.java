/*
 * Exposes a Guardian controller's replication settings to browser JavaScript through DWR, with the
 * DWRRequestFilter named in the annotation applied to these calls. Each remote method delegates to
 * one GuardianController and converts between the web-service beans and the DWR beans using two
 * RemoteParserable converters. Lists are converted one element at a time. Updates loop over the
 * array the page sends. Every method except servicoAtivo logs a failure and rethrows it as a
 * RemoteException that carries only the original message.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.guardian.ws.EntidadeReplicacao;
import com.evbenix.guardian.ws.ParametroReplicacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntidadeReplicacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamReplicacao;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EntidadeReplicacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamReplicacaoParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.guardian.GuardianController;
import com.evbenix.sped.web.util.locator.LocatorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Remote Facade para Servico Guardian.
 */

@org.directwebremoting.annotations.RemoteProxy
@org.directwebremoting.annotations.Filter( type = DWRRequestFilter.class )
public class RemoteGuardianFacade implements Serializable
{
	/**
	 * Shared by all instances and assigned once in the static block through LocatorFactory. If
	 * that lookup throws ControllerException, the stack trace goes to standard error and the field
	 * keeps the null assigned first.
	 */
	private static Logger LOGGER;

	static
	{
		LOGGER = null;

		try
		{
			LOGGER = LocatorFactory.getFactory().getLog4J( RemoteGuardianFacade.class );
		}
		catch( ControllerException e )
		{
			e.printStackTrace();
		}
	}

	private static final long serialVersionUID = -17093589569943924L;
	/**
	 * The controller and both converters belong to this instance and are created together in the
	 * constructor, so every remote method finds them ready.
	 */
	private GuardianController	controller;
	
	/**
	 * Utilizados na Conversao dos Tipos Remotos para Bean Java.
	 */
	private RemoteParserable<RemoteEntidadeReplicacao, EntidadeReplicacao> 	parserEntidade;
	private RemoteParserable<RemoteParamReplicacao, ParametroReplicacao> 	parserParametro;
	
	/**
	 * The constructor takes no arguments, which DWR's default creator needs in order to build the
	 * instance. Collaborators are built eagerly here rather than on first call.
	 */
	public RemoteGuardianFacade()
	{
		this.controller = new GuardianController();
		this.parserEntidade = new EntidadeReplicacaoParser();
		this.parserParametro = new ParamReplicacaoParser();
	}
	
	/**
	 * This call is not wrapped in try/catch, so anything the controller throws reaches the caller
	 * as thrown, without a log entry.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public Boolean servicoAtivo() throws RemoteException
	{
		return controller.servicoAtivo();
	}
	
	// Entidades Replicacao.
	
	/**
	 * Remote method para controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public List<RemoteEntidadeReplicacao> retornarEntidadesReplicacao() throws RemoteException
	{
		try
		{
			List<EntidadeReplicacao> entidadeList = controller.retornarListaEntidadeReplicacao();
			
			// The list is presized to the controller's list and filled in the same order, one
			// converted bean per entity. For example, three entities become three remote beans at
			// indexes 0 to 2.
			List<RemoteEntidadeReplicacao> retornoList = new ArrayList<RemoteEntidadeReplicacao>( entidadeList.size() );
			
			for( EntidadeReplicacao entidade : entidadeList )
			{
				retornoList.add( parserEntidade.beanToDWR( entidade ) );
			}
			
			return retornoList;
		}
		catch( Exception e )
		{
			LOGGER.error( e.getMessage(), e );
			throw new RemoteException( e.getMessage() );
		}
	}
	
	/**
	 * Remote method para Controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void alterarEntidadesReplicacao( RemoteEntidadeReplicacao[] listaEntidade ) throws RemoteException
	{
		try
		{
			// Each element is converted and saved before the next one starts. If the third of five
			// elements fails, the first two are already saved, the loop stops, and the last three
			// are never sent.
			for( RemoteEntidadeReplicacao remote : listaEntidade )
			{
				controller.alterarEntidadeReplicacao( parserEntidade.dwrToBean( remote ) );
			}
		}
		catch( Exception e )
		{
			LOGGER.error( e.getMessage(), e );
			throw new RemoteException( e.getMessage() );
		}
	}
	
	// Parametro Replicacao.
	
	/**
	 * Remote method para controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public RemoteParamReplicacao retornarParametroReplicacao() throws RemoteException
	{
		{
			try
			{
				// The single parameter bean from the controller is converted straight to its DWR
				// form, and any failure in either step lands in the catch below.
				return parserParametro.beanToDWR( controller.retornarParametroReplicacao() );
			}
			catch( Exception e )
			{
				LOGGER.error( e.getMessage(), e );
				throw new RemoteException( e.getMessage() );
			}
		}
	}
	
	
	/**
	 * Remote method para controller.
	 */
	@org.directwebremoting.annotations.RemoteMethod
	public void cadastrarParametroReplicacao( RemoteParamReplicacao param ) throws RemoteException
	{
		try
		{
			// The incoming DWR bean is converted first, so a conversion error is reported before
			// the controller is called.
			controller.cadastrarParametroReplicacao( parserParametro.dwrToBean( param ) );
		}
		catch( Exception e )
		{
			LOGGER.error( e.getMessage(), e );
			throw new RemoteException( e.getMessage() );
		}
	}
}
