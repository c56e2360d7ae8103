/*
 * Each run first calls ServicoPublicado.banco, clears the rows of its own emitente code, and then
 * builds a cancelled document and an authorised cancellation through the DAOs before the service
 * is published. The client port is built from the published WSDL, and every call is expected to
 * end in a SOAP fault whose fault string must match word for word.
 */
package com.evbenix.sped.ws.cancelamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The cancellation e-mail service through a SOAP call: the emitente's cancellation found and
 * handed to the mailer, which refuses it while the emitente has no e-mail settings; an unknown
 * emitente, a key with no cancellation and an empty recipient list refused.
 */
public class CancelamentoWSTest {

	/**
	 * Emitente code that scopes every delete and insert; EMITENTE + 1 is deleted as well, so the
	 * unknown-emitente case finds no row.
	 */
	private static final int EMITENTE = 9611;

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void emailDoCancelamentoEErros() throws java.lang.Exception {
		ServicoPublicado.banco();
		// Cancellations are deleted first, then documents, then emitentes, because the
		// cancellation built below refers to both.
		ServicoPublicado.sql("DELETE FROM CANCNFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI IN (?, ?)", EMITENTE, EMITENTE + 1);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 96110000000101L, null);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = ServicoPublicado.nfse(emitente, "CH-9611", 1L, DocumentoStatus.CANCELADO);
		dao.persist(nfse);
		CancelamentoDAO cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO();
		Cancelamento cancelamento = cancelamentos.newInstance();
		cancelamento.setChave("CH-9611");
		cancelamento.setEmitente(emitente);
		// The document is read back by key and emitente, so the cancellation points at the stored
		// row rather than at the object passed to persist.
		cancelamento.setDocumento(dao.getDocumento("CH-9611", emitente));
		cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
		cancelamento.setTipoAmbiente(2);
		cancelamentos.insert(cancelamento);

		// try-with-resources closes the published endpoint even when an assertion throws.
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new CancelamentoWSImpl(), "/sped/cancelamento")) {
			CancelamentoWS ws = new CancelamentoWSService(p.wsdl, new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSService"))
					.getCancelamentoWSPort();
			List<String> destinatarios = Collections.singletonList("tomador@localhost");
			// The first call has valid arguments, and each later call changes only one of them
			// (emitente, key, recipient list), so each fault can be tied to that one argument.
			falha(ws, EMITENTE, "CH-9611", destinatarios, "Falha no envio do e-mail do cancelamento CH-9611");
			falha(ws, EMITENTE + 1, "CH-9611", destinatarios, "Emitente " + (EMITENTE + 1) + " nao encontrado");
			falha(ws, EMITENTE, "CH-0000", destinatarios, "Cancelamento do documento CH-0000 nao encontrado");
			falha(ws, EMITENTE, "CH-9611", Collections.<String>emptyList(), "Nenhum destinatario informado");
		}
	}

	/**
	 * fail() throws an AssertionError, which this catch does not take, so a call that returns
	 * normally fails the test.
	 */
	private static void falha(CancelamentoWS ws, int emitente, String chave, List<String> destinatarios, String mensagem) {
		try {
			ws.enviarEmail(emitente, chave, destinatarios);
			fail();
		} catch (SOAPFaultException e) {
			assertEquals(mensagem, e.getFault().getFaultString());
		}
	}
}
