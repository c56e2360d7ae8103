/*
 * Adds the service item, its description and the taxation situation to the RPS description, in
 * both the main and the extended document, through TypeUtils.addElementsToParent. The code in the
 * taxation field is translated to the text the request needs through a table that the constructor
 * fills.
 */
package com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	/**
	 * Each instance holds its own table, filled once in the constructor.
	 */
	private Map<String, String> situacao = new HashMap<String, String>();
	public TcDadosServico() {
		loadSituacao();
	}

	private void loadSituacao() {
		situacao.put("T", "TRIBUTACAO_NORMAL");
		situacao.put("G", "tf");
		situacao.put("C", "is");
		situacao.put("Z2", "nt");
		situacao.put("A", "ca");
		situacao.put("F", "im");
	}	
	
	public Node[] genNodes(Node parent, Node parentExtend, Document doc, Document docExtend, String... values) {
		
		String itemListaServico = TypeUtils.getValue(values, TagJ.ITEM_LISTA_SERVICO.getIndice());
		if (StringUtils.isNotBlank(itemListaServico)) {
			// Removes the dots from the item code, so "14.01" becomes "1401"; a blank or null
			// value is passed on unchanged.
			itemListaServico = itemListaServico.replace(".","");
		}		
		Element elServico = TypeUtils.createElement("servico", doc, itemListaServico);
		
		Element elDescricaoServico = TypeUtils.createElement("descricaoNF", doc, values, TagJ.DESCRICAO.getIndice());
		
		// A code not in the table, or an absent one, yields null, and that null is what
		// createElement receives.
		String codigoTributacao = situacao.get(TypeUtils.getValue(values, TagJ.TRIBUTACAO.getIndice()));
		Element elTributadonomunicipio = TypeUtils.createElement("situacao", doc, codigoTributacao);
		
		Element elements[] = new Element[] { elServico, elDescricaoServico, elTributadonomunicipio };
		
		TypeUtils.addElementsToParent(parent, parentExtend, docExtend, elements);
		
		return new Node[]{parent, parentExtend};
	}

	@Override
	public boolean isChildOf(Node node) {
		// The type attaches only under a DescricaoRps node.
		return "DescricaoRps".equals(node.getNodeName());
	}
	
}
