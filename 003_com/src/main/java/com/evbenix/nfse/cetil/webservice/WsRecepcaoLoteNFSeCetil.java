/*
 * Sends an RPS batch to the Cetil reception service. The constructor fixes the operation to
 * RecepcionarLoteRps for every document type. sendDocumento posts the given XML for the
 * parameter's Emitente and returns the text carried inside the reply's root element.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeCetil extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeCetil.class);

    public WsRecepcaoLoteNFSeCetil(final String wdslUrl, final Emitente emitente) {
        super(wdslUrl, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(final ParametroEmitente emitente, final String wdslUrl, final String xml, final Number loteNum) throws ServiceException, IOException {
        final String result = call(emitente.getEmitente(), null, xml, this.getOperationName(), this.getModuleName(), false);
        // The answer arrives as text inside the root element; it is logged with the batch number
        // and returned as is.
        final String resp = StringUtil.StringToXmlDocumentISO_8859_1(result).getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de recepção de lote Lote " + loteNum + " : " + resp);
        return resp;
    }
}
