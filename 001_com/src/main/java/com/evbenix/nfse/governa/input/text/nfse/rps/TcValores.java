/*
 * Writes the monetary values of an RPS. Every dot in the caller's array becomes a comma, and then
 * tax rate, deductions and withheld amounts are written under both parents in a fixed order. The
 * other-retentions description comes from its own position or, when no element results from it,
 * from the IRRF deduction position. Either way, the text is converted before it is attached.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		// This aliases the caller's array, so the comma replacement changes the caller's data as
		// well.
		String[] internalValues = value;

		// decimal separator becomes a comma in every field
		for (int i = 0; i < internalValues.length; i++) {
			if (internalValues[i] != null) {
				String aux = internalValues[i];
				// All dots are replaced, so "1500.50" becomes "1500,50" and "1.500.50" becomes
				// "1,500,50".
				internalValues[i] = aux.replace(".", ",");
			}
		}

		// Output order follows these calls, not the indices: 12, 9, 1, 14, 2 to 6, then 10.
		XMLUtil.validateAndSetElementValue(document.createElement("tsPerAlq"), 12,
				parent, extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrRep"), 9, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrDed"), 1, parent,
				extendedParent, false, true, internalValues);

		// Position 14 is converted after the comma replacement and stored back before tsVlrDsc
		// reads it.
		internalValues[14] = StringUtil.innerConvert(internalValues[14],
				true);
		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrDsc"), 14, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrPIS"), 2, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrCOFINS"), 3, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrINSS"), 4, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrIR"), 5, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrCSLL"), 6, parent,
				extendedParent, false, true, internalValues);

		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrOtrRtn"),
				10, parent, 
				extendedParent, false, true,	
				internalValues);

		// The false flag here lets createElement return null, which the next check relies on.
		Element elDescOutrasRetencoes = TypeUtils.createElement("tsDesOtrRtn", document, 
				internalValues, TagK.DESCRICAO_OUTRAS_RETENCOES.getIndice(),
				false);
		
		// Falls back to the IRRF deduction position with the flag set to true, and then converts
		// whatever text that element received.
		if (elDescOutrasRetencoes == null) {
			elDescOutrasRetencoes = TypeUtils.createElement("tsDesOtrRtn", document,
					internalValues, TagK.VALOR_DEDUCAO_IRRF.getIndice(),
					true);
			
			elDescOutrasRetencoes.setTextContent(StringUtil.innerConvert(elDescOutrasRetencoes.getTextContent(), true));					
		} else {
			// The text is set again from the array entry after conversion, replacing the text
			// createElement placed in it.
			elDescOutrasRetencoes.setTextContent(StringUtil.innerConvert(
					internalValues[TagK.DESCRICAO_OUTRAS_RETENCOES.getIndice()], true));
		}

		// Unlike the other fields, this one is attached through TypeUtils.addElementToParent,
		// which receives extendedDocument as well.
		TypeUtils.addElementToParent(elDescOutrasRetencoes, parent, extendedParent, extendedDocument);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
