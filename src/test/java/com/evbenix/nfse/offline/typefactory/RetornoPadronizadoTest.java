/*
 * Builds both return documents from one NFS-e that carries only a status, and checks each by XPath
 * against the status enum's code and name.
 */
package com.evbenix.nfse.offline.typefactory;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.offline.typefactory.fiorilli.RetornoFiorilliTypeFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.status.DocumentoStatus;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The return handed back to the ERP: the status code goes in CodigoStatus and the status name in
 * Status, as in the cancellation return.
 */
public class RetornoPadronizadoTest {

	@Test
	public void statusCodeAndNameHaveTheirOwnElements() throws Exception {
		NFSeTO nfse = new NFSeTO();
		nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		Document[] retornos = { new RetornoFiorilliTypeFactory().geraDocumentoRetorno(nfse),
				NFSeTypeFactory.getInstance().geraDocumentoRetorno(nfse) };
		for (Document retorno : retornos) {
			// Exactly one CodigoStatus node, so a factory that writes the element twice fails even
			// if the first value is right.
			assertEquals(1, TypeUtils.xpathNodeList(retorno, "Envio/RetornoEnvio/CodigoStatus").getLength());
			// Compared as text: String.valueOf of the enum's getCode().
			assertEquals(String.valueOf(DocumentoStatus.AUTORIZADA_OFF_LINE.getCode()),
					TypeUtils.xpathValue(retorno, "Envio/RetornoEnvio/CodigoStatus"));
			// Status holds the constant's name exactly as declared.
			assertEquals("AUTORIZADA_OFF_LINE", TypeUtils.xpathValue(retorno, "Envio/RetornoEnvio/Status"));
		}
	}
}
