/*
 * Strips the xmlns attributes of the first two nested elements and the Id of the third from a
 * cancellation XML body, then passes the re-serialized body to the inherited send; on any error
 * the body goes out unchanged.
 */
package com.evbenix.nfse.issintel.webservice.cancelamento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsCancelamentoISSIntel extends WSCancelamento {
	
	Logger LOGGER = Logger.getLogger(WsCancelamentoISSIntel.class);

	/**
	 * Binds the parent to the cancellation document type, the NfseWSService service, its
	 * CancelarNfse operation and the NFS-e module; only URL and issuer vary.
	 */
	public WsCancelamentoISSIntel(String url, Emitente emitente) {
		super(	url, 
				emitente, 
				EnNFSeDocumentType.CANCELAMENTO_NFE, 
				"NfseWSService",
				"CancelarNfse", 
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are never resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			// The removals below follow getFirstChild, so the root and the next two levels must
			// start with elements, not text nodes.
			doc = factory
					.newDocumentBuilder()
					.parse(
							new ByteArrayInputStream(
									body.getBytes()));
			((Element) doc.getFirstChild()).removeAttribute("xmlns");
			((Element) doc.getFirstChild().getFirstChild()).removeAttribute("xmlns");
			((Element) doc.getFirstChild().getFirstChild().getFirstChild()).removeAttribute("Id");
			// Only this reassignment carries the stripped XML into the parent call.
			body = FilaScanner.extractDocument(doc);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return super.sendCancelamento(cancelamento, header, body);
	}
}
