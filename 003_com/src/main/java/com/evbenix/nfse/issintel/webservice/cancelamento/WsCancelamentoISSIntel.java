/*
 * Client for the ISS Intel CancelarNfse operation. Before delegating to the base send, it parses
 * the cancellation request, strips the xmlns attributes from the root and its first child and the
 * Id from the grandchild, and serialises the result again. If that rewrite fails, the original XML
 * is sent unchanged.
 */
package com.evbenix.nfse.issintel.webservice.cancelamento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsCancelamentoISSIntel extends WSCancelamento{

	/**
	 * Instance field, so each client gets its own reference to the same named logger.
	 */
	Logger LOGGER = Logger.getLogger(WsCancelamentoISSIntel.class); 
	
	public WsCancelamentoISSIntel(String urlCertificate, Emitente emitente) {
		super(urlCertificate, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendCancelamento(ParametroEmitente parametroEmitente,
			String caminhoCertificado, String xml) throws ServiceException,
			IOException {
		
		 try {
			//Recuperar o XML para retirar o ID do pedido de cancelamento			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Rejects any DOCTYPE, so no external entities are resolved while parsing the request.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The string is encoded with the platform default charset before parsing.
			ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
			
			// The edits below walk getFirstChild, so the root, its child and grandchild must be
			// elements with no whitespace before them; otherwise the cast throws and the XML is
			// left unedited.
			Document document = builder.parse(inputStream);
					
			((Element)document.getFirstChild()).removeAttribute("xmlns");						
			((Element)document.getFirstChild().getFirstChild()).removeAttribute("xmlns");
			((Element)document.getFirstChild().getFirstChild().getFirstChild()).removeAttribute("Id");
			
			xml = FilaScanner.extractDocument(document);
			
		} catch (Exception e) {
			// Any parse or edit failure is only logged; the unmodified XML still goes to the base
			// send.
			LOGGER.error(e.getMessage(), e);
		}
		
		return super.sendCancelamento(parametroEmitente, caminhoCertificado, xml);
			 	
	}	

}
