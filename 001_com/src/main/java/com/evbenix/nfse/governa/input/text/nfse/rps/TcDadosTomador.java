/*
 * Writes the service taker's identification under an RPS node: document number, state and
 * municipal registrations, two flags whose element names come from TagM, and the company name.
 * Every field is read from the position its TagM constant gives. The name field is rewritten in
 * place before it is written.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed,
			String... value) {
		
		// This is the caller's array, not a copy, so the change at the name position is visible to
		// the caller.
		String []internValue = value;
				
		// Only the document number and the name pass true as the first flag; the other fields pass
		// false.
		XMLUtil.validateAndSetElementValue(d.createElement("tsNumDocTmd"), TagM.CPF.getIndice(), parent, extendedParent,
				true, true, internValue);

		XMLUtil.validateAndSetElementValue(d.createElement("tsInsEstTmd"), TagM.INSCRICAO_ESTADUAL.getIndice(),
				parent, extendedParent, false, true, internValue);

		XMLUtil.validateAndSetElementValue(d.createElement("tsInsMunTmd"), TagM.INSCRICAO_MUNICIPAL.getIndice(),
				parent, extendedParent, false, true, internValue);
		
		// These two element names come from TagM's descriptions rather than literals, and they
		// pass false for the second flag, unlike the other four fields.
		XMLUtil.validateAndSetElementValue(d.createElement(TagM.TOMADOR_ESTRANGEIRO.getDescricao()), TagM.TOMADOR_ESTRANGEIRO.getIndice(),
				parent, extendedParent, false, false, internValue);
		
		XMLUtil.validateAndSetElementValue(d.createElement(TagM.TOMADOR_NAO_IDENTIFICADO.getDescricao()), TagM.TOMADOR_NAO_IDENTIFICADO.getIndice(),
				parent, extendedParent, false, false, internValue);
		
		// The name is run through StringUtil.innerConvert and stored back into the same position,
		// so tsNomTmd receives the converted text.
		internValue[TagM.RAZAO_SOCIAL.getIndice()] = StringUtil.innerConvert(internValue[TagM.RAZAO_SOCIAL.getIndice()], true);
		XMLUtil.validateAndSetElementValue(d.createElement("tsNomTmd"), TagM.RAZAO_SOCIAL.getIndice(),
				parent, extendedParent, true, true, internValue);		
		
		return new Node[] { parent, extendedParent };
	}	

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}
		
}
