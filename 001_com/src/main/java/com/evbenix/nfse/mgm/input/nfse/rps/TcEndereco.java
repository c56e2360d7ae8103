/*
 * Maps seven positional address values of the service taker to lgr, num, cpl, bai, cid, est and
 * cep, in input order. Each goes into the main tree, and an imported copy goes into the extended
 * tree. A missing, null or blank value still yields its element, left empty, so all seven are
 * always present.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Index 0 is the street. Indexes 1 to 3 fill number, complement and district the same way.
		Element elEnderecoTomador = document.createElement("lgr");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elEnderecoTomador.setTextContent(values[0]);
		}
				
		parent.appendChild(elEnderecoTomador);
		extendedParent.appendChild( extendedDocument.importNode(elEnderecoTomador, true) );

		Element elNumero = document.createElement("num");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elNumero.setTextContent(values[1]);
		}
		parent.appendChild(elNumero);
		extendedParent.appendChild( extendedDocument.importNode(elNumero, true) );

		Element elComplemento = document.createElement("cpl");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elComplemento.setTextContent(values[2]);
		}
		
		parent.appendChild(elComplemento);
		extendedParent.appendChild( extendedDocument.importNode(elComplemento, true) );

		Element elBairroTomador = document.createElement("bai");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elBairroTomador.setTextContent(values[3]);
		}		
		
		parent.appendChild(elBairroTomador);
		extendedParent.appendChild( extendedDocument.importNode(elBairroTomador, true) );
		
		Element elCodigoCidade = document.createElement("cid");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			// Only the city field is transformed. values[4] must parse as an integer, otherwise
			// Integer.valueOf throws NumberFormatException. The element then receives what
			// Util.getMunicipioByCodigoIBGE returns for that code, not the code itself.
			elCodigoCidade.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4])));
		}
		
		parent.appendChild(elCodigoCidade);
		extendedParent.appendChild( extendedDocument.importNode(elCodigoCidade, true) );

		Element elUF = document.createElement("est");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			// State and CEP at indexes 5 and 6 are copied as given, with no formatting or padding.
			elUF.setTextContent(values[5]);
		}
		
		parent.appendChild(elUF);
		extendedParent.appendChild( extendedDocument.importNode(elUF, true) );
			
		Element elCepTomador = document.createElement("cep");
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			elCepTomador.setTextContent(values[6]);
		}
		
		parent.appendChild(elCepTomador);
		extendedParent.appendChild( extendedDocument.importNode(elCepTomador, true) );	
		
		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
