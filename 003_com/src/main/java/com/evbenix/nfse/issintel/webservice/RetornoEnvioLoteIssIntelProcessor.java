/*
 * Adjusts the lot-submission return processor so that the receipt value read by the base class
 * gets a midnight time appended.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import org.w3c.dom.Element;

public class RetornoEnvioLoteIssIntelProcessor extends RetornoEnvioLoteRPsProcessor {

    @Override
    protected String getDataHoraRecebimento(Element elementLoteRps) {
        // Date-only values become "<date> 00:00:00". A null from the base class stays null. The
        // base lookup runs twice.
        return super.getDataHoraRecebimento(elementLoteRps) != null ? (super.getDataHoraRecebimento(elementLoteRps)+" 00:00:00") : null;
    }
}
