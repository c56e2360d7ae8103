/*
 * Copies boleto data from an extended NFSe XML document into an NFSeTO. It finds the
 * documentoAuxiliar element, and for each boleto child reads four optional text values, copies the
 * element into a standalone document and serialises it through FilaScanner.extractDocument. It
 * then adds a BoletoTO that links back to the NFSe. Any failure is logged and swallowed, so the
 * NFSe keeps whatever boletos were added before the error.
 */
package com.telnolia.nfse.impl.util;

import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeUtils {

	private static final Logger LOGGER = Logger.getLogger(NFSeUtils.class);

	private NFSeUtils() {
	}

	/**
	 * Adds to the NFSe one boleto for each boleto child of extendedInfo/documentoAuxiliar in the
	 * extended document, as the NFSe type factory does: febraban and modelo default to 0, ordem to
	 * the child position, and the boleto element alone is stored as its data.
	 */
	public static void populateNFSeWithAuxiliaryDocument(NFSeTO nfse, Document extendedDocument) {
		try {
			// The path matches extendedInfo/documentoAuxiliar anywhere below the root element, and
			// only the first match is used.
			Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "*//extendedInfo/documentoAuxiliar");
			if (docAuxiliarN == null) {
				return;
			}
			NodeList docAuxiliares = docAuxiliarN.getChildNodes();
			// i counts every child node, including text and comments, so a default ordem is the
			// position among all nodes, not among boletos. Example: whitespace, boleto,
			// whitespace, boleto gives ordem 1 and 3.
			for (int i = 0; i < docAuxiliares.getLength(); i++) {
				if (!(docAuxiliares.item(i) instanceof Element) || !"boleto".equals(docAuxiliares.item(i).getNodeName())) {
					continue;
				}
				Element boletoNode = (Element) docAuxiliares.item(i);
				String febraban = texto(boletoNode, "febraban");
				String modelo = texto(boletoNode, "modelo");
				String vias = texto(boletoNode, "vias");
				String ordem = texto(boletoNode, "ordem");

				// The boleto is imported into an empty document so that extractDocument serialises
				// this element alone instead of the whole extended document.
				Document documentoAuxiliar = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				documentoAuxiliar.appendChild(documentoAuxiliar.importNode(boletoNode, true));

				BoletoTO boleto = new BoletoTO();
				// A non-numeric value throws a NumberFormatException. The outer catch logs it, and
				// this boleto and every later one are skipped.
				boleto.setCodigoFebraban(Integer.parseInt(febraban != null ? febraban : "0"));
				// getBytes() with no argument uses the platform default charset.
				boleto.setDadosDocumentoAuxiliar(FilaScanner.extractDocument(documentoAuxiliar).getBytes());
				boleto.setDocumentoFiscal(nfse);
				boleto.setImpresso(Boolean.FALSE);
				boleto.setModelo(Integer.parseInt(modelo != null ? modelo : "0"));
				// A missing vias stays null instead of defaulting to 0.
				boleto.setNroVias(vias != null ? Integer.valueOf(vias) : null);
				boleto.setOrdem(ordem != null ? Integer.valueOf(ordem) : i);
				nfse.adicionarDocumentoAuxiliar(boleto);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the text of the first match for the XPath name, or null when it is absent or empty.
	 * Whitespace-only text is returned as is.
	 */
	private static String texto(Node parent, String nome) throws javax.xml.transform.TransformerException {
		Node node = XPathAPI.selectSingleNode(parent, nome);
		return node != null && node.getTextContent() != null && !node.getTextContent().isEmpty() ? node.getTextContent() : null;
	}
}
