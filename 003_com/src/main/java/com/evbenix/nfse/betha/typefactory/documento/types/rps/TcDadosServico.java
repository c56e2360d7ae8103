/*
 * Builds the Servico element for the J line under InfRps, writing optional children from dados in
 * a fixed order and mirroring the result into the copy document. Only the copy also gets
 * Tributacao, which TcValores later reads to derive IssRetido.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico
	implements DependentType {

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node parentCopy, Document doc, Document docCopy,
			String... dados) {
		
		// Created even when every field is blank, so an empty Servico is still appended.
		Node servico = doc.createElement("Servico");
		
		// Tag ItemListaServico
		if (dados != null && dados.length > 0 && dados[0] != null && !dados[0].trim().isEmpty()) {
			Node itemListaServico = doc.createElement("ItemListaServico");
			itemListaServico.setTextContent(dados[0]);
			servico.appendChild(itemListaServico);
		}
		
		// Tag CodigoCnae
		if (dados != null && dados.length > 1 && dados[1] != null && !dados[1].trim().isEmpty()) {
			Node codigoCnae = doc.createElement("CodigoCnae");
			codigoCnae.setTextContent(dados[1]);
			servico.appendChild(codigoCnae);
		}
		
		// Tag CodigoTributacaoMunicipio
		if (dados != null && dados.length > 2 && dados[2] != null && !dados[2].trim().isEmpty()) {
			Node codigoTributacaoMunicipio = doc.createElement("CodigoTributacaoMunicipio");
			codigoTributacaoMunicipio.setTextContent(dados[2]);
			servico.appendChild(codigoTributacaoMunicipio);
		}
		
		// Tag Discriminacao
		if (dados != null && dados.length > 3 && dados[3] != null && !dados[3].trim().isEmpty()) {
			Node discriminacao = doc.createElement("Discriminacao");
			discriminacao.setTextContent(dados[3]);
			servico.appendChild(discriminacao);
		}
		
		// Tag CodigoMunicipio
		if (dados != null && dados.length > 4 && dados[4] != null && !dados[4].trim().isEmpty()) {
			Node codigoMunicipio = doc.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(dados[4]);
			servico.appendChild(codigoMunicipio);
		}
		
		parent.appendChild(servico);
		
		// Cloned only after the shared children are in place, so the copy starts with exactly the
		// same children before Tributacao is added to it alone.
		Node servicoCopy = docCopy.importNode(servico, true);
		
		// Tag Tributacao (somente na cópia)
		if (dados != null && dados.length > 6 && dados[6] != null && !dados[6].trim().isEmpty()) {
			// dados[6] goes only into the copy, so doc never contains Tributacao; index 5 is never
			// read and produces no element in either document.
			Node tributacao = docCopy.createElement("Tributacao");
			tributacao.setTextContent(dados[6]);
			servicoCopy.appendChild(tributacao);
		}
		
		parentCopy.appendChild(servicoCopy);
		
		// Returns the new Servico pair rather than the parents; TcValores accepts only a parent
		// named Servico.
		return new Node[] { servico, servicoCopy };
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node parentNode) {
		return "InfRps".equals(parentNode.getNodeName());
	}
}
