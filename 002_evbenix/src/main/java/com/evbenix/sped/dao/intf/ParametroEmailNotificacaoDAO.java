/*
 * Declares access to ParametroEmailNotificacao records: a no-argument single lookup, a full list,
 * insert, update and a factory. Unlike the sibling DAOs, none declares SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmailNotificacao;

import java.util.List;

public interface ParametroEmailNotificacaoDAO {

	public ParametroEmailNotificacao getParametroEmailNotificacao();

	public List<ParametroEmailNotificacao> getParametrosEmailNotificacao();
	
	public void atualizar(ParametroEmailNotificacao parametro); 

	public void inserir(ParametroEmailNotificacao p); 
	
	public ParametroEmailNotificacao newInstance() ;

}
