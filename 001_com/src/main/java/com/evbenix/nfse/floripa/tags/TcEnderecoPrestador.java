/*
 * Builds the provider Endereco under Prestador from positional inputs. Indexes 0 to 6 map to
 * Logradouro, NumeroEndereco, ComplementoEndereco, Bairro, CodigoMunicipio, UF and CEP. Each child
 * is created only for a non-blank value, and the finished subtree is copied into the extended
 * document.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoPrestador implements DependentType {
	
	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
				// Endereco is always created and appended, so an all-blank input still produces an
				// empty Endereco element.
				Element endereco = doc_text.createElement("Endereco");

		// Each check guards both the array length and blankness. An array of length 3, for
		// example, simply omits Bairro, Municipio, CodigoPostal and UF instead of throwing.
		if(content_inputs!= null && content_inputs.length > 0 &&  content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
			Element logradouro = doc_text.createElement("Logradouro");
			logradouro.setTextContent(content_inputs[0].trim());
			endereco.appendChild(logradouro);
		}

		if(content_inputs!= null && content_inputs.length > 1 &&  content_inputs[1] != null && !content_inputs[1].trim().isEmpty()){
			Element numeroEndereco = doc_text.createElement("NumeroEndereco");
			numeroEndereco.setTextContent(content_inputs[1].trim());
			endereco.appendChild(numeroEndereco);
		}

		if(content_inputs!= null && content_inputs.length > 2 &&  content_inputs[2] != null && !content_inputs[2].trim().isEmpty()){
			Element complemento = doc_text.createElement("ComplementoEndereco");
			complemento.setTextContent(content_inputs[2].trim());
			endereco.appendChild(complemento);
		}

		if(content_inputs!= null && content_inputs.length > 3 &&  content_inputs[3] != null && !content_inputs[3].trim().isEmpty()){
			Element bairro = doc_text.createElement("Bairro");
			bairro.setTextContent(content_inputs[3].trim());
			endereco.appendChild(bairro);
		}

		if(content_inputs!= null && content_inputs.length > 4 &&  content_inputs[4] != null && !content_inputs[4].trim().isEmpty()){
			// The city code is nested as Municipio/CodigoMunicipio rather than placed directly
			// under Endereco.
			Element codMunicipio = doc_text.createElement("CodigoMunicipio");
			codMunicipio.setTextContent(content_inputs[4].trim());
			Element municipio = doc_text.createElement("Municipio");
			municipio.appendChild(codMunicipio);
			endereco.appendChild(municipio);
		}

		// Index 6 is handled before index 5, so CodigoPostal/CEP comes before UF in the output.
		// The append order here, not the input index order, fixes the element sequence.
		if(content_inputs!= null && content_inputs.length > 6 && content_inputs[6] != null && !content_inputs[6].trim().isEmpty()){
			Element cep = doc_text.createElement("CEP");
			cep.setTextContent(content_inputs[6].trim());
			Element postal = doc_text.createElement("CodigoPostal");
			postal.appendChild(cep);
			endereco.appendChild(postal);
		}

		if(content_inputs!= null && content_inputs.length > 5 &&  content_inputs[5] != null && !content_inputs[5].trim().isEmpty()){
			Element estado = doc_text.createElement("UF");
			estado.setTextContent(content_inputs[5].trim());
			endereco.appendChild(estado);
		}
		
		// The parent nodes are returned, not Endereco, which differs from TcEnderecoTomador.
		el_text.appendChild(endereco);

		el_extended_text.appendChild(doc_extended_text.importNode(endereco, true));
		return new Node[]{ el_text, el_extended_text };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "Prestador".equals(location.getNodeName());
	}

}
