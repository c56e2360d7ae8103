/*
 * Reads the response to an RPS batch submission through the helper xpath. The helper evaluates a
 * path relative to the root element and returns the node's text. It returns an empty string when
 * the node is missing, blank or the evaluation fails, and it logs the error in that last case.
 * getCodigoStatus and getProtocoloEnvio turn those strings into a status code and a protocol, each
 * with its own fallback.
 */
package com.evbenix.nfse.ereceita.monitor;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>Faz a leitura dos retornos do envios de lotes de RPS (NFSe) da e-Receita.</p>
 *
 */
public class RetornoRpsNFSeEReceitaTask extends RetornoRpsAbrasf_2_01Task {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(RetornoRpsNFSeEReceitaTask.class);

    /** Código de situação quando ocorreu erro no processamento do lote */
    private static final String SITUACAO_ERRO = String.valueOf(LoteStatus.PROCESSADO_COM_ERRO.ordinal());

    public RetornoRpsNFSeEReceitaTask(final Integer tipoAmbiente, final boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected String getCodigoStatus(final Document doc) {
        // A missing or blank Situacao is reported as the ordinal of PROCESSADO_COM_ERRO, written
        // as a string.
        return StringUtils.defaultIfBlank(this.xpath(doc.getDocumentElement(), "Situacao"), SITUACAO_ERRO);
    }

    @Override
    protected String getProtocoloEnvio(final Document doc) {
        final String protocolo = StringUtils.defaultIfBlank(this.xpath(doc.getDocumentElement(), "Protocolo"), "");
        final String numero = StringUtils.defaultIfBlank(this.xpath(doc.getDocumentElement(), "*/InfNfse/Numero"), "");
        // Protocolo wins when it is present. Otherwise the Numero under InfNfse of any child of
        // the root is used, so a response with no Protocolo and a Numero of 123 gives 123. With
        // neither, the result is empty.
        return StringUtils.defaultIfBlank(protocolo, numero);
    }

    private String xpath(final Element root, final String expressao) {
        String retorno = "";
        try {
            final Node node = XPathAPI.selectSingleNode(root, expressao);
            if (node != null) {
                retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
            }
        } catch (final DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (final TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return retorno;
    }

}
