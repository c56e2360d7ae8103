/*
 * Checks that the DbSeller lot-send processor reads the lot protocol from the Protocol element
 * nested inside the reply's Ret element.
 */
package com.evbenix.nfse.dbseller.webservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.evbenix.sped.monitor.fila.FilaScanner;

public class RetornoEnvioLoteDbSellerProcessorTest {

	/** The lot protocol inside the reply's Ret element is read. */
	@Test
	public void getNumeroReciboReadsTheProtocol() throws Exception {
		String xml = "<RecepcionarLoteRpsResult><Ret><DataRecebimento>2011-06-15T13:14:20-03:00</DataRecebimento>"
				+ "<Protocolo>201280008</Protocolo></Ret></RecepcionarLoteRpsResult>";
		// The root element passed in is RecepcionarLoteRpsResult, so the protocol has to be
		// searched for two levels down.
		Element root = FilaScanner.createDocument(xml).getDocumentElement();

		assertEquals("201280008", new RetornoEnvioLoteDbSellerProcessor().getNumeroRecibo(root));
	}
}
