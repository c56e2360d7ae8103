/*
 * Appends three service elements to a rgm:NotaFiscal parent and copies each into the extended
 * tree: the activity, the additional information and the tax-substitution flag. All three are
 * appended even when left empty because their value is missing or blank.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType{

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Element elAtividade = document.createElement("rgm1:Atividade");
		if ( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {
			// Index 0 is passed through Util.formatItemListaServicoSemZero rather than copied as
			// is.
			elAtividade.setTextContent(Util.formatItemListaServicoSemZero(values[0]));
		}
		parent.appendChild(elAtividade);
		extendedParent.appendChild(extendedDocument.importNode(elAtividade, true));

		Element elInformacoesAdicionais = document.createElement("rgm1:InformacoesAdicionais");
		if ( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ) {
			elInformacoesAdicionais.setTextContent(values[3]);
		}
		parent.appendChild(elInformacoesAdicionais);
		extendedParent.appendChild(extendedDocument.importNode(elInformacoesAdicionais, true));

		Element elSubstituicaoTributaria = document.createElement("rgm1:SubstituicaoTributaria");
		if ( values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() ) {
			// Index 6 is inverted: a trimmed "T" gives false and any other non-blank text gives
			// true, e.g. " T " gives false and "R" gives true.
			elSubstituicaoTributaria.setTextContent(values[6].trim().equals("T") ? "false" : "true");
		}
		parent.appendChild(elSubstituicaoTributaria);
		extendedParent.appendChild(extendedDocument.importNode(elSubstituicaoTributaria, true));

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
