/*
 * Builds the Servico element from the TagJ field positions, in a fixed child order, and attaches
 * it to both the normal and the extended parent. Fields fetched with the flag false are appended
 * only when non-null; those fetched with true are appended unconditionally. It returns the new
 * Servico element and its extended counterpart rather than the parents it received.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		Element elServico = document.createElement("Servico");

		// Children are appended in this sequence, so reordering these blocks changes the element
		// order in the generated XML.
		Element elResponsavelRetencao = TypeUtils.createElement("ResponsavelRetencao", document, values, TagJ.RESPONSAVEL_RETENCAO.getIndice(), false);
		if (elResponsavelRetencao != null)
			elServico.appendChild(elResponsavelRetencao);

		Element elItemListaServico = TypeUtils.createElement("ItemListaServico", document, values, TagJ.ITEM_LISTA_SERVICO.getIndice(), true);
		
		// Only a non-empty item code is passed to Util.formatItemListaServico; empty text is left
		// unchanged.
		if(StringUtils.isNotEmpty(elItemListaServico.getTextContent())) {
			elItemListaServico.setTextContent(Util.formatItemListaServico(elItemListaServico.getTextContent()));
		}
		elServico.appendChild(elItemListaServico);

		Element elCodigoCnae = TypeUtils.createElement("CodigoCnae", document, values, TagJ.CODIGO_CNAE.getIndice(), false);
		if (elCodigoCnae != null)
			elServico.appendChild(elCodigoCnae);

		Element elCodigoTributacaoMunicipio = TypeUtils.createElement("CodigoTributacaoMunicipio", document, values, TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice(), false);
		if (elCodigoTributacaoMunicipio != null)
			elServico.appendChild(elCodigoTributacaoMunicipio);

		// Discriminacao is filled from the DESCRICAO field position, not from a field named after
		// the element.
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", document, values, TagJ.DESCRICAO.getIndice(), true);
		elServico.appendChild(elDiscriminacao);

		Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", document, values, TagJ.CODIGO_MUNICIPIO.getIndice(), true);
		elServico.appendChild(elCodigoMunicipio);

		Element elCodigoPais = TypeUtils.createElement("CodigoPais", document, values, TagJ.CODIGO_PAIS.getIndice(), false);
		if (elCodigoPais != null) elServico.appendChild(elCodigoPais);
		
		Element elExigibilidadeISS = TypeUtils.createElement("ExigibilidadeISS", document, values, TagJ.EXIGIBILIDADE_ISS.getIndice(), true);
		elServico.appendChild(elExigibilidadeISS);			

		Element elMunicipioIncidencia = TypeUtils.createElement("MunicipioIncidencia", document, values, TagJ.MUNICIPIO_INCIDENCIA.getIndice(), false);		
		if (elMunicipioIncidencia != null)
			elServico.appendChild(elMunicipioIncidencia);

		Element elNumeroProcesso = TypeUtils.createElement("NumeroProcesso", document, values, TagJ.NUMERO_PROCESSO.getIndice(), false);
		if (elNumeroProcesso != null)
			elServico.appendChild(elNumeroProcesso);
		
		// After this call the extended tree holds its own Servico, which is not referenced
		// locally, so it has to be located again below.
		TypeUtils.addElementToParent(elServico, parent, extendedParent, extendedDocument);
		
		// Searches from the extended document's root element for a node named Servico, and that
		// node becomes the second returned value.
		Node elServicoEx = TypeUtils.getElement(extendedDocument.getDocumentElement(), "Servico");
		
		return new Node[] {elServico, elServicoEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Servico is generated only under InfDeclaracaoPrestacaoServico.
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
