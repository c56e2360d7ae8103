/*
 * Builds an Endereco element for an address, turning each non-blank positional value into a child
 * in a fixed order. It appends the element to the main parent and a deep copy to the extended
 * parent. The parent node name it attaches under is set at construction and defaults to
 * TomadorServico. The outer Endereco is appended even when every value is blank, and the received
 * parents are returned.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcEnderecoTomador implements DependentType {

    /**
     * Node name that isChildOf matches exactly; the no-argument constructor sets it to
     * TomadorServico.
     */
    private final String parentNode;

    public _TcEnderecoTomador() {
        this.parentNode = "TomadorServico";
    }

    public _TcEnderecoTomador(String parentNode) {
        this.parentNode = parentNode;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {

        // Outer wrapper; index 0 produces an inner element also named Endereco, so a filled street
        // yields Endereco nested inside Endereco.
        Element elEnderecoTomador = document.createElement("Endereco");

        if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
            Element elEndereco = document.createElement("Endereco");
            elEndereco.setTextContent(values[0]);
            elEnderecoTomador.appendChild(elEndereco);
        }

        if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
            Element elNumero = document.createElement("Numero");
            elNumero.setTextContent(values[1]);
            elEnderecoTomador.appendChild(elNumero);
        }

        if ((values != null) && (values.length > 2) && (values[2] != null) && !values[2].trim().isEmpty()) {
            Element elComplemento = document.createElement("Complemento");
            elComplemento.setTextContent(values[2]);
            elEnderecoTomador.appendChild(elComplemento);
        }

        if ((values != null) && (values.length > 3) && (values[3] != null) && !values[3].trim().isEmpty()) {
            Element elBairro = document.createElement("Bairro");
            elBairro.setTextContent(values[3]);
            elEnderecoTomador.appendChild(elBairro);
        }

        if ((values != null) && (values.length > 4) && (values[4] != null) && !values[4].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
            elCodigoMunicipio.setTextContent(values[4]);
            elEnderecoTomador.appendChild(elCodigoMunicipio);
        }

        if ((values != null) && (values.length > 5) && (values[5] != null) && !values[5].trim().isEmpty()) {
            Element elUf = document.createElement("Uf");
            elUf.setTextContent(values[5]);
            elEnderecoTomador.appendChild(elUf);
        }

        // Index 12 is read out of sequence so that CodigoPais lands between Uf and Cep; indices 7
        // to 11 are not read here. With all used values filled, the child order is Endereco,
        // Numero, Complemento, Bairro, CodigoMunicipio, Uf, CodigoPais, Cep.
        if ((values != null) && (values.length > 12) && (values[12] != null) && !values[12].trim().isEmpty()) {
            Element elCodigoPais = document.createElement("CodigoPais");
            elCodigoPais.setTextContent(values[12]);
            elEnderecoTomador.appendChild(elCodigoPais);
        }

        if ((values != null) && (values.length > 6) && (values[6] != null) && !values[6].trim().isEmpty()) {
            Element elCep = document.createElement("Cep");
            elCep.setTextContent(values[6]);
            elEnderecoTomador.appendChild(elCep);
        }

        // The copy is imported only after all children are added, so the extended copy holds the
        // same children.
        parent.appendChild(elEnderecoTomador);

        extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentNode.equals(node.getNodeName());
    }
}
