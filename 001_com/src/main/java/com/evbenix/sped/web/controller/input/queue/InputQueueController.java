/*
 * Lets the browser use the remote input-queue service through DWR. It lists queued entries by
 * filter with paging, counts them, reprocesses selected entries and downloads their message
 * content. The service is resolved through ServiceFactory on first use and cached in a static
 * field shared by all instances and requests. Reprocessing checks the caller's profile for write
 * permission on the input-messages menu. It also reads the login from the current DWR HTTP
 * session, so it has to be called from within a DWR request.
 */
package com.evbenix.sped.web.controller.input.queue;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.entry.InputQueueWS;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.Arrays;
import java.util.List;

import org.directwebremoting.WebContextFactory;

/**
 * Classe responsável por realizar a comunicação do Cliente DWR ou Javascript com o Servidor
 * de WebService
 */
public final class InputQueueController {

	/**
	 * Static cache for the service; it stays null until the factory returns one, so a failed
	 * lookup is retried on the next call.
	 */
	private static InputQueueWS service = null;

	/**
	 * Retorna o WebService usado pelo módulo fila de entrada para realizar as consultas
	 * 
	 * @return {@link InputQueueWS} - WebService usado pelo módulo fila de entrada para realizar as
	 *         consultas
	 * @throws {@link ControllerException} - Se não conseguir localizar o WebService
	 * */
	private static InputQueueWS getService() throws ControllerException {
		if (service == null) {

			service = ServiceFactory.getService().getInputQueueService();

			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return service;

	}

	/**
	 * Retorna se o WebService do módulo fila de entrada está ativo para operações
	 * 
	 * @return boolean - true para WebService ativo; false se o WebService está parado;
	 * */
	public boolean servicoAtivo() {
		try {
			// Any failure, including a missing service, is reported as false rather than thrown.
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Pesquisa e retorna uma lista com o resultado da fila de entrada.
	 * 
	 * @param entryFilter
	 *            Objeto encapsulado com as opções do filtro de pesquisa
	 * @param primeiroRegistro
	 *            Primeiro registro para operação de paginação
	 * @param limite
	 *            Limite de registros para operação de paginação
	 * @return List<Entry> - Lista com o resultado da consulta
	 * @throws {@link ControllerException} - Caso ocorra erro na operação
	 * */
	public List<Entry> retornarMensagensFilaEntrada(final EntryFilter entryFilter, Integer primeiroRegistro, Integer limite)
	        throws ControllerException {
		// Filter and paging values go to the service unchanged;
		// retornarQuantidadeMensagensFilaEntrada gives the total for the same filter.
		return getService().getEntrysByFilter(entryFilter, primeiroRegistro, limite);
	}

	/**
	 * Pesquisa e retorna a quantidaded de mensagens que constam na fila de entrada de acordo com os
	 * filtros para fins de consulta
	 * 
	 * @param entryFilter
	 *            Objeto encapsulado com as opções do filtro de pesquisa
	 * @return quantidade de resultados da pesquisa
	 * @throws {@link ControllerException} - Caso ocorra algum erro na operção
	 * */
	public Integer retornarQuantidadeMensagensFilaEntrada(final EntryFilter entryFilter) throws ControllerException {
		return getService().retornarQuantidadeMensagensFilaEntrada(entryFilter);
	}

	/**
	 * Reprocessa as mensagens da fila de entrada especificadas se o usuário tiver permissão de
	 * gravar
	 * 
	 * @param perfil
	 *            Perfil do usuário logado para verificação de permissões
	 * @param entryIDs
	 *            Entradas que irão ser reprocessadas
	 * @throws {@link ControllerException} - se ocorrer algum erro na operação de reprocessar
	 * */
	public void reprocessarMensagemFilaEntrada(final Perfil perfil, final Integer[] entryIDs) throws ControllerException {
		// Administrators pass whatever the menu says; other users need write permission on the
		// input-messages menu.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENTRADA_MENSAGENS);
		if (!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar reprocessamento");
		}

		// WebContextFactory.get() gives the context of the current DWR call; the login stored
		// under "login-usuario" in that session is sent with the IDs to record who asked for the
		// reprocessing.
		String login = (String) WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario");
		// Arrays.asList wraps the ID array as a fixed-size list view, so all selected entries go
		// to the service in one call.
		getService().reprocessEntrys(Arrays.asList(entryIDs), login);
	}

	/**
	 * Retorna um array de bytes com o conteúdo das mensagens das entradas especificadas
	 * 
	 * @param entryIDs
	 *            Entradas selecionadas
	 * @throws {@link ControllerException} - se ocorrer algum erro na operação
	 * */
	public byte[] downloadMensagemFilaEntrada(final Integer[] entryIDs) throws ControllerException {
		// The content of all selected entries comes back from the service as a single byte array.
		return getService().getEntryMessagesContent(Arrays.asList(entryIDs));
	}

}
