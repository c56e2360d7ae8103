/*
 * Writes the OptanteSimplesNacional element of an InfRps. When its value is 1, it also rewrites
 * the NaturezaOperacao code that already sits under both parent and importNode. This needs the
 * NaturezaOperacao handler to have run first for the same InfRps; if that element is absent,
 * nothing is rewritten.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {
	
	private final Logger logger;
	
	public TcOptanteSimplesNacional() {
		logger = Logger.getLogger(TcOptanteSimplesNacional.class);
	}

	@Override
	public Node[] genNodes(Node parent, Node importNode, Document document,
			Document doc, String... values) {
		Element optanteSimplesNacional = document.createElement("OptanteSimplesNacional");
		
		if (values != null && values.length > 0 && values[0] != null) {
			optanteSimplesNacional.setTextContent(values[0]);
			if ("1".equals(values[0])) {
				/* Conversao da natureza da operação ABRASF básica para a PÚBLICA */
				try {
					// Both paths are relative child lookups. The imported node is taken to be
					// present whenever the working one is, since TcNaturezaOperacao appends the
					// two together.
					Node naturezaOperacao = XPathAPI.selectSingleNode(parent, "NaturezaOperacao");
					Node importedNaturezaOperacao = XPathAPI.selectSingleNode(importNode, "NaturezaOperacao");
					
					if (naturezaOperacao != null) {
						if ("101".equals(naturezaOperacao.getTextContent())) {
							naturezaOperacao.setTextContent("501");
							importedNaturezaOperacao.setTextContent("501");
						}
						// This runs after the first rewrite, so a 101 already turned into 501
						// cannot match here. At most one rewrite happens; for example, 111 becomes
						// 511.
						if ("111".equals(naturezaOperacao.getTextContent())) {
							naturezaOperacao.setTextContent("511");
							importedNaturezaOperacao.setTextContent("511");
						}
					}
				} catch (TransformerException e) {
					// An XPath failure is only logged and leaves the code unconverted; the
					// OptanteSimplesNacional element is still appended below.
					logger.error("Erro ao manipular natureza da operação com atribuições do simples nacional (Publica)",e);
				}
			}
		}
		
		parent.appendChild(optanteSimplesNacional);
		
		Node importedOptanteSimples = doc.importNode(optanteSimplesNacional, true);
		importNode.appendChild(importedOptanteSimples);
		
		return new Node[] {optanteSimplesNacional, importedOptanteSimples};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
