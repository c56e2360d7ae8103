/*
 * Adds CNPJCPFTomador and NomeTomador under a DadosNotaFiscal node. Each takes the first non-blank
 * of two positional variaveis entries and is left out entirely when both are blank. Each appended
 * element also goes into extendedParent as an imported copy.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcTomador implements DependentType {

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <CNPJCPFTomador>00000000000000</CNPJCPFTomador>
	 * <NomeTomador></NomeTomador>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {
		boolean appendCpfCnpj = false;
        boolean appendNomeTomador = false;
		
		Element elCnpjCpfTomador = arquivoXMLExtendido.createElement("CNPJCPFTomador");

		// Index 0 wins over index 1. Blank means null or whitespace-only after trim, but the value
		// written is untrimmed, so " 123" keeps its leading space.
		if (variaveis != null && variaveis.length > 0 && variaveis[0] != null && !variaveis[0].trim().isEmpty()) {
			elCnpjCpfTomador.setTextContent(variaveis[0]);
            appendCpfCnpj = true;
        }
		else if (variaveis != null && variaveis.length > 1 && variaveis[1] != null && !variaveis[1].trim().isEmpty()) {
            elCnpjCpfTomador.setTextContent(variaveis[1]);
            appendCpfCnpj = true;
        }

		// When no value was found the element is skipped, so the output may lack the
		// CNPJCPFTomador tag altogether.
		if (appendCpfCnpj) {
            parent.appendChild(elCnpjCpfTomador);
            extendedParent.appendChild(documentoXMLExtendido.importNode(elCnpjCpfTomador, true));
        }

		Element elNomeTomador = arquivoXMLExtendido.createElement("NomeTomador");

		// The name uses indexes 3 then 4 with the same blank test and precedence; for example, a
		// blank index 3 and "Y" at index 4 give NomeTomador Y.
		if (variaveis != null && variaveis.length > 3 && variaveis[3] != null && !variaveis[3].trim().isEmpty()) {
            elNomeTomador.setTextContent(variaveis[3]);
            appendNomeTomador = true;
        }
		else if (variaveis != null && variaveis.length > 4 && variaveis[4] != null && !variaveis[4].trim().isEmpty()) {
            elNomeTomador.setTextContent(variaveis[4]);
            appendNomeTomador = true;
        }

		if (appendNomeTomador) {
            parent.appendChild(elNomeTomador);
            extendedParent.appendChild(documentoXMLExtendido.importNode(elNomeTomador, true));
        }

		return new Node[] {parent, extendedParent};
	}
}
