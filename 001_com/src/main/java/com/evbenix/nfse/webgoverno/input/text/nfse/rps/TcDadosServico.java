/*
 * Maps record code J to the Servico element with five child fields, then strips dots from
 * ItemListaServico in each generated node, so a code like 14.01 becomes 1401.
 */
package com.evbenix.nfse.webgoverno.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico extends ArrayAbstractTypeImpl {
	private static final Logger LOGGER = Logger.getLogger(TcDadosServico.class);
	
	public TcDadosServico() {
		super("J", "Servico", new String[] { "ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio", "Discriminacao", "CodigoMunicipio" });
	}
	
	@Override
	public Node[] genNodes(Document doc, Document docEx, String... values) {
		// The parent class builds the nodes from the values; a null result is passed through
		// unchanged.
		Node[] nodes = super.genNodes(doc, docEx, values);
		if(nodes != null) {
			for(Node node : nodes) {
				try {
					Node elItemListaServico = XPathAPI.selectSingleNode(node, "ItemListaServico");
					if(elItemListaServico != null) {
						elItemListaServico.setTextContent(elItemListaServico.getTextContent().replace(".", ""));
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao formatar Item Lista Serviço: ", e);
				}
			}
		}
		
		return nodes;
	}
	
	@Override
	public boolean isChildOf(Node parent) {
		return "InfRps".equals(parent.getNodeName());
	}
}
