/*
 * Builds the service-values part of an RPS from positional text fields. It produces an optional
 * IssRetido element and a Valores element that holds one child per non-blank field. Both are
 * placed at the front of parent and, as imported deep copies, at the front of extendedParent. The
 * elements are created in document, so parent must belong to it, while extendedParent belongs to
 * extendedDocument. isChildOf ties this type to a Servico node.
 */
package com.evbenix.nfse.bhiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	@Override
	public Node[] genNodes(Node parent,Node extendedParent, Document document, Document extendedDocument,String... values) {
		
		// Field 7 is placed outside Valores. Valores is inserted at the front afterwards, so the
		// final order under parent is Valores then IssRetido. For example, values[0]="150.00" and
		// values[7]="2" give Valores(ValorServicos 150.00) followed by IssRetido 2, both ahead of
		// any earlier children.
		if ( values != null && values.length > 7 && values[7 ] != null && !values[ 7 ].trim().isEmpty() ) {
			Element elIssRetido = document.createElement("IssRetido");
			elIssRetido.setTextContent(values[7]);
			parent.insertBefore(elIssRetido, parent.getFirstChild());
			extendedParent.insertBefore(extendedDocument.importNode(elIssRetido, true), extendedParent.getFirstChild());
		}
		
		// Children are appended in the order of the blocks below, not by field index: field 10
		// (OutrasRetencoes) comes before field 8 (ValorIss), then fields 12, 14 and 15. Null,
		// missing, empty or whitespace-only fields are skipped, and every other field except the
		// rate is copied untrimmed.
		Element elValores = document.createElement("Valores");
		
		if ( values != null && values.length > 0 && values[0 ] != null && !values[ 0 ].trim().isEmpty() ) {
			Element elValorServicos = document.createElement("ValorServicos");
			elValorServicos.setTextContent(values[0]);
			elValores.appendChild(elValorServicos);
		}

		if ( values != null && values.length > 1 && values[1 ] != null && !values[ 1 ].trim().isEmpty() ) {
			Element elValorDeducoes = document.createElement("ValorDeducoes");
			elValorDeducoes.setTextContent(values[1]);
			elValores.appendChild(elValorDeducoes);
		}

		if ( values != null && values.length > 2 && values[2 ] != null && !values[ 2 ].trim().isEmpty() ) {
			Element elValorPis = document.createElement("ValorPis");
			elValorPis.setTextContent(values[2]);
			elValores.appendChild(elValorPis);
		}
		
		if ( values != null && values.length > 3 && values[3 ] != null && !values[ 3 ].trim().isEmpty() ) {
			Element elValorCofins = document.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3]);
			elValores.appendChild(elValorCofins);
		}

		if ( values != null && values.length > 4 && values[4 ] != null && !values[ 4 ].trim().isEmpty() ) {
			Element elValorInss = document.createElement("ValorInss");
			elValorInss.setTextContent(values[4]);
			elValores.appendChild(elValorInss);
		}
		
		if ( values != null && values.length > 5 && values[5 ] != null && !values[ 5 ].trim().isEmpty() ) {
			Element elValorIr = document.createElement("ValorIr");
			elValorIr.setTextContent(values[5]);
			elValores.appendChild(elValorIr);
		}
		
		if ( values != null && values.length > 6 && values[6 ] != null && !values[ 6 ].trim().isEmpty() ) {
			Element elValorCsll = document.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6]);
			elValores.appendChild(elValorCsll);
		}
		
		if ( values != null && values.length > 10 && values[10 ] != null && !values[ 10 ].trim().isEmpty() ) {
			Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
			elOutrasRetencoes.setTextContent(values[10]);
			elValores.appendChild(elOutrasRetencoes);
		}
		
		if ( values != null && values.length > 8 && values[8 ] != null && !values[ 8 ].trim().isEmpty() ) {
			Element elValorIss = document.createElement("ValorIss");
			elValorIss.setTextContent(values[8]);
			elValores.appendChild(elValorIss);
		}

		// The rate is scaled by 100 and printed as a double, so "0.05" becomes "5.0". Leading or
		// trailing spaces are trimmed before parsing, and results below 0.001 print in exponent form,
		// e.g. "1.0E-4".
		if ( values != null && values.length > 12 && values[12 ] != null && !values[ 12 ].trim().isEmpty() ) {
			String value = values[12].trim();
			// A non-numeric rate makes the BigDecimal constructor throw NumberFormatException. It
			// is not caught here, so Valores is never inserted, though IssRetido may already be in
			// both trees.
			BigDecimal valor = new BigDecimal(value);
			valor = valor.multiply(new BigDecimal(100));
			value = Double.toString(valor.doubleValue());
			Element elAliquota = document.createElement("Aliquota");
			elAliquota.setTextContent(value);
			elValores.appendChild(elAliquota);
		}
		
		if ( values != null && values.length > 14 && values[14 ] != null && !values[ 14 ].trim().isEmpty() ) {
			Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
			elDescontoIncondicionado.setTextContent(values[14]);
			elValores.appendChild(elDescontoIncondicionado);
		}
		
		if ( values != null && values.length > 15 && values[15 ] != null && !values[ 15 ].trim().isEmpty() ) {
			Element elDescontoCondicionado = document.createElement("DescontoCondicionado");
			elDescontoCondicionado.setTextContent(values[15]);
			elValores.appendChild(elDescontoCondicionado);
		}
		
		// Valores is inserted even when every field was skipped, so an empty Valores element still
		// appears in both trees.
		parent.insertBefore(elValores, parent.getFirstChild());
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
		
		// Returns the same two parents it received, now with the new children at their front.
		return new Node[] { parent,extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches the exact DOM node name, so a prefixed name such as one with a namespace prefix
		// does not match.
		return "Servico".equals(node.getNodeName());
	}

}
