/*
 * Builds the Servico element of an RPS from one record's field values and attaches it, plus a deep
 * copy, under two parents in two separate documents. Optional fields come from
 * TypeUtils.createElement with a false flag and are appended only when it returns an element.
 * ItemListaServico, Discriminacao, CodigoMunicipio and ExigibilidadeISS are first read with
 * TypeUtils.getValue, passed through a formatter or StringUtil.convert, and always appended.
 * isChildOf tells the caller that this type belongs under InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.govdigital.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	/**
	 * Tag name written literally, because its value is read from the DESCRICAO index of TagJ
	 * rather than from a TagJ entry of its own.
	 */
	private static final String DISCRIMINACAO = "Discriminacao";

	/**
	 * Returns the first child of the Servico element in each document. That is ResponsavelRetencao
	 * when that field yields an element, and otherwise ItemListaServico, which is always appended.
	 */
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument,
			final String... values) {
		Element elServico = document.createElement("Servico");

		// The append order below fixes the order of Servico's children in the output.
		Element eltmpResponsavelRetencao = TypeUtils.createElement(
				TagJ.RESPONSAVEL_RETENCAO.getDescricao(), document, values,
				TagJ.RESPONSAVEL_RETENCAO.getIndice(), false);
		if (eltmpResponsavelRetencao != null) {
			elServico.appendChild(eltmpResponsavelRetencao);
		}

		String itemListaServicoValue = TypeUtils.getValue(values,
				TagJ.ITEM_LISTA_SERVICO.getIndice());
		Element eltmpItemListaServico = TypeUtils.createElement(TagJ.ITEM_LISTA_SERVICO.getDescricao(), document,
				Util.formatItemListaServico(itemListaServicoValue), true);
		elServico.appendChild(eltmpItemListaServico);

		Element eltmpCodigoCnae = TypeUtils.createElement(TagJ.CODIGO_CNAE.getDescricao(), document, values,
				TagJ.CODIGO_CNAE.getIndice(), false);
		if (eltmpCodigoCnae != null) {
			elServico.appendChild(eltmpCodigoCnae);
		}

		Element eltmpCodigoTributacaoMunicipio = TypeUtils
				.createElement(TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getDescricao(),	document, values,
						TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice(), false);
		if (eltmpCodigoTributacaoMunicipio != null) {
			elServico.appendChild(eltmpCodigoTributacaoMunicipio);
		}

		String discriminacaoValue = TypeUtils.getValue(values, TagJ.DESCRICAO.getIndice());
		Element eltmpDiscriminacao = TypeUtils.createElement(DISCRIMINACAO, document, 
				StringUtil.convert(discriminacaoValue), true);
		elServico.appendChild(eltmpDiscriminacao);

		String codigoMunicipioValue = TypeUtils.getValue(values, TagJ.CODIGO_MUNICIPIO.getIndice());
		Element eltmpCodigoMunicipio = TypeUtils.createElement(TagJ.CODIGO_MUNICIPIO.getDescricao(), document,
				StringUtil.convert(codigoMunicipioValue), true);
		elServico.appendChild(eltmpCodigoMunicipio);

		Element eltmpCodigoPais = TypeUtils.createElement(TagJ.CODIGO_PAIS.getDescricao(), document, values,
				TagJ.CODIGO_PAIS.getIndice(), false);
		if (eltmpCodigoPais != null) {
			elServico.appendChild(eltmpCodigoPais);
		}

		String exigibilidadeISSValue = TypeUtils.getValue(values, TagJ.EXIGIBILIDADE_ISS.getIndice());
		Element eltmpExigibilidadeIss = TypeUtils.createElement(TagJ.EXIGIBILIDADE_ISS.getDescricao(), document, 
				StringUtil.convert(exigibilidadeISSValue), true);
		elServico.appendChild(eltmpExigibilidadeIss);

		Element eltmpMunicipioIncidencia = TypeUtils.createElement(TagJ.MUNICIPIO_INCIDENCIA.getDescricao(), document,
				values, TagJ.MUNICIPIO_INCIDENCIA.getIndice(), false);
		if (eltmpMunicipioIncidencia != null) {
			elServico.appendChild(eltmpMunicipioIncidencia);
		}

		Element eltmpNumeroProcesso = TypeUtils.createElement(TagJ.NUMERO_PROCESSO.getDescricao(), document,
				values, TagJ.NUMERO_PROCESSO.getIndice(), false);
		if (eltmpNumeroProcesso != null) {
			elServico.appendChild(eltmpNumeroProcesso);
		}

		// ADICIONA OS CAMPOS AO ELEMENTO RAIZ
		parent.appendChild(elServico);

		// DOM refuses to append a node owned by another document, so the finished element is
		// deep-copied into extendedDocument. This must run after all children are added so that
		// the copy holds them.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);

		return new Node[] { elServico.getFirstChild(), elServicoEx.getFirstChild() };
	}

	/**
	 * Matches by node name only, so a prefixed name such as ns:InfDeclaracaoPrestacaoServico would
	 * not match.
	 */
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}
}
