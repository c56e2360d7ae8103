/*
 * Moves the service data of the J record into the nf element and its parent, in both the main and
 * the extended document. The description at index 3 becomes observacao under nf, with an error
 * logged when it exceeds 1000 characters. The code at index 6 becomes tributacao, which is added
 * one level up as a sibling of nf. Missing values only log at debug level, and the empty elements
 * are still added. The input pair is returned unchanged.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Objeto que representa os itens de rps (registro J).
 *
 */
public class TcDadosServico implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcDadosServico.class);

    public boolean isChildOf(Node node) {
        return "nf".equals(node.getNodeName());
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {

        //prepara Observacao/Discriminacao do Serviço
        Element observacao = document.createElement("observacao");
        if (values.length > 3 && (values[3] != null && !values[3].equals(""))) {
            observacao.setTextContent(values[3]);
            if (values[3].length() > 1000) {
                LOGGER.error("Padrao IPM - Discriminacao do Conteudo da NFSe (J/Discriminacao) maior do que 1000 caracteres, nao esta de acordo o padrao aceito pela Ipm!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Discriminacao do Conteudo da NFSe (J/Discriminacao) nao foi informado!");
        }

        parent.appendChild(observacao);
        extendedParent.appendChild(extendedDocument.importNode(observacao, true));

        //prepara tributacao

        Element tributacao = document.createElement("tributacao");
        if (values != null) {
            if (values.length > 6 && (values[6] != null && !values[6].isEmpty())) {
                // Only two codes are mapped: Z1 to "1" and Z2 to "0". Any other code logs an error
                // and leaves tributacao empty, though it is still added.
                if ("Z1".equals(values[6])) {
                    tributacao.setTextContent("1");
                } else if ("Z2".equals(values[6])) {
                    tributacao.setTextContent("0");
                } else {
                    LOGGER.error("Padrao IPM - Tributação da NFSe (J/Tributação) não corresponde aos valores esperados (Z1,Z2) para o padrao aceito pela Ipm!");
                }
            } else {
                LOGGER.debug("Padrao IPM - Tributação da NFSe (J/Tributação) nao foi informado!");
            }
        } else {
            LOGGER.debug("Padrao IPM - Tributação da NFSe (J/Tributação) nao foi informado!");
        }




        // tributacao goes to the parent of nf, not into nf, in each document.
        parent.getParentNode().appendChild(tributacao);
        extendedParent.getParentNode().appendChild(extendedDocument.importNode(tributacao, true));

        return new Node[]{parent, extendedParent};
    }
}
