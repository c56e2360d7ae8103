/*
 * Reads and writes the email-notification parameter records through the static JPAUtil helpers.
 * Each query names its entity by a class's fully qualified name. newInstance hands out the TO
 * implementation, so callers fill that type before passing it to inserir or atualizar.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmailNotificacaoDAO;
import com.evbenix.sped.model.ParametroEmailNotificacao;
import com.evbenix.sped.model.to.ParametroEmailNotificacaoTO;

import java.util.List;

public class ParametroEmailNotificacaoJPADAO implements ParametroEmailNotificacaoDAO{

	@Override
	public ParametroEmailNotificacao getParametroEmailNotificacao() {
		// Selects from the TO entity, and the single-object helper's result is cast to the
		// interface type.
		String query = "select p from " + ParametroEmailNotificacaoTO.class.getName() + " p";
		return (ParametroEmailNotificacao) JPAUtil.retornarObjeto(query);
	}

	@Override
	public List<ParametroEmailNotificacao> getParametrosEmailNotificacao() {
		String query = "select p from " + ParametroEmailNotificacao.class.getName() + " p";
		return JPAUtil.<ParametroEmailNotificacao>retornarObjetos(query);
	}

	@Override
	public void inserir(ParametroEmailNotificacao parametroEmailNotificacao) {
		JPAUtil.inserir(parametroEmailNotificacao, true);
	}

	@Override
	public void atualizar(ParametroEmailNotificacao parametroEmailNotificacao) {
		JPAUtil.atualizar(parametroEmailNotificacao);
	}

	@Override
	public ParametroEmailNotificacao newInstance() {
		return new ParametroEmailNotificacaoTO();
	}
}
