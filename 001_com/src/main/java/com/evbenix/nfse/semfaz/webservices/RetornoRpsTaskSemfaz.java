/*
 * Adjusts the ABRASF 2.01 RPS return check for this municipality's replies. When the parent
 * reports the lot as received and the reply already holds a CompNfse element, the status is raised
 * to processed. When the reply's first return message code is E178, the lot counts as not yet
 * processed. Every other case falls back to the parent logic.
 */
package com.evbenix.nfse.semfaz.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class RetornoRpsTaskSemfaz extends RetornoRpsAbrasf_2_01Task {

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskSemfaz.class);


    public RetornoRpsTaskSemfaz(final Integer tipoAmbiente, final boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected LoteStatus retornarStatusLote(final Document doc) {
        LoteStatus statusLote = super.retornarStatusLote(doc);
        if (statusLote == LoteStatus.RECEBIDO_COM_SUCESSO) {
             // Any count above zero promotes the status; for example, one CompNfse element turns
             // RECEBIDO_COM_SUCESSO into PROCESSADO_COM_SUCESSO.
             if(doc.getElementsByTagName("CompNfse").getLength() > 0) {
                 statusLote = LoteStatus.PROCESSADO_COM_SUCESSO;
             }
        }
        return statusLote;
    }

    protected String getProtocoloEnvio(final Document doc) {
        return null;
    }

    /**
     * Verifica se o lote foi processado pela prefeitura
     */
    @Override
    protected boolean isLoteProcessado(final Document xml, final Lote<NFSe> lote) {
        try {
            // Only the first matching Codigo node is read, so an E178 in a later message is not
            // seen.
            final Node node = XPathAPI.selectSingleNode(xml, "//ListaMensagemRetorno/MensagemRetorno/Codigo");
            if (node != null) {
                final String codigoMensagem = node.getTextContent();
                if("E178".equals(codigoMensagem)) {
                    return false;
                }
            }
        } catch (final TransformerException e) {
            // After an XPath failure the error is logged and the parent check still decides.
            LOGGER.error("Erro ao consultar a situação do lote padrão BH.", e);
        }
        return super.isLoteProcessado(xml, lote);
    }
}
