/*
 * Turns one row of positional values into a fixed sequence of amount and rate elements. Each
 * element is built in the main document and appended to parent. A deep copy made with importNode
 * goes under extendedParent, so both trees get the same content in the same order. Output order
 * follows the blocks below, not the index order of the values. A blank or missing position gives
 * an empty element, except that val, iss, issret and valtrib default to 0.00 and ret is left out
 * entirely.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom
	 * .Node,
	 * org.w3c.dom.Node,
	 * org.w3c.dom.Document,
	 * org.w3c.dom.Document,
	 * java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// Position 0 feeds both val here and the valtrib difference further down.
		Element elValor = document.createElement("val");
		elValor.setTextContent("0.00");
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			elValor.setTextContent(values[0]);
		}

		parent.appendChild(elValor);
		// importNode is needed because elValor belongs to document. Appending it directly under a
		// node of a different document raises a WRONG_DOCUMENT_ERR DOMException.
		extendedParent.appendChild(extendedDocument
				.importNode(elValor, true));

		// Each guard tests for null and length before indexing, so a null or short values array
		// leaves the element empty instead of throwing ArrayIndexOutOfBoundsException.
		Element elPis = document.createElement("pis");
		if (values != null && values.length > 2 && values[2] != null
				&& !values[2].trim().isEmpty()) {
			elPis.setTextContent(values[2]);
		}
		parent.appendChild(elPis);
		extendedParent
				.appendChild(extendedDocument.importNode(elPis, true));

		Element elCofins = document.createElement("cofins");
		if (values != null && values.length > 3 && values[3] != null
				&& !values[3].trim().isEmpty()) {
			elCofins.setTextContent(values[3]);
		}
		parent.appendChild(elCofins);
		extendedParent.appendChild(extendedDocument
				.importNode(elCofins, true));

		// irrf reads position 5 while the following inss block reads position 4, so the indexes do
		// not follow the output order.
		Element elIrrf = document.createElement("irrf");
		if (values != null && values.length > 5 && values[5] != null
				&& !values[5].trim().isEmpty()) {
			elIrrf.setTextContent(values[5]);
		}
		parent.appendChild(elIrrf);
		extendedParent
				.appendChild(extendedDocument.importNode(elIrrf, true));

		Element elInss = document.createElement("inss");
		if (values != null && values.length > 4 && values[4] != null
				&& !values[4].trim().isEmpty()) {
			elInss.setTextContent(values[4]);
		}
		parent.appendChild(elInss);
		extendedParent
				.appendChild(extendedDocument.importNode(elInss, true));

		// ret is appended only when position 7 is present. The text must parse as an integer, and
		// padded text such as " 1" passes the trim check but makes parseInt throw
		// NumberFormatException. The value 1 gives SIM, and any other integer, such as 0 or 2,
		// gives NAO.
		Element elISSRetido = document.createElement("ret");
		if (values != null && values.length > 7 && values[7] != null
				&& !values[7].trim().isEmpty()) {

			int issRetido = Integer.parseInt(values[7]);
			String valorISS = "NAO";

			if (issRetido == 1) {
				valorISS = "SIM";
			}

			elISSRetido.setTextContent(valorISS);
			parent.appendChild(elISSRetido);
			extendedParent.appendChild(extendedDocument.importNode(
					elISSRetido, true));
		}

		Element elValorISS = document.createElement("iss");
		elValorISS.setTextContent("0.00");
		if (values != null && values.length > 8 && values[8] != null
				&& !values[8].trim().isEmpty()) {
			elValorISS.setTextContent(values[8]);
		}
		parent.appendChild(elValorISS);
		extendedParent.appendChild(extendedDocument.importNode(elValorISS,
				true));

		Element elValorissret = document.createElement("issret");
		elValorissret.setTextContent("0.00");
		if (values != null && values.length > 9 && values[9] != null
				&& !values[9].trim().isEmpty()) {
			elValorissret.setTextContent(values[9]);
		}
		parent.appendChild(elValorissret);
		extendedParent.appendChild(extendedDocument.importNode(
				elValorissret, true));

		Element elDescontoIncondicionado = document.createElement("desci");
		if (values != null && values.length > 14 && values[14] != null
				&& !values[14].trim().isEmpty()) {
			elDescontoIncondicionado.setTextContent(values[14]);
		}
		parent.appendChild(elDescontoIncondicionado);
		extendedParent.appendChild(extendedDocument.importNode(
				elDescontoIncondicionado, true));

		Element elValorDeducao = document.createElement("desco");
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].trim().isEmpty()) {
			elValorDeducao.setTextContent(values[1]);
		}
		parent.appendChild(elValorDeducao);
		extendedParent.appendChild(extendedDocument.importNode(
				elValorDeducao, true));

		Element elcsll = document.createElement("csll");
		if (values != null && values.length > 6 && values[6] != null
				&& !values[6].trim().isEmpty()) {
			elcsll.setTextContent(values[6]);
		}
		parent.appendChild(elcsll);
		extendedParent.appendChild(extendedDocument.importNode(elcsll,
				true));

		// valtrib is values[0] minus values[8] in double arithmetic, printed with String.valueOf.
		// For example, 100.00 and 5.00 give 95.0, not 95.00. With position 8 blank, 100.00 gives
		// 100.0.
		Element elvaltrib = document.createElement("valtrib");
		elvaltrib.setTextContent("0.00");
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {

			double valorSer = 0.0;
			double valorISS = 0.0;
			double valorTrib = 0.0;

			if (values != null && values.length > 0 && values[0] != null
					&& !values[0].trim().isEmpty()) {
				// A non-numeric amount throws NumberFormatException out of genNodes after the
				// earlier elements have already been appended to both trees.
				valorSer = Double.parseDouble(values[0]);
			}

			if (values != null && values.length > 8 && values[8] != null
					&& !values[8].trim().isEmpty()) {
				valorISS = Double.parseDouble(values[8]);
			}

			valorTrib = valorSer - valorISS;

			elvaltrib.setTextContent(String.valueOf(valorTrib));
		}
		parent.appendChild(elvaltrib);
		extendedParent.appendChild(extendedDocument.importNode(
				elvaltrib, true));

		// Positions 16 to 20 hold rates, and each is scaled by 100 before output. Position 18
		// feeds ainss, 19 airrf, 20 acsll, 16 apis and 17 acofins.
		Element elAinss = document.createElement("ainss");
		if (values != null && values.length > 18 && values[18] != null
				&& !values[18].trim().isEmpty()) {
			elAinss.setTextContent(multiplicaValoreAliquota(values[18]));
		}
		parent.appendChild(elAinss);
		extendedParent.appendChild(extendedDocument.importNode(elAinss,
				true));

		Element elAirrf = document.createElement("airrf");
		if (values != null && values.length > 19 && values[19] != null
				&& !values[19].trim().isEmpty()) {
			elAirrf.setTextContent(multiplicaValoreAliquota(values[19]));
		}
		parent.appendChild(elAirrf);
		extendedParent.appendChild(extendedDocument.importNode(elAirrf,
				true));

		Element elAcsll = document.createElement("acsll");
		if (values != null && values.length > 20 && values[20] != null
				&& !values[20].trim().isEmpty()) {
			elAcsll.setTextContent(multiplicaValoreAliquota(values[20]));
		}
		parent.appendChild(elAcsll);
		extendedParent.appendChild(extendedDocument.importNode(elAcsll,
				true));

		Element elApis = document.createElement("apis");
		if (values != null && values.length > 16 && values[16] != null
				&& !values[16].trim().isEmpty()) {
			elApis.setTextContent(multiplicaValoreAliquota(values[16]));
		}
		parent.appendChild(elApis);
		extendedParent.appendChild(extendedDocument.importNode(elApis,
				true));

		Element elAcofins = document.createElement("acofins");
		if (values != null && values.length > 17 && values[17] != null
				&& !values[17].trim().isEmpty()) {
			elAcofins.setTextContent(multiplicaValoreAliquota(values[17]));
		}
		parent.appendChild(elAcofins);
		extendedParent.appendChild(extendedDocument.importNode(elAcofins,
				true));

		return new Node[] { parent, extendedParent };
	}

	/*
	 * Multiplica o valor da alíquota por 100.
	 */
	private String multiplicaValoreAliquota(String value) {
		// BigDecimal multiplies exactly, and then doubleValue and Double.toString format the
		// result. For example, 0.05 becomes 5.00 and prints as 5.0, and 0.0365 prints as 3.65. A
		// non-numeric string throws NumberFormatException.
		BigDecimal valor = new BigDecimal(value);
		valor = valor.multiply(new BigDecimal(100));
		return Double.toString(valor.doubleValue());
	}

	@Override
	public boolean isChildOf(Node node) {
		// Like the other types in this package, it attaches only under a node named EnvNfe.
		return "EnvNfe".equals(node.getNodeName());
	}

}
