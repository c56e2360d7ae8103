/*
 * Turns the free text at index 0 into a genericos group under the given parent, in both documents,
 * with one linha holding a descricao for each '#'-separated piece. The constructor passes "nfse"
 * to the base class.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes extends com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes {

    public TcOutrasInformacoes() {
        super("nfse");
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {
        //grupo Genericos, uma linha por trecho separado por '#'

        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            // This is reached only when index 0 has non-blank text; otherwise nothing is added and
            // the pair is returned as is.
            Element elGenericos = document.createElement("genericos");
            // String.split drops trailing empty pieces but keeps inner ones. So "a##b" gives three
            // lines, the middle one empty, while "a#b#" gives two.
            String[] linhas = values[0].split("#");
            for (String linha : linhas) {
                Element elLinha = document.createElement("linha");
                elGenericos.appendChild(elLinha);
                Element elDescricao = document.createElement("descricao");
                elDescricao.setTextContent(linha);
                elLinha.appendChild(elDescricao);
            }
            parent.appendChild(elGenericos);
            extendedParent.appendChild(extendedDocument.importNode(elGenericos, true));

        }
        return new Node[]{parent, extendedParent};
    }
}
