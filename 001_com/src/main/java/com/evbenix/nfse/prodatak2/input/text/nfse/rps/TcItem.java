/*
 * Builds one "tcDadosServico" group in the main document from a service-item record. Values come
 * from the record's TagK2 positions in args, and several fields come from the "ServicoEstendido"
 * element that TcDadosServico and TcValoresServicos filled in the extended document. It requires
 * that element to exist beside the extended "Servico" before it runs. The group holds a "Valores"
 * child with the non-zero amounts, followed by the service fields in a fixed order, and is passed
 * to TypeUtils.addElementToParent together with both parents.
 */
package com.evbenix.nfse.prodatak2.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK2;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcItem.class);
	
	@Override
	public boolean isChildOf(Node parent) {
		return "Servico".equals(parent.getNodeName());
	}

	@Override
	public Node[] genNodes(Node currentParent, Node currentParentExtended, Document xmlDocument, Document xmlDocumentExtended, String...args) {
		Element tcDadosServico = xmlDocument.createElement("tcDadosServico");
		
		// Valores
		Element valores = criarGrupoValores(xmlDocument, args);
		
		// currentParentExtended is the extended "Servico" made by TcItens. Its parent is where
		// ServicoEstendido was appended, so the lookup starts there rather than at the Servico
		// itself.
		Element elServicoEx = TypeUtils.getElement((Element) currentParentExtended.getParentNode(), "ServicoEstendido");
		
		String issRetido = TypeUtils.getElementValue(elServicoEx, "IssRetido");
		Element elIssRetido = TypeUtils.createElement("IssRetido", xmlDocument, issRetido, true);
		
		String responsavelRetencao = TypeUtils.getElementValue(elServicoEx, "ResponsavelRetencao");
		Element elResponsavelRetencao = TypeUtils.createElement("ResponsavelRetencao", xmlDocument, responsavelRetencao, false);
		
		// The item's own value comes first. When it is empty, the J record's value stored in
		// ServicoEstendido is used. CodigoCnae and CodigoTributacaoMunicipio below follow the same
		// pattern.
		String itemListaServico = TypeUtils.getValue(args, TagK2.CODIGO_ITEM_LISTA_SERVICO.getIndice());
		if(StringUtils.isEmpty(itemListaServico)) {
			LOGGER.info("Não foi informado o valor para o campo K2/CodigoItemListaServico. Será buscado o valor da tag J/ItemListaServico.");
			itemListaServico = TypeUtils.getElementValue(elServicoEx, "ItemListaServico");
		}
		
		// The formatter only receives a non-empty value. An empty value from both sources reaches
		// createElement unchanged.
		if(StringUtils.isNotEmpty(itemListaServico)) {
			itemListaServico = Util.formatItemListaServicoSemZero(itemListaServico);
		}
		
		Element elItemListaServico = TypeUtils.createElement("ItemListaServico", xmlDocument, itemListaServico, true);
		
		String codigoCnae = TypeUtils.getValue(args, TagK2.CODIGO_CNAE.getIndice());
		if(StringUtils.isEmpty(codigoCnae)) {
			LOGGER.info("Não foi informado o valor para o campo K2/CodigoCnae. Será buscado o valor da tag J/CodigoCnae.");
			codigoCnae = TypeUtils.getElementValue(elServicoEx, "CodigoCnae");
		}
		Element elCodigoCnae = TypeUtils.createElement("CodigoCnae", xmlDocument, codigoCnae, false);
		
		String codigoTributacaoMunicipio = TypeUtils.getValue(args, TagK2.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice());
		if(StringUtils.isEmpty(codigoTributacaoMunicipio)) {
			LOGGER.info("Não foi informado o valor para o campo K2/CodigoTributacaoMunicipio. Será buscado o valor da tag J/CodigoTributacaoMunicipio.");
			codigoTributacaoMunicipio = TypeUtils.getElementValue(elServicoEx, "CodigoTributacaoMunicipio");
		}
		Element elCodigoTributacaoMunicipio = TypeUtils.createElement("CodigoTributacaoMunicipio", xmlDocument, codigoTributacaoMunicipio, false);
		
		// Discriminacao is the one field read only from this record. It has no fallback to the J
		// record's "Discriminacao".
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", xmlDocument, args, TagK2.DESCRICAO_SERVICO.getIndice(), true);
		
		// The remaining fields are copied only from ServicoEstendido. This record has no positions
		// for them.
		String codigoMunicipio = TypeUtils.getElementValue(elServicoEx, "CodigoMunicipio");
		Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", xmlDocument, codigoMunicipio, true);
		
		String codigoPais = TypeUtils.getElementValue(elServicoEx, "CodigoPais");
		Element elCodigoPais = TypeUtils.createElement("CodigoPais", xmlDocument, codigoPais, false);
		
		String exigibilidadeIss = TypeUtils.getElementValue(elServicoEx, "ExigibilidadeISS");
		Element elExigibilidadeIss = TypeUtils.createElement("ExigibilidadeISS", xmlDocument, exigibilidadeIss, true);
		
		String municipioIncidencia = TypeUtils.getElementValue(elServicoEx, "MunicipioIncidencia");
		Element elMunicipioIncidencia = TypeUtils.createElement("MunicipioIncidencia", xmlDocument, municipioIncidencia, false);
		
		String numeroProcesso = TypeUtils.getElementValue(elServicoEx, "NumeroProcesso");
		Element elNumeroProcesso = TypeUtils.createElement("NumeroProcesso", xmlDocument, numeroProcesso, false);
		
		// The order of this array is the order of the children in tcDadosServico, with Valores
		// first. Null entries are dropped by the loop below.
		Element[] elFilhos = { 
				valores,
				elIssRetido,
				elResponsavelRetencao, 
				elItemListaServico, 
				elCodigoCnae, 
				elCodigoTributacaoMunicipio, 
				elDiscriminacao,
				elCodigoMunicipio,
				elCodigoPais,
				elExigibilidadeIss,
				elMunicipioIncidencia,
				elNumeroProcesso
		};
		
		for (Element element : elFilhos) {
			if(element != null) {
				tcDadosServico.appendChild(element);
			}
		}
		
		TypeUtils.addElementToParent(tcDadosServico, currentParent, currentParentExtended, xmlDocumentExtended);
		
		return new Node[] {currentParent, currentParentExtended};
	}
	
	/**
	 * Builds "Valores" from the amount fields at their TagK2 positions. Only the children whose
	 * text parses as a non-zero number are kept.
	 */
	private Element criarGrupoValores(Document xmlDocument, String... args) {
		Element valores = xmlDocument.createElement("Valores");
		Element elValorServico = TypeUtils.createElement("ValorServicos", xmlDocument, args, TagK2.VALOR_TOTAL.getIndice(), true);
		Element elDeducoes = TypeUtils.createElement("ValorDeducoes", xmlDocument, args, TagK2.VALOR_DEDUZIR.getIndice(), false);
		Element elValorPis = TypeUtils.createElement("ValorPis", xmlDocument, args, TagK2.VALOR_PIS.getIndice(), false);
		Element elValorCofins = TypeUtils.createElement("ValorCofins", xmlDocument, args, TagK2.VALOR_COFINS.getIndice(), false);
		Element elValorInss = TypeUtils.createElement("ValorInss", xmlDocument, args, TagK2.VALOR_INSS.getIndice(), false);
		Element elValorIr = TypeUtils.createElement("ValorIr", xmlDocument, args, TagK2.VALOR_IR.getIndice(), false);
		Element elValorCsll = TypeUtils.createElement("ValorCsll", xmlDocument, args, TagK2.VALOR_CSLL.getIndice(), false);
		Element elOutrasRetencoes = TypeUtils.createElement(TagK2.OUTRAS_RETENCOES.getDescricao(), xmlDocument, args, TagK2.OUTRAS_RETENCOES.getIndice(), false);
		Element elValorIss = TypeUtils.createElement("ValorIss", xmlDocument, args, TagK2.VALOR_ISS.getIndice(), false);
		
		// The rate is scaled by 100 before it is written. For example, "0.05" becomes 5.00 as a
		// BigDecimal, then 5.0 as a double, then the text "5.0". A malformed value makes new
		// BigDecimal throw NumberFormatException.
		String aliquota = TypeUtils.getValue(args, TagK2.ALIQUOTA_ITEM_LISTA_SERVICO.getIndice());
		if(StringUtils.isNotEmpty(aliquota)) {
			BigDecimal valor = new BigDecimal(aliquota);
			valor = valor.multiply(new BigDecimal(100));
			aliquota = Double.toString(valor.doubleValue());
		}
		Element elAliquota = TypeUtils.createElement("Aliquota", xmlDocument, aliquota, false);
		Element elDescontoIncondicionado = TypeUtils.createElement(TagK2.DESCONTO_INCONDICIONADO.getDescricao(), xmlDocument, args, TagK2.DESCONTO_INCONDICIONADO.getIndice(), false);
		Element elDescontoCondicionado = TypeUtils.createElement(TagK2.DESCONTO_CONDICIONADO.getDescricao(), xmlDocument, args, TagK2.DESCONTO_CONDICIONADO.getIndice(), false);
		
		Element[] elValores = {
				elValorServico,
				elDeducoes,
				elValorPis,
				elValorCofins,
				elValorInss,
				elValorIr,
				elValorCsll,
				elOutrasRetencoes,
				elValorIss,
				elAliquota,
				elDescontoIncondicionado,
				elDescontoCondicionado
		};
		
		// An element is kept only if its text is non-empty and not numerically zero. So "0" and
		// "0.00" are dropped, including ValorServicos, which is created with the true flag.
		// Double.valueOf throws NumberFormatException on any text that is not a number.
		for (Element element : elValores) {
			if(element != null) {
				String valor = element.getTextContent();
				
				if(StringUtils.isNotEmpty(valor) && Double.valueOf(valor) != 0) {
					valores.appendChild(element);
				}
			}
		}
		
		return valores;
	}
}
