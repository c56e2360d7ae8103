/*
 * Adds the RPS status to the RPS node of both documents, inserted ahead of Operacao, and appends a
 * cancellation reason when one is given.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSituacaoRPS implements DependentType {

	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final
			String... values) {
		try {
			/*SituacaoRPS*/
			Element situacaoRps = document.createElement("SituacaoRPS");
			// Code 1 maps to N and code 2 to C. Any other non-empty text is kept as is, and a null
			// or empty value gives N.
			if(values[0] != null && !values[0].equals("")){
				String situacao  = values[0];
				if(situacao.equals("1")) situacao = "N";
				else if(situacao.equals("2")) situacao = "C";
				situacaoRps.setTextContent(situacao);
			}else 
				situacaoRps.setTextContent("N");
			/*pegando o elemento de referencia 'Operacao' no parente */
			Node before = XPathAPI.selectSingleNode(parent, "Operacao");
			/*inclui o 'SituacaoRPS' antes do elemento referencia.*/
			parent.insertBefore(situacaoRps, before);
			// The extended document needs its own Operacao lookup, since the main-document anchor
			// cannot be used there; a missing Operacao makes insertBefore append.
			extendedParent.insertBefore(extendedDocument.importNode(situacaoRps, true), XPathAPI.selectSingleNode(extendedParent, "Operacao"));
			/*MotCancelamento*/
			Element motivoCancelamento = document.createElement("MotCancelamento");
			// MotCancelamento is appended at the end, not before Operacao, and is left out
			// entirely when values[1] is absent or empty.
			if(values.length > 1 && values[1] != null && !values[1].equals("")){
				motivoCancelamento.setTextContent(values[1]);
				parent.appendChild(motivoCancelamento);
				extendedParent.appendChild(extendedDocument.importNode(motivoCancelamento, true));
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		return new Node[]{parent, extendedParent};
	}
}
