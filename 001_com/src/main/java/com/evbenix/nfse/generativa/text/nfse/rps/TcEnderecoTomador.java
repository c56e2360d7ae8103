/*
 * Builds the tomador address of a Generativa RPS from positions named by TagN constants. Every
 * element is created first; the municipality code from TagN.CODIGO_MUNICIPIO also yields the
 * municipality name and UF through Util. The elements are then handed together to
 * TypeUtils.addElementsToParent. The raw municipality code additionally goes, as
 * CodigoMunicipioTomador, to the extended tree only, after the shared elements.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagN;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que gera o TcEnderecoTomador padrão Generativa
 */
public class TcEnderecoTomador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Tipo Log Tomador
		Element elTipoLogTom = TypeUtils.createElement("TipoLogtom", document, TypeUtils.getValue(values, TagN.TIPO_LOGRADOURO_TOMADOR.getIndice()));

		// Logradouro Tomador
		Element elLogTom = TypeUtils.createElement("LogTom", document, TypeUtils.getValue(values, TagN.LOGRADOURO_TOMADOR.getIndice()));

		// Numero de Endereço do Tomador
		Element elNumEndTom = TypeUtils.createElement("NumEndTom", document, TypeUtils.getValue(values, TagN.NUMERO.getIndice()));

		// Complemento do Tomador
		Element elComplEndTom = TypeUtils.createElement("ComplEndTom", document, TypeUtils.getValue(values, TagN.COMPLEMENTO.getIndice()));

		// Bairro do Tomador
		Element elBairroTom = TypeUtils.createElement("BairroTom", document, TypeUtils.getValue(values, TagN.BAIRRO.getIndice()));

		// Código do Municipio do Tomador
		String codMunicipio = TypeUtils.getValue(values, TagN.CODIGO_MUNICIPIO.getIndice());
		// Created in extendedDocument and never added to the main tree. codMunicipio is later
		// parsed by Integer.valueOf without trimming, so surrounding spaces or non-digits throw
		// NumberFormatException.
		Element elCodigoMunicipioTomador = TypeUtils.createElement("CodigoMunicipioTomador", extendedDocument, codMunicipio);
		
		// Nome do Municipio do Tomador
		String munTom = StringUtils.isNotBlank(codMunicipio) ? Util.getMunicipioByCodigoIBGE(Integer.valueOf(codMunicipio)) : null;
		// Single quotes in the municipality name become spaces, so D'Oeste becomes D Oeste; a
		// blank name becomes null.
		munTom = StringUtils.isNotBlank(munTom) ? munTom.replace("'", " ") : null;
		Element elMunTom = TypeUtils.createElement("MunTom", document, munTom);

		// Sigla UF Tomador
		String siglaUFTom = StringUtils.isNotBlank(codMunicipio) ? Util.getUfByCodigoIBGE(Integer.valueOf(codMunicipio)) : null;
		// The UF abbreviation comes from the same code, so a blank code gives null for both MunTom
		// and SiglaUFTom.
		Element elSiglaUFTom = TypeUtils.createElement("SiglaUFTom", document, siglaUFTom);

		// CEP Tomador
		Element elCepTom = TypeUtils.createElement("CepTom", document, TypeUtils.getValue(values, TagN.CEP_TOMADOR.getIndice()));

		// The array is passed to TypeUtils.addElementsToParent in this sequence: type, street,
		// number, complement, district, municipality, UF, postal code.
		Element[] elements = {elTipoLogTom, elLogTom, elNumEndTom, elComplEndTom, elBairroTom, elMunTom, elSiglaUFTom,
				elCepTom};
		TypeUtils.addElementsToParent(parent, extendedParent, extendedDocument, elements);
		// Appended after the shared elements, so CodigoMunicipioTomador comes last among this
		// method's extended children.
		if (elCodigoMunicipioTomador != null) {
			extendedParent.appendChild(extendedDocument.importNode(elCodigoMunicipioTomador, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
