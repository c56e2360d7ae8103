/*
 * Builds the provider element, prest, under infNFSe from positional values, then copies it into
 * the extended document and returns both copies. The children follow a fixed order that differs
 * from the order of the values: CNPJ from entry 0, xNome from 3, xFant from 8, IM from 1, xEmail
 * from 7, then fone, IE from 10 and regimeTrib. A regime code found elsewhere in the document is
 * translated into regimeTrib, and its source node is removed. The fone child, which is always
 * present, is the anchor TcEnderecoPrestador uses to place the address.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument,  String... values) {
		Element elPrestador =  document.createElement("prest");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elCpfCnpj = document.createElement("CNPJ");
			elCpfCnpj.setTextContent(values[0]);
			elPrestador.appendChild(elCpfCnpj);
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elNome = document.createElement("xNome");
			elNome.setTextContent(values[3]);
			elPrestador.appendChild(elNome);
		}
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element elFantasia = document.createElement("xFant");
			elFantasia.setTextContent(values[8]);
			elPrestador.appendChild(elFantasia);
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elIM =  document.createElement("IM");
			elIM.setTextContent(values[1]);
			elPrestador.appendChild(elIM);
		}
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			Element elEmail =  document.createElement("xEmail");
			elEmail.setTextContent(values[7]);
			elPrestador.appendChild(elEmail);
		}
		Element elFone = document.createElement("fone");
		// The phone is entries 4 and 5 joined, for example "11" and "5550000" give "115550000". It
		// is written only when both are non-blank; otherwise fone stays empty.
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty() && values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elFone.setTextContent(values[4] + values[5]);
		}
		elPrestador.appendChild(elFone);

		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			Element elIE =  document.createElement("IE");
			elIE.setTextContent(values[10]);
			elPrestador.appendChild(elIE);
		}
		Node noderegimeEspecial = null;
		try {
			// Searches every descendant of the root element, so the regime node can sit anywhere
			// in the main document.
			noderegimeEspecial = XPathAPI.selectSingleNode(
					document,
					"*//RegimeEspecialTributacao");
		} catch (TransformerException e) {
			noderegimeEspecial = null;
		}
		if(noderegimeEspecial !=null) {
			Element elRegimeEspecial = document.createElement("regimeTrib");
			// Maps 0 to 3, 5 to 2 and 8 to 1. Any other text leaves regimeTrib empty, but it is
			// still appended.
			if(noderegimeEspecial.getTextContent().equals("0")) {
				elRegimeEspecial.setTextContent("3");
			}else if(noderegimeEspecial.getTextContent().equals("5")) {
				elRegimeEspecial.setTextContent("2");
			}else if(noderegimeEspecial.getTextContent().equals("8")) {
				elRegimeEspecial.setTextContent("1");
			}

			elPrestador.appendChild(elRegimeEspecial);
			// Because the source node is removed, a second call finds nothing and adds no
			// regimeTrib.
			noderegimeEspecial.getParentNode().removeChild(noderegimeEspecial);
		}
		parent.appendChild(elPrestador);
		Node elExPrestador = extendedDocument.importNode(elPrestador, true);
		extendedParent.appendChild(elExPrestador);
		return new Node[] {elPrestador, elExPrestador} ;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}
}
