/*
 * Builds the Valores element for the K line inside Servico, turning dados positions into optional
 * value children in a fixed order. The result is placed ahead of Servico's other children in both
 * documents. IssRetido does not come from dados. It is derived from the Tributacao element that
 * TcDadosServico left in the copy document, so the J line must already have been processed.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcValores
	implements DependentType {

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node parentCopy, Document doc,
			Document docCopy, String... dados) {

		// Children are appended in the order of the checks below, which fixes their order in the
		// output; each one is added only for a non-blank dados entry and is written untrimmed.
		Node valores = doc.createElement("Valores");
		
		// Tag ValorServicos    
	   	if (dados != null && dados.length > 0 && dados[0] != null && !dados[0].trim().isEmpty()) {
	   		Node valorServicos = doc.createElement("ValorServicos");
			valorServicos.setTextContent(dados[0]);
			valores.appendChild(valorServicos);
	   	}
	   	
	   	// Tag ValorDeducoes
	   	if (dados != null && dados.length > 1 && dados[1] != null && !dados[1].trim().isEmpty()) {
	   		Node valorDeducoes = doc.createElement("ValorDeducoes");
			valorDeducoes.setTextContent(dados[1]);
			valores.appendChild(valorDeducoes);
	   	}
	   	
	   	// Tag ValorPis
	   	if (dados != null && dados.length > 2 && dados[2] != null && !dados[2].trim().isEmpty()) {
	   		Node valorPis = doc.createElement("ValorPis");
			valorPis.setTextContent(dados[2]);
			valores.appendChild(valorPis);
	   	}
	   	
	   	// Tag ValorCofins
	   	if (dados != null && dados.length > 3 && dados[3] != null && !dados[3].trim().isEmpty()) {
	   		Node valorCofins = doc.createElement("ValorCofins");
			valorCofins.setTextContent(dados[3]);
			valores.appendChild(valorCofins);
	   	}
	   	
	   	// Tag ValorInss
	   	if (dados != null && dados.length > 4 && dados[4] != null && !dados[4].trim().isEmpty()) {
	   		Node valorInss = doc.createElement("ValorInss");
			valorInss.setTextContent(dados[4]);
			valores.appendChild(valorInss);
	   	}
	   	
	   	// Tag ValorIr
	   	if (dados != null && dados.length > 5 && dados[5] != null && !dados[5].trim().isEmpty()) {
	   		Node valorIr = doc.createElement("ValorIr");
			valorIr.setTextContent(dados[5]);
			valores.appendChild(valorIr);
	   	}
	   	
	   	// Tag ValorCsll
	   	if (dados != null && dados.length > 6 && dados[6] != null && !dados[6].trim().isEmpty()) {
	   		Node valorCsll = doc.createElement("ValorCsll");
			valorCsll.setTextContent(dados[6]);
			valores.appendChild(valorCsll);
	   	}
	   	
	   	// Tag IssRetido
		Node tributacao = docCopy.getElementsByTagName("Tributacao").item(0);
		// Searches the whole copy document and takes the first Tributacao; item(0) is null when
		// there is none, and IssRetido is then left out. Index 7 of dados is never read, and
		// IssRetido fills that slot.
		if (tributacao != null && !tributacao.getTextContent().trim().isEmpty()) {
			Node issRetido = doc.createElement("IssRetido");
			// The comparison ignores case but does not trim: r gives 1, T gives 2 and st gives 3,
			// while " T" or any other code passes the blank check yet matches no branch.
			if (tributacao.getTextContent().equalsIgnoreCase("R")) {
				issRetido.setTextContent("1");
			} else if (tributacao.getTextContent().equalsIgnoreCase("T")) {
				issRetido.setTextContent("2");
			} else if (tributacao.getTextContent().equalsIgnoreCase("ST")) {
				issRetido.setTextContent("3");
			}
			// Appended even when no branch matched, which produces an empty IssRetido.
			valores.appendChild(issRetido);
		}
		
		// Tag ValorIss
	   	if (dados != null && dados.length > 8 && dados[8] != null && !dados[8].trim().isEmpty()) {
	   		Node valorIss = doc.createElement("ValorIss");
			valorIss.setTextContent(dados[8]);
			valores.appendChild(valorIss);
	   	}
	   	
	   	// Tag ValorIssRetido
	   	if (dados != null && dados.length > 9 && dados[9] != null && !dados[9].trim().isEmpty()) {
	   		Node valorIssRetido = doc.createElement("ValorIssRetido");
			valorIssRetido.setTextContent(dados[9]); 
			valores.appendChild(valorIssRetido);
	   	}
	   	
	   	// Tag OutrasRetencoes
	   	if (dados != null && dados.length > 10 && dados[10] != null && !dados[10].trim().isEmpty()) {
	   		Node outrasRetencoes = doc.createElement("OutrasRetencoes");
			outrasRetencoes.setTextContent(dados[10]);
			valores.appendChild(outrasRetencoes);
	   	}
	   	
	   	// Tag BaseCalculo
	   	if (dados != null && dados.length > 11 && dados[11] != null && !dados[11].trim().isEmpty()) {
	   		Node baseCalculo = doc.createElement("BaseCalculo");
			baseCalculo.setTextContent(dados[11]);
			valores.appendChild(baseCalculo);
	   	}
	   	
	   	// Tag Aliquota
	   	if (dados != null && dados.length > 12 && dados[12] != null && !dados[12].trim().isEmpty()) {
	   		Node aliquota = doc.createElement("Aliquota");
			aliquota.setTextContent(dados[12]);
			valores.appendChild(aliquota);
	   	}
	   	
	   	// Tag ValorLiquidoNfse
	   	if (dados != null && dados.length > 13 && dados[13] != null && !dados[13].trim().isEmpty()) {
	   		Node valorLiquidoNfse = doc.createElement("ValorLiquidoNfse");
			valorLiquidoNfse.setTextContent(dados[13]);
			valores.appendChild(valorLiquidoNfse);
	   	}
	   	
	   	// Tag DescontoIncondicionado
	   	if (dados != null && dados.length > 14 && dados[14] != null && !dados[14].trim().isEmpty()) {
	   		Node descontoIncondicionado = doc.createElement("DescontoIncondicionado");
			descontoIncondicionado.setTextContent(dados[14]);
			valores.appendChild(descontoIncondicionado);
	   	}
	   	
	   	// Tag DescontoCondicionado
	   	if (dados != null && dados.length > 15 && dados[15] != null && !dados[15].trim().isEmpty()) {
	   		Node descontoCondicionado = doc.createElement("DescontoCondicionado");
			descontoCondicionado.setTextContent(dados[15]);
			valores.appendChild(descontoCondicionado);
	   	}
	   	
	   	// Inserts Valores as the first child of Servico, ahead of ItemListaServico and the rest;
	   	// when the parent has no children, getFirstChild is null and insertBefore appends instead.
	   	parent.insertBefore(valores, parent.getFirstChild());
	   	// The copy also gets an imported clone at the front, so Valores comes before the copy-only
	   	// Tributacao.
	   	parentCopy.insertBefore(docCopy.importNode(valores, true), parentCopy.getFirstChild());

	   	// Returns the Servico parents, not the Valores element.
	   	return new Node[] { parent, parentCopy };
	}
   
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node parentNode) {

		return "Servico".equals(parentNode.getNodeName());
	}
}
