/*
 * Declares data access for NotificacoesSistema: a factory, full and active-by-TipoNotificacao
 * listings, lookup and deletion by code, insert, update, three retornarNotificacoes overloads and
 * a count.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.status.TipoNotificacao;

import java.sql.SQLException;
import java.util.List;

public interface NotificacoesSistemaDAO {
	
	public NotificacoesSistema newInstance();

	public List<NotificacoesSistema> getNotificacoesSistema();
	
	public NotificacoesSistema getNotificacaoSistemaByCodigo(Integer codigo);
	
	public List<NotificacoesSistema> getNotificacoesSistemaAtivas(TipoNotificacao tipo);

	public void inserir(NotificacoesSistema notificacao);

	public void atualizar(NotificacoesSistema notificacao);

	public void excluir(Integer codigo);

	/**
	 * Unlike the next two overloads, this one declares no SQLException and takes inicio and limite
	 * besides maximo and a sort string.
	 */
	public List<NotificacoesSistema> retornarNotificacoes(Integer maximo, String sort, Integer inicio, Integer limite);

	public List<NotificacoesSistema> retornarNotificacoes() throws SQLException;

	public List<NotificacoesSistema> retornarNotificacoes(String orderBy, Integer maxResults, Integer firstResult) throws SQLException;

	/**
	 * Takes maxResults and orderBy, the same arguments the paged overload below receives.
	 */
	public long retornarQuantidadeNotificacoesSistema(Integer maxResults, String orderBy) throws SQLException;
	
}
