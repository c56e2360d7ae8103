/*
 * Checks that RetornoRPSConsistTask treats a reply holding only a Fault element, with neither a
 * return nor a retorno element, as a lot processed with error.
 */
package com.evbenix.nfse.consist.webservices;

import static org.junit.Assert.assertEquals;

import com.evbenix.sped.model.status.LoteStatus;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class RetornoRPSConsistTaskTest {

	/** A reply without return/retorno is a lot processed with error, not with success. */
	@Test
	public void respostaSemRetorno() throws Exception {
		// The reply is parsed from UTF-8 bytes, so the task gets a real parsed Document rather
		// than one built node by node.
		Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<Fault><faultstring>erro</faultstring></Fault>".getBytes("UTF-8")));

		assertEquals(LoteStatus.PROCESSADO_COM_ERRO, new RetornoRPSConsistTask(2, false).retornarStatusLote(resposta));
	}
}
