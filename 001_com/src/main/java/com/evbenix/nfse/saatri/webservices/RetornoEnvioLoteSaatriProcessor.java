/*
 * Extracts the error code from a Saatri batch-send response for the inherited
 * RetornoEnvioLoteRPsProcessor flow.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * RetornoEnvioLoteRps NFSe Saatri<br>
 */
public class RetornoEnvioLoteSaatriProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteSaatriProcessor.class);

    @Override
    protected String getCodigoErro(Document document) {
        String codigoErro = null;
        try {
            // Matches by local-name(), so namespaced and unprefixed responses both match. When
            // there are several MensagemRetorno elements, only the first Codigo in document order
            // is read.
            Node nodeCodigo = XPathAPI.selectSingleNode(document, "//*[local-name()='MensagemRetorno']/*[local-name()='Codigo']");
            if (nodeCodigo != null) {
            	codigoErro = nodeCodigo.getTextContent();
            }
        } catch (TransformerException e) {
            // Logged and swallowed; the method then returns null, the same as when no code is
            // found.
            LOGGER.error("Erro ao recuperar codigo de erro do lote", e);
        }
        return codigoErro;
    }
}
