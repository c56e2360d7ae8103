/*
 * Builds the service values block from positional amount strings and places it, together with an
 * optional IssRetido flag, at the front of the given parent in both the main and extended
 * documents. Amounts are written only when present and greater than zero, and they are copied as
 * given except the rate, which is scaled by 100 and formatted to two decimals.
 */
package com.evbenix.nfse.fiorilli.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Valores is always inserted, even with no children when values is null or every amount is
		// zero or blank.
		Element elValores = document.createElement("Valores");
		
		if (values != null) {
			
/* 7 */		if (values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
				// IssRetido is placed directly under the parent, not inside Valores, and carries
				// the raw text without the positive-amount test.
				Element elIssRetido = document.createElement("IssRetido");
				elIssRetido.setTextContent(values[7]);
				// With no existing children getFirstChild is null, and insertBefore then appends.
				parent.insertBefore(elIssRetido, parent.getFirstChild());
				extendedParent.insertBefore(extendedDocument.importNode(elIssRetido, true), extendedParent.getFirstChild());
			}

/* 0 */		if (values.length > 0 && values[0] != null && !values[0].trim().isEmpty() && new BigDecimal(values[0]).compareTo(BigDecimal.ZERO) > 0) {
 				// new BigDecimal throws NumberFormatException for text that is not a plain number,
 				// and zero or negative amounts such as 0.00 are left out.
 				Element elValorServicos = document.createElement("ValorServicos");
				elValorServicos.setTextContent(values[0]);
				elValores.appendChild(elValorServicos);
			}

/* 1 */		if (values.length > 1 && values[1] != null && !values[1].trim().isEmpty() && new BigDecimal(values[1]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorDeducoes = document.createElement("ValorDeducoes");
				elValorDeducoes.setTextContent(values[1]);
				elValores.appendChild(elValorDeducoes);
			}

/* 2 */		if (values.length > 2 && values[2] != null && !values[2].trim().isEmpty() && new BigDecimal(values[2]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorPis = document.createElement("ValorPis");
				elValorPis.setTextContent(values[2]);
				elValores.appendChild(elValorPis);
			}

/* 3 */		if (values.length > 3 && values[3] != null && !values[3].trim().isEmpty() && new BigDecimal(values[3]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorCofins = document.createElement("ValorCofins");
				elValorCofins.setTextContent(values[3]);
				elValores.appendChild(elValorCofins);
			}

/* 4 */		if (values.length > 4 && values[4] != null && !values[4].trim().isEmpty() && new BigDecimal(values[4]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorInss = document.createElement("ValorInss");
				elValorInss.setTextContent(values[4]);
				elValores.appendChild(elValorInss);
			}

/* 5 */		if (values.length > 5 && values[5] != null && !values[5].trim().isEmpty() && new BigDecimal(values[5]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorIr = document.createElement("ValorIr");
				elValorIr.setTextContent(values[5]);
				elValores.appendChild(elValorIr);
			}

/* 6 */		if (values.length > 6 && values[6] != null && !values[6].trim().isEmpty() && new BigDecimal(values[6]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorCsll = document.createElement("ValorCsll");
				elValorCsll.setTextContent(values[6]);
				elValores.appendChild(elValorCsll);
			}

/* 7 */		// Verificado acima, via issRetido

/* 8 */		if (values.length > 8 && values[8] != null && !values[8].trim().isEmpty() && new BigDecimal(values[8]).compareTo(BigDecimal.ZERO) > 0) {
				Element elValorIss = document.createElement("ValorIss");
				elValorIss.setTextContent(values[8]);
				elValores.appendChild(elValorIss);
			}

/* 9 */		// Não usado

/* 10 */	if (values.length > 10 && values[10] != null && !values[10].trim().isEmpty() && new BigDecimal(values[10]).compareTo(BigDecimal.ZERO) > 0) {
				Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
				elOutrasRetencoes.setTextContent(values[10]);
				elValores.appendChild(elOutrasRetencoes);
			}

/* 11 */	// Não usado

/* 12 */	if (values.length > 12 && values[12] != null && !values[12].trim().isEmpty() && new BigDecimal(values[12]).compareTo(BigDecimal.ZERO) > 0) {

				// The rate arrives as a fraction: 0.05 becomes 5.00, and 0.025 becomes 2.500,
				// which is written as 2.50 after formatting.
				BigDecimal valor = new BigDecimal(values[12]);
				valor = valor.multiply(new BigDecimal(100));
				
				Element elAliquota = document.createElement("Aliquota");
				// String.format uses the default locale, which may write a comma as the decimal
				// separator, so commas are turned into dots.
				elAliquota.setTextContent(String.format("%.2f", valor).replace(",", "."));
				elValores.appendChild(elAliquota);
				
			}
						
/* 13 */	// Não usado
			
/* 14 */	if (values.length > 14 && values[14] != null && !values[14].trim().isEmpty() && new BigDecimal(values[14]).compareTo(BigDecimal.ZERO) > 0) {
				Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
				elDescontoIncondicionado.setTextContent(values[14]);
				elValores.appendChild(elDescontoIncondicionado);
			}

/* 15 */	if (values.length > 15 && values[15] != null && !values[15].trim().isEmpty() && new BigDecimal(values[15]).compareTo(BigDecimal.ZERO) > 0) {
				Element elDescontoCondicionado = document.createElement("DescontoCondicionado");
				elDescontoCondicionado.setTextContent(values[15]);
				elValores.appendChild(elDescontoCondicionado);
			}
			
		}
		
		// Inserting Valores at the front after IssRetido leaves the order Valores, IssRetido, then
		// the parent's earlier children.
		parent.insertBefore(elValores, parent.getFirstChild());
		// The extended side gets imported deep copies in the same positions.
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
		
		// Returns the parents themselves, not the new Valores nodes.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts a parent whose node name is Servico.
		return "Servico".equals(node.getNodeName());
	}
	
}
