/*
 * Reads RPS return messages in a layout where each message element has direct child elements named
 * Codigo and Mensagem, found by relative XPath. Each getter falls back to the inherited extraction
 * when its child is absent or the XPath evaluation throws, so messages in the parent's layout
 * still parse.
 */
package com.evbenix.nfse.cgeti.fortaleza.webservice.retorno;

import com.evbenix.nfse.ginfes.monitor.RetornoRpsGinfesTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reconhece o padrão de xml de retorno de RPS de Fortaleza.
 */
public class RetornoRPSCGetiFortalezaTask extends RetornoRpsGinfesTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPSCGetiFortalezaTask.class);

    /**
     * Both arguments pass unchanged to the parent.
     */
    public RetornoRPSCGetiFortalezaTask(final Integer tipoAmbiente, final boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected String getCodigoMensagem(final Element mensagem) {
        try {
            // The relative path matches only a direct child; selectSingleNode yields the first
            // match or null.
            Node nodeCodigo = XPathAPI.selectSingleNode(mensagem, "Codigo");
            if (nodeCodigo != null) {
                return nodeCodigo.getTextContent();
            }
        } catch (TransformerException e) {
            // Logged and swallowed, so control reaches the inherited fallback below.
            LOGGER.error("Erro ao recuperar elemento do xml padrão CGITE", e);
        }
        return super.getCodigoMensagem(mensagem);
    }

    @Override
    protected String getDescricaoMensagem(final Element mensagem) {
        try {
            Node nodeMensagem = XPathAPI.selectSingleNode(mensagem, "Mensagem");
            if (nodeMensagem != null) {
                return nodeMensagem.getTextContent();
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar elemento do xml padrão CGITE", e);
        }
        return super.getDescricaoMensagem(mensagem);
    }
}
