/*
 * Client for submitting RPS lots to the ISS Intel RecepcionarLoteRps operation. The base class
 * does the sending, and this class repairs the returned markup.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public final class WsRecepcaoLoteNFSeIssIntel extends WSRecepcaoLote {


    public WsRecepcaoLoteNFSeIssIntel(String urlCertificate, Emitente emitente) {
        // Fixes the NfseWSService service and the RecepcionarLoteRps operation, accepting every
        // NFS-e document type.
        super(urlCertificate, emitente, EnNFSeDocumentType.ALL, "NfseWSService", "RecepcionarLoteRps", Produto.NFSe.getModuleName());

    }

    @Override
    public String sendDocumento(final ParametroEmitente parametroEmitente, final String url, final String xml, final Number versao) throws ServiceException, IOException {

        // Turns each literal "<BR>" in the response into "<BR/>" so the return can be parsed as
        // XML. The match is case-sensitive.
        return super.sendDocumento(parametroEmitente, url, xml, versao).replaceAll("\\<BR\\>", "<BR/>");
    }
}
