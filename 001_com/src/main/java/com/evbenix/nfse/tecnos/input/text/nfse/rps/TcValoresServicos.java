/*
 * Builds the "Valores" block of an RPS service from a positional array of text values and splices
 * it, plus an "IssRetido" element, into both a working DOM tree and a parallel extended tree.
 * genNodes first assembles Valores and inserts it as the first child of each tree's top element.
 * Only then does it place IssRetido, so the XPath search for its anchor runs on a tree that
 * already holds Valores. Both trees are returned together so the caller keeps working on the same
 * pair.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcValoresServicos.class);
	
	/**
	 * Expects parent and extendedParent to each have a first child, which receives the new nodes;
	 * a null or short values array only drops the optional elements instead of failing.
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, 
			Document document, Document extendedDocument, String... values) {
		
		Element elValores = document.createElement("Valores");
		
		// BaseCalculoCRS is written as "0" on every call, so Valores is never empty even when
		// values is null.
		Element elBaseCalculoCRS = document.createElement("BaseCalculoCRS");
		elBaseCalculoCRS.setTextContent("0");
		elValores.appendChild(elBaseCalculoCRS);
		
		// Each optional element is added only when its slot exists and holds non-blank text; the
		// text is copied untrimmed, so surrounding spaces reach the XML.
		if (values != null && values.length > 0 && 
				values[0] != null && !values[0].trim().isEmpty()) {
			Element elValorServicos = document.createElement("ValorServicos");
			elValorServicos.setTextContent(values[0]);
			elValores.appendChild(elValorServicos);
		}

		if (values != null && values.length > 1 && 
				values[1] != null && !values[1].trim().isEmpty()) {
			Element elValorDeducoes = document.createElement("ValorDeducoes");
			elValorDeducoes.setTextContent(values[1]);
			elValores.appendChild(elValorDeducoes);
		}

		if (values != null && values.length > 2 && 
				values[2] != null && !values[2].trim().isEmpty()) {
			Element elValorPis = document.createElement("ValorPis");
			elValorPis.setTextContent(values[2]);
			elValores.appendChild(elValorPis);
		}

		if (values != null && values.length > 3 && 
				values[3] != null && !values[3].trim().isEmpty()) {
			Element elValorCofins = document.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3]);
			elValores.appendChild(elValorCofins);
		}

		if (values != null && values.length > 4 && 
				values[4] != null && !values[4].trim().isEmpty()) {
			Element elValorInss = document.createElement("ValorInss");
			elValorInss.setTextContent(values[4]);
			elValores.appendChild(elValorInss);
		}

		if (values != null && values.length > 5 && 
				values[5] != null && !values[5].trim().isEmpty()) {
			Element elValorIr = document.createElement("ValorIr");
			elValorIr.setTextContent(values[5]);
			elValores.appendChild(elValorIr);
		}

		if (values != null && values.length > 6 && 
				values[6] != null && !values[6].trim().isEmpty()) {
			Element elValorCsll = document.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6]);
			elValores.appendChild(elValorCsll);
		}
		
		// Children follow the order of these blocks, not index order: OutrasRetencoes from slot 10
		// comes before ValorIss from slot 8.
		if (values != null && values.length > 10 && 
				values[10] != null && !values[10].trim().isEmpty()) {
			Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
			elOutrasRetencoes.setTextContent(values[10]);
			elValores.appendChild(elOutrasRetencoes);
		}
		
		if (values != null && values.length > 8 && 
				values[8] != null && !values[8].trim().isEmpty()) {
			Element elValorIss = document.createElement("ValorIss");
			elValorIss.setTextContent(values[8]);
			elValores.appendChild(elValorIss);
		}

		// The rate is scaled by 100 through BigDecimal and written via double, e.g. "0.05" becomes
		// 5.00 and is written as "5.0"; non-numeric text makes the BigDecimal constructor throw
		// NumberFormatException, which is not caught here.
		if (values != null && values.length > 12 && 
				values[12] != null && !values[12].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			Element elAliquota = document.createElement("Aliquota");
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
			elValores.appendChild(elAliquota);
		}

		if (values != null && values.length > 14 && 
				values[14] != null && !values[14].trim().isEmpty()) {
			Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
			elDescontoIncondicionado.setTextContent(values[14]);
			elValores.appendChild(elDescontoIncondicionado);
		}

		if (values != null && values.length > 15 && 
				values[15] != null && !values[15].trim().isEmpty()) {
			Element elDescontoCondicionado = document.createElement("DescontoCondicionado");
			elDescontoCondicionado.setTextContent(values[15]);
			elValores.appendChild(elDescontoCondicionado);
		}

		// The working tree gets the element itself and the extended tree a deep copy imported into
		// extendedDocument, because a node cannot be attached to a tree of another document.
		parent.getFirstChild().insertBefore(elValores, parent.getFirstChild().getFirstChild());
		extendedParent.getFirstChild().insertBefore(extendedDocument.importNode(elValores, true), 
				extendedParent.getFirstChild().getFirstChild());
		
		if (values != null && values.length > 7 && 
				values[7] != null && !values[7].trim().isEmpty()) {
			Element elIssRetido = document.createElement("IssRetido");
			elIssRetido.setTextContent(values[7]);
			
			try {
				// Takes the first ResponsavelRetencao below parent's children, falling back to
				// ItemListaServico; if neither is found proximaTag is null and insertBefore
				// appends IssRetido at the end.
				Node proximaTag = XPathAPI.selectSingleNode(parent, "*//ResponsavelRetencao");
				if (proximaTag == null)
					proximaTag = XPathAPI.selectSingleNode(parent, "*//ItemListaServico");
				
				parent.getFirstChild().insertBefore(elIssRetido, proximaTag);
				// In the extended tree IssRetido is always appended last, without looking for an
				// anchor.
				extendedParent.getFirstChild().appendChild(extendedDocument.importNode(elIssRetido, true));
			} catch (TransformerException e) {
				// On an XPath failure IssRetido is left out of both trees and processing
				// continues.
				LOGGER.info("Tag não encontrada no documento.");
			}
		}
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Servico".equals(node.getNodeName());
	}

}
