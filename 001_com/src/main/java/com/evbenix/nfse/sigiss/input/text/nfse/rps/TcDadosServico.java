/*
 * Maps the service record to servico, descricaoNF, situacao and municipality elements. It reads
 * fields through TagJ indices and builds them with TypeUtils. Most elements go to both documents;
 * cod_municipio_incidencia is built in extendedDocument and added only there. The situacao map is
 * filled once per instance in the constructor and translates the record's taxation code.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	private static final String DESCRICAO_RPS = "DescricaoRps";
	private static final String SEPARADOR = ".";
	
	/**
	 * Holds taxation code to situacao value; filled by loadSituacao in the constructor and only
	 * read afterwards.
	 */
	private Map<String, String> situacao = new HashMap<>();

	public static final String TRIBUTACAO_NORMAL = "TRIBUTACAO_NORMAL";

	public static final String OUTRO_MUNICIPIO = "outro_municipio";
	public static final String COD_OUTRO_MUNICIPIO = "cod_outro_municipio";
	public static final String COD_MUNICIPIO_INCIDENCIA = "cod_municipio_incidencia";

	public TcDadosServico() {
		loadSituacao();
	}

	/**
	 * Only these four codes are recognised; any other code falls back to TRIBUTACAO_NORMAL in
	 * genNodes.
	 */
	private void loadSituacao() {
		situacao.put("C", "is");
		situacao.put("Z2", "nt");
		situacao.put("R", "TRIBUTACAO_RETIDA");
		situacao.put("F", "im");
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// código item serviço
		String itemListaServico = TypeUtils.getValue(values, TagJ.ITEM_LISTA_SERVICO.getIndice());

		// Strips dots so an item code such as "14.01" is emitted as "1401".
		itemListaServico = itemListaServico.replace(SEPARADOR, "");
		Element elServico = TypeUtils.createElement("servico", document, itemListaServico);

		// Discriminação do RPS
		Element elDescricaoServico = TypeUtils.createElement("descricaoNF", document, values, TagJ.DESCRICAO.getIndice());

		// Tributação
		String tributacao = TypeUtils.getValue(values, TagJ.TRIBUTACAO.getIndice());
		// A code missing from the map, or absent, yields TRIBUTACAO_NORMAL: "R" gives
		// "TRIBUTACAO_RETIDA", while "X" gives "TRIBUTACAO_NORMAL".
		String codigoTributacao = StringUtils.defaultIfBlank(situacao.get(tributacao), TRIBUTACAO_NORMAL);
		Element elTributadonomunicipio = TypeUtils.createElement("situacao", document, codigoTributacao);

		// Código do município no qual foi efetuada a prestação
		Element elOutroMunicipio = TypeUtils.createElement(OUTRO_MUNICIPIO, document, "0");
		Element elMunicipioPrestacao = TypeUtils.createElement(COD_OUTRO_MUNICIPIO, document, values,
				TagJ.CODIGO_MUNICIPIO.getIndice());

		// Elements are appended in this array order, so cod_outro_municipio precedes
		// outro_municipio in the output.
		TypeUtils.addElementsToParent(parent, extendedParent, extendedDocument, new Element[] { elServico, elDescricaoServico,
				elTributadonomunicipio, elMunicipioPrestacao, elOutroMunicipio });

		// Código do município de incidência, somente no documento estendido
		Element elMunicipioIncidencia = TypeUtils.createElement(COD_MUNICIPIO_INCIDENCIA, extendedDocument, values,
				TagJ.MUNICIPIO_INCIDENCIA.getIndice());
		// Uses the single-parent overload because this element already belongs to extendedDocument
		// and is not written to the base document.
		TypeUtils.addElementsToParent(extendedParent, new Element[] { elMunicipioIncidencia });

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
