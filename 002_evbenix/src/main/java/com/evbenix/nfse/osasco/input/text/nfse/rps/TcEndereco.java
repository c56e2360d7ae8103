/*
 * Builds the taker's address as one rgm2:Endereco element with nine children read from scattered
 * value indexes. It places that element inside a rgm1:Tomador parent, before its
 * InscricaoMunicipal child. The element is built fully in the main document, then deep-copied into
 * the extended document and placed the same way there, so both trees hold the same address.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		// Children are created in the fixed order Bairro, CEP, Cidade, Complemento, Estado,
		// Logradouro, Numero, Pais, TipoLogradouro, which differs from the order of the values.
		Element elEndereco = document.createElement("rgm2:Endereco");

		// Index map: 0 Logradouro, 1 Numero, 2 Complemento, 3 Bairro, 5 Estado, 6 CEP, 7
		// TipoLogradouro, 9 Cidade, 11 Pais. Each child is appended even when its value is blank,
		// so all nine tags are present and only their text is optional.
		Element elBairro = document.createElement("rgm2:Bairro");
		elEndereco.appendChild(elBairro);
		if ( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ) {
			elBairro.setTextContent(values[3]);
		}

		Element elCEP = document.createElement("rgm2:CEP");
		elEndereco.appendChild(elCEP);
		if ( values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() ) {
			elCEP.setTextContent(values[6]);
		}

		Element elCidade = document.createElement("rgm2:Cidade");
		elEndereco.appendChild(elCidade);
		if ( values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty() ) {
			elCidade.setTextContent(values[9]);
		}

		Element elComplemento = document.createElement("rgm2:Complemento");
		elEndereco.appendChild(elComplemento);
		if ( values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() ) {
			elComplemento.setTextContent(values[2]);
		}

		Element elEstado = document.createElement("rgm2:Estado");
		elEndereco.appendChild(elEstado);
		if ( values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty() ) {
			elEstado.setTextContent(values[5]);
		}

		Element elLogradouro = document.createElement("rgm2:Logradouro");
		elEndereco.appendChild(elLogradouro);
		if ( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {
			elLogradouro.setTextContent(values[0]);
		}

		Element elNumero = document.createElement("rgm2:Numero");
		elEndereco.appendChild(elNumero);
		if ( values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty() ) {
			elNumero.setTextContent(values[1]);
		}

		Element elPais = document.createElement("rgm2:Pais");
		elEndereco.appendChild(elPais);
		if ( values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty() ) {
			elPais.setTextContent(values[11]);
		}

		Element elTipoLogradouro = document.createElement("rgm2:TipoLogradouro");
		elEndereco.appendChild(elTipoLogradouro);
		if ( values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty() ) {
			elTipoLogradouro.setTextContent(values[7]);
		}

		Node referenceNode;
		try {
			/* inserir endereço antes da inscrição municipal */
			referenceNode = XPathAPI.selectSingleNode(parent, "InscricaoMunicipal");
			// The lookup is relative to the parent; when it finds nothing, insertBefore gets null
			// and appends the address at the end instead.
			parent.insertBefore(elEndereco, referenceNode);
			// Imported only after all children are filled, so the copy carries every text value.
			Node elEnderecoExtendend = extendedDocument.importNode(elEndereco, true);
			referenceNode = XPathAPI.selectSingleNode(extendedParent, "InscricaoMunicipal");
			// The reference is looked up again in the extended tree, since insertBefore needs a
			// reference that is a child of the node it is called on.
			extendedParent.insertBefore(elEnderecoExtendend, referenceNode);
			
		} catch (TransformerException e) {
			// TODO Generate exception
			e.printStackTrace();
		}
		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm1:Tomador".equals(node.getNodeName());
	}

}
