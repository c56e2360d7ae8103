/*
 * Maps service fields into a Servico element nested under InfRps. Element creation is left to the
 * base class; afterwards ItemListaServico is normalised to a two-digit, dot, rest format in both
 * returned trees.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico extends ArrayAbstractTypeImpl {

	public TcDadosServico() {
		// values[0] is written to ItemListaServico, and the formatting below depends on that
		// order.
		super("J", "Servico", "ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio", "Discriminacao", "CodigoMunicipio");
	}

	@Override
	public Node[] genNodes(Document docApresentacao, Document docArmazenamento, String... values) {
		Node[] nodes = super.genNodes(docApresentacao, docArmazenamento, values);
		try {
			//Formata o ItemListaServico no padrao 00.00
			if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
				// Example: 1.05 or 105 becomes 105, is padded to 0105, then split into 01.05; 1401
				// becomes 14.01.
				String codigo = values[0].replace(".", "");
				if(codigo.length() == 3) codigo = "0" + codigo;
				codigo = codigo.substring(0, 2) + "." + codigo.substring(2);
				if(nodes != null) {
					// Both returned nodes get the same formatted code, so the two trees agree.
					XPathAPI.selectSingleNode(nodes[0], "ItemListaServico").setTextContent(codigo);
					XPathAPI.selectSingleNode(nodes[1], "ItemListaServico").setTextContent(codigo);
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return nodes;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
