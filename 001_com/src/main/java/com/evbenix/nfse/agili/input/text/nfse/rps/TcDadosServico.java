/*
 * Turns one service-data input record into up to six elements under a DeclaracaoPrestacaoServico
 * node, or under the name given to the constructor. Each element reads a fixed position of the
 * values array through the inherited createElement. Elements that come back null are skipped; the
 * others are passed, with both the normal and the extended parent, to addElementToParent.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DadosServico
 */
public class TcDadosServico extends ElementoNFSe implements DependentType {
	
	private String parentName = "DeclaracaoPrestacaoServico";
	
	public TcDadosServico() {}
	
	public TcDadosServico(String parentName) {
		
		this();
		
		this.parentName = parentName;
	}
	
	/**
	 * Positions 1, 2, 10, 12, 13 and 14 are read, and no other position of the record is used
	 * here. The parent pair is returned as received, not as a new node, and the calls run in this
	 * fixed order.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// CodigoCnae
		Element elCodigoCnae = this.createElement("CodigoCnae", document, values, 1);
		if(elCodigoCnae != null) addElementToParent(elCodigoCnae, parent, extendedParent, extendedDocument);
		
		// CodigoAtividadeEconomica
		Element elAtividadeEconomica = this.createElement("CodigoAtividadeEconomica", document, values, 2);
		if(elAtividadeEconomica != null) addElementToParent(elAtividadeEconomica, parent, extendedParent, extendedDocument);
		
		// ResponsavelRetencao
		Element elResponsavelRetencao = this.createElement("ResponsavelRetencao", document, values, 10);
		if(elResponsavelRetencao != null) addElementToParent(elResponsavelRetencao, parent, extendedParent, extendedDocument);
		
		// ExigibilidadeIss
		Element elExigibilidadeIss = this.createElement("ExigibilidadeIss", document, values, 12);
		if(elExigibilidadeIss != null) addElementToParent(elExigibilidadeIss, parent, extendedParent, extendedDocument);
		
		// MunicipioIncidencia
		Element elMunicipioIncidencia = this.createElement("MunicipioIncidencia", document, values, 13);
		if(elMunicipioIncidencia != null) addElementToParent(elMunicipioIncidencia, parent, extendedParent, extendedDocument);
		
		// NumeroProcesso
		Element elNumeroProcesso = this.createElement("NumeroProcesso", document, values, 14);
		if(elNumeroProcesso != null) addElementToParent(elNumeroProcesso, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}

	/**
	 * Matches by node name only, for example any node named DeclaracaoPrestacaoServico when the
	 * default constructor is used.
	 */
	public boolean isChildOf(Node node) {

		return parentName.equals(node.getNodeName());
	}
}
