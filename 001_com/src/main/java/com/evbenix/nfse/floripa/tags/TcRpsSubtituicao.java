package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o grupo de tags referente ao elemento RpsSubtituicao
 */
public class TcRpsSubtituicao implements DependentType {
    
    /**
     * Método genérico que constrói o grupo de tags do dependente
     * @param parent Nó pai do grupo de tags do dependente
     * @param extendedParent Nó pai do grupo de tags do dependente (LAYOUT ÚNICO)
     * @param document Documento do grupo de tags do dependente
     * @param extendedDocument Documento do grupo de tags do dependente (LAYOUT ÚNICO)
     * @param values Valores encontrados na linha do arquivo texto
     * @return Nós resultantes do grupo de tags do dependente
     */
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values){

        // Only values[3] is used, trimmed, and it is written as NumeroSerieSubst. When it is blank
        // nothing is added and the parents are returned unchanged.
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
            Element elNumeroNFSeSubstituida = document.createElement("NumeroSerieSubst");
            elNumeroNFSeSubstituida.setTextContent(values[3].trim());
            parent.appendChild(elNumeroNFSeSubstituida);
            extendedParent.appendChild(extendedDocument.importNode(elNumeroNFSeSubstituida, true));
        }

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRequisicao".equals(node.getNodeName());
    }
}
