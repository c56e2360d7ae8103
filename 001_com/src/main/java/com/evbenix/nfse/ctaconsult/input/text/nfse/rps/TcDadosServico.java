/*
 * Builds an atividadeExecutada element with the service code and its description, the activity
 * code and its description, and a localPrestacao block. That block holds the state code, the state
 * name, the SIAFI city code and the city name. The element also gets a numeric tributação code
 * and, when the extended document has one, a copy of tipoRecolhimento. values[0] is the service
 * code, values[1] the activity, values[4] the IBGE city code, values[5] the city name and
 * values[6] the tributação letter. A parallel element built in the extended document receives the
 * same values.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.Util;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDadosServico.class);
	
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ...values) {
		
		Element elAtividadeExecutada  = document.createElement("p:atividadeExecutada");
		// Each XMLUtil call gets both elements, so the main and extended trees are filled in step.
		Element elAtividadeExecutadaEx = extendedDocument.createElement("p:atividadeExecutada");
		
		String descItemListaServico = null;
		String descCodigoAtividade = null;
		String siglaUF = null;
		String descUF  = null;
		String tipoTributacao  = null;
		String siafiMunicipio = null;
		
		//CODIGO DO SERVICO
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoServico"), 0, elAtividadeExecutada, elAtividadeExecutadaEx, false, true, values);
		//DESCRICAO SERVICO
		descItemListaServico = Util.getDescricaoItemListaServico(values[0], null, "ctaconsult");
		// Derived values are passed as one-element arrays, which is why their index is 0.
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoServico"), 0, elAtividadeExecutada, elAtividadeExecutadaEx, false, true, new String[]{descItemListaServico});
		//CODIGO DE ATIVIDADE
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoAtividade"), 1, elAtividadeExecutada, elAtividadeExecutadaEx, false, true, values);
		//DESCRICAO ATIVIDADE
		descCodigoAtividade = Util.getDescricaoCNAE(values[1], null, "ctaconsult");
		// The activity description is looked up from the CNAE code in values[1].
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoAtividade"), 0, elAtividadeExecutada, elAtividadeExecutadaEx, false, true, new String[]{descCodigoAtividade});
		//LOCAL DE PRESTACAO
		Element elLocalPrestacao = document.createElement("p:localPrestacao");
		Element elLocalPrestacaoex = extendedDocument.createElement("p:localPrestacao");
		elAtividadeExecutada.appendChild(elLocalPrestacao);
		elAtividadeExecutadaEx.appendChild(elLocalPrestacaoex);
		//CODIGO DO ESTADO
		siglaUF = Util.getUfByCodigoIBGE(Integer.valueOf(values[4]));
		// values[4] must be numeric, since Integer.valueOf on it throws NumberFormatException,
		// which nothing here catches.
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoEstado"), 0, elLocalPrestacao, elLocalPrestacaoex, false, true, new String[]{siglaUF});
		//DESCRICAO ESTADO
		descUF = com.evbenix.nfse.util.Util.getNomeUF(siglaUF);
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoEstado"), 0, elLocalPrestacao, elLocalPrestacaoex, false, true, new String[]{descUF});
		//CODIGO DO MUNICIPIO
		siafiMunicipio = String.valueOf(com.evbenix.nfse.util.Util.deParaCodigoCidades(Integer.valueOf(values[4]), "IBGE", "SIAFI"));
		// The same IBGE code in values[4] is converted to a SIAFI code for the municipality
		// element.
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoMunipio"), 0, elLocalPrestacao, elLocalPrestacaoex, false, true, new String[]{siafiMunicipio});
		//DESCRICAO MUNICIPIO
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoMunicipio"), 5, elLocalPrestacao, elLocalPrestacaoex, false, true, values);
		//TIPO TRIBUTACAO
		tipoTributacao  = transformaTipoTributacao(values[6]);
		// The letter in values[6] is mapped by transformaTipoTributacao, so an unknown letter
		// gives an empty value.
		XMLUtil.validateAndSetElementValue(document.createElement("p:tipoTributacao"), 0, elAtividadeExecutada, elAtividadeExecutadaEx, false, true, new String[]{tipoTributacao});
		
		//Tipo de recolhimento
		Node elTipoRecolhimento;
		try {
			// The absolute path needs nfseLote to be the extended document's root and
			// tipoRecolhimento to be already placed there by an earlier record.
			elTipoRecolhimento = XPathAPI.selectSingleNode(extendedDocument,"/nfseLote/tipoRecolhimento");
			if(null != elTipoRecolhimento){
				// The node belongs to the extended document, so it must be imported before it can
				// be appended to the main one. The copy goes only into the main element, not into
				// the extended one.
				elAtividadeExecutada.appendChild(document.importNode(elTipoRecolhimento, true));
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar o tipo de recolhimento do padrão CtaConsult",e);
		} catch (DOMException e) {
			LOGGER.error("Erro ao buscar o tipo de recolhimento do padrão CtaConsult",e);
		}
		parent.appendChild(elAtividadeExecutada);
		extendedParent.appendChild(elAtividadeExecutadaEx);
		
		// Returns the first child of each new element, or null if nothing was appended to it.
		return new Node [] {elAtividadeExecutada.getFirstChild(),elAtividadeExecutadaEx.getFirstChild()};
	}

	/**
	 * Maps the letters C, F, K, T, E, H, G, N and M to "1" through "9" in that order, so "K"
	 * becomes "3". Matching is case-sensitive, and any other value, empty string or null gives "".
	 */
	private String transformaTipoTributacao(String value) {
		String retorno = "";
    	if((value != null) && (StringUtils.isNotEmpty(value))){
    		if("C".equals(value)){
    			retorno  = "1";
    		}else if("F".equals(value)){
    			retorno  = "2";
    		}else if("K".equals(value)){
    			retorno  = "3";
    		}else if("T".equals(value)){
    			retorno  = "4";
    		}else if("E".equals(value)){
    			retorno  = "5";
    		}else if("H".equals(value)){
    			retorno  = "6";
    		}else if("G".equals(value)){
    			retorno  = "7";
    		}else if("N".equals(value)){
    			retorno  = "8";
    		}else if("M".equals(value)){
    			retorno  = "9";
    		}
    	}
		return retorno;
	}

	/**
	 * Attaches only when the current node is named exactly nfseLote.
	 */
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
