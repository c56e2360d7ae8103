/*
 * Builds the identification block, Id, under infNFSe, together with a deep copy for the extended
 * document. Only the key, number, series and reference come from values; every other child is a
 * fixed text written on each call. Unlike the address types, which return grandparents, this
 * returns the new Id elements themselves.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdNfse implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument, String... values) {
		Element elId =  document.createElement("Id");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// values[0] fills both cNFS-e here and nNFS-e below, untrimmed.
			Element elChaveNFSe =  document.createElement("cNFS-e");

			elChaveNFSe.setTextContent(values[0]);
			elId.appendChild(elChaveNFSe);
		}

		Element elModelo =  document.createElement("mod");
		elModelo.setTextContent("98");
		elId.appendChild(elModelo);

		// The series comes from values[1], untrimmed. values[2] is not read.
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elSerie =  document.createElement("serie");
			elSerie.setTextContent(values[1]);
			elId.appendChild(elSerie);
		}
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elNumeroNFSe = document.createElement("nNFS-e");
			elNumeroNFSe.setTextContent(values[0]);
			elId.appendChild(elNumeroNFSe);
		}

		Element elTipoNF =  document.createElement("tpNF");
		elTipoNF.setTextContent("1");
		elId.appendChild(elTipoNF);
	
		// refNF is always appended and stays empty when values[3] is blank or missing.
		Element elRefNF =  document.createElement("refNF");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {	
		elRefNF.setTextContent(values[3]); 
		}
		elId.appendChild(elRefNF);
	
		Element elTipoEmissao =  document.createElement("tpEmis");
		elTipoEmissao.setTextContent("N");
		elId.appendChild(elTipoEmissao);
	
		Element elAmbienteEmissao = document.createElement("ambienteEmi");
		elAmbienteEmissao.setTextContent("2");
		elId.appendChild(elAmbienteEmissao);
	
		Element eleFormaEmissao =  document.createElement("formaEmi");
		eleFormaEmissao.setTextContent("2");
		elId.appendChild(eleFormaEmissao);
	
		Element eleEmpreitadaGlobal = document.createElement("empreitadaGlobal");
		eleEmpreitadaGlobal.setTextContent("2");
		elId.appendChild(eleEmpreitadaGlobal);
	

		parent.appendChild(elId);

		// The copy is taken after all children are attached, so both trees hold identical Id
		// content.
		Node elExId = extendedDocument.importNode(elId, true);
		extendedParent.appendChild(elExId);
		return new Node[] {elId, elExId} ;
	}
	@Override
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}
}
