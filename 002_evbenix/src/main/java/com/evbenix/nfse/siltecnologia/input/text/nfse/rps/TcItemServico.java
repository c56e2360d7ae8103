/*
 * Builds one servico element per service-item record and appends it under parent, with a deep copy
 * imported under extendedParent. Fields 1, 0, 8, 2 and 9 fill quantidade, descricao, codatividade,
 * valorunitario and aliquota, in that child order. The impostoretido child comes from an IssRetido
 * element already present in extendedDocument, which TcValores writes. That record must therefore
 * be handled first for the flag to appear.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... strings) {
			
		// The container is always added, even when every field is missing and it stays empty.
		Element elServico = document.createElement("servico");
		
		// Only null or empty strings are skipped here, so a value of spaces is still written. Dots
		// become commas, so "2.5" is written "2,5".
		if (strings != null && strings.length > 1 && strings[1] != null && !strings[1].isEmpty()) {
			Element elQuantidade = document.createElement("quantidade");
			elQuantidade.setTextContent(strings[1].replaceAll("[.]", ","));
			elServico.appendChild(elQuantidade);
		}

		if (strings != null && strings.length > 0 && strings[0] != null && !strings[0].isEmpty()) {
			Element elDescricao = document.createElement("descricao");
			elDescricao.setTextContent(strings[0]);
			elServico.appendChild(elDescricao);
		}
		
		if (strings != null && strings.length > 8 && strings[8] != null && !strings[8].isEmpty()) {
			Element elCodAtividade = document.createElement("codatividade");
			elCodAtividade.setTextContent(strings[8]);
			elServico.appendChild(elCodAtividade);
		}
		
		if (strings != null && strings.length > 2 && strings[2] != null && !strings[2].isEmpty()) {
			Element elValorUnitario = document.createElement("valorunitario");
			elValorUnitario.setTextContent(strings[2].replaceAll("[.]", ","));
			elServico.appendChild(elValorUnitario);
		}
		
		if (strings != null && strings.length > 9 && strings[9] != null && !strings[9].isEmpty()) {
				Element elAliquota = document.createElement("aliquota");
				// A non-numeric field makes new BigDecimal throw NumberFormatException. The value is
				// scaled by 100 with two decimals, so "0.05" gives 5.00, written as "5,00".
				BigDecimal aliquota = new BigDecimal(strings[9].trim()).movePointRight(2).setScale(2, RoundingMode.HALF_UP);
				elAliquota.setTextContent(aliquota.toPlainString().replaceAll("[.]", ","));
				elServico.appendChild(elAliquota);
		}
		
		try {
			// The path searches below the children of the root element. Text "1" gives True and
			// any other text gives False. No match, or a TransformerException, leaves
			// impostoretido out.
			Node node = XPathAPI.selectSingleNode(extendedDocument.getDocumentElement(), "*//IssRetido");
			if (node != null) {
				Element elImpostoRetido = document.createElement("impostoretido");
				if ("1".equals(node.getTextContent()))
					elImpostoRetido.setTextContent("True");
				else
					elImpostoRetido.setTextContent("False");
				elServico.appendChild(elImpostoRetido);
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// Appended only after all children are set, so the imported deep copy includes them.
		parent.appendChild(elServico);
		extendedParent.appendChild(extendedDocument.importNode(elServico, true));
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tbservico".equals(node.getNodeName());
	}
}
