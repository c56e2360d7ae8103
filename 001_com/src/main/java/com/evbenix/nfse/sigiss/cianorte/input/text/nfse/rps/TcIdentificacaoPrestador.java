/*
 * Writes the provider identification for an RPS: the municipal registration and CNPJ go to the
 * main document through addElementToParent, while the provider e-mail and the AEDF value are added
 * only to the extended document under the fixed names prestador_email and AEDF.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps;

import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.tag.enums.TagL;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	private static final String DESCRICAO_RPS = "DescricaoRps";

	private static final String PRESTADOR_EMAIL = "prestador_email";
	private static final String AEDF = "AEDF";

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument, final String... values) {
		final Element ccm = TypeUtils.createElement(LayoutEnvio.CCM.getDescricao(),
				document, values, TagL.INSCRICAO_MUNICIPAL.getIndice(), LayoutEnvio.CCM.isObrigatorio());
		// Unlike the guarded tags in the other builders of this package, ccm and cnpj are attached
		// with no null check on the created element.
		TypeUtils.addElementToParent(ccm, parent, extendedParent, extendedDocument);
		
		final Element cnpj = TypeUtils.createElement(LayoutEnvio.CNPJ.getDescricao(),
				document, values, TagL.CNPJ.getIndice(), LayoutEnvio.CNPJ.isObrigatorio());
		TypeUtils.addElementToParent(cnpj, parent, extendedParent, extendedDocument);
		
		final String email = TypeUtils.getValue(values, TagL.EMAIL.getIndice());
		// The extended parent is cast to Element, so it must be an Element node or the cast throws
		// ClassCastException.
		TypeUtils.createElementAndAdd(PRESTADOR_EMAIL, email, extendedDocument, (Element)extendedParent);
		
		final String aedf = TypeUtils.getValue(values, TagL.AEDF.getIndice());
		TypeUtils.createElementAndAdd(AEDF, aedf, extendedDocument, (Element)extendedParent);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return DESCRICAO_RPS.equals(node.getNodeName());
	}

}
