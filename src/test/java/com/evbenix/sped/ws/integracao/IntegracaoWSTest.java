/*
 * Sets up one emitente with an authorised document, publishes the service, and checks two answers
 * and then the refusals in turn. The queue row with the emitente's code is deleted beforehand so
 * the queue cases find nothing. The checks split by fault kind: undeclared errors come as
 * SOAPFaultException, and the missing queue comes as its declared fault.
 */
package com.evbenix.sped.ws.integracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The integration service through a SOAP call: the download names of an emitente's document and
 * its cancellation, an unknown document refused, and a submission to an unknown queue refused
 * with the queue fault.
 */
public class IntegracaoWSTest {

	private static final int EMITENTE = 9551;

	@Test
	public void nomesDosDadosEFilaDesconhecida() throws Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		// FILANFSE is cleared by queue code using the emitente's code, since the submissions below
		// pass EMITENTE as the queue.
		ServicoPublicado.sql("DELETE FROM FILANFSE WHERE CODFIL = ?", EMITENTE);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 95510000000101L, null);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = ServicoPublicado.nfse(emitente, "CH-9551", 1L, DocumentoStatus.AUTORIZADA);
		dao.persist(nfse);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new IntegracaoWSImpl(), "/sped/integracao")) {
			IntegracaoWS ws = new IntegracaoWSService(p.wsdl, new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSService")).getIntegracaoWSPort();
			assertEquals("CH-9551", ws.getNomeDadosEnvio("CH-9551", EMITENTE));
			// The cancellation's name is the key plus "-can": "CH-9551" gives "CH-9551-can".
			assertEquals("CH-9551-can", ws.getNomeDadosEnvioCancelamento("CH-9551", EMITENTE));
			try {
				// The key exists, but only under EMITENTE, so the refusal names the emitente.
				ws.getNomeDadosEnvio("CH-9551", EMITENTE + 1);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Emitente " + (EMITENTE + 1) + " nao encontrado", e.getFault().getFaultString());
			}
			try {
				ws.getNomeDadosEnvio("CH-0000", EMITENTE);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Documento CH-0000 nao encontrado", e.getFault().getFaultString());
			}
			try {
				ws.gerarCancelamento(EMITENTE, "1.00", "CH-0000", "P1", "Erro", "1", EMITENTE);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Documento CH-0000 nao encontrado", e.getFault().getFaultString());
			}
			try {
				ws.enviarDocumentoFormatoXML(EMITENTE, "<Rps/>");
				fail();
			} catch (FilaNotFoundException_Exception e) {
				assertEquals("Fila " + EMITENTE + " nao encontrada", e.getFaultInfo().getMessage());
			}
			// Validation reports the same missing queue as returned text instead of a fault.
			assertEquals("Fila " + EMITENTE + " nao encontrada", ws.validarEnvioDocumentoFormatoXML(EMITENTE, "<Rps/>"));
		}
	}
}
