/*
 * Interprets the text of a batch-submission response for this service. A text body starting with
 * "ERRO:", ignoring case, marks the batch as received with error, and the message after the prefix
 * becomes the reason. The receipt number comes from codrecibo, and the timestamp in datahora is
 * reordered into ISO form. Any other response falls back to the parent processor.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.status.LoteStatus;

import org.w3c.dom.Element;

public class RetornoEnvioLoteProcessorSilTecnologia extends RetornoEnvioLoteRPsProcessor {

    @Override
    protected String getCodigoStatus(Element element) {
        String conteudo = element.getTextContent();
        // Returns null when the text does not start with "ERRO:", which leaves the status to be
        // settled elsewhere.
        if (conteudo != null && !conteudo.trim().isEmpty() && conteudo.toUpperCase().startsWith("ERRO:")) {
            return String.valueOf(LoteStatus.RECEBIDO_COM_ERRO.getCode());
        }
        return null;
    }

    @Override
    protected String getMotivo(Element element, String motivo) {
        String conteudo = element.getTextContent();
        if (conteudo != null && !conteudo.trim().isEmpty() && conteudo.toUpperCase().startsWith("ERRO:")) {
            // substring(5) drops the five-character prefix, and only the first line is kept. For
            // example, "ERRO: invalid\nmore" yields " invalid", with its leading space kept.
            if (conteudo.contains("\n")) {
                return conteudo.substring(5, conteudo.indexOf("\n"));
            }
            return conteudo.substring(5);
        }
        return super.getMotivo(element, motivo);
    }

    @Override
    protected String getNumeroRecibo(Element element) {
        return getString(element, "codrecibo");
    }

    @Override
    protected String getDataHoraRecebimento(Element element) {
        String date = getString(element, "datahora");
        if (date != null) {
            // Expects "dd/MM/yyyy HH:mm:ss" and rearranges it into "yyyy-MM-dd'T'HH:mm:ss". The
            // indexes assume a value of at least 11 characters in exactly that layout.
            date = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) + "T" + date.substring(11);
        }
        return date;
    }
}
