/*
 * Appends TelefoneTomador, EmailTomador and DDDTomador, in that order, to the RPS parent and a
 * deep copy of each to the extended parent, putting a placeholder in each when its value is
 * absent.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument, String... values) {
		
		// values[0] is read without a length check, so at least one value must be passed.
		Element telefoneTomador = document.createElement("TelefoneTomador");
		telefoneTomador.setTextContent("00000000");		
		if((values[0]!=null && !values[0].isEmpty())){
			
			String telefoneT = values[0];
			
			// Only the last eight characters are kept; for example, "9832321234" gives inicio 2
			// and "32321234".
			if (telefoneT.length() > 8) {
				int inicio = 0;
				inicio = telefoneT.length() - 8 ;
				
				telefoneT = telefoneT.substring(inicio,telefoneT.length());
			}
			telefoneTomador.setTextContent(telefoneT);
		}
		parent.appendChild(telefoneTomador);						
		// Each copy is imported after its text is final, so both trees match.
		extendedParent.appendChild(extendedDocument.importNode(telefoneTomador, true));	
		
		
		Element emailTomador = document.createElement("EmailTomador");
		emailTomador.setTextContent("-");		
		if((values.length>1 && values[1]!=null && !values[1].isEmpty())){						
			// Only the first address of a semicolon list is sent; "a@x;b@y" gives "a@x".
			emailTomador.setTextContent(values[1].split(";")[0]);
		}
		parent.appendChild(emailTomador);						
		extendedParent.appendChild(extendedDocument.importNode(emailTomador, true));


		Element dddTomador = document.createElement("DDDTomador");
		dddTomador.setTextContent("00");		
		if((values.length>2 && values[2]!=null && !values[2].isEmpty())){
			dddTomador.setTextContent(values[2]);
		}
		parent.appendChild(dddTomador);						
		extendedParent.appendChild(extendedDocument.importNode(dddTomador, true));		
		
		return new Node[]{parent,extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
	
	
}
