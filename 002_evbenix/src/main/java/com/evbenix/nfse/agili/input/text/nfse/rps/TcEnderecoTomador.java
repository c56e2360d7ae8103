/*
 * Builds an Endereco element from positional string values and attaches it under a
 * DadosTomador-style parent, in both the main and the extended document, through
 * ElementoNFSe.addElementToParent. Each child comes from one index of values via createElement and
 * is left out when that call returns null. Children are added in output order, which is not the
 * same as index order.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador extends ElementoNFSe implements DependentType {
	
	/**
	 * Name that isChildOf compares against; the factory passes "DadosTomador", which is the same
	 * as this default.
	 */
	private String parentNode = "DadosTomador";
	
	public TcEnderecoTomador() {}

	public TcEnderecoTomador(String parentNode) {
		this();
		this.parentNode = parentNode;
	}

	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		
		Node elEnderecoTomador = document.createElement("Endereco");
		
		// TipoLogradouro is read from index 7 but written first; indexes 8 to 10 are not read
		// here.
		Element elTipoLogradouro = createElement("TipoLogradouro", document, values, 7);
		if(elTipoLogradouro != null) 
			addElementToParent(elTipoLogradouro, elEnderecoTomador, null, null);
		
		Element elLogradouro = createElement("Logradouro", document, values, 0);
		if(elLogradouro != null)
			addElementToParent(elLogradouro, elEnderecoTomador, null, null);
		
		Element elNumero = createElement("Numero", document, values, 1);
		if (elNumero != null) 
			addElementToParent(elNumero, elEnderecoTomador, null, null);
		
		Element elComplemento = createElement("Complemento", document, values, 2);
		if (elComplemento != null) 
			addElementToParent(elComplemento, elEnderecoTomador, null, null);
		
		Element elBairro = createElement("Bairro", document, values, 3);
		if (elBairro != null) 
			addElementToParent(elBairro, elEnderecoTomador, null, null);
		
		Element elCodigoMunicipio = createElement("CodigoMunicipio", document, values, 4);
		if (elCodigoMunicipio != null) 
			addElementToParent(elCodigoMunicipio, elEnderecoTomador, null, null);
		
		Element elUf = createElement("Uf", document, values, 5);
		if (elUf != null) 
			addElementToParent(elUf, elEnderecoTomador, null, null);
		
		// Descricao and CodigoPais (indexes 11 and 12) sit between Uf and Cep, so the Cep from
		// index 6 ends up last.
		Element elDescricaoPais = createElement("Descricao", document, values, 11);
		if (elDescricaoPais != null) 
			addElementToParent(elDescricaoPais, elEnderecoTomador, null, null);
		
		Element elCodigoPais = createElement("CodigoPais", document, values, 12);
		if (elCodigoPais != null) 
			addElementToParent(elCodigoPais, elEnderecoTomador, null, null);
		
		Element elCep = createElement("Cep", document, values, 6);
		if (elCep != null) 
			addElementToParent(elCep, elEnderecoTomador, null, null);
		
		// Children are attached with null extended arguments, and only the finished Endereco gets
		// the extended parent and document, so the extended side is handled once for the whole
		// block.
		addElementToParent(elEnderecoTomador, parent, extendedParent, extendedDocument);
		
		// Returns the given parents rather than the new Endereco, so this type hands back the same
		// context nodes it received.
		return new Node[]{ parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return this.parentNode.equals(node.getNodeName());
	}

}
