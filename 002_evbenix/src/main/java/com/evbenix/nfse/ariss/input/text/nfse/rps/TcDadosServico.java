/*
 * Turns a service-data record into NOTA child elements in both the main and extended documents,
 * reading values by fixed position: 0 general activity code, 2 activity, 3 description, 6 ISS
 * status, 4 municipality of execution. Each element is created in the main document, appended
 * there, and then a deep copy is imported into the extended tree, so both hold the same elements
 * in the same order. Blank values leave an empty element rather than omitting it.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elCodigoGeralAtividade = document.createElement("CODIGO_GERAL_ATIVIDADE");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elCodigoGeralAtividade.setTextContent(Util.formatItemListaServico(values[0]));
		parent.appendChild(elCodigoGeralAtividade);
		extendedParent.appendChild(extendedDocument.importNode(elCodigoGeralAtividade, true));
		Element elCodigoAtividade = document.createElement("CODIGO_ATIVIDADE");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
			elCodigoAtividade.setTextContent(values[2]);
		parent.appendChild(elCodigoAtividade);
		extendedParent.appendChild(extendedDocument.importNode(elCodigoAtividade, true));
		Element elDescricaoServicos = document.createElement("DESCRICAO_SERVICOS");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
			elDescricaoServicos.setTextContent(values[3]);
		parent.appendChild(elDescricaoServicos);
		extendedParent.appendChild(extendedDocument.importNode(elDescricaoServicos, true));
		Element elStatusIssNota = document.createElement("STATUS_ISS_NOTA");
		// Maps the status letter code to a number: Z1 to 1, R to 3, H to 4, M to 6, Z2 to 7; any
		// other non-blank code leaves the element empty.
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			if ("Z1".equals(values[6]))
				elStatusIssNota.setTextContent("1");
			else if ("R".equals(values[6]))
				elStatusIssNota.setTextContent("3");
			else if ("H".equals(values[6]))
				elStatusIssNota.setTextContent("4");
			else if ("M".equals(values[6]))
				elStatusIssNota.setTextContent("6");
			else if ("Z2".equals(values[6]))
				elStatusIssNota.setTextContent("7");
		}
		parent.appendChild(elStatusIssNota);
		extendedParent.appendChild(extendedDocument.importNode(elStatusIssNota, true));
		Element elCodigoMunicipioExecucaoServico = document.createElement("COD_MUNICIPIO_EXECUCAO_SERVICO");
		Element elLocalExecucaoServico = document.createElement("LOCAL_EXECUCAO_SERVICO");
		// The code must be numeric, since Integer.valueOf throws NumberFormatException otherwise;
		// if the IBGE lookup finds no name, the code is still written but LOCAL_EXECUCAO_SERVICO
		// stays empty.
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elCodigoMunicipioExecucaoServico.setTextContent(values[4]);
			String nomeMunicipio = Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4]));
			if (nomeMunicipio != null) {
				elLocalExecucaoServico.setTextContent(nomeMunicipio);
			}
		}
		parent.appendChild(elCodigoMunicipioExecucaoServico);
		extendedParent.appendChild(extendedDocument.importNode(elCodigoMunicipioExecucaoServico, true));
		parent.appendChild(elLocalExecucaoServico);
		extendedParent.appendChild(extendedDocument.importNode(elLocalExecucaoServico, true));
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
