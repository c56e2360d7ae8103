package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o grupo de tags do elemento Prestador
 */
public class TcPrestador implements DependentType {
    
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
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        // AEDF is added only when values[9] is not blank. Its number is written untrimmed and
        // TipoAedf is always NORMAL. Because it is appended first, it precedes Prestador under the
        // parent.
        if (values!= null && values.length>9 && values[9] != null && !values[9].trim().isEmpty()){
            Element elAEDF = document.createElement("AEDF");
            Element elNumeroAEDF = document.createElement("AEDF");
            elNumeroAEDF.setTextContent(values[9]);
            elAEDF.appendChild(elNumeroAEDF);
            Element elTipoAedf = document.createElement("TipoAedf");
            elTipoAedf.setTextContent("NORMAL");
            elAEDF.appendChild(elTipoAedf);
            parent.appendChild(elAEDF);
            extendedParent.appendChild(extendedDocument.importNode(elAEDF, true));
        }

        // IdentificacaoPrestador and Contato are always created, even when all of their fields are
        // blank.
        Element elPrestador = document.createElement("Prestador");
        Element elIdentificacaoPrestador = document.createElement("IdentificacaoPrestador");
        elPrestador.appendChild(elIdentificacaoPrestador);
        if (values != null && values[0] != null && !values[0].trim().isEmpty()){
            Element elCnpj = document.createElement("CNPJ");
            elCnpj.setTextContent(values[0].trim());
            elIdentificacaoPrestador.appendChild(elCnpj);
        }
        if (values != null && values[1] != null && !values[1].trim().isEmpty()){
            Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
            elInscricaoMunicipal.setTextContent(values[1].trim());
            elIdentificacaoPrestador.appendChild(elInscricaoMunicipal);
        }
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
            Element elRazaoSocialPrestador = document.createElement("RazaoSocial");
            elRazaoSocialPrestador.setTextContent(values[3].trim());
            elPrestador.appendChild(elRazaoSocialPrestador);
        }
        Element elContato = document.createElement("Contato");
        elPrestador.appendChild(elContato);
        // Email is appended before Telefone even though its index is higher. Append order sets the
        // output order.
        if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()){
            Element elEmail = document.createElement("Email");
            elEmail.setTextContent(values[7].trim());
            elContato.appendChild(elEmail);
        }
        if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()){
            Element elTelefone = document.createElement("Telefone");
            elTelefone.setTextContent(values[5].trim());
            elContato.appendChild(elTelefone);
        }

        parent.appendChild(elPrestador);
        Node elPrestadorExtended = extendedDocument.importNode(elPrestador, true);
        extendedParent.appendChild(elPrestadorExtended);

        // Returns the new Prestador elements rather than the parents given.
        return new Node[]{elPrestador, elPrestadorExtended};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRequisicao".equals(node.getNodeName());
    }
}
