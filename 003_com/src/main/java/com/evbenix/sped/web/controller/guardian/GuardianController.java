/*
 * Forwards replication-settings calls from the web layer to a remote GuardianWS, which is looked
 * up once through ServiceFactory and kept in a static field shared by every instance. Each public
 * method goes through getService first, so the first call on any of them does the lookup.
 */
package com.evbenix.sped.web.controller.guardian;

import com.evbenix.guardian.ws.EntidadeReplicacao;
import com.evbenix.guardian.ws.GuardianWS;
import com.evbenix.guardian.ws.ParametroReplicacao;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;

import java.util.List;

public class GuardianController {

	private static GuardianWS service = null;
	
	/**
	 * A null lookup is not stored, so each later call asks the factory again instead of failing
	 * for good.
	 */
	private static GuardianWS getService () throws ControllerException {
		if ( service == null ) {
			service = ServiceFactory.getService().getGuardianService();
			if ( service == null ) {
				throw new ControllerException ( "Problema na localização do serviço remoto" );
			}
		}		
		return service;
	}
	
	/**
	 * Any failure, including a failed lookup, reads as inactive.
	 */
	public boolean servicoAtivo () {
		try {
			return getService().isPublish();
		}
		catch ( Exception e ) {
			return false;
		}
	}
	
	public List<EntidadeReplicacao> retornarListaEntidadeReplicacao () throws ControllerException {
		return getService().retornarListaControleReplicacao();
	}

	public ParametroReplicacao retornarParametroReplicacao () throws ControllerException {
		return getService().retornarParametroReplicacao();
	}	
	
	public void cadastrarParametroReplicacao ( ParametroReplicacao parametro ) throws ControllerException {
		getService().cadastrarParametroReplicacao(parametro);
	}		
	
	public void alterarEntidadeReplicacao ( EntidadeReplicacao entidade ) throws ControllerException {
		getService().alterarControleReplicacao(entidade.getEntidade(), entidade.getPrioridade(), entidade.isReplicar());
	}
}
