/*
 * Exposes the notification rows and the single notification e-mail settings row as SOAP
 * operations, converting between web types and model types with WSBeans. Both DAOs are taken from
 * AbstractDAOFactory once per instance and shared by all calls. Every save follows the same order:
 * validate, load the existing row or make a new instance, copy the simple fields, fill in what the
 * copy does not cover, then insert or update depending on whether a row was found. A missing
 * notification or a blank description raises WebServiceException. The e-mail settings check and
 * SQL errors become PersistenceException_Exception through fault.
 */
package com.evbenix.sped.ws.notificacoessistema;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.NotificacoesSistemaDAO;
import com.evbenix.sped.dao.intf.ParametroEmailNotificacaoDAO;
import com.evbenix.sped.model.status.DiasSemana;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.ws.WSBeans;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * Server side of the system notifications service (/sped/notificacaoSistema): the scheduled
 * notifications (NOTIFICACOESSISTEMA) through {@link NotificacoesSistemaDAO} and the SMTP settings
 * they are sent with through {@link ParametroEmailNotificacaoDAO}.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS", serviceName = "NotificacoesSistemaWSService", portName = "NotificacoesSistemaWSPort", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/")
public class NotificacoesSistemaWSImpl implements NotificacoesSistemaWS {

	/**
	 * Taken from the factory when the instance is built, so the factory must already be configured
	 * before the service is created.
	 */
	private final NotificacoesSistemaDAO notificacoesDAO = AbstractDAOFactory.getFactory().getNotificacoesSistemaDAO();
	private final ParametroEmailNotificacaoDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmailNotificacaoDAO();

	@Override
	public List<NotificacoesSistema> retornarNotificacoes(Integer codigoPerfil, String descricao, Integer registro, Integer quantidade) {
		// The four arguments go to the DAO unchanged, in the same order, and the model list is
		// converted element by element to the web type.
		return WSBeans.toWS(notificacoesDAO.retornarNotificacoes(codigoPerfil, descricao, registro, quantidade), NotificacoesSistema.class);
	}

	@Override
	public void persistirParametroEmailNotificacao(ParametroEmailNotificacao arg0) throws PersistenceException_Exception {
		// A null server or one made only of spaces is rejected before any database access, so
		// nothing is read or written.
		if (arg0.getServidor() == null || arg0.getServidor().trim().isEmpty()) {
			throw fault("O servidor de e-mail é obrigatório.");
		}
		// The stored password is captured before copySimple runs, so the comparison below is made
		// against the value in the database and not against what the client sent.
		com.evbenix.sped.model.ParametroEmailNotificacao model = parametroDAO.getParametroEmailNotificacao();
		boolean novo = model == null;
		String senha = novo ? null : model.getSenha();
		if (novo) {
			model = parametroDAO.newInstance();
		}
		WSBeans.copySimple(arg0, model);
		// Only one settings row is kept. A client that omits the code still updates that row, or
		// creates it, under code 1.
		if (model.getCodigo() == null) {
			// the single row of the notification e-mail settings
			model.setCodigo(1);
		}
		// the password is kept encoded (the sender decodes it); one sent back as read stays
		if (arg0.getSenha() != null && !arg0.getSenha().isEmpty() && !arg0.getSenha().equals(senha)) {
			model.setSenha(Cripto.encode(arg0.getSenha()));
		}
		// The choice between insert and update depends only on whether a row existed before the
		// copy, not on the code the client sent.
		if (novo) {
			parametroDAO.inserir(model);
		} else {
			parametroDAO.atualizar(model);
		}
	}

	@Override
	public ParametroEmailNotificacao retornarParametroEmailNotificacao() {
		return WSBeans.toWS(parametroDAO.getParametroEmailNotificacao(), ParametroEmailNotificacao.class);
	}

