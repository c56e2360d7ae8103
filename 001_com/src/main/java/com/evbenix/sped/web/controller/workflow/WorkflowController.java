/*
 * Passes workflow event queries, counts, rescheduling and disabling through to a remote workflow
 * web service. The service stub is looked up once from ServiceFactory and kept in a static field
 * that all instances share. Listing and counting go straight to the service. Rescheduling and
 * disabling first check the caller's profile against the S_CONFIGURACOES_WORKFLOW menu. If the
 * check fails they throw a ControllerException meant to be shown to the user.
 */
package com.evbenix.sped.web.controller.workflow;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.telnolia.sped.ws.workflow.Workflow;
import com.telnolia.sped.ws.workflow.WorkflowFilter;
import com.telnolia.sped.ws.workflow.WorkflowWS;

import java.util.Arrays;
import java.util.List;

/**
 * Implementação da regra de negócio para a consulta de requisições de workflow.
 */
public class WorkflowController {

	/** Stub para o web service remoto. */
	private static WorkflowWS service = null;
	
	/**
	 * Obtém o Stub para o web service remoto.
	 * @return Stub.
	 * @throws ControllerException Erro ao recuperar o serviço.
	 */
	private static WorkflowWS getService() throws ControllerException{
		// A null lookup result is never cached, so every later call repeats the lookup until the
		// factory returns a stub.
		if(service==null){
			service = ServiceFactory.getService().getWorkflowService();
			if(service==null){
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return service;
	}
	
	/**
	 * Any failure, in the lookup or in isPublish, is turned into false, so callers get a plain
	 * availability flag and never an exception.
	 */
	public boolean servicoAtivo() {
		try {
			return getService().isPublish();
		}
		catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * primeiroRegistro and limite are passed unchanged to the service, which does the paging.
	 */
	public List<Workflow> retornarEventosWorkflow(WorkflowFilter workflowFilter, Integer primeiroRegistro, Integer limite) throws ControllerException{
		return getService().retornarEventosWorkflow(workflowFilter, primeiroRegistro, limite);
	}
	
	public Integer retornarQuantidadeEventosWorkflow(WorkflowFilter workflowFilter) throws ControllerException {
		return getService().retornarQuantidadeEventosWorkflow(workflowFilter);
	}
	
	/**
	 * Realiza a requisição para o reagendamento dos eventos de workflow.
	 * @param perfil Perfil do usuário autenticado.
	 * @param ids IDs dos workflows a serem reagendados.
	 * @throws ControllerException Erro a ser exibido para o usuário.
	 */
	public void reagendarEventosWorkflow(Perfil perfil, Integer[] ids) throws ControllerException{
		// getMenu never returns null; a profile without this routine gets a menu with every
		// permission off, so isGravar needs no null check.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_WORKFLOW);
		if(perfil.isAdministrador() || menu.isGravar()){
			// A null ids array makes Arrays.asList throw NullPointerException before the service
			// is called.
			getService().reagendarEventosWorkflow(Arrays.asList(ids));
		}else{
			throw new ControllerException("Permissões insuficientes para reagendar workflow.");
		}
	}
	
	/**
	 * Realiza a requisição para desabilitação dos eventos de workflow.
	 * @param perfil Perfil do usuário autenticado.
	 * @param ids IDs dos workflows a serem desabilitados.
	 * @throws ControllerException Erro a ser exibido para o usuário.
	 */
	public void desabilitarEventosWorkflow(Perfil perfil, Integer[] ids) throws ControllerException{
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_WORKFLOW);
		// Disabling needs delete (excluir) permission, while rescheduling needs write (gravar)
		// permission.
		if(perfil.isAdministrador() || menu.isExcluir()){
			getService().desabilitarEventosWorkflow(Arrays.asList(ids));
		}else{
			throw new ControllerException("Permissões insuficientes para desabilitar workflow.");
		}
	}
}
