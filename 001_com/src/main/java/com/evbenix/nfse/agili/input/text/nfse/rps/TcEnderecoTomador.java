/*
 * Builds the tomador's Endereco element from one input record and attaches it under the tomador
 * node. Each of the ten children reads the values array at the position held by a TagN constant,
 * and they are handed to addElementsToParent in the order of the array. By default the parent must
 * be named DadosTomador, the same name TcIdentificacaoTomador gives the tomador element it
 * returns.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.nfse.tag.enums.TagN;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador extends ElementoNFSe implements DependentType {
	
	private String parentNode = "DadosTomador";
	
	public TcEnderecoTomador() {}
	
	public TcEnderecoTomador(String parentNode) {
		
		this();
		
		this.parentNode = parentNode;
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// Endereco is created and passed on for attachment even when every field of the record is
		// empty.
		Node elEnderecoTomador = document.createElement("Endereco");
		
		// TipoLogradouro
		Element elTipoLogradouro = TypeUtils.createElement("TipoLogradouro", document, values, TagN.TIPO_LOGRADOURO_TOMADOR.getIndice());
		
		// Logradouro
		Element elLogradouro = TypeUtils.createElement("Logradouro", document, values, TagN.LOGRADOURO_TOMADOR.getIndice());
		
		// Numero
		Element elNumero = TypeUtils.createElement("Numero", document, values, TagN.NUMERO.getIndice());
		
		// Complemento
		Element elComplemento = TypeUtils.createElement("Complemento", document, values, TagN.COMPLEMENTO.getIndice());
		
		// Bairro
		Element elBairro = TypeUtils.createElement("Bairro", document, values, TagN.BAIRRO.getIndice());
		
		// CodigoMunicipio
		Element elCodigoMunicipio = createElement("CodigoMunicipio", document, values, TagN.CODIGO_MUNICIPIO.getIndice());
		
		// Uf
		Element elUf = TypeUtils.createElement("Uf", document, values, TagN.UF.getIndice());
		
		// DescricaoPais
		Element elDescricaoPais = TypeUtils.createElement("Descricao", document, values, TagN.PAIS.getIndice());
		
		// CodigoPais
		Element elCodigoPais = TypeUtils.createElement("CodigoPais", document, values, TagN.CODIGO_PAIS.getIndice());
		
		// Cep
		Element elCep = TypeUtils.createElement("Cep", document, values, TagN.CEP_TOMADOR.getIndice());
		
		TypeUtils.addElementsToParent(elEnderecoTomador, new Element[] {elTipoLogradouro, elLogradouro, elNumero, elComplemento,
										   elBairro, elCodigoMunicipio, 
										   elUf, elDescricaoPais, elCodigoPais, 
										   elCep});
		
		TypeUtils.addElementToParent(elEnderecoTomador, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}

	/**
	 * Name match only; the constructor can change the expected parent name.
	 */
	public boolean isChildOf(Node node) {

		return parentNode.equals(node.getNodeName());
	}
}
