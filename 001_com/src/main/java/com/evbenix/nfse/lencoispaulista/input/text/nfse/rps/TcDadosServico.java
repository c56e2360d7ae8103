/*
 * Fills service data under a Nota node: Descricao from values[3], CidadeExecucao from values[4],
 * TributacaoISS from values[6] and RecolhimentoFora/Obrigacao from values[10]. A blank or missing
 * value leaves an empty element, except Obrigacao, which defaults to "0". The first three are
 * copied into the extended document, while RecolhimentoFora stays only in the main one. Both
 * parents are returned unchanged.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo do Nó &lt;DadosServico&gt;
 */
public class TcDadosServico implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

        // ServicoPrestado/Discriminacao [3]
        final Element elDiscriminacao = document.createElement("Descricao");
        // The Descricao text may hold line-break markers that RPSLencoisPaulistaDocumentPrint
        // later turns into CRLF.
        parent.appendChild(elDiscriminacao);

        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            elDiscriminacao.setTextContent(values[3]);
        }

        // importNode with deep set to true copies the element, so later changes to the main
        // element do not reach the extended document.
        extendedParent.appendChild(extendedDocument.importNode(elDiscriminacao, true));


        // ServicoPrestado/CidadeExecucao [4]
        final Element elCidadeExecucao = document.createElement("CidadeExecucao");
        parent.appendChild(elCidadeExecucao);

        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            elCidadeExecucao.setTextContent(values[4]);
        }

        extendedParent.appendChild(extendedDocument.importNode(elCidadeExecucao, true));


        // ServicoPrestado/TributacaoISS [6]
        final Element elTributacao = document.createElement("TributacaoISS");
        parent.appendChild(elTributacao);

        if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
            elTributacao.setTextContent(values[6]);
        }

        // ServicoPrestado/RecolhimentoFora/Obrigacao [10]
        final Element elRecolhimentoFora = document.createElement("RecolhimentoFora");
        final Element elObrigacaoFora = document.createElement("Obrigacao");

        // In the main document RecolhimentoFora comes after TributacaoISS; it is never imported
        // into the extended document.
        parent.appendChild(elRecolhimentoFora);
        elRecolhimentoFora.appendChild(elObrigacaoFora);

        if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
            elObrigacaoFora.setTextContent(values[10]);
        } else {
            elObrigacaoFora.setTextContent("0");
        }

        // Imported only here, after Obrigacao is set, so in the extended document TributacaoISS
        // follows CidadeExecucao.
        extendedParent.appendChild(extendedDocument.importNode(elTributacao, true));

        return new Node[] { parent, extendedParent };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
