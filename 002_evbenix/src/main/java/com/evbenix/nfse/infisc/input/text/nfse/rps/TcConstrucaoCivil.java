/*
 * Turns a positional construction-site record into a dadosDaObra element under infNFSe. It writes
 * the element into the main document and a deep imported copy into the extended one.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcConstrucaoCivil implements DependentType {
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		Element elDadosDaObra = document.createElement("dadosDaObra");

		// Every child is guarded the same way: the index must exist and its value must be
		// non-blank, otherwise the child is skipped. Children are appended in a fixed schema
		// order, not in index order: 6, 8, 7, 9, 12, 10, 13, 11, 14, 15, 1, 5, 16, 17. For
		// example, with eight values where only 6 and 7 are filled, the output is xLogObra then
		// vNumeroObra, and xComplObra is skipped because index 8 does not exist. Moving a block
		// changes the element sequence in the XML.
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elXLogObra = document.createElement("xLogObra");
			elXLogObra.setTextContent(values[6]);
			elDadosDaObra.appendChild(elXLogObra);
		}
		
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element elXComplObra = document.createElement("xComplObra");
			elXComplObra.setTextContent(values[8]);
			elDadosDaObra.appendChild(elXComplObra);
		}

		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			Element elVNumeroObra = document.createElement("vNumeroObra");
			elVNumeroObra.setTextContent(values[7]);
			elDadosDaObra.appendChild(elVNumeroObra);
		}
		
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			Element elXBairroObra = document.createElement("xBairroObra");
			elXBairroObra.setTextContent(values[9]);
			elDadosDaObra.appendChild(elXBairroObra);
		}

		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			Element elXCepObra = document.createElement("xCepObra");
			elXCepObra.setTextContent(values[12]);
			elDadosDaObra.appendChild(elXCepObra);
		}
		
		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			Element elCCidadeObra = document.createElement("cCidadeObra");
			elCCidadeObra.setTextContent(values[10]);
			elDadosDaObra.appendChild(elCCidadeObra);
		}

		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element elXCidadeObra = document.createElement("xCidadeObra");
			elXCidadeObra.setTextContent(values[13]);
			elDadosDaObra.appendChild(elXCidadeObra);
		}
		
		if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elXUfObra = document.createElement("xUfObra");
			elXUfObra.setTextContent(values[11]);
			elDadosDaObra.appendChild(elXUfObra);
		}

		if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
			Element elCPaisObra = document.createElement("cPaisObra");
			elCPaisObra.setTextContent(values[14]);
			elDadosDaObra.appendChild(elCPaisObra);
		}		
		
		if (values != null && values.length > 15 && values[15] != null && !values[15].trim().isEmpty()) {
			Element elXPaisObra = document.createElement("xPaisObra");
			elXPaisObra.setTextContent(values[15]);
			elDadosDaObra.appendChild(elXPaisObra);
		}		
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elNumeroArt = document.createElement("numeroArt");
			elNumeroArt.setTextContent(values[1]);
			elDadosDaObra.appendChild(elNumeroArt);
		}

		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elNumeroCei = document.createElement("numeroCei");
			elNumeroCei.setTextContent(values[5]);
			elDadosDaObra.appendChild(elNumeroCei);
		}
		
		if (values != null && values.length > 16 && values[16] != null && !values[16].trim().isEmpty()) {
			Element elNumeroProj = document.createElement("numeroProj");
			elNumeroProj.setTextContent(values[16]);
			elDadosDaObra.appendChild(elNumeroProj);
		}				

		if (values != null && values.length > 17 && values[17] != null && !values[17].trim().isEmpty()) {
			Element elNumeroMatri = document.createElement("numeroMatri");
			elNumeroMatri.setTextContent(values[17]);
			elDadosDaObra.appendChild(elNumeroMatri);
		}
		
		// dadosDaObra is appended even when no field passed its check, so an empty record still
		// yields an empty element.
		parent.appendChild(elDadosDaObra);
		extendedParent.appendChild(extendedDocument.importNode(elDadosDaObra, true));
		
		// Returns the same parents it received, because this type adds nodes to them rather than
		// producing new top-level nodes.
		return new Node[]{parent, extendedParent};
	}

	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}


}
