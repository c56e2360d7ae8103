package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcStatus implements DependentType {

	/** Log da classe */
	private static final Logger LOGGER = Logger.getLogger(TcStatus.class);

	/**
	 * Método genNodes()
	 *
	 * Descricao: Quando o status do documento for "2", altera o conteúdo da tag TipoNFS para "RPC".
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Only values[0] is read. A null, empty or blank status leaves both trees untouched.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			final String statusDocumento = values[0];
			
			// The status is compared untrimmed, so " 2" does not match.
			if ("2".equals(statusDocumento)) {
				try {
					// The leading ".//" searches only the subtree of parent, and the first TipoNFS
					// found there is changed.
					Node elTipoNFS = XPathAPI.selectSingleNode(parent, ".//TipoNFS");
					if (null != elTipoNFS)
						elTipoNFS.setTextContent("RPC");

					elTipoNFS = XPathAPI.selectSingleNode(extendedParent, ".//TipoNFS");
					if (null != elTipoNFS)
						elTipoNFS.setTextContent("RPC");
				} catch (TransformerException e) {
					// An XPath failure is only logged and the nodes are still returned; the first
					// tree may already be changed.
					LOGGER.error("Erro ao recuperar tag TipoNFS do padrão GENERATIVA!", e);
				}
			}
		}
		
		return new Node[] {parent, extendedParent};
	}

	/**
	 * Método isChildOf()
	 *
	 * Descricao: Indica se o nó informado é o pai deste tipo (Reg20Item).
	 */
	public boolean isChildOf(Node node) {
		// node must not be null.
		return "Reg20Item".equals(node.getNodeName());
	}
}
