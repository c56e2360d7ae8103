/*
 * Builds a Servico element for an RPS from positional text values: description at index 0,
 * quantity at 1, unit value at 2 and service type code at 8. The element is created in the main
 * document, and a deep copy is imported into the extension document so both trees carry the same
 * content. isChildOf places it under a Servicos parent.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcServico implements AbstractType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.AbstractType#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Document nfseDoc, Document extNFSeDoc, String... values) {
		Element servico = nfseDoc.createElement("Servico");

		String descricaoServico = XMLUtils.getValueOfPositionOnArray(values,0);
		Element descricao = nfseDoc.createElement("Descricao");
		descricao.setTextContent(descricaoServico);
		
		Element elTipoServico = nfseDoc.createElement("TipoServico");
		String codigoItemListaServico = XMLUtils.getValueOfPositionOnArray(values,8);
		elTipoServico.setTextContent(codigoItemListaServico);
		
		Element elQuantidade = nfseDoc.createElement("Quantidade");
		String quantidade = XMLUtils.getValueOfPositionOnArray(values,1);
		// Quantity is parsed as a double and truncated toward zero, so "3.7" becomes "3";
		// non-numeric text throws NumberFormatException.
		elQuantidade.setTextContent(String.valueOf(new Double(quantidade).intValue()));
		
		Element elValorUnitario = nfseDoc.createElement("ValorUnitario");
		String valorUnitario = XMLUtils.getValueOfPositionOnArray(values,2);
		elValorUnitario.setTextContent(valorUnitario);

		// Children are appended in this fixed order, type first, whatever order their indices were
		// read in.
		servico.appendChild(elTipoServico);
		servico.appendChild(descricao);
		servico.appendChild(elQuantidade);
		servico.appendChild(elValorUnitario);

		Node realDoc = servico;
		Node extDoc = extNFSeDoc.importNode(servico, true);
		
		return new Node[] {realDoc, extDoc};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("Servicos");
	}

}
