/*
 * Base for tasks that return an event's result to the ERP. On failure, run notifies with the event
 * id, its type when TipoEvento recognises it, and the document key, then rethrows the failure
 * wrapped in RuntimeException. Unlike the other bases, retornar and getEvento are public.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

public abstract class RetornoEvento implements Runnable {

	private final Evento evento;

	public RetornoEvento(Evento evento) {
		super();
		this.evento = evento;
	}

	public Evento getEvento() {
		return this.evento;
	}

	public abstract void retornar();

	public void run() {
		try {
			retornar();
		} catch (Exception e) {
			StringBuilder error = new StringBuilder();
			// The type segment is left out when TipoEvento.getTipoEvento returns null for the
			// stored code; the message then goes straight from the id to " para o documento: ".
			if (evento != null && evento.getId() != null && evento.getChaveDocumento() != null) {
				error.append("Erro ao efetuar o retorno para o ERP do evento: " + evento.getId());
				error.append(TipoEvento.getTipoEvento(evento.getTipoEvento()) != null ? ", tipo: " + TipoEvento.getTipoEvento(evento.getTipoEvento()) : "");
				error.append(" para o documento: " + evento.getChaveDocumento());
			} else {
				error.append("Erro ao efetuar o retorno para o ERP");
			}

			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_RETORNO_ERP, error.toString(), "Tentativa de retorno do evento para o ERP",
					"As configurações de retorno para o ERP realizadas através do módulo Server devem estar devidamente corretas. Por favor, efetue os respectivos ajustes.");

			throw new RuntimeException(e);
		}

	}

	/**
	 * Caps the payload at QTD_MAX_CAR_RET_ERP characters when that setting is present; the value
	 * is read and parsed on each call.
	 */
	public String limitarRetorno(String retorno) {
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if (propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty()) {
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if (retorno.length() > qtdMaxCar) {
				retorno = retorno.substring(0, qtdMaxCar);
			}

		}
		return retorno;
	}

}
