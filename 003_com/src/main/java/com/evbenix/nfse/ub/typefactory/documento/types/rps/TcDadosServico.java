/*
 * Appends the service elements to an RPS element and its copy in this fixed order:
 * CodigoAtividade, DescricaoRPS, MunicipioPrestacao, MunicipioPrestacaoDescricao, Tributacao. Each
 * element is appended even when its value is missing, and then it stays empty. values[0] and
 * values[2] are not read.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	
	public Node[] genNodes(Node nodeRPS, Node copy, Document doc, Document copia, String... values) {
		
		Element codigoAtividade = doc.createElement("CodigoAtividade");
		Element descricaoRPS = doc.createElement("DescricaoRPS");
		Element municipioPrestacao = doc.createElement("MunicipioPrestacao");
		Element municipioPrestacaoDescricao = doc.createElement("MunicipioPrestacaoDescricao");
		Element tributacao = doc.createElement("Tributacao");
		
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			String atividade = values[1];
			// A 7-character activity code gets two zeros appended, so 1234567 becomes 123456700.
			// Codes of any other length pass unchanged.
			if(atividade.length()==7){
				atividade+="00";
			}
			codigoAtividade.setTextContent(atividade);
		}

		nodeRPS.appendChild(codigoAtividade);
		copy.appendChild(copia.importNode(codigoAtividade, true));

		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			descricaoRPS.setTextContent(values[3]);
		}

		nodeRPS.appendChild(descricaoRPS);
		copy.appendChild(copia.importNode(descricaoRPS, true));

		if (values.length > 4 && values[4] != null && !values[4].equals("")) {
			// values[4] must be an integer IBGE municipality code, which is converted to SIAFI for
			// the element. Non-numeric text throws NumberFormatException out of genNodes.
			int codigo_emitente = Integer.parseInt(values[4]);
			municipioPrestacao.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(codigo_emitente), "IBGE", "SIAFI")));
		}
	
		nodeRPS.appendChild(municipioPrestacao);
		copy.appendChild(copia.importNode(municipioPrestacao, true));

		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			municipioPrestacaoDescricao.setTextContent(values[5]);
		}

		nodeRPS.appendChild(municipioPrestacaoDescricao);
		copy.appendChild(copia.importNode(municipioPrestacaoDescricao, true));

		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			tributacao.setTextContent(values[6]);
		}

		nodeRPS.appendChild(tributacao);
		copy.appendChild(copia.importNode(tributacao, true));

		return new Node[] { nodeRPS, copy };
	}

	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
