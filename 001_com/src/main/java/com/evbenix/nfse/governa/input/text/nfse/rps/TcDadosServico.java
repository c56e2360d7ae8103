/*
 * Writes the service data of an RPS record: an activity code and a collection-regime code, each
 * set on both the main and extended parent. The regime letter is mapped to a two-digit code in the
 * shared value array before it is written.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		// The activity code is taken from position 1 as given; only position 6 is rewritten before
		// output.
		XMLUtil.validateAndSetElementValue(document.createElement("tsCodAti"), 1,
				parent, extendedParent, false, true, value);

		// The mapped code is stored back into value[6], so the caller's array holds the code
		// afterwards, not the letter.
		value[6] = validarRergimeRecolhimento(
				value[6]);
		XMLUtil.validateAndSetElementValue(document.createElement("tsRegRec"),
				6, parent, extendedParent, false, true, value);

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Matching is exact and case-sensitive. For example, "T" gives "00", "ES" gives "08" and "M"
	 * gives "12", while null, a lowercase "t" or any unlisted text all fall back to "00".
	 */
	private String validarRergimeRecolhimento(final String regime) {
		if (regime == null) {
			return "00";
		}
		/* Tributação no Municipio */
		if ("T".equals(regime)) {
			return "00";
		}

		if ("A".equals(regime)) {
			return "02";
		}
		/* Cooperativa */
		if ("C".equals(regime)) {
			return "03";
		}

		/* MEI - Microempreendedor Individual */
		if ("F".equals(regime)) {
			return "04";
		}
		/* Tributação Exterior */
		if ("E".equals(regime)) {
			return "07";
		}
		/* Empresa Simples Nacional */
		if ("ES".equals(regime)) {
			return "08";
		}
		/*
		 * Isento
		 */
		if ("G".equals(regime)) {
			return "09";
		}
		/* Tributação Fixa - Soc Noturna */
		if ("H".equals(regime)) {
			return "11";
		}
		/* Micro empresa municipal */
		if ("M".equals(regime)) {
			return "12";
		}

		return "00";
	}

}
