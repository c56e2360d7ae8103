/*
 * Adds the service taker's contact data under an RPS node. It reads the phone and area code from
 * the positions TagO gives and passes both, with the 10 and 11 length bounds, to
 * Util.getTelefoneFormatado. The result becomes tsTlfTmd, followed by tsEmlTmd from the email
 * position, and both are attached through TypeUtils.addElementToParent.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	/**
	 * Passed as the lower and upper length bounds to Util.getTelefoneFormatado.
	 */
	private static final int TAM_MIN_TEL = 10;
	private static final int TAM_MAX_TEL = 11;

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		/**
		 * Telefone Tomador
		 */
		String ddd = TypeUtils.getValue(value, TagO.DDD_TOMADOR.getIndice());
		String tel = TypeUtils.getValue(value, TagO.TELEFONE_TOMADOR.getIndice());
		// The phone and area code stay separate until here and are handed over phone first, so the
		// formatter alone decides how they are joined.
		String telFormatado = Util.getTelefoneFormatado(tel, ddd, TAM_MIN_TEL, TAM_MAX_TEL);
		Element elTelTomador = TypeUtils.createElement("tsTlfTmd", document, telFormatado, true);
		TypeUtils.addElementToParent(elTelTomador, parent, extendedParent, extendedDocument);

		/**
		 * Email Tomador
		 */
		Element elEmailTomador = TypeUtils.createElement("tsEmlTmd", document, value, TagO.EMAIL.getIndice(), true);
		TypeUtils.addElementToParent(elEmailTomador, parent, extendedParent, extendedDocument);

		// Returns the parents it was given, so the caller keeps appending later elements to the
		// same pair.
		return new Node[] { parent, extendedParent };
	}

}
