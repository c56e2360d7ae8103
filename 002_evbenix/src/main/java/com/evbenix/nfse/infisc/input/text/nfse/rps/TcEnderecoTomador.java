/*
 * Builds the service taker's address element, ender, from positional text values and places it
 * inside TomS. Non-blank entries 0 to 6 become trimmed xLgr, nro, xCpl, xBairro, cMun, xMun, UF
 * and CEP children, in that order. cPais and xPais depend on entries 3 and 11. The element is
 * inserted in front of the IE child that TcIdentificacaoTomador creates, an empty IE is then
 * removed, and a deep copy is appended to the extended tree. The returned grandparents move
 * processing back above TomS.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcEnderecoTomador.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elEndereco =  document.createElement("ender");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elLogradouro = document.createElement("xLgr");
			elLogradouro.setTextContent(values[0].trim());
			elEndereco.appendChild(elLogradouro);
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elNumero = document.createElement("nro");
			elNumero.setTextContent(values[1].trim());
			elEndereco.appendChild(elNumero);
		}
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elComplemento = document.createElement("xCpl");
			elComplemento.setTextContent(values[2].trim());
			elEndereco.appendChild(elComplemento);
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elBairro = document.createElement("xBairro");
			elBairro.setTextContent(values[3].trim());
			elEndereco.appendChild(elBairro);
		}
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("cMun");
			elCodigoMunicipio.setTextContent(values[4].trim());
			elEndereco.appendChild(elCodigoMunicipio);
		}
		// Reuses the municipality code in values[4], which Util maps to a name. Non-numeric text
		// makes Integer.valueOf throw NumberFormatException.
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elMunicipio = document.createElement("xMun");
			elMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4].trim())));
			elEndereco.appendChild(elMunicipio);
		}
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elUF = document.createElement("UF");
			elUF.setTextContent(values[5].trim());
			elEndereco.appendChild(elUF);
		}
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elCEP = document.createElement("CEP");
			elCEP.setTextContent(values[6].trim());
			elEndereco.appendChild(elCEP);
		}
		// The guard is values[3], the neighbourhood entry, not a country value, so the fixed
		// country code is written only when that entry is non-blank.
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elCodigoPais =  document.createElement("cPais");
			elCodigoPais.setTextContent("01058");
			elEndereco.appendChild(elCodigoPais);
		}
		// xPais takes the twelfth entry, trimmed, so values must hold at least 12 elements for it
		// to appear. Entries 7 to 10 are not read here.
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elPais =  document.createElement("xPais");
			elPais.setTextContent(values[11].trim());
			elEndereco.appendChild(elPais);
		}

		Node nodeIE;
		try {
			nodeIE = XPathAPI.selectSingleNode(parent,"IE");
		} catch (TransformerException e) {
			nodeIE = null;
			LOGGER.debug(e.getMessage(), e);
		}
		// The address goes into parent only when IE was found. importNode below copies elEndereco
		// either way, so the extended tree always receives the address.
		if(nodeIE != null) {
			parent.insertBefore(elEndereco, nodeIE);
			if(nodeIE.getTextContent() == null || nodeIE.getTextContent().isEmpty()) {
				nodeIE.getParentNode().removeChild(nodeIE);
			}
		}
		extendedParent.appendChild(extendedDocument.importNode(elEndereco, true));
		return new Node[] {parent.getParentNode(), extendedParent.getParentNode()};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TomS".equals(node.getNodeName());
	}
}
