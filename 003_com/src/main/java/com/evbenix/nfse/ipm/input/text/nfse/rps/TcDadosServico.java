/*
 * Builds the service description (observacao) and the taxation flag (tributacao) of an IPM NFS-e
 * from positional values. The observacao element goes under the nf node e and its copy under
 * target in t. The tributacao element goes one level up, as a sibling of those nodes. TcValores
 * later looks up this observacao element to position the value elements before it.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType{
	private static final Logger LOGGER = Logger.getLogger(TcDadosServico.class);

	
	@Override
	public boolean isChildOf(Node e) {
		return "nf".equals(e.getNodeName());
	}

	
	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		Element observacao = doc.createElement("observacao");				
		// The description comes from values[3] and is stored unchanged, even past 1000 characters,
		// where only an error is logged.
		if(values.length > 3 && values[3] != null && !values[3].equals("")){
			observacao.setTextContent(values[3]);
			
			if (values[3].length() > 1000) {
				LOGGER.error(
						"Padrao IPM - Discriminacao do Conteudo da NFSe (J/Discriminacao) maior do que 1000 caracteres, nao esta de acordo o padrao aceito pela Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Discriminacao do Conteudo da NFSe (J/Discriminacao) nao foi informado!");
		}
		
		e.appendChild(observacao);
		target.appendChild(t.importNode(observacao, true));
		
		

		Element tributacao = doc.createElement("tributacao");
		// values[6] holds a code: "Z1" produces tributacao "1" and "Z2" produces "0". Any other
		// value leaves the element empty and logs an error, but the element is still appended
		// below.
		if (values != null && (values.length > 6) && values[6] != null && !values[6].isEmpty()) {		    
		    if ("Z1".equals(values[6]))
		      tributacao.setTextContent("1"); 
		    else if ("Z2".equals(values[6])) {
		      tributacao.setTextContent("0");
		    } else {
		      LOGGER.error("Padrao IPM - Tributa\u00e7\u00e3o da NFSe (J/Tributa\u00e7\u00e3o) n\u00e3o corresponde aos valores esperados (Z1,Z2) para o padrao aceito pela Ipm!");
		    }
		  } else {
		    LOGGER.debug("Padrao IPM - Tributa\u00e7\u00e3o da NFSe (J/Tributa\u00e7\u00e3o) nao foi informado!");
		  }		

		// The element is appended to the parents of e and target rather than to the nodes
		// themselves, so the returned e and target gain no tributacao child.
		e.getParentNode().appendChild(tributacao);
		target.getParentNode().appendChild(t.importNode(tributacao, true));
		
		return new Node[] { e, target };
	}
	
	
}
