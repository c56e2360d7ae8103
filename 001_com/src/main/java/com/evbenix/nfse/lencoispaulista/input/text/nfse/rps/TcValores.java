/*
 * Writes the money and tax fields of a Nota into two DOM trees at once. Each element is built in
 * the main document, appended under parent, and a deep copy is imported under extendedParent.
 * Values are read by position from the values array, and a null, short or blank entry falls back
 * to "0.00". Rates arrive as fractions and are scaled by 100. It also adds an Aliquota to an
 * existing RecolhimentoFora element and moves that element under parent.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcValores.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		// Index 0 feeds ValorTotal. The guard checks the length before indexing, so a null or
		// short array gives "0.00" rather than throwing.
		Element elValorServicos = document.createElement("ValorTotal");
		parent.appendChild(elValorServicos);
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elValorServicos.setTextContent(values[0]);
		else
			elValorServicos.setTextContent("0.00");
		// importNode makes a copy, so the text must be set before this line for the copy to carry
		// it.
		extendedParent.appendChild(extendedDocument.importNode(elValorServicos, true));
		
		Element elValorDeducao = document.createElement("ValorDeducao");
		parent.appendChild(elValorDeducao);
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			elValorDeducao.setTextContent(values[1]);
		else
			elValorDeducao.setTextContent("0.00");
		extendedParent.appendChild(extendedDocument.importNode(elValorDeducao, true));

		Element elAliquota = document.createElement("Aliquota");
		parent.appendChild(elAliquota);
		if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[12]);
			// Converts a fraction to a percent: "0.05" becomes 0.05 × 100 = 5.00, because
			// BigDecimal adds the scales (2 + 0). Non-numeric text throws NumberFormatException
			// out of this method.
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(valor.toString());
		} else
			elAliquota.setTextContent("0.00");
		extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));

		Element elValorPis = document.createElement("ValorPIS");
		parent.appendChild(elValorPis);
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
			elValorPis.setTextContent(values[2]);
		else
			elValorPis.setTextContent("0.00");
		extendedParent.appendChild(extendedDocument.importNode(elValorPis, true));

		Element elValorCofins = document.createElement("ValorCOFINS");
		parent.appendChild(elValorCofins);
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
			elValorCofins.setTextContent(values[3]);
		else
			elValorCofins.setTextContent("0.00");
		extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));

		Element elRetencaoIrrf = document.createElement("RetencaoIRRF");
		// The five retention fields take no input and are always written as "0.00".
		elRetencaoIrrf.setTextContent("0.00");
		parent.appendChild(elRetencaoIrrf);
		extendedParent.appendChild(extendedDocument.importNode(elRetencaoIrrf, true));

		Element elRetencaoInss = document.createElement("RetencaoINSS");
		elRetencaoInss.setTextContent("0.00");
		parent.appendChild(elRetencaoInss);
		extendedParent.appendChild(extendedDocument.importNode(elRetencaoInss, true));

		Element elRetencaoPis = document.createElement("RetencaoPIS");
		elRetencaoPis.setTextContent("0.00");
		parent.appendChild(elRetencaoPis);
		extendedParent.appendChild(extendedDocument.importNode(elRetencaoPis, true));

		Element elRetencaoCofins = document.createElement("RetencaoCOFINS");
		elRetencaoCofins.setTextContent("0.00");
		parent.appendChild(elRetencaoCofins);
		extendedParent.appendChild(extendedDocument.importNode(elRetencaoCofins, true));

		Element elRetencaoCsll = document.createElement("RetencaoCSLL");
		elRetencaoCsll.setTextContent("0.00");
		parent.appendChild(elRetencaoCsll);
		extendedParent.appendChild(extendedDocument.importNode(elRetencaoCsll, true));
		
		Element elRecolhimentoFora = null;
		Element elObrigacaoFora = null;
		try {
			// Finds a RecolhimentoFora element that is already in the main document, and an
			// Obrigacao element, so the new Aliquota can be placed in front of it.
			elRecolhimentoFora = (Element) XPathAPI.selectSingleNode(document, "//RecolhimentoFora");
			elObrigacaoFora = (Element) XPathAPI.selectSingleNode(elRecolhimentoFora, "//Obrigacao");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}
		Element elAliquotaFora = document.createElement("Aliquota");
		// If the reference node is null, insertBefore appends at the end, so Aliquota is still
		// added when no Obrigacao is found.
		elRecolhimentoFora.insertBefore(elAliquotaFora, elObrigacaoFora);
		// Index 22 is a separate rate for this block and is scaled the same way. Without it, the
		// block copies the main Aliquota text computed above, for example "5.00" or "0.00".
		if(values != null && values.length > 22 && values[22] != null && !values[22].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[22]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquotaFora.setTextContent(valor.toString());
		} else if(elAliquota != null && !elAliquota.getTextContent().isEmpty()) {
			elAliquotaFora.setTextContent(elAliquota.getTextContent());
		}
		// appendChild moves the element from its current place to under parent rather than
		// duplicating it.
		parent.appendChild(elRecolhimentoFora);
		extendedParent.appendChild(extendedDocument.importNode(elRecolhimentoFora, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// The handler attaches only under an element named Nota.
		return "Nota".equals(node.getNodeName());
	}

}
