/*
 * Builds the provider's address element, end, from positional text values and places it inside the
 * prest element that TcIdentificacaoPrestador builds. Each non-blank entry from 0 to 6 becomes a
 * trimmed child, in the fixed order xLgr, nro, xCpl, xBairro, cMun, xMun, UF, CEP, followed by
 * fixed cPais and xPais children. The address is inserted in front of the fone child, an empty
 * fone is then removed, and a deep copy goes to the extended tree. The two grandparents are
 * returned, so processing resumes above prest.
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

public class TcEnderecoPrestador implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcEnderecoPrestador.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument, String... values) {
		Element elEndereco =  document.createElement("end");
		// Blank or missing entries are skipped, so all-blank input still yields an end element
		// holding only cPais and xPais.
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
		// Util turns the same code used for cMun into a municipality name. Text that is not a
		// whole number, for example "35AB", makes Integer.valueOf throw NumberFormatException and
		// ends the call.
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
		Element elCodigoPais = document.createElement("cPais");
			elCodigoPais.setTextContent("01058");
			elEndereco.appendChild(elCodigoPais);

		Element elPais = document.createElement("xPais");
		elPais.setTextContent("Brasil");
		elEndereco.appendChild(elPais);

		Node fone;
		try {
			fone = XPathAPI.selectSingleNode(parent, "fone");
		} catch (TransformerException e) {
			fone = null;
			LOGGER.debug(e.getMessage(), e);
		}
		// The end element is attached to parent only here, so without a fone child it appears in
		// the extended copy alone. An empty fone occurs because TcIdentificacaoPrestador appends
		// one even when there is no phone data.
		if(fone !=null) {
			parent.insertBefore(elEndereco, fone);
			if(fone.getTextContent() == null || fone.getTextContent().isEmpty()) {
				fone.getParentNode().removeChild(fone);
			}
		}
		extendedParent.appendChild(extendedDocument.importNode(elEndereco, true));
		return new Node[] {parent.getParentNode(),extendedParent.getParentNode()};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "prest".equals(node.getNodeName());
	}
}
