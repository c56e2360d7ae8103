package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcPrestador implements DependentType {
    
    /**
     * Gera um node Prestador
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
        
        // Built in the original document first, then deep-copied into the jDom document. The copy
        // starts with the same children before its extra fields are added.
        Element elPrestador = dcmnt.createElement("Prestador");
        
        // CPF ou CNPJ
        Element elCpfCnpj = dcmnt.createElement("CpfCnpj");
        // A blank or whitespace-only value counts as absent. In that case CpfCnpj is not attached.
        // The value is always written as Cnpj.
        if (data != null && data.length > 0 && data[0] != null && !data[0].trim().isEmpty()) {
            Element elCnpj = dcmnt.createElement("Cnpj");
            elCnpj.setTextContent(data[0]);
            elCpfCnpj.appendChild(elCnpj);
            elPrestador.appendChild(elCpfCnpj);
        }
        
        // Inscricao municipal
        if (data != null && data.length > 1 && data[1] != null && !data[1].trim().isEmpty()) {
            Element elInscricaoMunicipal = dcmnt.createElement("InscricaoMunicipal");
            elInscricaoMunicipal.setTextContent(data[1]);
            elPrestador.appendChild(elInscricaoMunicipal);
        }
        
        // Insc. Estadual
        if (data != null && data.length > 5 && data[5] != null && !data[5].trim().isEmpty()) {
            Element elInscricaoEstadual = dcmnt.createElement("InscricaoEstadual");
            elInscricaoEstadual.setTextContent(data[5]);
            elPrestador.appendChild(elInscricaoEstadual);
        }
        
        // Adiciona o node prestador
        node.appendChild(elPrestador);
        
                    
        // === JDONT ===
        Node elPrestadorEx = jDomdcmnt.importNode(elPrestador, true);
        
        // Telefone
        if (data != null && data.length > 6 && data[6] != null && !data[6].trim().isEmpty()) {
            // Added after the import, so TelefonePrestador and EmailPrestador exist only in the
            // jDom copy, after the imported children.
            Element elTelefonePrestador = jDomdcmnt.createElement("TelefonePrestador");
            elTelefonePrestador.setTextContent(data[6]);
            elPrestadorEx.appendChild(elTelefonePrestador);
        }
        
        // Email
        if (data != null && data.length > 7 && data[7] != null && !data[7].trim().isEmpty()) {
            Element elEmailPrestador = jDomdcmnt.createElement("EmailPrestador");
            elEmailPrestador.setTextContent(data[7]);
            elPrestadorEx.appendChild(elEmailPrestador);
        }
        
        // Adiciona o node prestadorEx
        jDomnode.appendChild(elPrestadorEx);
        
        // The parent nodes are returned, not the Prestador element.
        return new Node[] {node, jDomnode};
    }

    /**
     * Verifica se é o node PAI
     * @param node 
     * @return 
     */
    public boolean isChildOf(final Node node) {
        // Prestador is attached under InfDeclaracaoPrestacaoServico.
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
    
}
