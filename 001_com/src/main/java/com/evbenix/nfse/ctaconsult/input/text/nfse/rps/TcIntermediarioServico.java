/*
 * Sets the notaIntermediada flag to 1 in both the main and the extended tree whenever values is
 * non-null; the contents of values are never read. The default of 2 from TcIdentificacaoRPS stays
 * when values is null or when the path finds no node. Lookup and update errors are logged, not
 * thrown.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcIntermediarioServico implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcIntermediarioServico.class);

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		String xPath = "*//p:notaIntermediada";
		
		if (values != null){
			popularNotaIntermediada(1, xPath, parent);
			popularNotaIntermediada(1, xPath, extendedParent);
		}

		return new Node[]{parent, extendedParent};
	}
	
	private void popularNotaIntermediada(int valor, String xPath, Node parent){
		try {
			Node node = XPathAPI.selectSingleNode(parent, xPath);
			if (node != null)
				node.setTextContent(String.valueOf(valor));
		} catch (DOMException e) {
			LOGGER.error("Não foi possível alterar o valor do elemento p:notaIntermediada para o padrão CtaConsult", e);
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar o elemento p:notaIntermediada para o padrão CtaConsult", e);
		}
	}

}
