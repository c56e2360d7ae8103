/*
 * Adds two empty elements, DescricaoLocalPrestacao and DescricaoLocalPrestacaoComplementar, under
 * a DadosNotaFiscal node. Each element goes into parent, and an imported copy goes into
 * extendedParent. The variaveis argument is not read.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcServico implements DependentType {

	/**
	 * Accepts a node only when its name is exactly DadosNotaFiscal, the same check every Tc class
	 * shown here makes.
	 */
	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <DescricaoLocalPrestacao></DescricaoLocalPrestacao>
	 * <DescricaoLocalPrestacaoComplementar></DescricaoLocalPrestacaoComplementar>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {
		// These elements are created by arquivoXMLExtendido, so parent must belong to that
		// document or DOM appendChild raises WRONG_DOCUMENT_ERR. The extended tree gets a deep
		// importNode copy instead.
		Element elDescricaoLocalPrestacao = arquivoXMLExtendido.createElement("DescricaoLocalPrestacao");
		Element elDescricaoLocalPrestacaoComplementar = arquivoXMLExtendido.createElement("DescricaoLocalPrestacaoComplementar");

		elDescricaoLocalPrestacao.setTextContent("");
		elDescricaoLocalPrestacaoComplementar.setTextContent("");

		parent.appendChild(elDescricaoLocalPrestacao);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elDescricaoLocalPrestacao, true));

		parent.appendChild(elDescricaoLocalPrestacaoComplementar);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elDescricaoLocalPrestacaoComplementar, true));

		return new Node[] {parent, extendedParent};
	}

}
