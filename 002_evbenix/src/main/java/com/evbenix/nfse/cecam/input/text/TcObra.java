/*
 * Adds InscricaoImovel under DadosNotaFiscal in both trees, always present: it holds the first
 * field's text when that is non-blank, and 0 otherwise.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcObra implements DependentType {

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {

		Element inscricaoImovel = doc.createElement("InscricaoImovel");
		// A whitespace-only value counts as missing and also gets 0; a non-blank value is kept
		// untrimmed.
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			inscricaoImovel.setTextContent(values[0]);
		}else{
			inscricaoImovel.setTextContent("0"); //enviar Zero quando não houver CEI(Cadastro de Empreendimento Imobiliário)
		}

		parent.appendChild(inscricaoImovel);
		// The deep import gives extDoc its own copy of the element.
		extParent.appendChild(extDoc.importNode(inscricaoImovel, true));

		return new Node[] { parent, extParent };
	}

}
