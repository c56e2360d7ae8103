/*
 * Maps the service fields of an RPS line onto NOTA children: activity codes, description, ISS
 * status, and the execution municipality's code and name. Each element is built in the XML
 * document and appended there, and a deep copy is imported into the print document, so both trees
 * get the same content in the same order. A blank field leaves its element empty but present.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	@Override
	public Node[] genNodes(Node nXml, Node nImpressao, Document docXml, Document docImpressao, String... dadosCampo) {
		Element nd = docXml.createElement("CODIGO_GERAL_ATIVIDADE");
		
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty())
			nd.setTextContent(Util.formatItemListaServico(dadosCampo[0]));
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("CODIGO_ATIVIDADE");
		
		if (dadosCampo != null && dadosCampo.length > 2 && dadosCampo[2] != null && !dadosCampo[2].trim().isEmpty())
			nd.setTextContent(dadosCampo[2]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("DESCRICAO_SERVICOS");
		
		if (dadosCampo != null && dadosCampo.length > 3 && dadosCampo[3] != null && !dadosCampo[3].trim().isEmpty())
			nd.setTextContent(dadosCampo[3]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("STATUS_ISS_NOTA");
		
		// Only the codes Z1, R, H, M and Z2 map to 1, 3, 4, 6 and 7. Any other code, including a
		// case variant, leaves STATUS_ISS_NOTA empty.
		if (dadosCampo != null && dadosCampo.length > 6 && dadosCampo[6] != null && !dadosCampo[6].trim().isEmpty()) {
			if ("Z1".equals(dadosCampo[6])) {
				nd.setTextContent("1");
			} else if ("R".equals(dadosCampo[6])) {
				nd.setTextContent("3");
			} else if ("H".equals(dadosCampo[6])) {
				nd.setTextContent("4");
			} else if ("M".equals(dadosCampo[6])) {
				nd.setTextContent("6");
			} else if ("Z2".equals(dadosCampo[6])) {
				nd.setTextContent("7");
			}
		}
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		Element ndCodMunicipio = docXml.createElement("COD_MUNICIPIO_EXECUCAO_SERVICO");
		Element ndMunicipio = docXml.createElement("LOCAL_EXECUCAO_SERVICO");
		
		if (dadosCampo != null && dadosCampo.length > 4 && dadosCampo[4] != null && !dadosCampo[4].trim().isEmpty())
		{
			ndCodMunicipio.setTextContent(dadosCampo[4]);
			// Field 4 must be numeric, or Integer.valueOf throws NumberFormatException. When the
			// lookup returns null, the name element stays empty while the code is still written.
			String nomeMunicipio = Util.getMunicipioByCodigoIBGE(Integer.valueOf(dadosCampo[4]));
			if (nomeMunicipio != null)
				ndMunicipio.setTextContent(nomeMunicipio);
		}

		nXml.appendChild(ndCodMunicipio);
		nImpressao.appendChild(docImpressao.importNode(ndCodMunicipio, true));

		nXml.appendChild(ndMunicipio);
		nImpressao.appendChild(docImpressao.importNode(ndMunicipio, true));
		
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
