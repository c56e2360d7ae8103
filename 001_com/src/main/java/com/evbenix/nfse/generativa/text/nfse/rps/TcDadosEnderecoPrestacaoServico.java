/*
 * Writes the service-location address of a Generativa RPS, reading fixed positions of values: 7
 * street type, 0 street, 1 number, 2 complement, 3 district, 4 municipality code and 6 postal
 * code, with position 5 never read. Each non-blank value becomes an element under parent and an
 * imported copy under extendedParent. The elements are appended in code order, so the street type
 * comes first even though its value sits at index 7.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o endereço do local de prestação do serviço padrão Generativa
 */
public class TcDadosEnderecoPrestacaoServico implements DependentType {
	/**
	 * Every field is optional: a null, short or blank values array just produces fewer elements,
	 * and text is written untrimmed even though blankness is tested on the trimmed value.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		//Tipo de logradouro do local de prestação
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			// Appended before the street so that TipoLogLocPre precedes LogLocPre in both trees;
			// output order follows append order, not index order.
			Element elTipoLogLocPre = document.createElement("TipoLogLocPre"); 
			elTipoLogLocPre.setTextContent(values[7]);
			parent.appendChild(elTipoLogLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elTipoLogLocPre, true));
		}
		
		//Logradouro do local de prestação
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
			Element elLogLocPre = document.createElement("LogLocPre");
			elLogLocPre.setTextContent(values[0]);
			parent.appendChild(elLogLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elLogLocPre, true));
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
			Element elNumEndLocPre = document.createElement("NumEndLocPre");
			elNumEndLocPre.setTextContent(values[1]);
			parent.appendChild(elNumEndLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elNumEndLocPre, true));
		}
		
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()){
			Element elComplEndLocPre = document.createElement("ComplEndLocPre");
			elComplEndLocPre.setTextContent(values[2]);
			parent.appendChild(elComplEndLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elComplEndLocPre, true));
		}
		
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
			Element elBairroLocPre = document.createElement("BairroLocPre");
			elBairroLocPre.setTextContent(values[3]);
			parent.appendChild(elBairroLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elBairroLocPre, true));
		}
		
		// Código do Municipio
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elMunLocPre = document.createElement("MunLocPre");
			// The trimmed index-4 value must parse as an integer; a non-numeric code makes
			// Integer.valueOf throw NumberFormatException, which is not caught here. The same code
			// yields both the municipality name and the UF abbreviation through Util.
			elMunLocPre.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4].trim())));
			parent.appendChild(elMunLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elMunLocPre, true));
			
			// Appended right after MunLocPre inside the same branch, so the two elements appear
			// together or not at all.
			Element elSiglaUFLocpre = document.createElement("SiglaUFLocpre");
			elSiglaUFLocpre.setTextContent(Util.getUfByCodigoIBGE(Integer.valueOf(values[4].trim())));
			parent.appendChild(elSiglaUFLocpre);
			extendedParent.appendChild(extendedDocument.importNode(elSiglaUFLocpre, true));
		}
		
		// CEP do local de prestação
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			// Because index 5 is skipped, CepLocPre follows SiglaUFLocpre directly.
			Element elCepLocPre = document.createElement("CepLocPre");
			elCepLocPre.setTextContent(values[6]);
			parent.appendChild(elCepLocPre);
			extendedParent.appendChild(extendedDocument.importNode(elCepLocPre, true));
		}
		// Returns the incoming parent pair unchanged.
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under a node named exactly Reg20Item, such as the one TcIdentificacaoRPS
		// creates and returns.
		return "Reg20Item".equals(node.getNodeName());
	}
}
