/*
 * Builds the tomador's Endereco block from the TagN field positions: street, number, complement,
 * district, municipality code, state, country code and postal code. Each child is optional and is
 * added in that fixed order when non-null. The block is then attached to both trees, and the
 * parents are returned unchanged. The parent name defaults to "Tomador".
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagN;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	/**
	 * The parent name that isChildOf matches against, set once by either constructor.
	 */
	private final String parentNode;

	public TcEnderecoTomador() {
		parentNode = "Tomador"; 
	}

	public TcEnderecoTomador(String parentNode) {
		this.parentNode = parentNode;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		// The outer Endereco contains a nested child that is also named Endereco, holding the
		// street taken from the LOGRADOURO_TOMADOR position.
		Element elEndereco = document.createElement("Endereco");
		
		Element elEnderecoTomador = TypeUtils.createElement("Endereco", document, values, TagN.LOGRADOURO_TOMADOR.getIndice(), false);
		Element elNumero = TypeUtils.createElement("Numero", document, values, TagN.NUMERO.getIndice(), false);
		Element elComplemento = TypeUtils.createElement("Complemento", document, values, TagN.COMPLEMENTO.getIndice(), false);		
		Element elBairro = TypeUtils.createElement("Bairro", document, values, TagN.BAIRRO.getIndice(), false);
		Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", document, values, TagN.CODIGO_MUNICIPIO.getIndice(), false);
		Element elUf = TypeUtils.createElement("Uf", document, values, TagN.UF.getIndice(), false);
		Element elCodigoPais = TypeUtils.createElement("CodigoPais", document, values, TagN.CODIGO_PAIS.getIndice(), false);
		Element elCep = TypeUtils.createElement("Cep", document, values, TagN.CEP_TOMADOR.getIndice(), false);
		
		// The array fixes the output order, and null entries, meaning fields that yielded no
		// element, are skipped.
		for (Element child: new Element[]{elEnderecoTomador, elNumero, elComplemento, 
				elBairro, elCodigoMunicipio, elUf, elCodigoPais, elCep}) {			
			if(child != null)
				elEndereco.appendChild(child);
		}		
		// Unlike TcContatoTomador, the block is attached even if every child was null, which
		// produces an empty Endereco in both trees.
		TypeUtils.addElementToParent(elEndereco, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNode.equals(node.getNodeName());
	}

}
