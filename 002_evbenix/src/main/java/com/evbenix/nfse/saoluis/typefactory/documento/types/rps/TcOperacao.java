package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOperacao implements DependentType {
	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		Element operacao = document.createElement("Operacao");
		if(values[0] != null && !values[0].equals("")) {
			//De acordo com a natureza da operação, modificar a composições dos nós do RPS
					
			String naturezaOperacao = values[0].trim();
	
			  // Codes "3" and "4" both map to "C". Any code not listed is written trimmed and
			  // otherwise unchanged. Other types locate this element by its name, Operacao.
			  if(naturezaOperacao.equals("107")) //— Tributação no município
				  naturezaOperacao = "A";
			  else if(naturezaOperacao.equals("108")) //— Tributação fora do município
				  naturezaOperacao="B";
			  else if(naturezaOperacao.equals("3") || naturezaOperacao.equals("4")) //— Isenção
				  naturezaOperacao="C";
			  else if(naturezaOperacao.equals("109")) //— Imune
				  naturezaOperacao="D";
			  else if(naturezaOperacao.equals("110")) //— Exigibilidade Suspensa por Decisão Judicial
				  naturezaOperacao="J";
			  operacao.setTextContent(naturezaOperacao);
		}
		// Appended even when values[0] is empty, so Operacao always exists.
		parent.appendChild(operacao);
		extendedParent.appendChild(extendedDocument.importNode(operacao, true));
		return new Node[]{parent, extendedParent};
	}

}
