/*
 * Reads a cancellation response by looking up the node at the parent's getCampoConfirmacao path
 * under the root element. The node being present marks the NFSe as cancelled, and its Id attribute
 * is the verification code.
 */
package com.evbenix.nfse.ereceita.monitor;

import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>Processador de retorno de cancelamento de NFSe E-Receita</p>
 *
 *
 * @see RetornoCancelamentoNFSeProcessor
 *
 */
public class RetornoCancelamentoNFSeEReceitaProcessor extends RetornoCancelamentoNFSeProcessor {

    /* (non-Javadoc)
     * @see com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor#isCancelada(org.w3c.dom.Document)
     */
    @Override
    protected boolean isCancelada(final Document doc) {
        final Node node = TypeUtils.xpathNode(doc.getDocumentElement(), getCampoConfirmacao());
        return node != null;
    }

    @Override
    protected String getCodigoVerificacao(final Document doc) {
        // Returns an empty string when the node is missing. It also does so when the node has no
        // Id attribute, because DOM getAttribute returns an empty string in that case.
        final Node node = TypeUtils.xpathNode(doc.getDocumentElement(), getCampoConfirmacao());
        String codigo = "";
        if (node != null) {
            final Element nodeElement = (Element) node;
            codigo = nodeElement.getAttribute("Id");
        }
        return codigo;
    }

}
