package com.evbenix.sped.ws.cancelamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The cancellation e-mail service through a SOAP call: an unknown emitente and an empty recipient
 * list refused. (Reading a cancellation waits on the CANCNFSE mapping, whose key Hibernate builds
 * from both CHNFSE and CHAVE.)
 */
public class CancelamentoWSTest {

	private static final int EMITENTE = 9611;

	@Test
	public void emailDoCancelamentoEErros() throws java.lang.Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE + 1);
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new CancelamentoWSImpl(), "/sped/cancelamento")) {
			CancelamentoWS ws = new CancelamentoWSService(p.wsdl, new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSService"))
					.getCancelamentoWSPort();
			try {
				ws.enviarEmail(EMITENTE + 1, "CH-9611", Collections.singletonList("tomador@localhost"));
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Emitente " + (EMITENTE + 1) + " nao encontrado", e.getFault().getFaultString());
			}
			try {
				ws.enviarEmail(EMITENTE, "CH-9611", Collections.<String>emptyList());
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Nenhum destinatario informado", e.getFault().getFaultString());
			}
		}
	}
}
