/*
 * Adds UFTomador, CidadeTomador, EnderecoTomador, NumeroTomador, ComplementoTomador, BairroTomador
 * and CEPTomador under a DadosNotaFiscal node. Each comes from a fixed variaveis index and is
 * skipped when its value is blank. Output order differs from index order, reading indexes 5, 4, 0,
 * 1, 2, 3 and then 6. Every written element goes to parent and, as an importNode deep copy, to
 * extendedParent, so the two trees get the same children.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcTomadorEndereco implements DependentType {

	/**
	 * Elements are built by arquivoXMLExtendido, so parent must belong to that document.
	 * extendedParent only receives imported copies owned by documentoXMLExtendido.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {

		// UFTomador
		Element elUFTomador = arquivoXMLExtendido.createElement("UFTomador");

		// Each block checks its own length bound, so a short array just drops the later fields.
		// For example, five entries yield at most CidadeTomador, EnderecoTomador, NumeroTomador,
		// ComplementoTomador and BairroTomador, with no UFTomador or CEPTomador.
		if (variaveis != null && variaveis.length > 5 && variaveis[5] != null && !variaveis[5].trim().isEmpty()) {
			elUFTomador.setTextContent(variaveis[5]);
			parent.appendChild(elUFTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elUFTomador, true));
		}

		// CidadeTomador
		Element elCidadeTomador = arquivoXMLExtendido.createElement("CidadeTomador");

		if (variaveis != null && variaveis.length > 4 && variaveis[4] != null && !variaveis[4].trim().isEmpty()) {
			elCidadeTomador.setTextContent(variaveis[4]);
			parent.appendChild(elCidadeTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elCidadeTomador, true));
		}

		// EnderecoTomador
		Element elEnderecoTomador = arquivoXMLExtendido.createElement("EnderecoTomador");

		if (variaveis != null && variaveis.length > 0 && variaveis[0] != null && !variaveis[0].trim().isEmpty()) {
			elEnderecoTomador.setTextContent(variaveis[0]);
			parent.appendChild(elEnderecoTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elEnderecoTomador, true));
		}

		// NumeroTomador
		Element elNumeroTomador = arquivoXMLExtendido.createElement("NumeroTomador");

		if (variaveis != null && variaveis.length > 1 && variaveis[1] != null && !variaveis[1].trim().isEmpty()) {
			elNumeroTomador.setTextContent(variaveis[1]);
			parent.appendChild(elNumeroTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elNumeroTomador, true));
		}

		// ComplementoTomador
		Element elComplementoTomador = arquivoXMLExtendido.createElement("ComplementoTomador");

		if (variaveis != null && variaveis.length > 2 && variaveis[2] != null && !variaveis[2].trim().isEmpty()) {
			elComplementoTomador.setTextContent(variaveis[2]);
			parent.appendChild(elComplementoTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elComplementoTomador, true));
		}

		// BairroTomador
		Element elBairroTomador = arquivoXMLExtendido.createElement("BairroTomador");

		if (variaveis != null && variaveis.length > 3 && variaveis[3] != null && !variaveis[3].trim().isEmpty()) {
			elBairroTomador.setTextContent(variaveis[3]);
			parent.appendChild(elBairroTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elBairroTomador, true));
		}

		// CEPTomador
		Element elCEPTomador = arquivoXMLExtendido.createElement("CEPTomador");

		// Text is written untrimmed, so a CEP given as " 01000" keeps its leading space, while an
		// all-space value is left out.
		if (variaveis != null && variaveis.length > 6 && variaveis[6] != null && !variaveis[6].trim().isEmpty()) {
			elCEPTomador.setTextContent(variaveis[6]);
			parent.appendChild(elCEPTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elCEPTomador, true));
		}

		return new Node[] {parent, extendedParent};
	}

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

}
