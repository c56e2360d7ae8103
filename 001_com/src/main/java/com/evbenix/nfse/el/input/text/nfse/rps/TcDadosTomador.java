/*
 * Builds the service taker's block for an RPS from positional string values: a DadosTomador
 * element with identification, company name and optional trade name goes under the given parent in
 * the main document. An imported copy of that block, plus two separate TomadorEstrangeiro and
 * TomadorNaoIdentificado elements, is appended to the extended parent. The two parents are
 * returned unchanged so the caller can keep chaining generators.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		if (values != null) {
			Element elDadosTomador = document.createElement("DadosTomador");
			Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
			elDadosTomador.appendChild(elIdentificacaoTomador);
			
			Element elCpfCnpj = document.createElement("CpfCnpj");
			elIdentificacaoTomador.appendChild(elCpfCnpj);
			
			Element elIndicacaoCpfCnpj = document.createElement("IndicacaoCpfCnpj");
			elIdentificacaoTomador.appendChild(elIndicacaoCpfCnpj);
			
			// CPF at index 0 takes precedence over CNPJ at index 1; if neither is filled, CpfCnpj
			// and IndicacaoCpfCnpj stay as empty elements.
			if (existe(0,values)) { // CPF
				String cpf = values[0];
				// Left-pads with zeros to 11 characters, e.g. "12345" gives substring(0, 6) =
				// "000000" and the result "00000012345".
				cpf = "00000000000".substring(0, 11-cpf.length()) + cpf;
				elCpfCnpj.setTextContent(cpf);
				elIndicacaoCpfCnpj.setTextContent("1");
			} else if (existe(1,values)) { // CNPJ
				String cnpj = values[1];
				// Same padding to 14 characters, e.g. a 12-digit value gets two leading zeros.
				cnpj = "00000000000000".substring(0, 14-cnpj.length()) + cnpj;
				elCpfCnpj.setTextContent(cnpj);
				elIndicacaoCpfCnpj.setTextContent("2");
			}
			
			if (existe(2,values)) {
				Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
				elInscricaoMunicipal.setTextContent(values[2]);
				elIdentificacaoTomador.appendChild(elInscricaoMunicipal);
			}
			
			Element elRazaoSocial = document.createElement("RazaoSocial");
			// RazaoSocial is always present, even when empty, whereas NomeFantasia below is
			// appended only when index 4 is filled.
			elDadosTomador.appendChild(elRazaoSocial);
			if (existe(3,values)) {
				elRazaoSocial.setTextContent(values[3]);
			}
			
			
			Element elNomeFantasia = document.createElement("NomeFantasia");
			if (existe(4,values)) {
				elDadosTomador.appendChild(elNomeFantasia);
				elNomeFantasia.setTextContent(values[4]);
			}
			
			// These two elements are never attached in the main document; they only reach the
			// extended document, as siblings of DadosTomador.
			Element elTomadorEstrangeiro = document.createElement("TomadorEstrangeiro");
			if (existe(8,values)) {
				elTomadorEstrangeiro.setTextContent(values[8]);
			}
			Element elTomadorNaoIdentificado = document.createElement("TomadorNaoIdentificado");
			if (existe(9,values)) {
				elTomadorNaoIdentificado.setTextContent(values[9]);
			}
			
			
			parent.appendChild(elDadosTomador);

			extendedParent.appendChild(extendedDocument.importNode(elDadosTomador, true));
			extendedParent.appendChild(extendedDocument.importNode(elTomadorEstrangeiro, true));
			extendedParent.appendChild(extendedDocument.importNode(elTomadorNaoIdentificado, true));
		}

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}

	/**
	 * True only for a non-null, non-empty entry; the array is indexed directly, so callers must
	 * pass at least ten values because index 9 is read.
	 */
	private boolean existe(int index, String... values) {
		boolean ret = false;
		
		if ((values[index] != null) && (StringUtils.isNotEmpty(values[index]))) {
			ret = true;
		}

		return ret;
	}
}
