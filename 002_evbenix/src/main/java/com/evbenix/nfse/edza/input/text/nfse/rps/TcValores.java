/*
 * Builds the "Valores" block of an RPS from positional string values and puts the same block into
 * two documents, a main one and an extended one. genNodes reads fixed slots of values: slot 0 and
 * slot 7 are always written, and the other slots are written only when present and not blank.
 * Slots 14 and 15 are also written only when positive. The block is built in doc, a deep copy is
 * imported into extendedDoc, and each copy is inserted ahead of the first ItemListaServico of its
 * parent. isChildOf accepts only a parent named "Servico".
 */
package com.evbenix.nfse.edza.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Bloco com todos os dados relativos aos valores do servico prestado.
 *
 */
public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentExtended, Document doc, Document extendedDoc, String... values) {
		Element elValores = doc.createElement("Valores");
		//E-Valor dos servicos
		Element elValorServicos = doc.createElement("ValorServicos");
		// Slot 0 is written without a blank check, so ValorServicos is always the first child, and
		// values must hold at least one entry.
		elValorServicos.setTextContent(values[0]);
		elValores.appendChild(elValorServicos);
		//E-Valor das deducoes
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elValorDeducoes = doc.createElement("ValorDeducoes");
			elValorDeducoes.setTextContent(values[1]);
			elValores.appendChild(elValorDeducoes);
		}
		//E-Valor pis retido
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elValorPis = doc.createElement("ValorPis");
			elValorPis.setTextContent(values[2]);
			elValores.appendChild(elValorPis);
		}
		//E-Valor cofins retido
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elValorCofins = doc.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3]);
			elValores.appendChild(elValorCofins);
		}
		//E-Valor inss retido
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elValorInss = doc.createElement("ValorInss");
			elValorInss.setTextContent(values[4]);
			elValores.appendChild(elValorInss);
		}
		//E-Valor ir retido
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elValorIr = doc.createElement("ValorIr");
			elValorIr.setTextContent(values[5]);
			elValores.appendChild(elValorIr);
		}
		//E-Valor csll retido
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elValorCsll = doc.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6]);
			elValores.appendChild(elValorCsll);
		}
		//E-Iss retido
        Element elIssRetido = doc.createElement("IssRetido");
        // Slot 7 is read unconditionally, so values needs at least eight entries. Its exact text
        // later decides whether ValorIssRetido is added.
        elIssRetido.setTextContent(values[7]);
        elValores.appendChild(elIssRetido);
		//E-Valor do Iss
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element elValorIss = doc.createElement("ValorIss");
			elValorIss.setTextContent(values[8]);
			elValores.appendChild(elValorIss);
		}
		//E-outras retencoes
		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			Element elOutrasRetencoes = doc.createElement("OutrasRetencoes");
			elOutrasRetencoes.setTextContent(values[10]);
			elValores.appendChild(elOutrasRetencoes);
		}
		//E-base de calculo
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elBaseCalculo = doc.createElement("BaseCalculo");
			elBaseCalculo.setTextContent(values[11]);
			elValores.appendChild(elBaseCalculo);
		}
		//E-Aliquota
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			Element elAliquota = doc.createElement("Aliquota");
			elAliquota.setTextContent(values[12]);
			elValores.appendChild(elAliquota);
		}
		//E-Valor liquido da nfs-e
		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element elValorLiquidoNfse = doc.createElement("ValorLiquidoNfse");
			elValorLiquidoNfse.setTextContent(values[13]);
			elValores.appendChild(elValorLiquidoNfse);
		}
		//E-Valor do Iss Retido
		if (elIssRetido!=null && elIssRetido.getTextContent().equals("1") && values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			Element elValorIssRetido = doc.createElement("ValorIssRetido");
			elValorIssRetido.setTextContent(values[9]);
			elValores.appendChild(elValorIssRetido);
		}
		//E-Desconto incondicional
		if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
			// The original string is written, not the parsed number. "0.00" parses to 0 and the
			// element is omitted. "10,50" throws NumberFormatException out of genNodes, and so
			// does any other non-numeric text.
			Double valor =  Double.valueOf(values[14]);
			if(valor != null && valor >0){
				Element elDescontoIncondicionado = doc.createElement("DescontoIncondicionado");
				elDescontoIncondicionado.setTextContent(values[14]);
				elValores.appendChild(elDescontoIncondicionado);
			}
		}
		//E-Desconto condicional
		if (values != null && values.length > 15 && values[15] != null && !values[15].trim().isEmpty()) {
			Double valor =  Double.valueOf(values[15]);
			if(valor != null && valor >0){
				Element elDescontoCondicionado = doc.createElement("DescontoCondicionado");
				elDescontoCondicionado.setTextContent(values[15]);
				elValores.appendChild(elDescontoCondicionado);
			}
		}
		// The copy is imported before elValores is inserted, because a node from doc cannot be
		// inserted into extendedDoc directly.
		Node elValoresExtendend = extendedDoc.importNode(elValores, true);
		// If the parent has no ItemListaServico, item(0) is null and insertBefore appends the
		// block as the last child instead.
		Node elItemListaServico = ((Element) parent).getElementsByTagName("ItemListaServico").item(0);
		parent.insertBefore(elValores, elItemListaServico);
		elItemListaServico = ((Element) parentExtended).getElementsByTagName("ItemListaServico").item(0);
		parentExtended.insertBefore(elValoresExtendend, elItemListaServico);
		return new Node[]{parent, parentExtended};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Servico".equals(parent.getNodeName());
	}

}
