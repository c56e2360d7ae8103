/*
 * Maps a service record onto the rps node: description, execution place, service code and a
 * service description looked up from that code. It then copies the filled parent into the extended
 * document. Each field is written only when its value is present and not blank, and values are
 * written untrimmed.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            Element elDiscriminacao = document.createElement("descServico");
            elDiscriminacao.setTextContent(values[3]);
            parent.appendChild(elDiscriminacao);
        }
 
        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("localExecucao");
            elCodigoMunicipio.setTextContent(values[4]);
            parent.appendChild(elCodigoMunicipio);
        }
        
        // values[0] feeds two elements: the raw code here, and just below its description from the
        // service list lookup under the micromap key.
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("codigoServicoPrestado");
            elCodigoMunicipio.setTextContent(values[0]);
            parent.appendChild(elCodigoMunicipio);
        }
        
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("servicoPrestado");
            elCodigoMunicipio.setTextContent(Util.getDescricaoItemListaServico(values[0], null, "micromap"));
            parent.appendChild(elCodigoMunicipio);
        }
        
		// The whole parent, including children added by earlier calls, is deep-copied into
		// extendedParent. Each call therefore adds another full copy of the parent there.
		extendedParent.appendChild(extendedDocument.importNode(parent, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
