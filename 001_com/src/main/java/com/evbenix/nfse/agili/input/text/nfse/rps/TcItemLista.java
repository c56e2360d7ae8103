/*
 * Turns one service item record into a DadosServico element under ListaServico. Discriminacao,
 * ItemLei116, Quantidade and ValorServico are read from positions 0, 8, 1 and 3. They are built
 * onto DadosServico alone, with null extended parents, and only then is the finished DadosServico
 * handed to addElementToParent with both trees.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Grupo NFS-e de item da lista de serviços
 */
public class TcItemLista extends ElementoNFSe implements DependentType {
	
	private String parentName = "ListaServico";
	
	public TcItemLista() {}
	
	public TcItemLista(String parentName) {
		
		this();
		
		this.parentName = parentName;
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// DadosServico
		Element elDadosServico = document.createElement("DadosServico");
		
		// Discriminacao
		Element elDiscriminacao = this.createElement("Discriminacao", document, values, 0);
		if(elDiscriminacao != null) addElementToParent(elDiscriminacao, elDadosServico, null, null);
		
		// ItemLei116
		Element elItemLei116 = this.createElement("ItemLei116", document, values, 8);
		if(elItemLei116 != null) addElementToParent(elItemLei116, elDadosServico, null, null);
		
		// Quantidade
		Element elQuantidade = this.createElement("Quantidade", document, values, 1);
		if(elQuantidade != null) addElementToParent(elQuantidade, elDadosServico, null, null);
		
		// ValorServico
		Element elValorServico = this.createElement("ValorServico", document, values, 3);
		if(elValorServico != null) addElementToParent(elValorServico, elDadosServico, null, null);
		
		// Children are added first so the DadosServico passed on is complete; it is passed on even
		// when all four fields are missing.
		addElementToParent(elDadosServico, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}
	
	public boolean isChildOf(Node node) {

		return parentName.equals(node.getNodeName());
	}
}
