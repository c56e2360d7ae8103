/*
 * Adds an IdentificacaoIntermediario element for the service intermediary under the given parent
 * and appends an imported copy to the extended parent. It holds company name, a CPF/CNPJ value
 * with its type indicator, and an optional municipal registration.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {

	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		if ((values != null)) {
			
			Node elIdentIntermediario = document.createElement("IdentificacaoIntermediario");
			// Appended before its children are filled; the DOM keeps the reference live, so later
			// appends still show up.
			parent.appendChild(elIdentIntermediario);

			Node elRazaoSocial = document.createElement("RazaoSocial");		
			// A null name becomes an empty RazaoSocial, so the element is always present.
			elRazaoSocial.setTextContent(values[0] == null ? "" : values[0] );
			elIdentIntermediario.appendChild(elRazaoSocial);
			
			Node elCpfCnpj = document.createElement("CpfCnpj");
			boolean isCpf = false;
			boolean isCnpj = false;
			elIdentIntermediario.appendChild(elCpfCnpj);
			// CPF is at index 1 and CNPJ at index 2; when both are filled the text ends up holding
			// index 2, since it is set last.
			if (existe(1, values)) {
				elCpfCnpj.setTextContent(values[1]);
				isCpf = true;
			}
			if (existe(2, values)) {
				elCpfCnpj.setTextContent(values[2]);
				isCnpj = true;
			}
		
			Node elIndicacaoCpfCnpj = document.createElement("IndicacaoCpfCnpj");
			// The CPF flag is tested first, so indicator 1 wins whenever index 1 is filled. With
			// neither filled, the document gets fourteen zeros and indicator 3.
			if (isCpf) {
				elIndicacaoCpfCnpj.setTextContent("1");
			} else if (isCnpj) {
				elIndicacaoCpfCnpj.setTextContent("2");
			} else {
				elCpfCnpj.setTextContent("00000000000000");
				elIndicacaoCpfCnpj.setTextContent("3");
			}
			elIdentIntermediario.appendChild(elIndicacaoCpfCnpj);

			Node elInscMun = document.createElement("InscricaoMunicipal");
			if (existe(3, values)) {
				elInscMun.setTextContent(values[3]);				
				elIdentIntermediario.appendChild(elInscMun);
			}

			extendedParent.appendChild(extendedDocument.importNode(elIdentIntermediario, true));
		}

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Reads values[index] without a length check, so at least four values are needed because index
	 * 3 is read.
	 */
	private boolean existe(int index, String... values) {
		boolean ret = false;
		
		if ((values[index] != null) && (StringUtils.isNotEmpty(values[index]))) {
			ret = true;
		}

		return ret;
	}
}
