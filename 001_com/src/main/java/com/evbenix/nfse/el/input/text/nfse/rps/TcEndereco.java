/*
 * Builds an Endereco element from positional values and attaches it to the first element named by
 * the constructor argument, in both the main and extended documents. Because it looks that element
 * up by tag name, it must run after the generator that created it, such as the provider or taker
 * block. The Municipio text falls back to a name looked up from the IBGE municipality code when
 * none is given. The parent nodes passed in are only returned, not used for placement.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	/**
	 * Tag name of the element that receives the address; its first occurrence must already exist
	 * in both documents, otherwise item(0) yields null.
	 */
	private final String parentNode;

	public TcEndereco(String parentNode) {
		this.parentNode = parentNode;
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		if (values != null) {
			Element elEndereco = document.createElement("Endereco");

			// Child order is fixed: type, street, number, complement, district, municipality code,
			// municipality, state, postal code, regardless of index order in values.
			if (existe(7, values)) {
				Element elLogradouroTipo = document.createElement("LogradouroTipo");
				elLogradouroTipo.setTextContent(values[7]);
				elEndereco.appendChild(elLogradouroTipo);
			}
			
			if (existe(0, values)) {
				Element elLogradouro = document.createElement("Logradouro");
				elLogradouro.setTextContent(values[0]);
				elEndereco.appendChild(elLogradouro);
			}

			if (existe(1, values)) {
				Element elLogradouroNumero = document.createElement("LogradouroNumero");
				elLogradouroNumero.setTextContent(values[1]);
				elEndereco.appendChild(elLogradouroNumero);
			}

			if (existe(2, values)) {
				Element elLogradouroComplemento = document.createElement("LogradouroComplemento");
				elLogradouroComplemento.setTextContent(values[2]);
				elEndereco.appendChild(elLogradouroComplemento);
			}

			if (existe(3, values)) {
				Element elBairro = document.createElement("Bairro");
				elBairro.setTextContent(values[3]);
				elEndereco.appendChild(elBairro);
			}

			// CodigoMunicipio, Municipio and Uf are always emitted, possibly empty; the other
			// parts appear only when filled.
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elEndereco.appendChild(elCodigoMunicipio);
			String municipio = null;
			if (existe(4, values)) {
				elCodigoMunicipio.setTextContent(values[4]);
				// Integer.parseInt throws NumberFormatException for a non-numeric code, so index 4
				// must hold digits only.
				municipio = Util.getMunicipioByCodigoIBGE(Integer.parseInt(values[4]));
			}

			Element elMunicipio = document.createElement("Municipio");
			elEndereco.appendChild(elMunicipio);
			if (existe(9, values)) {
				elMunicipio.setTextContent(values[9]);
			}			
			
			
			// An explicit name at index 9 wins; only a blank Municipio is replaced by the
			// looked-up name, or by an empty string when no code was given.
			if (elMunicipio.getTextContent().trim().isEmpty()) {
				elMunicipio.setTextContent(municipio == null ? "" : municipio);
			}

			Element elUf = document.createElement("Uf");
			elEndereco.appendChild(elUf);

			if (existe(5, values)) {
				elUf.setTextContent(values[5]);
			}

			if (existe(6, values)) {
				Element elCep = document.createElement("Cep");
				elCep.setTextContent(values[6]);
				elEndereco.appendChild(elCep);
			}

			// Only the first matching element in each document is used, so with several such
			// elements the address always lands in the first.
			Node elDados = document.getElementsByTagName(parentNode).item(0);
			Node elDadosEx = extendedDocument.getElementsByTagName(parentNode).item(0);
			
			Node elContatoPrestador = document.getElementsByTagName("Contato").item(0);
			String dadosPrestador = "DadosPrestador";
			// For the provider block the address must precede Contato; the Contato search covers
			// the whole document, so the first Contato anywhere is used as the anchor.
			if ((dadosPrestador.equals(parentNode)) && (elContatoPrestador != null)) {
				elDados.insertBefore(elEndereco, elContatoPrestador);
			} else {
				elDados.appendChild(elEndereco);
			}
			
			Node elEnderecoEx = extendedDocument.importNode(elEndereco, true);
			elDadosEx.appendChild(elEnderecoEx);
		}

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}

	/**
	 * Unlike the sibling classes, this check bounds the index, so a short values array simply
	 * omits the trailing fields.
	 */
	private boolean existe(int index, String... values) {
		boolean ret = false;

		if (values.length > index) {
			if (values[index] != null) {
				if (StringUtils.isNotEmpty(values[index])) {
					ret = true;
				}
			}
		}

		return ret;
	}
}
