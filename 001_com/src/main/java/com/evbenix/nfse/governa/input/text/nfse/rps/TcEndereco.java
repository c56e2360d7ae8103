/*
 * Writes the service taker's address under an RPS node. Street, number and complement are merged
 * into one field of at most 100 characters; neighbourhood, city, state and CEP follow. Several
 * positions of the caller's array are rewritten in place before the XMLUtil calls read them.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	/**
	 * Maximum length of the merged street, number and complement text.
	 */
	public static final int LIMITE_CAMPO_ENDERECO = 100;

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed,
			String... value) {
		
		// This aliases the caller's array, so every rewrite below changes it.
		String []internalValues = value;	
		
		// Only the street is converted here; the number and complement are appended afterwards
		// without conversion.
		internalValues[0] = StringUtil.innerConvert(internalValues[0], true);
		// concatEndereco rewrites position 0 of the same array and returns it, so the later calls
		// see the merged address too.
		XMLUtil.validateAndSetElementValue(d.createElement("tsDesEndTmd"),
				0, parent, extendedParent, false, true,
				concatEndereco(internalValues));

		internalValues[3] = StringUtil.innerConvert(internalValues[3], true);
		XMLUtil.validateAndSetElementValue(d.createElement("tsNomBaiTmd"),
				3, parent, extendedParent, false, true, internalValues);		
		
		internalValues[9] = StringUtil.innerConvert(internalValues[9], true);
		XMLUtil.validateAndSetElementValue(d.createElement("tsNomCidTmd"),
				9, parent, extendedParent, false, true, internalValues);
		
		XMLUtil.validateAndSetElementValue(d.createElement("tsCodEstTmd"),
				5, parent, extendedParent, false, true, internalValues);

		// Hyphens are removed from the CEP, so "12345-678" becomes "12345678". A null entry skips
		// the replaceAll call.
		if (internalValues[6] != null) {
			String aux = internalValues[6];
			internalValues[6] = aux.replaceAll("-", "");
		}
		
		XMLUtil.validateAndSetElementValue(d.createElement("tsCEPTmd"),
				6, parent, extendedParent, false, true, internalValues);

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Joins street, number and complement into position 0, truncated to
	 * LIMITE_CAMPO_ENDERECO characters.
	 */
	private String[] concatEndereco(String...value) {

		String []internalValues = value;
		
		// When the street is null, nothing is merged and positions 1 and 2 are left unused.
		if (internalValues[0] != null) {
			StringBuilder endereco = new StringBuilder(internalValues[0]);
			if (internalValues[1] != null) {
				endereco.append(", ").append(internalValues[1]);
			}
			if (internalValues[2] != null) {
				endereco.append(", ").append(internalValues[2]);
			}

			// A 120-character merge keeps its first 100 characters, and text of exactly 100 is
			// kept whole.
			if (endereco.length() >= LIMITE_CAMPO_ENDERECO) {
				internalValues[0] = endereco.substring(0, LIMITE_CAMPO_ENDERECO).toString();
			} else {
				internalValues[0] = endereco.toString();
			}
		}

		return internalValues;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
