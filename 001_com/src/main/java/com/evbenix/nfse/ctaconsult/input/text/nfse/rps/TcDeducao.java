/*
 * Adds one deduction entry to the deducoes node under nfseLote in both the main and the extended
 * document, and fills it from the positional values array. It builds a mapa holding a single
 * itemMapa (nItem 0), derives the person type and the cpf or cnpj element from the length of
 * values[2], and derives the description text from the numeric code in values[1]. The elements
 * percentual and valor go on deducoes itself rather than on the item. Every element is set on a
 * matching pair of parents, so both trees grow in step, and the given parents are returned
 * unchanged.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducao implements DependentType{
	private static final Logger LOGGER = Logger.getLogger(TcDeducao.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		try {
			// Both lookups must find a node, because the appends below dereference them and only
			// TransformerException is caught.
			Node deducoes = XPathAPI.selectSingleNode(document, "//nfseLote/deducoes");
			Node extendedDeducoes = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/deducoes");
			Element elTipo = document.createElement("p:tipo");
			XMLUtil.validateAndSetElementValue(elTipo, 10, deducoes, extendedDeducoes, false, true, values);
			Element elmapa = document.createElement("p:mapa");
			Element extendedMapa = extendedDocument.createElement("p:mapa");
			deducoes.appendChild(elmapa);
			extendedDeducoes.appendChild(extendedMapa);
			
			Element elItemMapa = document.createElement("p:itemMapa");
			// Each call adds a new mapa with a single item fixed at nItem 0, so repeated calls
			// produce separate mapas rather than numbered items.
			elItemMapa.setAttribute("nItem", "0");
			elmapa.appendChild(elItemMapa);
			Element extendedItemMapa = extendedDocument.createElement("p:itemMapa");
			extendedMapa.appendChild(extendedItemMapa);
			
			// The party block is skipped when values has fewer than three entries or values[2] is
			// blank. A 14-character document yields tipoPessoa 2 with cnpj, and 11 characters
			// yield 1 with cpf. Any other length keeps tipoPessoa 1 but writes neither cpf nor
			// cnpj.
			if (values != null && values.length > 2 && values[2] != null && ! values[2].trim().isEmpty()){
				String tipoPessoa = validaTipoPessoa(values[2]);
				Element elTipoPessoa = document.createElement("p:tipoPessoa");
				XMLUtil.validateAndSetElementValue(elTipoPessoa, 0, elItemMapa, extendedItemMapa, false, true, tipoPessoa);
				if (values[2].length() == 11){
					Element elCPF = document.createElement("p:cpf");
					XMLUtil.validateAndSetElementValue(elCPF, 2, elItemMapa, extendedItemMapa, false, true, values);
				} else if (values[2].length() == 14){
					Element elCnpj = document.createElement("p:cnpj");
					XMLUtil.validateAndSetElementValue(elCnpj, 2, elItemMapa, extendedItemMapa, false, true, values);
				}
			}
			
			Element elNumeroNota = document.createElement("p:numeroNota");
			XMLUtil.validateAndSetElementValue(elNumeroNota, 3, elItemMapa, extendedItemMapa, false, true, values);
			Element elcodigoTipo = document.createElement("p:codigoTipo");
			XMLUtil.validateAndSetElementValue(elcodigoTipo, 1, elItemMapa, extendedItemMapa, false, true, values);
			Element elDescTipo = document.createElement("p:descricaoTipo");
			// When values is non-null, values[1] must parse as an integer or Integer.valueOf
			// throws. Codes outside the switch give an empty description.
			String descricaTipoRecolhimento = values == null ?  "" : getDescricaoTipoRecolhimento(Integer.valueOf(values[1]));
			XMLUtil.validateAndSetElementValue(elDescTipo, 0, elItemMapa, extendedItemMapa, false, true, descricaTipoRecolhimento);
			Element elTipoValor = document.createElement("p:tipoValor");
			XMLUtil.validateAndSetElementValue(elTipoValor, 0, elItemMapa, extendedItemMapa, false, true, values);
			Element elValorNota = document.createElement("p:valorNota");
			XMLUtil.validateAndSetElementValue(elValorNota, 4, elItemMapa, extendedItemMapa, false, true, values);
			Element elValorDeducao = document.createElement("p:valorDecucao");
			XMLUtil.validateAndSetElementValue(elValorDeducao, 6, elItemMapa, extendedItemMapa, false, true, values);
			
			// percentual and valor are attached to deducoes, not to the item, and valor reuses
			// values[6], the same entry as the item's deduction value.
			Element elPercentual = document.createElement("p:percentual");
			XMLUtil.validateAndSetElementValue(elPercentual, 5, deducoes, extendedDeducoes, false, true, values);
			Element elValor = document.createElement("p:valor");
			XMLUtil.validateAndSetElementValue(elValor, 6, deducoes, extendedDeducoes, false, true, values);
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar o nodo deducoes do padrão CtaConsult", e);
		}
		return new Node[] {parent, extendedParent};
	}
	
	/**
	 * Returns 2 only for a non-blank value of exactly 14 characters and 1 otherwise, so null,
	 * blank and 11-character input all give 1.
	 */
	public String validaTipoPessoa(String value){
		String tipoPessoa = "1";
		if (value != null && !value.trim().isEmpty() && value.length() == 14)
			tipoPessoa = "2";
		return tipoPessoa;
	}
	
	/**
	 * Maps codes 1, 2, 4 and 5 to fixed texts; any other code, such as 3, returns the empty
	 * string.
	 */
	public String getDescricaoTipoRecolhimento(int value) {
		String descricaoTipoRecolhimento = "";
		switch(value){
			case 1:
				descricaoTipoRecolhimento = "DESPESAS COM MATERIAIS";
				break;
			case 2:
				descricaoTipoRecolhimento = "DESPESAS COM SUBEMPREITADA";
				break;
			case 4:
				descricaoTipoRecolhimento = "VEICULAÇÃO E PUBLICIDADE";
				break;
			case 5:
				descricaoTipoRecolhimento = "SERVIÇOS";
				break;
			default:break;
		}
		
		return descricaoTipoRecolhimento;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
