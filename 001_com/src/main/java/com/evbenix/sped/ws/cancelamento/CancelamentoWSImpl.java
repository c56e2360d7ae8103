/*
 * Looks up the emitente by code and its cancellation by document key, then asks B2B to mail that
 * cancellation to recipients built from parallel lists of addresses, nicknames and blind-copy
 * flags. The short enviarEmail form passes no nicknames or flags. Empty input, an unknown emitente
 * or an unknown cancellation raise IllegalArgumentException. A failed send or an SQL error raises
 * IllegalStateException.
 */
package com.evbenix.sped.ws.cancelamento;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;

/**
 * Server side of the cancellation e-mail service (/sped/cancelamento): the emitente's
 * cancellation of the given key, mailed by {@link B2B} to the recipients the console gives.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.cancelamento.CancelamentoWS", serviceName = "CancelamentoWSService", portName = "CancelamentoWSPort", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/")
public class CancelamentoWSImpl implements CancelamentoWS {

	/**
	 * The three lists are matched by position. With addresses a and b and nicknames [x], a gets x
	 * and b gets none, while entries beyond the address list are ignored.
	 */
	@Override
	public void enviarEmailComDetalhes(Integer codigoEmitente, String chave, List<String> listaDestinatarios, List<String> apelidosEmail,
			List<Boolean> ccosEmail) {
		List<DadosEmail> destinatarios = new ArrayList<DadosEmail>();
		for (int i = 0; i < listaDestinatarios.size(); i++) {
			DadosEmail dados = new DadosEmail();
			dados.setEmail(listaDestinatarios.get(i));
			if (apelidosEmail != null && i < apelidosEmail.size()) {
				dados.setApelido(apelidosEmail.get(i));
			}
			if (ccosEmail != null && i < ccosEmail.size()) {
				dados.setCco(ccosEmail.get(i));
			}
			destinatarios.add(dados);
		}
		enviar(codigoEmitente, chave, destinatarios);
	}

	@Override
	public void enviarEmail(Integer codigoEmitente, String chave, List<String> listaDestinatarios) {
		enviarEmailComDetalhes(codigoEmitente, chave, listaDestinatarios, null, null);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void enviar(Integer codigoEmitente, String chave, List<DadosEmail> destinatarios) {
		// Checked before any database access, so an empty list fails without a query.
		if (destinatarios.isEmpty()) {
			throw new IllegalArgumentException("Nenhum destinatario informado");
		}
		try {
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				throw new IllegalArgumentException("Emitente " + codigoEmitente + " nao encontrado");
			}
			Cancelamento cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(chave, emitente);
			if (cancelamento == null) {
				throw new IllegalArgumentException("Cancelamento do documento " + chave + " nao encontrado");
			}
			// B2B reports a failed send by returning false rather than throwing, so that result is
			// turned into an exception here.
			if (!B2B.sendEmail(cancelamento, destinatarios, null, false)) {
				throw new IllegalStateException("Falha no envio do e-mail do cancelamento " + chave);
			}
		} catch (SQLException e) {
			// SQL errors surface unchecked because these operations declare no fault.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

}
