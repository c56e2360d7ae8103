/*
 * Appends the RPS identification elements directly to the given parents: an empty codigoMunicipio,
 * notaIntermediada preset to 2, numeroRPS from values[0], and an autenticacao holding an empty
 * token. Serie and Tipo come from values[1] and values[2], have no prefix, and are written only
 * into the extended document.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

    private String parentName = "nfseLote";

    public TcIdentificacaoRPS() {
    }

    public TcIdentificacaoRPS(String parentName, String tagName) {
        this.parentName = parentName;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
            Document extendedDocument, String... values) {
    	
    	Element elCodigoMunicipio = document.createElement("p:codigoMunicipio");
    	// Each element is imported right after it is appended, so both trees receive the same
    	// node, even when it has no text.
    	parent.appendChild(elCodigoMunicipio);
    	extendedParent.appendChild(extendedDocument.importNode(elCodigoMunicipio, true));
    	
    	Element elNotaIntermediada = document.createElement("p:notaIntermediada");
    	// This default of 2 remains unless TcIntermediarioServico later finds the element and
    	// overwrites it with 1.
    	elNotaIntermediada.setTextContent("2");
    	parent.appendChild(elNotaIntermediada);
    	extendedParent.appendChild(extendedDocument.importNode(elNotaIntermediada, true));
    	
        XMLUtil.validateAndSetElementValue(document.createElement("p:numeroRPS"), 0, parent, extendedParent, false, true, values);
        XMLUtil.validateAndSetElementValue(extendedDocument.createElement("Serie"), 1, extendedParent, null, false, true, values);
        XMLUtil.validateAndSetElementValue(extendedDocument.createElement("Tipo"), 2, extendedParent, null, false, true, values);
        
        // The token is left empty here, and the same empty structure is copied into the extended
        // document.
        Element elAutenticacao = document.createElement("p:autenticacao");
        Element elToken = document.createElement("p:token");
        elAutenticacao.appendChild(elToken);
        parent.appendChild(elAutenticacao);
        extendedParent.appendChild(extendedDocument.importNode(elAutenticacao, true));
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "nfseLote".equals(node.getNodeName());
    }
}
