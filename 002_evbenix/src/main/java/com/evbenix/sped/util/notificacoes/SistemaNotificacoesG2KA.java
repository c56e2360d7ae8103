/*
 * Every overload funnels into enviar. It builds one message text and logs it at warn level, then
 * looks up recipients and the mail settings through the DAO factory. It sends a single mail whose
 * subject is the event's description. Recipients come from the active notifications of both types.
 */
package com.evbenix.sped.util.notificacoes;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.ParametroEmailNotificacao;
import com.evbenix.sped.model.status.TipoNotificacao;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.SMTPMailSender;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reports a system event: it is logged, and e-mailed to the addresses of every active system
 * notification (NOTIFICACOES_SISTEMA) that lists it, through the notification mail server
 * settings. A failure to notify is only logged, so it never stops the work that reported it.
 */
public final class SistemaNotificacoesG2KA {

	private static final Logger LOGGER = Logger.getLogger(SistemaNotificacoesG2KA.class);

	/**
	 * Both types are queried on every call, and a type adds recipients only when one of its active
	 * notifications lists the event.
	 */
	private static final TipoNotificacao[] TIPOS_COM_NOTIFICACOES = { TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA,
			TipoNotificacao.NOTIFICACOES_NUMERACAO_SEQUENCIAIS };

	private SistemaNotificacoesG2KA() {
	}

	public static void notificar(Notificacao notificacao, String erro) {
		enviar(notificacao, erro, null, null);
	}

	public static void notificar(Notificacao notificacao, String erro, String origem) {
		enviar(notificacao, erro, origem, null);
	}

	public static void notificar(Notificacao notificacao, String erro, String origem, String correcao) {
		enviar(notificacao, erro, origem, correcao);
	}

	private static void enviar(Notificacao notificacao, String erro, String origem, String correcao) {
		// A null erro starts the text empty, and origem and correcao each follow a blank line, so
		// erro "E", origem null and correcao "C" give "E\n\nC".
		final StringBuilder mensagem = new StringBuilder(erro == null ? "" : erro);
		if (origem != null) {
			mensagem.append("\n\n").append(origem);
		}
		if (correcao != null) {
			mensagem.append("\n\n").append(correcao);
		}
		// This logging runs before the try, so the event is recorded even when nobody is notified;
		// notificacao must not be null, since getDescricao is called here, outside the catch.
		LOGGER.warn(notificacao.getDescricao() + ": " + mensagem);
		try {
			final List<DadosEmail> destinatarios = getDestinatarios(notificacao);
			// Recipients are read before the mail settings, so the settings are not queried when
			// no notification lists the event.
			if (destinatarios.isEmpty()) {
				return;
			}
			final ParametroEmailNotificacao parametro = AbstractDAOFactory.getFactory()
					.getParametroEmailNotificacaoDAO().getParametroEmailNotificacao();
			// Without settings or a server name nothing is sent, and only an error is logged.
			if (parametro == null || parametro.getServidor() == null) {
				LOGGER.error("Nenhum parâmetro de envio de e-mail de notificações foi configurado.");
				return;
			}
			new SMTPMailSender(parametro.getServidor(), parametro.getPorta(), parametro.getUsuario(),
					parametro.getSenha(), parametro.isSsl(), parametro.isTls()).sendMail(destinatarios,
							notificacao.getDescricao(), mensagem.toString(), Collections.<String, InputStream> emptyMap());
		} catch (Exception e) {
			LOGGER.error("Erro ao enviar notificação do sistema", e);
		}
	}

	/**
	 * The ";"-separated addresses of the active notifications that list this event.
	 */
	private static List<DadosEmail> getDestinatarios(Notificacao notificacao) {
		final List<DadosEmail> destinatarios = new ArrayList<DadosEmail>();
		for (TipoNotificacao tipo : TIPOS_COM_NOTIFICACOES) {
			final List<NotificacoesSistema> ativas = AbstractDAOFactory.getFactory().getNotificacoesSistemaDAO()
					.getNotificacoesSistemaAtivas(tipo);
			if (ativas == null) {
				continue;
			}
			for (NotificacoesSistema ativa : ativas) {
				if (ativa.getNotificacoes() == null || !ativa.getNotificacoes().contains(notificacao)
						|| ativa.getEmails() == null) {
					continue;
				}
				// Duplicates across notifications are not removed, and "A; ;B;" yields A and B,
				// since split drops the trailing empty part and trimmed blank parts are skipped.
				for (String email : ativa.getEmails().split(";")) {
					if (!email.trim().isEmpty()) {
						final DadosEmail dadosEmail = new DadosEmail();
						dadosEmail.setEmail(email.trim());
						destinatarios.add(dadosEmail);
					}
				}
			}
		}
		return destinatarios;
	}
}
