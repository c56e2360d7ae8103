/*
 * Builds the service part of an RPS description from one input record: the service item code, the
 * description, a situation code derived from the taxation field, and a pair of tags saying whether
 * the tax falls in another municipality and which one. Each element is created in the main
 * document and handed to TypeUtils.addElementToParent along with the extended parent and document.
 * genNodes returns the same parent and extended parent it received, and isChildOf ties this type
 * to a node named DescricaoRps.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps;

import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.sigiss.cianorte.enums.TipoSituacao;
import com.evbenix.nfse.sigiss.cianorte.enums.TributacaoSituacao;
import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	private static final String DESCRICAO_RPS = "DescricaoRps";

	/**
	 * Value that a blank incidence municipality is mapped to before the comparison below.
	 */
	private static final String NAO_ENCONTRADO = "0";
	
	private static final String MESMO_MUNICIPIO = "0";
	private static final String OUTRO_MUNICIPIO = "1";

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument, final String... values) {
		// Dots are stripped from the service item, so 14.01 becomes 1401.
		final String servicoConteudo =
				TypeUtils.getValue(values, TagJ.ITEM_LISTA_SERVICO.getIndice()).replace(".", StringUtils.EMPTY);
		final Element servico = TypeUtils.createElement(LayoutEnvio.SERVICO.getDescricao(),
				document, servicoConteudo, LayoutEnvio.SERVICO.isObrigatorio());
		// createElement may return null here, so the element is attached only when one was made;
		// the same guard repeats for the description and the situation.
		if (servico != null) {
			TypeUtils.addElementToParent(servico, parent, extendedParent, extendedDocument);
		}

		final Element descricaoNF = TypeUtils.createElement(LayoutEnvio.DESCRICAONF.getDescricao(),
				document, values, TagJ.DESCRICAO.getIndice(), LayoutEnvio.DESCRICAONF.isObrigatorio());
		if (descricaoNF != null) {
			TypeUtils.addElementToParent(descricaoNF, parent, extendedParent, extendedDocument);
		}

		final String tributacao = TypeUtils.getValue(values, TagJ.TRIBUTACAO.getIndice());
		// The taxation value is mapped to a TributacaoSituacao, and the tag gets the abbreviation
		// of the TipoSituacao that one points to.
		final TributacaoSituacao tributacaoSituacao = TributacaoSituacao.getTributacaoSituacao(tributacao);
		final TipoSituacao tipoSituacao = tributacaoSituacao.getSituacao();
		final Element situacao = TypeUtils.createElement(LayoutEnvio.SITUACAO.getDescricao(),
				document, tipoSituacao.getSigla(), LayoutEnvio.SITUACAO.isObrigatorio());
		if (situacao != null) {
			TypeUtils.addElementToParent(situacao, parent, extendedParent, extendedDocument);
		}

		final String codMunicipioPrestacao = TypeUtils.getValue(values, TagJ.CODIGO_MUNICIPIO.getIndice());
		final String codMunicipioIncidencia = TypeUtils.getValue(values, TagJ.MUNICIPIO_INCIDENCIA.getIndice());

		// O município de incidência só é usado quando informado e diferente do município de prestação
		final String codMunicipio;
		final String outro;
		// For example, prestação 111 with incidence 222 gives code 222 and flag 1, while incidence
		// 0, blank or 111 gives code 111 and flag 0.
		if (StringUtils.defaultIfBlank(codMunicipioIncidencia, NAO_ENCONTRADO).equals(NAO_ENCONTRADO)
				|| codMunicipioPrestacao.equals(codMunicipioIncidencia)) {
			codMunicipio = codMunicipioPrestacao;
			outro = MESMO_MUNICIPIO;
		} else {
			codMunicipio = codMunicipioIncidencia;
			outro = OUTRO_MUNICIPIO;
		}
	
		// Unlike the tags above, these two are built without a mandatory flag and attached with no
		// null check.
		final Element outroMunicipio = TypeUtils.createElement(LayoutEnvio.OUTRO_MUNICIPIO.getDescricao(),
				document, outro);
		TypeUtils.addElementToParent(outroMunicipio, parent, extendedParent, extendedDocument);
		
		final Element codigoOutroMunicipio = TypeUtils.createElement(LayoutEnvio.COD_OUTRO_MUNICIPIO.getDescricao(),
				document, codMunicipio);
		TypeUtils.addElementToParent(codigoOutroMunicipio, parent, extendedParent, extendedDocument);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return DESCRICAO_RPS.equals(node.getNodeName());
	}

}
