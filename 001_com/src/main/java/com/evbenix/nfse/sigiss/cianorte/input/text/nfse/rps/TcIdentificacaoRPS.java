/*
 * Copies the RPS number and series from the TagB indices into the extended document only; the main
 * parent gets nothing here and is returned unchanged together with the extended parent.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps;

import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.tag.enums.TagB;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	private static final String DESCRICAO_RPS = "DescricaoRps";

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument, final String... values) {
		final String numero = TypeUtils.getValue(values, TagB.NUMERO.getIndice());
		// Values are taken as read, with no trimming or formatting, and the number is added before
		// the series; both calls pass the extra true argument.
		TypeUtils.createElementAndAdd(LayoutEnvio.RPS_NUM.getDescricao(),
				numero, extendedDocument, (Element)extendedParent, true);
		
		final String serie = TypeUtils.getValue(values, TagB.SERIE.getIndice());
		TypeUtils.createElementAndAdd(LayoutEnvio.RPS_SERIE.getDescricao(),
				serie, extendedDocument, (Element)extendedParent, true);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return DESCRICAO_RPS.equals(node.getNodeName());
	}

}
