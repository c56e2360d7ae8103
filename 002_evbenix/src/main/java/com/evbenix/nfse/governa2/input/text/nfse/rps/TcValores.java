package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import java.math.BigDecimal;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcValores.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A12: tsPerAlq</li>
 * <li>A9: tsVlrRep</li>
 * <li>A1: tsVlrDed</li>
 * <li>A14: tsVlrDsc</li>
 * <li>A2: tsVlrPIS</li>
 * <li>A3: tsVlrCOFINS</li>
 * <li>A4: tsVlrINSS</li>
 * <li>A5: tsVlrIR</li>
 * <li>A6: tsVlrCSLL</li>
 * <li>A10: tsVlrOtrRtn</li>
 * <li>A32: tsDesOtrRtn</li>
 * </ul>
 * 
 */
public class TcValores implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// No copy is made: every change below lands in the caller's array. Indexes up to 32 are
		// read, so a shorter array throws ArrayIndexOutOfBoundsException.
		String[] _values = values;

		// Every non-null field has each dot turned into a comma before any element is written,
		// e.g. "150.75" becomes "150,75".
		for (int i = 0; i < _values.length; i++) {
			if (_values[i] != null) {
				String aux = _values[i];
				_values[i] = aux.replace(".", ",");
			}
		}

		// Converte a aliquota para percentual.
		if (_values[12] != null) {
			// Commas go back to dots because BigDecimal needs a dot. Non-numeric text throws
			// NumberFormatException, which is not caught here.
			BigDecimal vAliq = new BigDecimal(String.valueOf(_values[12].replace(",", ".")));
			vAliq = vAliq.multiply(new BigDecimal(100));
			// Rate times 100, truncated to two decimals: "0,05" gives "5,00" and "0,12345" gives
			// "12,34".
			vAliq = vAliq.setScale(2, BigDecimal.ROUND_DOWN);

			_values[12] = String.valueOf(vAliq).replace(".", ",");
		}
		// The value fields pass "0" as an extra argument to the helper; the text field tsDesOtrRtn
		// below does not.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsPerAlq"), 12, reference, exReference, false, true, "0", _values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrRep"), 9, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrDed"), 1, reference, exReference, false, true, "0", _values);
		
		_values[14] = StringUtil.innerConvert(_values[14], true);		
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrDsc"), 14, reference, exReference, false, true, "0", _values);
		
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrPIS"), 2, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrCOFINS"), 3, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrINSS"), 4, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrIR"), 5, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrCSLL"), 6, reference, exReference, false, true, "0", _values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrOtrRtn"), 10, reference, exReference, false, true, "0", _values);
		
		_values[32] = StringUtil.innerConvert(_values[32], true);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsDesOtrRtn"), 32, reference, exReference, false, true, _values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
