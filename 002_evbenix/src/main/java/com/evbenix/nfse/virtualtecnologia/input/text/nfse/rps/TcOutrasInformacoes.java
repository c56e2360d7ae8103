package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
    
    /**
     * Gera um node OutrasInformacoes dentro de DadosAuxiliares
     * @param node node sobre oqual vai ser gerado o dependente
     * @param dcmnt o documento pai do node
     * @param jDomdcmnt
     * @param jDomnode
     * @param data dados do node
     * @return [0] node do documento original
     * [1] node do documento jDom
     */
    public Node[] genNodes(final Node node, final Node jDomnode, final Document dcmnt, final Document jDomdcmnt, 
            final String... data) {
        
        // The element is created only in the jDom document; the original node and document are
        // left unchanged. data must hold at least one value, since data[0] is read without a
        // check.
        Node nodeOutrasInformacoes = jDomdcmnt.createElement("OutrasInformacoes");
        nodeOutrasInformacoes.setTextContent(data[0]);
        
         // Searches the whole jDom document, not only jDomnode, so repeated calls share the first
         // DadosAuxiliares found. A new one is created under jDomnode only when none exists.
         Node nodeDadosAuxiliares = jDomdcmnt.getElementsByTagName("DadosAuxiliares").item(0);
        if (nodeDadosAuxiliares == null){
            nodeDadosAuxiliares = jDomdcmnt.createElement("DadosAuxiliares");
            jDomnode.appendChild(nodeDadosAuxiliares);
        }
        
        nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);
        
        // The parent nodes are returned, not the new element.
        return new Node[]{node, jDomnode};
    }

    /**
     * Verifica se é o node PAI
     * @param node 
     * @return 
     */
    public boolean isChildOf(final Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
    
}
