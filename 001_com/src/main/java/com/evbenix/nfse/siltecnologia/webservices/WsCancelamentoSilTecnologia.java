/*
 * Cancellation client that reuses WSCancelamento unchanged, except for a fixed XML namespace and
 * the SOAP action of the nfdEntradaCancelar request.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoSilTecnologia extends WSCancelamento {

    public WsCancelamentoSilTecnologia(final String url, final Emitente emitente, final EnDocumentType documentType,
                                       final String serviceName, final String operationName, final String moduleName) {
        super(url, emitente, documentType, serviceName, operationName, moduleName);
    }

    @Override
    protected String getXmlNs() {
        return "http://webservices.sil.com/";
    }

    /**
     * This action names the WSEntrada cancel request, while WSRetRecepcaoNFSeSilTecnologia uses
     * the WSSaida one.
     */
    @Override
    protected String getSoapAction() {
        return "http://webservices.sil.com/WSEntrada/nfdEntradaCancelarRequest";
    }
}
