/*
 * Assembles Goiania's synchronous send document. createLoteDocument makes a GerarNfseEnvio root
 * carrying the schema as a plain xmlns attribute. concluirMontagemLote signs the assembled batch,
 * reparses the signed bytes, and rebuilds a new document whose root holds the first Rps with the
 * first Signature moved inside it. It calls createLoteDocument again for that new root.
 * removerAssinatura reverses the signing on an element.
 */
package com.evbenix.nfse.goiania.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignatureFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Classe para montar o lote de NFSe de Goiania para envio síncrono.
 */
public class MontarLoteNFSeGoianiaSincMonitor extends MontarLoteNFSeAbrasf2Monitor{

	private static final Logger 	LOGGER 	= 
		Logger.getLogger(MontarLoteNFSeGoianiaSincMonitor.class);

	/**
	 * Ignores numLote, nfses and emitente. It only creates the root, makes it the document element
	 * and returns it, so the given document must not already have a document element, or
	 * appendChild throws.
	 */
	protected Element createLoteDocument(int numLote, List<NFSe> nfses, Document loteDocument, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		final Element loteElement = loteDocument.createElement(getElementNodeName());

		loteElement.setAttribute("xmlns", "http://nfse.goiania.go.gov.br/xsd/nfse_gyn_v02.xsd");

		loteDocument.appendChild(loteElement);

		return loteElement;
	}

	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		try {
			/* Assinar No Raiz */
			byte[] b = DocumentSignatureFactory.getDocumentSignature(emitente).assinarNohRaiz(new IEmitenteProvider() {
				
				public Emitente getEmitente() {
					return emitente;
				}
			}, loteDocument);

			// The signer hands back bytes, so they are parsed into a DOM before Signature and Rps
			// can be found. From here on, loteDocument is the signed copy, and that copy is what
			// the catch returns if a later step fails.
			DocumentBuilder db  = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			loteDocument = db.parse(new ByteArrayInputStream(b));			

			Node signature = XPathAPI.selectSingleNode(loteDocument, "*//Signature");
			Node rps = XPathAPI.selectSingleNode(loteDocument, "*//Rps");
			
			db  = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document loteDoc = db.newDocument();
			Element loteElement = createLoteDocument(0, null, loteDoc, emitente);

			// importNode copies both subtrees into loteDoc, because nodes owned by the signed
			// document cannot be appended to another document; the Signature becomes the last
			// child of the copied Rps.
			Node newRps = loteDoc.importNode(rps, true);
			Node newSignature = loteDoc.importNode(signature, true);
			newRps.appendChild(newSignature);
			
			loteElement.appendChild(newRps);
			
			byte[] xmlLoteSincAssinado = FilaScanner.extractDocument(loteDoc).getBytes();
			
			return loteDoc;
		} catch (Exception e) {
			LOGGER.error("Não foi possivel concluir a montagem do lote do xml de Goiania! ", e);
			return loteDocument;
		}
	}

	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}

	/**
	 * Metodo responsavel por remover a assinatura auxiliar do documento
	 * 
	 * @param documentElement
	 */
	protected void removerAssinatura(Element documentElement) {
		// Only a Signature sitting as the last child is removed; one placed anywhere else is left
		// untouched.
		Node signature = documentElement.getLastChild();

		if (signature != null && "Signature".equals(signature.getNodeName())) {

			// considera que a assinatura é o ultimo child do elemento
			signature.getParentNode().removeChild(signature);
		}

		// remover atributo id do rps
		((Element)documentElement.getFirstChild().getFirstChild()).removeAttribute("Id");

		return;
	}
}
