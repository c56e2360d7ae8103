/*
 * Builds the Endereco block of the Tomador from an address record. A field becomes a child element
 * only when it is present and not blank: positions 0–5 fill the street, number, complement,
 * district, municipality and state. Position 12 fills CodigoPais and position 6 fills Cep. The
 * finished block is appended to the Tomador, and a deep copy is appended in the extended tree.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument,
			String... values) {
		
		// The outer wrapper is named Endereco, and the street line from values[0] is a nested
		// element with the same name.
		Element elEnderecoTomador = document.createElement("Endereco");
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
			Element elEndereco = document.createElement("Endereco");
			elEndereco.setTextContent(values[0]);
			elEnderecoTomador.appendChild(elEndereco);
		}
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
			Element elNumero = document.createElement("Numero");
			elNumero.setTextContent(values[1]);
			elEnderecoTomador.appendChild(elNumero);
		}
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()){
			Element elComplemento = document.createElement("Complemento");
			elComplemento.setTextContent(values[2]);
			elEnderecoTomador.appendChild(elComplemento);
		}
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
			Element elBairro = document.createElement("Bairro");
			elBairro.setTextContent(values[3]);
			elEnderecoTomador.appendChild(elBairro);
		}
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()){
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elEnderecoTomador.appendChild(elCodigoMunicipio);
		}
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()){
			Element elUf = document.createElement("Uf");
			elUf.setTextContent(values[5]);
			elEnderecoTomador.appendChild(elUf);
		}
		// CodigoPais reads position 12 and skips 7–11. It is appended before Cep, so the output
		// order follows these blocks rather than field positions. With all 13 fields present, the
		// order ends Uf, CodigoPais, Cep. A 7-field record produces no CodigoPais.
		if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()){
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[12]);
			elEnderecoTomador.appendChild(elCodigoPais);
		}
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()){
			Element elCep = document.createElement("Cep");
			elCep.setTextContent(values[6]);
			elEnderecoTomador.appendChild(elCep);
		}		
		
        // The wrapper is attached even when every field was skipped, leaving an empty Endereco.
        parent.appendChild(elEnderecoTomador);
        extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));

        return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
	
}
