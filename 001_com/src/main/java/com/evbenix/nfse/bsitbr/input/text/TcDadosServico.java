/*
 * Builds the Servico element under InfDeclaracaoPrestacaoServico from positional text values,
 * mapping positions 0 to 4 to ItemListaServico, CodigoCnae, CodigoTributacaoMunicipio,
 * Discriminacao and CodigoMunicipio, and position 12 to ExigibilidadeISS; positions 5 to 11 are
 * not read here. Missing, null or blank values leave their child out. Unlike the Tomador builders,
 * it returns the new Servico element and its imported copy rather than the parents.
 */
package com.evbenix.nfse.bsitbr.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Servico is always created and attached, so a null or short value array still yields an
		// empty Servico in both documents.
		Element elServico = document.createElement("Servico");
		if(values != null && values.length > 0) {
			if(values[0] != null && !values[0].trim().isEmpty()) {
				Element elItemListaServico = document.createElement("ItemListaServico");
				elItemListaServico.setTextContent(values[0]);
				elServico.appendChild(elItemListaServico);
			}
		}
		if(values != null && values.length > 1) {
			if(values[1] != null && !values[1].trim().isEmpty()) {
				Element elCodigoCnae = document.createElement("CodigoCnae");
				elCodigoCnae.setTextContent(values[1]);
				elServico.appendChild(elCodigoCnae);
			}
		}
		if(values != null && values.length > 2) {
			if(values[2] != null && !values[2].trim().isEmpty()) {
				Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
				elCodigoTributacaoMunicipio.setTextContent(values[2]);
				elServico.appendChild(elCodigoTributacaoMunicipio);
			}
		}
		if(values != null && values.length > 3) {
			if(values[3] != null && !values[3].trim().isEmpty()) {
				Element elDiscriminacao = document.createElement("Discriminacao");
				elDiscriminacao.setTextContent(values[3]);
				elServico.appendChild(elDiscriminacao);
			}
		}
		if(values != null && values.length > 4) {
			if(values[4] != null && !values[4].trim().isEmpty()) {
				Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
				elCodigoMunicipio.setTextContent(values[4]);
				elServico.appendChild(elCodigoMunicipio);
			}
		}
		if(values != null && values.length > 12) {
			if(values[12] != null && !values[12].trim().isEmpty()) {
				// Two-digit zero padding, e.g. "1" becomes "01"; a non-numeric value throws
				// NumberFormatException before anything is attached.
				NumberFormat NF = new DecimalFormat("00");
				Element elExigibilidadeISS = document.createElement("ExigibilidadeISS");
				elExigibilidadeISS.setTextContent(NF.format(Integer.valueOf(values[12])));
				elServico.appendChild(elExigibilidadeISS);
			}
		}
		parent.appendChild(elServico);
		// importNode with deep set to true copies the finished subtree into the extended document,
		// so changes made to elServico after this line would not reach the copy.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);
		return new Node[] {elServico, elServicoEx};
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
