/*
 * Builds the Servico block from one service record and attaches it below
 * InfDeclaracaoPrestacaoServico. Each child gets its tag name and field position from the TagJ
 * enum. Discriminacao is the exception: its name is written out, but its value comes from the
 * DESCRICAO position. TypeUtils creates the elements, nests them in tcDadosServico and places
 * Servico in both the main and the extended trees.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		Element elServico = document.createElement("Servico");
		Element elTcDadosServico = document.createElement("tcDadosServico");
		
		Element elResponsaveRetencao = TypeUtils.createElement(TagJ.RESPONSAVEL_RETENCAO.getDescricao(), document, values, TagJ.RESPONSAVEL_RETENCAO.getIndice());
		Element elItemListaServico = TypeUtils.createElement(TagJ.ITEM_LISTA_SERVICO.getDescricao(), document, values, TagJ.ITEM_LISTA_SERVICO.getIndice());
		Element elCodigoCnae = TypeUtils.createElement(TagJ.CODIGO_CNAE.getDescricao(), document, values, TagJ.CODIGO_CNAE.getIndice());
		Element elCodigoTributacaoMunicipio = TypeUtils.createElement(TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getDescricao(), document, values, TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice());
		// Unlike its neighbours, this tag name is fixed here instead of coming from TagJ, while
		// the value is still read at TagJ.DESCRICAO's index.
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", document, values, TagJ.DESCRICAO.getIndice());
		Element elCodigoMunicipio = TypeUtils.createElement(TagJ.CODIGO_MUNICIPIO.getDescricao(), document, values, TagJ.CODIGO_MUNICIPIO.getIndice()); 
		Element elCodigoPais = TypeUtils.createElement(TagJ.CODIGO_PAIS.getDescricao(), document, values, TagJ.CODIGO_PAIS.getIndice());
		Element elExigibilidadeISS = TypeUtils.createElement(TagJ.EXIGIBILIDADE_ISS.getDescricao(), document, values, TagJ.EXIGIBILIDADE_ISS.getIndice());
		Element elMunicipioIncidencia = TypeUtils.createElement(TagJ.MUNICIPIO_INCIDENCIA.getDescricao(), document, values, TagJ.MUNICIPIO_INCIDENCIA.getIndice());
		Element elNumeroProcesso = TypeUtils.createElement(TagJ.NUMERO_PROCESSO.getDescricao(), document, values, TagJ.NUMERO_PROCESSO.getIndice());
				
		TypeUtils.addElementsToParent(elTcDadosServico, new Element[] {
				elResponsaveRetencao,
				elItemListaServico, 
				elCodigoCnae,
				elCodigoTributacaoMunicipio,
				elDiscriminacao,
				elCodigoMunicipio,
				elCodigoPais, 
				elExigibilidadeISS, 
				elMunicipioIncidencia,
				elNumeroProcesso});
		
		// tcDadosServico is nested inside Servico before the attach step, so the whole block is
		// already in place when Servico is handed to TypeUtils.
		elServico.appendChild(elTcDadosServico);
		
		TypeUtils.addElementToParent(elServico, parent, extendedParent, extendedDocument);
		
		// The extended-side node is looked up by the name "Servico" from the extended document's
		// root, not taken from the attach call, and this pair becomes the parents for later
		// records.
		return new Node[] {elServico, TypeUtils.getElement(extendedDocument.getDocumentElement(), "Servico")};
		
	}

	@Override
	public boolean isChildOf(Node node) {		
		// The only accepted parent is a node named InfDeclaracaoPrestacaoServico.
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
