/*
 * Reads ISS Intel RPS query returns for the generic RetornoRPSTask, using XPath against the
 * returned DOM. It finds the status, the message and correction of each event, and the NFS-e
 * matched by RPS number with its emission date, verification code and number. It also lists which
 * event codes count as duplicates or errors.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRPsIssIntelTask extends RetornoRPSTask {

    private final static Logger logger = Logger.getLogger(RetornoRPsIssIntelTask.class);

    public RetornoRPsIssIntelTask(Integer timeout, boolean reprocessaJar) {
        super(timeout, reprocessaJar);
    }

    @Override
    protected String getCodigoStatus(final Document retornoDocument) {
        String status = null;
        try {
            // Status resolves in order: the Situacao text if present; "3" when only a
            // ListaMensagemRetorno exists; otherwise "erro". An XPath failure also yields "erro".
            final Node statusNode = XPathAPI.selectSingleNode(retornoDocument, "*//Situacao");
            if (statusNode != null) {
                status = statusNode.getTextContent();
            } else if (retornoDocument.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength() > 0) {
                status = "3";
            } else {
                status = "erro";
            }
        } catch (TransformerException e) {
            logger.error(e.getMessage(), e);
            status = "erro";
        }
        return status;
    }

    @Override
    protected String getMensagemRetornoXPath(String codigoStatus) {
        return "*//MensagemRetorno";
    }

    @Override
    protected String getCodigoEvento(Element eventoNode) {
        return getTextFromElement(eventoNode, "codigo");
    }

    @Override
    protected String getMensagemEvento(Element eventoNode) {
        // A missing correcao leaves the text ending in " - ". A missing mensagem yields "null -
        // ...".
        return getTextFromElement(eventoNode, "mensagem") + " - " + (getTextFromElement(eventoNode, "correcao") == null ? "" : getTextFromElement(eventoNode, "correcao"));
    }

    /**
     * Returns null when the node is absent, and the literal "erro" when the XPath or DOM access
     * fails, so callers can tell the two apart.
     */
    private String getTextFromElement(Element eventoNode, String xpath) {
        try {
            final Node node = XPathAPI.selectSingleNode(eventoNode, xpath);
            // Elemento ausente no retorno
            if (node == null) {
                return null;
            }
            return node.getTextContent();
        } catch (DOMException e) {
            logger.error(e.getMessage(), e);
        } catch (TransformerException e) {
            logger.error(e.getMessage(), e);
        }
        return "erro";
    }

    @Override
    protected Element getNFSeElement(Document retornoDocument, String numeroNF)
            throws TransformerException {
        // The RPS number is placed inside the predicate, so this selects the CompNfse whose RPS
        // Numero equals numeroNF exactly as text.
        return (Element) XPathAPI.selectSingleNode(retornoDocument, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='"+numeroNF+"']");
    }

    @Override
    protected String getDataEmissaoNFSe(Element nfseElement) {
        return getTextFromElement(nfseElement, "*//DataEmissao");
    }

    @Override
    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        return getTextFromElement(nfseElement, "*//CodigoVerificacao");
    }

    protected Node getNumeroNFSeNode(Document  retornoDocument) throws TransformerException {
        return XPathAPI.selectSingleNode(retornoDocument, "*//InfNfse/Numero");
    }

    protected Node getChaveNFSeNode(Document  retornoDocument) throws TransformerException {
        // No access-key node exists in this return, so null is returned.
        return null;
    }

    @Override
    public String[] getCodigosDuplicidade() {
        // Event code S10 marks the RPS as already submitted.
        return new String[] { "S10" };
    }

    @Override
    public String[] getCodigosErro() {
        // Codes listed here are treated as errors. The list is case-sensitive, so both "E" and "e"
        // appear.
        return new String[] { "S", "E", "e", "L", "l", "B"};
    }
}
