/*
 * Adds the customer's identification under nfd and mirrors it into the copy tree. It writes
 * company name (values[3]), trade name (values[4]), a CPF or CNPJ, state registration (values[5])
 * and municipal registration (values[2]). Optional fields appear only when present and non-blank,
 * but cpfcnpjtomador is always appended, possibly empty.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}


	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values){
		// Append order, not index order, sets the output sequence: razaotomador,
		// nomefantasiatomador, cpfcnpjtomador, inscricaoestadualtomador,
		// inscricaomunicipaltomador.
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elementRazaoSocialTomador = xmlDocument.createElement("razaotomador");
			elementRazaoSocialTomador.setTextContent(values[3]);
			nfdNode.appendChild(elementRazaoSocialTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementRazaoSocialTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elementNomeFantasiaTomador = xmlDocument.createElement("nomefantasiatomador");
			elementNomeFantasiaTomador.setTextContent(values[4]);
			nfdNode.appendChild(elementNomeFantasiaTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementNomeFantasiaTomador, true)); //true indica cópia profunda
		}
		// Created and appended unconditionally, so a record with neither CPF nor CNPJ still
		// carries an empty cpfcnpjtomador.
		Element elementCnpjCpfTomador = xmlDocument.createElement("cpfcnpjtomador");
		// A CPF in values[0] wins over a CNPJ in values[1]. It is left-padded to 11 digits:
		// 123456789 (9 digits) gets the prefix 00 and becomes 00123456789. More than 11 characters
		// makes substring throw.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {//CPF
			String cpf = values[0];
			// Padding uses the untrimmed value, so surrounding spaces count toward the length.
			elementCnpjCpfTomador.setTextContent("00000000000".substring(0, 11 - cpf.length()) + cpf);
		}else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {//CNPJ
			String cnpj = values[1];
			elementCnpjCpfTomador.setTextContent("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
		}
		nfdNode.appendChild(elementCnpjCpfTomador);
			
		//Copia o elemento para notaCopy
		nfdCopy.appendChild(nodeCopy.importNode(elementCnpjCpfTomador, true)); //true indica cópia profunda
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elementInscricaoEstadualTomador = xmlDocument.createElement("inscricaoestadualtomador");
			elementInscricaoEstadualTomador.setTextContent(values[5]);
			nfdNode.appendChild(elementInscricaoEstadualTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementInscricaoEstadualTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elementInscricaoMunicipalTomador = xmlDocument.createElement("inscricaomunicipaltomador");
			elementInscricaoMunicipalTomador.setTextContent(values[2]);
			nfdNode.appendChild(elementInscricaoMunicipalTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementInscricaoMunicipalTomador, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}
	
}
