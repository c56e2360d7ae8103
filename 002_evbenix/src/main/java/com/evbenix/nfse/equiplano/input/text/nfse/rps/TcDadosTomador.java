/*
 * Builds the tomador element for an RPS and appends it to the parent, with a deep imported copy
 * under the extended parent. It holds a documento block with number and type, the name, and an
 * optional state registration. The new element pair is returned instead of the parents received,
 * and tomador is the name that TcContato and TcEndereco accept in isChildOf.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
	/**
	 * These patterns pad a number with leading zeros to 14 and 11 digits, so 1234567890 formatted
	 * as a CPF becomes 01234567890.
	 */
	private final static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	private final static NumberFormat NUMBER_FORMAT_CPF = new DecimalFormat("00000000000");

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTomador = document.createElement("tomador");

		Element elDocumento = document.createElement("documento");
		elTomador.appendChild(elDocumento);
		
		Element elNrDocumento = document.createElement("nrDocumento");
		elDocumento.appendChild(elNrDocumento);
		
		Element elTpDocumento = document.createElement("tpDocumento");
		elDocumento.appendChild(elTpDocumento);
		
		// A ninth value of exactly 1 selects the foreign path: the third value goes in
		// unformatted, with type 3 and a fixed description. Otherwise a non-blank first value
		// (CPF, type 1) wins over the second value (CNPJ, type 2).
		if (values != null && values.length > 8 && values[8] != null && "1".equals(values[8])) {
			elNrDocumento.setTextContent(values[2]);
			elTpDocumento.setTextContent("3");

			Element elDsDocumentoEstrangeiro = document.createElement("dsDocumentoEstrangeiro");
			elDsDocumentoEstrangeiro.setTextContent("Outros");
			elDocumento.appendChild(elDsDocumentoEstrangeiro);
		}else {
			if (values[0] != null && !values[0].trim().isEmpty()) {				
				// Long.valueOf needs plain digits, so text with dots, dashes or spaces throws
				// NumberFormatException.
				elNrDocumento.setTextContent(NUMBER_FORMAT_CPF.format(Long.valueOf(values[0])));
				elTpDocumento.setTextContent("1");
			} else {
				elNrDocumento.setTextContent(NUMBER_FORMAT_CNPJ.format(Long.valueOf(values[1])));
				elTpDocumento.setTextContent("2");
			}
		}

		Element elNmTomador = document.createElement("nmTomador");
		elNmTomador.setTextContent(values[3]);
		elTomador.appendChild(elNmTomador);

		// nrInscricaoEstadual is written only when a non-blank sixth value is given.
		if (values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elNrInscricaoEstadual = document.createElement("nrInscricaoEstadual");
			elNrInscricaoEstadual.setTextContent(values[5]);
			elTomador.appendChild(elNrInscricaoEstadual);
		}
		
		Node elTomadorExtended = extendedDocument.importNode(elTomador, true);
		parent.appendChild(elTomador);
		extendedParent.appendChild(elTomadorExtended);
		return new Node[] { elTomador, elTomadorExtended };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
