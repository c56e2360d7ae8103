/*
 * Adapts a cancellation request to the CBA format before it goes through the generic
 * WSCancelamento send. It strips xmlns attributes from the outer three elements and overwrites
 * InscricaoMunicipal with a seven-character code derived from the emitente's inscrição estadual.
 */
package com.evbenix.nfse.cba.webservice.cancelamento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WsCancelamentoNFSeCBA extends WSCancelamento {

	private static final Logger LOGGER = Logger.getLogger(WsCancelamentoNFSeCBA.class);

	public WsCancelamentoNFSeCBA(String url, Emitente emitente) {
		super(
				url,
				emitente,
				EnNFSeDocumentType.CANCELAMENTO_NFE,
				"WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1",
				"CancelarNfse",
				"NFSe"
			);
	}

	/**
	 * Rewrites the body and then delegates. If any rewriting step fails, the error is only logged
	 * and the body is sent unchanged.
	 */
	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no DOCTYPE, so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			Document docBody = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));

			Element cancNfseEnv = docBody.getDocumentElement();
			// The parser here is not namespace aware, so xmlns is treated as a plain attribute and
			// can be removed like any other. The casts below assume the first child of each level
			// is an element: a whitespace text node there throws, and the original body is sent.
			cancNfseEnv.removeAttribute("xmlns");

			Element pedido = (Element) cancNfseEnv.getFirstChild();
			pedido.removeAttribute("xmlns");

			Element infPedCanc = (Element) pedido.getFirstChild();
			infPedCanc.removeAttribute("xmlns");

			// If no InscricaoMunicipal element exists, im is null and setTextContent throws,
			// leaving the body unmodified.
			Node im = XPathAPI.selectSingleNode(cancNfseEnv, ".//InscricaoMunicipal");

			String inscricao = cancelamento.getEmitente().getInscricaoEstadual();
			
			// Keeps the last seven characters or left-pads with zeros. For example, "123456789"
			// becomes "3456789", "12345" becomes "0012345" and an empty value becomes "0000000".
			if ( inscricao.length() > 7)
				inscricao = inscricao.substring(inscricao.length() - 7, inscricao.length());
			else
				inscricao = "0000000".substring(0, 7 - cancelamento.getEmitente().getInscricaoEstadual().length()) + cancelamento.getEmitente().getInscricaoEstadual();
			
			im.setTextContent(inscricao);

            // Serializes the edited DOM back to a string so the superclass sends the adjusted XML.
            body = FilaScanner.extractDocument(docBody);
		
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
		}

		return super.sendCancelamento(cancelamento, header, body);



	}

	
}
