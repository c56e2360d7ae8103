/*
 * Builds the ABRASF 2.02 cancellation request through the parent and then sets an Id taken from
 * field 1. The Id goes on both the main and the extended copy.
 */
package com.evbenix.nfse.sim.cancelamento;

import com.evbenix.nfse.abrasf202.cancelamento.CancelamentoAbrasf202;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The CANCELAMENTO record of SIM (CNPJ, key, NFS-e number, cancellation code, reason): the ABRASF
 * 2.02 CancelarNfseEnvio, with the document key (field 1) as the Id of InfPedidoCancelamento, where
 * the type factory looks the document up.
 */
public class CancelamentoSim extends CancelamentoAbrasf202 {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// The parent builds both copies first, so the element to mark already exists.
		Node[] nodes = super.genNodes(document, extendedDocument, values);
		// Without field 1 the nodes are returned exactly as the parent built them.
		if (values.length > 1 && values[1] != null) {
			// Each node is cast to Element and its first InfPedidoCancelamento descendant is
			// marked, so both documents carry the same trimmed Id.
			for (Node node : nodes) {
				((Element) ((Element) node).getElementsByTagName("InfPedidoCancelamento").item(0)).setAttribute("Id", values[1].trim());
			}
		}
		return nodes;
	}
}