	@Override
	public Long retornarQuantidadeNotificacoes(Integer arg0, String arg1) throws PersistenceException_Exception {
		try {
			// SQLException is declared by this DAO call; its message becomes the fault message
			// with no cause.
			return notificacoesDAO.retornarQuantidadeNotificacoesSistema(arg0, arg1);
		} catch (SQLException e) {
			throw fault(e.getMessage());
		}
	}

	@Override
	public Boolean ativarDesativarNotificacaoSistema(Integer arg0) {
		// Unknown or null codes fail in existente before anything changes.
		com.evbenix.sped.model.NotificacoesSistema model = existente(arg0);
		// The flag is inverted instead of set, so two calls in a row restore the original state.
		// The value returned is the state after the update.
		model.setAtivo(!model.isAtivo());
		model.setDataAlteracao(new Date());
		notificacoesDAO.atualizar(model);
		return model.isAtivo();
	}

	@Override
	public void gravarNotificacaoSistema(NotificacoesSistema arg0) {
		// A null or blank description is refused before any lookup.
		if (arg0.getDescricao() == null || arg0.getDescricao().trim().isEmpty()) {
			throw new WebServiceException("A descrição da notificação é obrigatória.");
		}
		// A null code, or a code that matches no row, both lead to a new instance and an insert.
		com.evbenix.sped.model.NotificacoesSistema model = arg0.getCodigo() == null ? null : notificacoesDAO.getNotificacaoSistemaByCodigo(arg0.getCodigo());
		boolean nova = model == null;
		if (nova) {
			model = notificacoesDAO.newInstance();
		}
		WSBeans.copySimple(arg0, model);
		// Example: with stored codes 3 and 7 the new notification gets 8, and with no rows it gets
		// 1. The code is computed by reading every notification.
		if (model.getCodigo() == null) {
			// a new notification takes the code after the highest in use
			int codigo = 0;
			for (com.evbenix.sped.model.NotificacoesSistema n : notificacoesDAO.getNotificacoesSistema()) {
				codigo = Math.max(codigo, n.getCodigo());
			}
			model.setCodigo(codigo + 1);
		}
		// The list fields are not covered by copySimple, so they are converted one by one into the
		// model types here. The emitter list is passed over as is.
		model.setDiasSemanaExecucao(WSBeans.toWS(arg0.getDiasSemanaExecucao(), DiasSemana.class));
		model.setDocumentoStatus(WSBeans.toWS(arg0.getDocumentoStatus(), DocumentoStatus.class));
		model.setNotificacoes(WSBeans.toWS(arg0.getNotificacoes(), Notificacao.class));
		model.setEmitentes(arg0.getEmitentes());
		// The change date is stamped on both insert and update.
		model.setDataAlteracao(new Date());
		if (nova) {
			notificacoesDAO.inserir(model);
		} else {
			notificacoesDAO.atualizar(model);
		}
	}

	@Override
	public NotificacoesSistema retornaNotificacoesSistema(Integer arg0) {
		return WSBeans.toWS(notificacoesDAO.getNotificacaoSistemaByCodigo(arg0), NotificacoesSistema.class);
	}

	@Override
	public void excluirNotificacaoSistema(Integer arg0) {
		// Looking the row up first makes an unknown code raise a WebServiceException. Without it
		// the delete would pass silently.
		notificacoesDAO.excluir(existente(arg0).getCodigo());
	}

	/**
	 * Shared lookup for the operations that need an existing row. A null code is treated as not
	 * found without querying.
	 */
	private com.evbenix.sped.model.NotificacoesSistema existente(Integer codigo) {
		com.evbenix.sped.model.NotificacoesSistema model = codigo == null ? null : notificacoesDAO.getNotificacaoSistemaByCodigo(codigo);
		if (model == null) {
			throw new WebServiceException("Notificação " + codigo + " não encontrada.");
		}
		return model;
	}

	/**
	 * Builds the declared fault with the message and no cause.
	 */
	private static PersistenceException_Exception fault(String message) {
		return WSBeans.fault(PersistenceException_Exception.class, message, null);
	}

}
