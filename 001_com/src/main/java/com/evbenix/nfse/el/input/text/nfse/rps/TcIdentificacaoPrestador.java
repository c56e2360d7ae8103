/*
 * Builds the DadosPrestador block for the service provider: CNPJ identification, municipal
 * registration, names, contact data, and four elements moved from elsewhere in the document. The
 * block goes under the parent in the main document, and an imported copy goes to the extended
 * parent. moveChild takes each named element out of both documents and places a copy inside the
 * new block, so the moved elements exist only under DadosPrestador afterwards.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		if (values != null) {
			Element elDadosPrestador = document.createElement("DadosPrestador");
			Element elIdentificacaoPrestador = document.createElement("IdentificacaoPrestador");
			elDadosPrestador.appendChild(elIdentificacaoPrestador);
			
			
			Element elCpfCnpj = document.createElement("CpfCnpj");
			elIdentificacaoPrestador.appendChild(elCpfCnpj);

			// Preenche zeros à esquerda no CNPJ
			if (existe(0,values)) { // CNPJ
				String cnpj = values[0];
				// Left-pads to 14 characters, e.g. "1234567890" (10 digits) gives "0000" + value =
				// "00001234567890".
				cnpj = "00000000000000".substring(0, 14-cnpj.length()) + cnpj;
				elCpfCnpj.setTextContent(cnpj);
			} 
			
			Element elIndicacaoCpfCnpj = document.createElement("IndicacaoCpfCnpj");
			elIndicacaoCpfCnpj.setTextContent("2"); // prestador always CNPJ
			elIdentificacaoPrestador.appendChild(elIndicacaoCpfCnpj);

			
			
			// InscricaoMunicipal is always emitted, empty when index 1 is blank; index 2 is not
			// read here.
			Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");				
			elIdentificacaoPrestador.appendChild(elInscricaoMunicipal);
			
			if (existe(1,values)) {
				elInscricaoMunicipal.setTextContent(values[1]);
			}
			
			Element elRazaoSocial = document.createElement("RazaoSocial");
			elDadosPrestador.appendChild(elRazaoSocial);
			if (existe(3,values)) {
				elRazaoSocial.setTextContent(values[3]);
			}
			
			
			Element elNomeFantasia = document.createElement("NomeFantasia");
			if (existe(8,values)) {
				elDadosPrestador.appendChild(elNomeFantasia);
				elNomeFantasia.setTextContent(values[8]);
			}

			// These run while elDadosPrestador is still detached, so each tag search finds only
			// the original element elsewhere in the document and not the copy just appended.
			moveChild(elDadosPrestador, "IncentivadorCultural", document, extendedDocument);
			
			moveChild(elDadosPrestador, "OptanteSimplesNacional", document, extendedDocument);
			
			moveChild(elDadosPrestador, "NaturezaOperacao", document, extendedDocument);
			
			moveChild(elDadosPrestador, "RegimeEspecialTributacao", document, extendedDocument);

			
			Element elContato = document.createElement("Contato");
			elDadosPrestador.appendChild(elContato);
			
			
			if (existe(5,values)) {
				Element elTelefone = document.createElement("Telefone");
				elTelefone.setTextContent(values[5]);
				elContato.appendChild(elTelefone);
			}

			// Email is always present inside Contato, but Telefone only when index 5 is filled;
			// TcEndereco later inserts the address before this Contato.
			Element elEmail = document.createElement("Email");
			elContato.appendChild(elEmail);
			if (existe(7,values)) {
				elEmail.setTextContent(values[7]);
			}

			parent.appendChild(elDadosPrestador);
			
			
			// Importing after the moves means the extended copy already contains the relocated
			// elements, replacing the ones removed from the extended document.
			Node elDadosPrestadorEx = extendedDocument.importNode(elDadosPrestador, true);

			extendedParent.appendChild(elDadosPrestadorEx);
		}
		
		return new Node[] { parent, extendedParent };
	}

	/**
	 * Copies the first element with this tag shallowly, carrying over its attributes and text
	 * only, so any child elements are flattened into text. It then removes the original from the
	 * main document and its counterpart from the extended one. The extended document must hold the
	 * same tag whenever the main one does.
	 */
	private void moveChild(Element elDadosPrestador, String tag, Document document, Document extendedDocument) {
		
		if (document.getElementsByTagName(tag) != null) {		
			Node node = document.getElementsByTagName(tag).item(0);
			Node nodeEx = extendedDocument.getElementsByTagName(tag).item(0);
			
			if (node != null) {
				Node aux = document.importNode(node, false);
				aux.setTextContent(node.getTextContent());
				elDadosPrestador.appendChild(aux);
				node.getParentNode().removeChild(node);
				nodeEx.getParentNode().removeChild(nodeEx);
			}
		}
	}

	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
	
	/**
	 * Indexes the array directly, so at least nine values are needed because index 8 is read.
	 */
	private boolean existe(int index, String... values) {
		boolean ret = false;
		
		if ((values[index] != null) && (StringUtils.isNotEmpty(values[index]))) {
			ret = true;
		}

		return ret;
	}
}
