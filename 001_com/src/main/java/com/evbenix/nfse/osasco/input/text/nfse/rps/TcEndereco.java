/*
 * Builds the tomador's eis2:Endereco with nine children and inserts it into the eis1:Tomador of
 * both documents. The children are written in alphabetical tag order, not input order. Each one is
 * always present and is filled only when its value is non-blank. Input indexes used: 0 street, 1
 * number, 2 complement, 3 district, 5 state, 6 CEP, 7 street type, 9 city, 11 country; indexes 4,
 * 8 and 10 are not read. The element lands before the InscricaoMunicipal that TcDadosTomador
 * created, and TcContato later places its Email before this Endereco.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	private static final Logger LOGGER = Logger.getLogger( TcEndereco.class );
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		// Built once in the main document; the extended copy is imported just before insertion, so
		// both carry identical content.
		Element elEndereco = document.createElement("eis2:Endereco");

			Element elBairro = document.createElement("eis2:Bairro");
			elEndereco.appendChild(elBairro);
			if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
				elBairro.setTextContent(values[3]);
			}

			Element elCEP = document.createElement("eis2:CEP");
			elEndereco.appendChild(elCEP);
			if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
				elCEP.setTextContent(values[6]);
			}

			Element elCidade = document.createElement("eis2:Cidade");
			elEndereco.appendChild(elCidade);
			if(values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
				elCidade.setTextContent(values[9]);
			}

			Element elComplemento = document.createElement("eis2:Complemento");
			elEndereco.appendChild(elComplemento);
			if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
				elComplemento.setTextContent(values[2]);
			}

			Element elEstado = document.createElement("eis2:Estado");
			elEndereco.appendChild(elEstado);
			if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
				elEstado.setTextContent(values[5]);
			}

			Element elLogradouro = document.createElement("eis2:Logradouro");
			elEndereco.appendChild(elLogradouro);
			if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
				elLogradouro.setTextContent(values[0]);
			}

			Element elNumero = document.createElement("eis2:Numero");
			elEndereco.appendChild(elNumero);
			if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
				elNumero.setTextContent(values[1]);
			}

			Element elPais = document.createElement("eis2:Pais");
			elEndereco.appendChild(elPais);
			if(values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
				elPais.setTextContent(values[11]);
			}

			Element elTipoLogradouro = document.createElement("eis2:TipoLogradouro");
			elEndereco.appendChild(elTipoLogradouro);
			if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
				elTipoLogradouro.setTextContent(values[7]);
			}
            try {
                // If no InscricaoMunicipal child matches, the null reference makes insertBefore
                // append Endereco at the end of the Tomador.
                Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(node, "InscricaoMunicipal");
                node.insertBefore(elEndereco, nodeInscricaoMunicipal);
                // The import is done only after the main insert succeeds. An XPath error is
                // logged, and the Endereco is then missing from any document it had not yet
                // reached.
                Node elEnderecoExtendend = documentEx.importNode(elEndereco, true);
                nodeInscricaoMunicipal = XPathAPI.selectSingleNode(nodeEx, "InscricaoMunicipal");
                nodeEx.insertBefore(elEnderecoExtendend, nodeInscricaoMunicipal);
            } catch (TransformerException e) {
                LOGGER.error(e.getMessage(), e);
            }

		return new Node[] {node, nodeEx};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "eis1:Tomador".equals(node.getNodeName());
	}

}
