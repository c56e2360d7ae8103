package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Processador do elemento Servico.
 */
public class TcDadosServico implements DependentType {

	/**
	 * Processa o elemento Servico dependente de InfRps.
	 *
	 * @param parent
	 *            No pai original.
	 * @param extendedParent
	 *            No pai estendido.
	 * @param document
	 *            Documento original.
	 * @param extendedDocument
	 *            Documento estendido.
	 * @param values
	 *            Valores do layout.
	 * 
	 * @return Nos criados para a inclusao no xml resultante.
	 */
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
	        final Document extendedDocument, final String... values) {
		// Servico is always created and attached, even when no value is filled. Then it simply has
		// no children.
		Element elServico = document.createElement("Servico");

		// Each child is added only when its value is present and not blank. Each guard asks for
		// one more element than the index it reads: values[0] needs length > 1, and values[11]
		// needs length > 12.
		if (values != null && values.length > 1 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elItemListaServico = document.createElement("ItemListaServico");
			elItemListaServico.setTextContent(values[0]);
			elServico.appendChild(elItemListaServico);
		}

		if (values != null && values.length > 4 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elDiscriminacao = document.createElement("Discriminacao");
			elDiscriminacao.setTextContent(values[3]);
			elServico.appendChild(elDiscriminacao);
		}

		if (values != null && values.length > 5 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elServico.appendChild(elCodigoMunicipio);
		}

		if (values != null && values.length > 12 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[11]);
			elServico.appendChild(elCodigoPais);
		}

		// Children always come out in this order: ItemListaServico, Discriminacao,
		// CodigoMunicipio, CodigoPais.
		parent.appendChild(elServico);

		// importNode makes a deep, separate copy. Later changes to one tree do not reach the
		// other.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);

		return new Node[] { elServico, elServicoEx };
	}

	/**
	 * Indica se esse elemento eh filho direto do elemento informado.
	 * 
	 * @param node
	 *            No pai testado.
	 * @return true, se OK.
	 */
	public boolean isChildOf(final Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
