/*
 * Builds the Endereco element of a Tomador from positions 0 to 6 and 12 of the input record:
 * street, number, complement, district, municipality code, UF, country code and CEP. Children
 * follow the order of the checks below, not the index order, so CodigoPais comes before Cep. The
 * element is appended to the source parent and a deep copy to the target.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		Element endereco = docFrom.createElement("Endereco");
		
		// Except for Uf, the checks use isEmpty without trim, so a value of only spaces still
		// yields an element.
		if (params != null && params.length > 0 && params[0] != null && !params[0].isEmpty()) {
			// The street value goes into an inner element also named Endereco, so the result is
			// Endereco nested inside Endereco.
			Element logradouro = docFrom.createElement("Endereco");
			logradouro.setTextContent(params[0]);
			endereco.appendChild(logradouro);
		}
		
		if (params != null && params.length > 1 && params[1] != null && !params[1].isEmpty()) {
			Element numero = docFrom.createElement("Numero");
			numero.setTextContent(params[1]);
			endereco.appendChild(numero);
		}
		
		if (params != null && params.length > 2 && params[2] != null && !params[2].isEmpty()) {
			Element complemento = docFrom.createElement("Complemento");
			complemento.setTextContent(params[2]);
			endereco.appendChild(complemento);
		}
		
		if (params != null && params.length > 3 && params[3] != null && !params[3].isEmpty()) {
			Element bairro = docFrom.createElement("Bairro");
			bairro.setTextContent(params[3]);
			endereco.appendChild(bairro);
		}
		
		if (params != null && params.length > 4 && params[4] != null && !params[4].isEmpty()) {
			Element codigoMunicipio = docFrom.createElement("CodigoMunicipio");
			// Translates the IBGE code to the Goiania numbering; a non-numeric value makes
			// parseInt throw.
			codigoMunicipio.setTextContent(Integer.toString(Util.deParaCodigoCidades(Integer.parseInt(params[4]),
					"IBGE", "GOIANIA")));
			endereco.appendChild(codigoMunicipio);
		}
		
		if (params != null && params.length > 5 && params[5] != null && !params[5].trim().isEmpty()) {
			Element uf = docFrom.createElement("Uf");
			uf.setTextContent(params[5]);
			endereco.appendChild(uf);
		}
		
		// Position 12 is checked before 6 so that CodigoPais is appended ahead of Cep.
		if (params != null && params.length > 12 && params[12] != null && !params[12].isEmpty()) {
			Element codigoPais = docFrom.createElement("CodigoPais");
			codigoPais.setTextContent(params[12]);
			endereco.appendChild(codigoPais);
		}
		
		if (params != null && params.length > 6 && params[6] != null && !params[6].isEmpty()) {
			Element cep = docFrom.createElement("Cep");
			cep.setTextContent(params[6]);
			endereco.appendChild(cep);
		}

		from.appendChild(endereco);
		to.appendChild(docTo.importNode(endereco, true));
		
		// Returns the Tomador parents, not the new Endereco.
		return new Node[] { from, to };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Tomador".equals(parent.getNodeName());
	}

}
