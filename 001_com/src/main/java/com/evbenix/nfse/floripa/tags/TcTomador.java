package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o grupo de tags de um tomador
 */
public class TcTomador implements DependentType {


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
        Element elTomador = document.createElement("Tomador");

        Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
        elTomador.appendChild(elIdentificacaoTomador);

        Element elDocIdTomador = document.createElement("DocIdTomador");
        elIdentificacaoTomador.appendChild(elDocIdTomador);

        // A foreign taker is recognised only by values[8] being exactly "1", untrimmed. In that
        // case neither CPFCNPJ nor InscricaoMunicipal is produced.
        if (values!= null && values.length > 8 && values[8] != null && "1".equals(values[8])){
            // This is an emptiness check, not a blank check. A whitespace-only value passes and
            // yields an empty Outros.
            if (values[2] != null && StringUtils.isNotEmpty(values[2])){
                Element elOutros = document.createElement("Outros");
                elOutros.setTextContent(values[2].trim());
                elDocIdTomador.appendChild(elOutros);
            }
            // TomadorEstrangeiro exists only in the extended document, directly under
            // extendedParent and ahead of the Tomador copy.
            Element elTomadorEx = extendedDocument.createElement("TomadorEstrangeiro");
            elTomadorEx.setTextContent(values[8]);
            extendedParent.appendChild(elTomadorEx);
        }else {

            // CPFCNPJ is always present for a domestic taker even when empty. If both a CPF and a
            // CNPJ are given, both are written.
            Element elCPFCNPJ = document.createElement("CPFCNPJ");
            elDocIdTomador.appendChild(elCPFCNPJ);
            if (values!= null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
                Element elCpf = document.createElement("CPF");
                elCpf.setTextContent(values[0].trim());
                elCPFCNPJ.appendChild(elCpf);
            }
            if (values!= null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
                Element elCnpj = document.createElement("CNPJ");
                elCnpj.setTextContent(values[1].trim());
                elCPFCNPJ.appendChild(elCnpj);
            }
            // InscricaoMunicipal sits under IdentificacaoTomador after DocIdTomador, not inside
            // CPFCNPJ.
            if (values!= null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()){
                Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
                elInscricaoMunicipal.setTextContent(values[2].trim());
                elIdentificacaoTomador.appendChild(elInscricaoMunicipal);

            }
        }

        // RazaoSocial is added in both the foreign and domestic cases.
        if (values!= null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()){
            Element elRazaoSocial = document.createElement("RazaoSocial");
            elRazaoSocial.setTextContent(values[3].trim());
            elTomador.appendChild(elRazaoSocial);
        }

        parent.appendChild(elTomador);
        Node elTomadorExtended = extendedDocument.importNode(elTomador, true);
        extendedParent.appendChild(elTomadorExtended);

        return new Node[]{elTomador, elTomadorExtended};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRequisicao".equals(node.getNodeName());
    }
}
