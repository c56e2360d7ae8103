/*
 * Interprets a lote submission reply for the inherited RetornoEnvioLoteRPsProcessor. Plain text
 * starting with ERRO:, in any letter case, means the lote was received with an error, and the rest
 * of that text is the message.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.status.LoteStatus;

import org.w3c.dom.Element;

public class RetornoEnvioLoteProcessorSilTecnologia extends RetornoEnvioLoteRPsProcessor {

    @Override
    protected String getCodigoStatus(final Element documentElement) {
        final String retorno = documentElement.getTextContent();
        if (retorno != null && !retorno.trim().isEmpty() && retorno.toUpperCase().startsWith("ERRO:")) {
            return String.valueOf(LoteStatus.RECEBIDO_COM_ERRO.getCode());
        }
        return null;
    }

    @Override
    protected String getMotivo(final Element documentElement, final String codigoStatus) {
        final String retorno = documentElement.getTextContent();
        if (retorno != null && !retorno.trim().isEmpty() && retorno.toUpperCase().startsWith("ERRO:")) {
            if (retorno.contains("\n")) {
                // Newlines are removed before the five-character prefix is cut, so "Erro: lote
                // vazio" gives " lote vazio", with its leading space kept.
                return retorno.replaceAll("\n", "").substring(5);
            }
            return retorno.substring(5);
        }
        return super.getMotivo(documentElement, codigoStatus);
    }

    @Override
    protected String getNumeroRecibo(final Element documentElement) {
        return getString(documentElement, "codrecibo");
    }

    @Override
    protected String getDataHoraRecebimento(final Element documentElement) {
        String data = getString(documentElement, "datahora");
        if (data != null) {
            // Reorders a day-first value into year-month-day: characters 6-9, then 3-4, then 0-1,
            // then T and the time from character 11 on; the separators at positions 2, 5 and 10
            // are dropped.
            data = data.substring(6, 10) + "-" + data.substring(3, 5) + "-" + data.substring(0, 2)
                    + "T" + data.substring(11);
        }
        return data;
    }
}
