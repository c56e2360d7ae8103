/*
 * Turns one line of service values into a servico element and adds it to a listaServicos element
 * in both the main and the extended document, creating that list when none exists. Before that it
 * removes a placeholder child named TAG_NAO_UTILIZADA from each parent. Required elements are
 * always added, left empty when their value is blank, while the deduction block appears only for a
 * positive amount. Indexes 0, 3, 5, 8, 9, 12 and 13 are read without a length check, so values
 * needs at least 14 entries.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcListaServicos implements DependentType {
	private static Logger logger = Logger.getLogger(TcListaServicos.class);

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, String... values) {
		
		try {
			// The relative path selects only a direct child of parent with that name, and only the
			// first match is removed per call. An XPath failure is printed and building goes on.
			Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
			if (node != null) {
				node.getParentNode().removeChild(node);
			}
			
			node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
			if (node != null) {
				node.getParentNode().removeChild(node);
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// Criar um novo elemento "servico" e adicionar na listaServicos
		Element elServico = document.createElement("servico");
		
		/* ===========================
		 * <nrServicoItem> = requerido
		 * =========================== */
		final Element elNrServicoItem = document.createElement("nrServicoItem");
		elServico.appendChild(elNrServicoItem);

		final Element elNrServicoSubItem = document.createElement("nrServicoSubItem");
		elServico.appendChild(elNrServicoSubItem);

		// The item code at index 8 is formatted by Util and split at the dot into item and
		// subitem, so a formatted 01.07 gives 01 and 07. A result with no dot makes partes[1]
		// throw ArrayIndexOutOfBoundsException.
		if (values != null && values[8] != null && !values[8].trim().isEmpty()) {
			String itemListaServico = Util.formatItemListaServico(values[8]);
			// Equiplano não utiliza o separador, precisa separar o subitem do item, por exemplo: item=01 e subitem=01 
			final String[] partes = itemListaServico.split("[.]");
			elNrServicoItem.setTextContent(partes[0]);
			elNrServicoSubItem.setTextContent(partes[1]);			
		}
		
		/* ================
		 * <vlServico> = requerido 
		 * ================ */
		final Element elVlServico = document.createElement("vlServico");
		elServico.appendChild(elVlServico);
		
		if (values != null && values[3] != null && !values[3].trim().isEmpty()) {
			elVlServico.setTextContent(values[3]);
		}
		
		/* ================================
		 * <vlAliquota> = não requerido 
		 * ================================ */
		final Element elVlAliquota = document.createElement("vlAliquota");
		elServico.appendChild(elVlAliquota);
		if (values != null && values[9] != null && !values[9].trim().isEmpty()) {
			// The rate is scaled by 100 through BigDecimal and then printed via double, so 0.05
			// becomes 5.00 and then the text 5.0.
			BigDecimal valorAliquota = new BigDecimal(values[9]);
			
			// Multiplicar por 100 para converter a fração em percentual, por exemplo .052 para 5.2
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquota.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}

		/* ===========================
		 *  <deducao> = não requerido   
		 * <vlDeducao>
		 * <dsJustificativaDeducao>
		 * =========================== */
		if (values != null && values[5] != null && !values[5].trim().isEmpty() && new Double(values[5].trim()) > 0) {
			Element elDeducao = document.createElement("deducao");
			
			Element elVlDeducao = document.createElement("vlDeducao");
			elVlDeducao.setTextContent(values[5]);
			elDeducao.appendChild(elVlDeducao);
			
			final Element elDsJustificativaDeducao = document.createElement("dsJustificativaDeducao");
			// Only index 14 is length-checked here; dsJustificativaDeducao is still appended,
			// empty, when that value is missing.
			if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
				elDsJustificativaDeducao.setTextContent(values[14]);
			}
			elDeducao.appendChild(elDsJustificativaDeducao);
			
			elServico.appendChild(elDeducao);
		}
		
		/* ===============================
		 * <vlBaseCalculo> = requerido
		 * =============================== */
		final Element elVlBaseCalculo = document.createElement("vlBaseCalculo");
		elServico.appendChild(elVlBaseCalculo);
		
		if (values != null && values[12] != null && !values[12].trim().isEmpty()) {
			elVlBaseCalculo.setTextContent(values[12]);
		}
		
		/* ======================================= 
		 * <vlIssServico> = não requerido 
		 * ======================================== */
		final Element elVlIssServico = document.createElement("vlIssServico");
		elServico.appendChild(elVlIssServico);
		
		if (values != null && values[13] != null && !values[13].trim().isEmpty()) {
			elVlIssServico.setTextContent(values[13]);
		}
		
		/* ======================================== 
		 * <dsDiscriminacaoServico> = não requerido 
		 * ======================================== */
		final Element elDsDiscriminacaoServico = document.createElement("dsDiscriminacaoServico");
		elServico.appendChild(elDsDiscriminacaoServico);
		
		if (values != null && values[0] != null && !values[0].trim().isEmpty()) {
			elDsDiscriminacaoServico.setTextContent(values[0]);
		}
		
		// Atribuir novo serviço na listaServicos
		try {
			// A path starting with // searches from the root of the parent's document, so the
			// first listaServicos anywhere is reused, even one outside parent. A new one is made
			// under parent only when none exists.
			Node elListaServicos = XPathAPI.selectSingleNode(parent, "//listaServicos");
			if (elListaServicos == null) {
				elListaServicos = document.createElement("listaServicos");
				parent.appendChild(elListaServicos);
			}
			elListaServicos.appendChild(elServico);
			
			elListaServicos = XPathAPI.selectSingleNode(extendedParent, "//listaServicos");
			if (elListaServicos == null) {
				elListaServicos = extendedDocument.createElement("listaServicos");
				extendedParent.appendChild(elListaServicos);
			}
			// The copy is imported after elServico is complete, so it carries every child built
			// above.
			elListaServicos.appendChild(extendedDocument.importNode(elServico, true));
		} catch (TransformerException e) {
			logger.error("Erro ao adicionar os serviços na listaServiços padrão Equiplano.", e);
		}

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
