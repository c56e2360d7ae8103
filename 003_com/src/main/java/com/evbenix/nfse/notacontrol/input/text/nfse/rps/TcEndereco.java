/*
 * Adds the customer's address fields under nfd and mirrors each one into the copy tree. It writes
 * street (values[0]), number (values[1]), district (values[3]), city code (values[4]), city name
 * (values[9]), state (values[5]), country (values[11]) and postal code (values[6]). Each element
 * is appended only when its value exists and is not blank, so a short values array simply yields
 * fewer elements. values[2], values[7], values[8] and values[10] are never read.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcEnderecos          ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcEndereco implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values){
		// Output order follows these blocks, not the indexes: enderecotomador, numeroendereco,
		// bairrotomador, codigocidade, cidadetomador, estadotomador, paistomador, ceptomador. The
		// length test before each index keeps an array shorter than 12 from throwing.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elementEnderecoTomador = xmlDocument.createElement("enderecotomador");
			elementEnderecoTomador.setTextContent(values[0]);
			nfdNode.appendChild(elementEnderecoTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementEnderecoTomador, true)); //true indica cópia profunda
		}
		// Values are written untrimmed; trim only decides whether a value is blank, so " 12 " is
		// stored with its spaces.
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elementNumeroenderTomador = xmlDocument.createElement("numeroendereco");
			elementNumeroenderTomador.setTextContent(values[1]);
			nfdNode.appendChild(elementNumeroenderTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementNumeroenderTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elementBairroTomador = xmlDocument.createElement("bairrotomador");
			elementBairroTomador.setTextContent(values[3]);
			nfdNode.appendChild(elementBairroTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementBairroTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elementCodCidade = xmlDocument.createElement("codigocidade");
			elementCodCidade.setTextContent(values[4]);
			nfdNode.appendChild(elementCodCidade);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementCodCidade, true)); //true indica cópia profunda
		}
		// The city name comes from index 9, well after the code at index 4, yet it is written
		// directly after codigocidade.
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			Element elementCidadeTomador = xmlDocument.createElement("cidadetomador");
			elementCidadeTomador.setTextContent(values[9]);
			nfdNode.appendChild(elementCidadeTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementCidadeTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elementEstadoTomador = xmlDocument.createElement("estadotomador");
			elementEstadoTomador.setTextContent(values[5]);
			nfdNode.appendChild(elementEstadoTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementEstadoTomador, true)); //true indica cópia profunda
		}
		// Country at index 11 is the highest index read, and it is placed before the postal code
		// taken from index 6.
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elementPaisTomador = xmlDocument.createElement("paistomador");
			elementPaisTomador.setTextContent(values[11]);
			nfdNode.appendChild(elementPaisTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementPaisTomador, true)); //true indica cópia profunda
		}
		// The postal code is copied as given, with no zero-padding, unlike the CEP handling in the
		// RPS printer.
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elementCepTomador = xmlDocument.createElement("ceptomador");
			elementCepTomador.setTextContent(values[6]);
			nfdNode.appendChild(elementCepTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementCepTomador, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}
}
