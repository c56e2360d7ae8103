/*
 * Writes MunicipioPrestacao from values[4] into the extended document only; the request is left as
 * it is.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcLocalPrestacao implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcLocalPrestacao.class);

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		final Element municipioPrestacao = extendedDocument.createElement("MunicipioPrestacao");

		try {
			// A value of "0" is treated like an absent one, and the element is appended empty in
			// either case.
			if (values.length > 4 && values[4] != null && StringUtils.isNotEmpty(values[4]) && !"0".equals(values[4])) {
				municipioPrestacao.setTextContent(values[4]);
			}
			extendedParent.appendChild(extendedDocument.importNode(municipioPrestacao, true));

		} catch (final Exception e) {
			TcLocalPrestacao.LOGGER.error("Não foi possível buscar as informações do grupo J1", e);
		}

		return new Node[] { parent, extendedParent };
	}

}
