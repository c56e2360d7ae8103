/*
 * Builds the Servico block of an RPS from one text record with the item code, the optional
 * municipal taxation code, the description and the municipality code, in that order. The block is
 * attached under the plain parent, and a deep copy is attached under the extended parent. Both
 * nodes are returned.
 */
package com.evbenix.nfse.genfe.input.txt;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gera o elemento Servico (tcDadosServico) dentro de InfRps.
 */
public class TcDadosServico implements DependentType
{
	private static final String PARENT_TAG = "InfRps";
	
	private static final String DISCRIMINACAO = "Discriminacao";
	private static final String SERVICO = "Servico";
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
	{
		org.w3c.dom.Element elServico = document.createElement(SERVICO);
		
		// Elements built with the trailing true are appended with no null check, while the
		// municipal taxation code is checked and left out when it is null.
		org.w3c.dom.Element elItemListaServico = TypeUtils.createElement(TagJ.ITEM_LISTA_SERVICO.getDescricao(), document, values, TagJ.ITEM_LISTA_SERVICO.getIndice(), true);
		elServico.appendChild(elItemListaServico);
		
		org.w3c.dom.Element elCodigoTributacaoMunicipio = TypeUtils.createElement(TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getDescricao(), document, values, TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice());
		if(elCodigoTributacaoMunicipio != null){
			elServico.appendChild(elCodigoTributacaoMunicipio);
		}
		
		// The description passes through StringUtil.convert before it becomes Discriminacao, so
		// the XML holds the converted text and not the raw field.
		String discriminacaoValue = TypeUtils.getValue(values, TagJ.DESCRICAO.getIndice());
		
		org.w3c.dom.Element elDiscriminacao = TypeUtils.createElement(DISCRIMINACAO, document, StringUtil.convert(discriminacaoValue), true);
		elServico.appendChild(elDiscriminacao);
		
		org.w3c.dom.Element elCodigoMunicipio = TypeUtils.createElement(TagJ.CODIGO_MUNICIPIO.getDescricao(), document, values, TagJ.CODIGO_MUNICIPIO.getIndice(), true);
		elServico.appendChild(elCodigoMunicipio);

		TypeUtils.addElementToParent(elServico, parent, null, null);
		// Imported after all children are appended, so the copy holds the full block. TcValores,
		// whose parent tag is Servico, later inserts Valores into this block in both documents.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		TypeUtils.addElementToParent(elServicoEx, null, extendedParent, null);
		
		return new Node[]{elServico, elServicoEx};
	}

	/**
	 * Only InfRps nodes take this block.
	 */
	@Override
	public boolean isChildOf(Node node)
	{
		return PARENT_TAG.equals(node.getNodeName());
	}

}
