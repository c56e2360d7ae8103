/*
 * Builds an EnderecoTomador element from the address fields in campos and appends it, with a
 * destination copy, to an RPS.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element endereco = doc.createElement("EnderecoTomador");
		Element logradouro = doc.createElement("Logradouro");		
		// Each child is added only when its value is non-empty, so the children keep the order
		// Logradouro, NumeroEndereco, ComplementoEndereco, Bairro, Cidade, UF, CEP, with gaps.
		// With no values at all, an empty EnderecoTomador is still appended.
		if(campos.length > 0 && (campos[0] != null) && !campos[0].equals("")){
			logradouro.setTextContent(campos[0]);
			endereco.appendChild(logradouro);
		}
		// Indices 1 to 6 map to the children in that order, so a record carrying only campos[0]
		// and campos[6] yields Logradouro then CEP.
		Element numero = doc.createElement("NumeroEndereco");
		if(campos.length > 1 && (campos[1] != null) && (!campos[1].equals("")) ){
			numero.setTextContent(campos[1]);
			endereco.appendChild(numero);
		}
		Element comp = doc.createElement("ComplementoEndereco");
		if(campos.length > 2 && (campos[2] != null) && (!campos[2].equals(""))){
			comp.setTextContent(campos[2]);
			endereco.appendChild(comp);
		}
		Element bairro = doc.createElement("Bairro");
		if(campos.length > 3 && (campos[3] != null) && (!campos[3].equals(""))){
			bairro.setTextContent(campos[3]);
			endereco.appendChild(bairro);
		}
		Element cidade = doc.createElement("Cidade");
		if(campos.length > 4 && (campos[4] != null) && (!campos[4].equals(""))){
			cidade.setTextContent(campos[4]);
			endereco.appendChild(cidade);
		}
		Element uf = doc.createElement("UF");
		if(campos.length > 5 && (campos[5] != null) && (!campos[5].equals(""))){
			uf.setTextContent(campos[5]);
			endereco.appendChild(uf);
		}
		Element cep = doc.createElement("CEP");
		if(campos.length > 6 && (campos[6] != null) && (!campos[6].equals(""))){
			cep.setTextContent(campos[6]);
			endereco.appendChild(cep);
		}
		Element tipo = doc.createElement("TipoLogradouro");
		if(campos.length > 7 && (campos[7] != null) && (!campos[7].equals(""))){
			tipo.setTextContent(campos[7]);
		}
		// The element is appended only after all its children are built, so the imported copy
		// matches the source element exactly.
		parent.appendChild(endereco);
		parentDestino.appendChild(docDestino.importNode(endereco, true));
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
