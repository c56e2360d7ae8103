/*
 * Builds the optional ConstrucaoCivil block of an RPS from two text values, the work code and the
 * Art number, and adds it to both the main and the extended document when the parent is InfRps.
 */
package com.evbenix.nfse.webgoverno.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcConstrucaoCivil implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document doc, Document docEx, String... values) {
		Element elConstrucaoCivil = doc.createElement("ConstrucaoCivil");

		// A missing, null or blank first value skips CodigoObra; e.g. values {"", "123"} yield
		// only an Art child.
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elCodigoObra = doc.createElement("CodigoObra");
			elCodigoObra.setTextContent(values[0]);
			elConstrucaoCivil.appendChild(elCodigoObra);
		}
		
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elArt = doc.createElement("Art");
			elArt.setTextContent(values[1]);
			elConstrucaoCivil.appendChild(elArt);
		}
		
		
		// The block is attached only when at least one child was added, so empty input leaves both
		// parents untouched.
		if(elConstrucaoCivil.hasChildNodes()) {
			parent.appendChild(elConstrucaoCivil);
			
			//extended node
			Node elConstrucaoCivilEx = docEx.importNode(elConstrucaoCivil, true);
			extendedParent.appendChild(elConstrucaoCivilEx);
		}

		return new Node[] { parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(Node parent) {
		return "InfRps".equals(parent.getNodeName());
	}
}
