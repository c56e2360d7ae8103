/*
 * Builds the Servico block of an RPS from one text line and attaches it under an InfRps node. It
 * reads the service list item, description, municipality code and country code from the TagJ
 * column indexes. The block is built once in the main document, then deep-imported into the
 * extended document and attached there. Both copies are returned.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	/**
	 * isChildOf accepts only nodes with exactly this name.
	 */
	private static final String PARENT_TAG = "InfRps";
	private static final String DISCRIMINACAO = "Discriminacao";
	private static final String SERVICO = "Servico";

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extended,
			final String... linha) {
		// criação dos objetos
		final Element elServico = document.createElement(SERVICO);
		final Element elItemListaServico = TypeUtils.createElement(TagJ.ITEM_LISTA_SERVICO.getDescricao(), document,
				linha, TagJ.ITEM_LISTA_SERVICO.getIndice());
		// The description column is written under the Discriminacao tag name, not under a TagJ
		// description.
		final Element elDiscriminacao = TypeUtils.createElement(DISCRIMINACAO, document, linha,
				TagJ.DESCRICAO.getIndice());
		final Element elCodigoMunicipio = TypeUtils.createElement(TagJ.CODIGO_MUNICIPIO.getDescricao(), document,
				linha, TagJ.CODIGO_MUNICIPIO.getIndice());
		final Element elCodigoPais = TypeUtils.createElement(TagJ.CODIGO_PAIS.getDescricao(), document, linha,
				TagJ.CODIGO_PAIS.getIndice());
		TypeUtils.addElementsToParent(elServico, elItemListaServico, elDiscriminacao, elCodigoMunicipio, elCodigoPais);

		// The main copy is passed as the second argument, with parent as the target.
		TypeUtils.addElementToParent(elServico, parent, null, null);

		// nodes export
		final Node elServicoEx = extended.importNode(elServico, Boolean.TRUE);
		TypeUtils.addElementToParent(elServicoEx, null, extendedParent, null);

		return new Node[] { elServico, elServicoEx };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return PARENT_TAG.equals(node.getNodeName());
	}

}
