/*
 * Builds the Prestador block from the TagL fields: a CpfCnpj wrapper holding only a Cnpj, followed
 * by InscricaoMunicipal. It hands the block to TypeUtils to attach to both the main and extended
 * parents, and returns the given parents unchanged.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagL;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementação do bloco Prestador.
 * 
 */
public class TcPrestador implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        /* ##### Inicio da TAG <Prestador> ##### */
        Element elPrestador = document.createElement("Prestador");

        Element elCpfCnpj = document.createElement("CpfCnpj");
        // Only the CNPJ field is read here; unlike the intermediary block, there is no Cpf
        // alternative and no reformatting of the number.
        Element elCnpj = TypeUtils.createElement("Cnpj", document, values, TagL.CNPJ.getIndice(), true);
        elCpfCnpj.appendChild(elCnpj);
        elPrestador.appendChild(elCpfCnpj);

        Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document, values, TagL.INSCRICAO_MUNICIPAL.getIndice(), true);
        elPrestador.appendChild(elInscricaoMunicipal);
        
        TypeUtils.addElementToParent(elPrestador, parent, extendedParent, extendedDocument);
        /* ############# Fim da TAG <Prestador> ############ */

        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }

}
