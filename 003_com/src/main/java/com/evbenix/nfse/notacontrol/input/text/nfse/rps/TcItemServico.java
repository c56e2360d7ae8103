/*
 * Builds one servico element per call, holding quantity, description, activity code, unit price,
 * tax rate and a withheld-tax flag. It appends that element to the main tbservico and a deep copy
 * to the copy's tbservico. The withheld-tax flag is read back from an IssRetido element in the
 * copy document, so it appears only when IssRetido was written there before this call.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcItemServico        ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcItemServico implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return "tbservico".equals(node.getNodeName());
	}


	@Override
	public Node[] genNodes(Node nodeTbServico, Node nodeTbServicoCopy, Document xmlDocument, Document nodeCopy, String... values) {
		Element tbServico = xmlDocument.createElement("servico");
		// These checks use isEmpty without trim, so a whitespace-only value still produces an
		// element.
		if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			Element elementQuantidadeServico = xmlDocument.createElement("quantidade");
			// Decimal points become commas, e.g. 2.5 becomes 2,5. Every dot is replaced, not only
			// the last.
			elementQuantidadeServico.setTextContent(values[1].replaceAll("[.]", ","));
			tbServico.appendChild(elementQuantidadeServico);
		}
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
			Element elementDescricaoServico = xmlDocument.createElement("descricao");
			elementDescricaoServico.setTextContent(values[0]);
			tbServico.appendChild(elementDescricaoServico);
		}
		if (values != null && values.length > 8 && values[8] != null && !values[8].isEmpty()) {
			Element elementCodAtividadeServico = xmlDocument.createElement("codatividade");
			elementCodAtividadeServico.setTextContent(values[8]);
			tbServico.appendChild(elementCodAtividadeServico);
		}
		if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
			Element elementValorUnitarioServico = xmlDocument.createElement("valorunitario");
			elementValorUnitarioServico.setTextContent(values[2].replaceAll("[.]", ","));
			tbServico.appendChild(elementValorUnitarioServico);
		}
		if (values != null && values.length > 9 && values[9] != null && !values[9].isEmpty()) {
			Element elementAliquota = xmlDocument.createElement("aliquota");
			// The rate is scaled from a fraction to a percent: "0.05" moves two places to 5.00,
			// doubleValue gives 5.0, and it is written as "5,0". The trimmed value must parse as a
			// BigDecimal, or a NumberFormatException propagates.
			elementAliquota.setTextContent(String.valueOf(new BigDecimal(values[9].trim()).movePointRight(2).doubleValue()).replaceAll("[.]", ","));
			tbServico.appendChild(elementAliquota);
		}
		try {
			//IssRetido é gravado apenas no documento de cópia (ver TcValores)
			Node issRetidoNode = XPathAPI.selectSingleNode(nodeCopy.getDocumentElement(), "*//IssRetido");
			if (issRetidoNode != null) {
				Element impostoretido = xmlDocument.createElement("impostoretido");
				// Only the exact text 1 yields True; any other text, including blank or padded
				// text, yields False.
				if ("1".equals(issRetidoNode.getTextContent())) {
					impostoretido.setTextContent("True");
				}else {
					impostoretido.setTextContent("False");
				}
				tbServico.appendChild(impostoretido);
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		nodeTbServico.appendChild(tbServico);
		//Copia o elemento para notaCopy
		nodeTbServicoCopy.appendChild(nodeCopy.importNode(tbServico, true)); //true indica cópia profunda

		return new Node[] {nodeTbServico, nodeTbServicoCopy};
	}

}
