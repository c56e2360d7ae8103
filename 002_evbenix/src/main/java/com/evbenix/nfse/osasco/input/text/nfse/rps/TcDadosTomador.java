/*
 * Builds the service taker block under a rgm:NotaFiscal parent. It adds a rgm1:Tomador element
 * with identity children, then a foreign-taker flag beside it, and, in the extended tree only, a
 * not-identified marker. Unlike the other types here, it returns the new Tomador and its copy
 * instead of the incoming parents. That element name is the parent that TcContato and TcEndereco
 * accept in isChildOf.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType{

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Element elTomador = document.createElement("rgm1:Tomador");

		// The four children are always created, in the order CNPJ (index 1), CPF (index 0),
		// InscricaoMunicipal (index 2) and Nome (index 3), each left empty when its value is
		// blank.
		Element elCnpj = document.createElement("rgm2:CNPJ");
		elTomador.appendChild(elCnpj);
		if ( values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty() ) {
			elCnpj.setTextContent(values[1]);
		}

		Element elCpf = document.createElement("rgm2:CPF");
		elTomador.appendChild(elCpf);
		if ( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {
			elCpf.setTextContent(values[0]);
		}

		Element elInscricaoMunicipal = document.createElement("rgm2:InscricaoMunicipal");
		elTomador.appendChild(elInscricaoMunicipal);
		if ( values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() ) {
			elInscricaoMunicipal.setTextContent(values[2]);
		}

		Element elNome = document.createElement("rgm2:Nome");
		elTomador.appendChild(elNome);
		if ( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ) {
			elNome.setTextContent(values[3]);
		}

		parent.appendChild(elTomador);
		// Imported only after all children have their text, so the deep copy carries that content.
		Node elTomadorExtendend = extendedDocument.importNode(elTomador, true);
		extendedParent.appendChild(elTomadorExtendend);

		Element elTomadorEstrangeiro = document.createElement("rgm1:TomadorEstrangeiro");
		elTomadorEstrangeiro.setTextContent("false");
		// Defaults to false; only a trimmed "1" at index 8 gives true.
		if ( values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty() ) {
			elTomadorEstrangeiro.setTextContent(values[8].trim().equals("1") ? "true" : "false" ); 
		}
		parent.appendChild(elTomadorEstrangeiro);
		Node elTomadorEstrangeiroExtendend = extendedDocument.importNode(elTomadorEstrangeiro, true);
		extendedParent.appendChild(elTomadorEstrangeiroExtendend);

		// Created directly in the extended document and appended beside the taker, so the main
		// tree gets no such element.
		if ( values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty() ) {
			Element elTomadorNaoIdentificado = extendedDocument.createElement("rgm1:TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);
			extendedParent.appendChild(elTomadorNaoIdentificado);
		}
		return new Node[] { elTomador, elTomadorExtendend };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
