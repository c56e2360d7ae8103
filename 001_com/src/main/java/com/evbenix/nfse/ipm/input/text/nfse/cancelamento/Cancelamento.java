/*
 * Rebuilds the previously sent IPM invoice XML as a cancellation record. args[0] is the issuer
 * CNPJ, args[1] the RPS key and args[2] the invoice number. The issuer and stored document are
 * fetched through the DAO factory, the stored send data is re-parsed, and numero plus situacao "C"
 * are placed at the head of nfse/nf. Any exception is logged and null is returned.
 */
package com.evbenix.nfse.ipm.input.text.nfse.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cancelamento implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(Cancelamento.class);
	
	@Override
	public boolean isChildOf(Node parent) {
		return true;
	}

	@Override
	public Node[] genNodes(Document doc, Document extendedDocument, String... args) {
		try {
			String cnpj = args[0];
			String chaveRPS = args[1];
			String numeroNFSe = args[2];
			
			// Long.parseLong needs a digits-only CNPJ; anything else ends in the catch below with
			// a null result.
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj));			
			IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveRPS, emitente);
			
			// Parser without external entity resolution
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(documento.getDadosEnvio()));
			
			Element numero = document.createElement("numero");
			numero.setTextContent(numeroNFSe);
			
			Element situacao = document.createElement("situacao");
			situacao.setTextContent("C");
			
			Element nf = (Element) XPathAPI.selectSingleNode(document, "nfse/nf");						
			// Each insert goes before the current first child, so inserting situacao and then
			// numero leaves numero first, followed by situacao.
			nf.insertBefore(situacao, nf.getFirstChild());
			nf.insertBefore(numero, nf.getFirstChild());

			Element elExtendido = (Element) extendedDocument.importNode(document.getDocumentElement(), true);
			Element chaveRps = elExtendido.getOwnerDocument().createElement("chaveRPS");
			chaveRps.setTextContent(chaveRPS);
			elExtendido.getFirstChild().appendChild(chaveRps);

			return new Node[] { doc.importNode(document.getDocumentElement(), true), elExtendido };
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}		
		return null;
	}
	
}
