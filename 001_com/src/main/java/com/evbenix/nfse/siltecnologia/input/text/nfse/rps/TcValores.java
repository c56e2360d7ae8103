/*
 * Maps a values-array record onto tax elements under an nfd node. Each present value becomes one
 * element in the main tree and a deep copy in the extended tree, and monetary fields get their
 * dots turned into commas. The ISS-retained value at index 7 goes only to the extended tree, as
 * IssRetido, where TcItemServico looks it up.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// A null array adds nothing; index 0 is not read here.
		if (values != null) {
			// Elements are appended in this code order, not index order: pis (2), cofins (3), csll
			// (6), irrf (5), inss (4), deductions (1), then 7, 25, 26 and 27.
			if (existe(values, 2)) {
				Element elPis = document.createElement("pis");
				elPis.setTextContent(values[2].replaceAll("[.]",","));
				parent.appendChild(elPis);
				extendedParent.appendChild(extendedDocument.importNode(elPis, true));
			}
			
			if (existe(values, 3)) {
				Element elCofins = document.createElement("cofins");
				elCofins.setTextContent(values[3].replaceAll("[.]",","));
				parent.appendChild(elCofins);
				extendedParent.appendChild(extendedDocument.importNode(elCofins, true));
			}
			
			if (existe(values, 6)) {
				Element elCsll = document.createElement("csll");
				elCsll.setTextContent(values[6].replaceAll("[.]",","));
				parent.appendChild(elCsll);
				extendedParent.appendChild(extendedDocument.importNode(elCsll, true));
			}
				
			if (existe(values, 5)) {
				Element elIrrf = document.createElement("irrf");
				elIrrf.setTextContent(values[5].replaceAll("[.]",","));
				parent.appendChild(elIrrf);
				extendedParent.appendChild(extendedDocument.importNode(elIrrf, true));
			}
				
			if (existe(values, 4)) {
				Element elInss = document.createElement("inss");
				elInss.setTextContent(values[4].replaceAll("[.]",","));
				parent.appendChild(elInss);
				extendedParent.appendChild(extendedDocument.importNode(elInss, true));
			}
				
			if (existe(values, 1))  {
				Element elTotalDeducoesConstrucao = document.createElement("totaldeducoesconstrucao");
				elTotalDeducoesConstrucao.setTextContent(values[1].replaceAll("[.]",","));
				parent.appendChild(elTotalDeducoesConstrucao);
				extendedParent.appendChild(extendedDocument.importNode(elTotalDeducoesConstrucao, true));
			}
				
			if (existe(values, 7))  {
				// Created in the extended document, with its text kept as given and no comma swap;
				// TcItemServico compares it with "1".
				Element elIssRetido = extendedDocument.createElement("IssRetido");
				elIssRetido.setTextContent(values[7]);
				extendedParent.appendChild(elIssRetido);
			}
			
			// Indices 25 to 27 need arrays of at least 26, 27 and 28 entries; a shorter one, say
			// of length 8, skips them silently.
			if (existe(values, 25)) {
				Element elVlrAproxImposto = document.createElement("vlraproximposto");
				elVlrAproxImposto.setTextContent(values[25].replaceAll("[.]",","));
				parent.appendChild(elVlrAproxImposto);
				extendedParent.appendChild(extendedDocument.importNode(elVlrAproxImposto, true));
			}	
			
			if (existe(values, 26)) {
				Element elAliqAproxImposto = document.createElement("aliquotaimpostoaprox");
				elAliqAproxImposto.setTextContent(values[26].replaceAll("[.]",","));
				parent.appendChild(elAliqAproxImposto);
				extendedParent.appendChild(extendedDocument.importNode(elAliqAproxImposto, true));
			}
			
			if(existe(values, 27)) {
				Element elFonteImposto = document.createElement("fonteimpostoaprox");
				// The source text is copied as is, without the dot replacement.
				elFonteImposto.setTextContent(values[27]);
				parent.appendChild(elFonteImposto);
				extendedParent.appendChild(extendedDocument.importNode(elFonteImposto, true));
			}
		}
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
	
	/**
	 * True only when idx is in range and the entry is non-null and non-blank after trimming; the
	 * stored text itself stays untrimmed.
	 */
	private boolean existe(String[] values, int idx) {
		if (values.length > idx && values[idx] != null && !values[idx].trim().isEmpty())
			return true;
		else
			return false;
	}

}
