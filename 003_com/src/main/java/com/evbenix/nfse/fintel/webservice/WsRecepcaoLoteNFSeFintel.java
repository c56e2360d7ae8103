/*
 * Submits an RPS lot and returns the service's reply as an XML string. The constructor fixes the
 * document type and the "RecepcionarLoteRps" operation and module. sendDocumento sends the XML
 * through the inherited call and returns the text content of the parsed reply.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * <code>WsRecepcaoLoteNFSeFintel</code>.
 *
 */
public final class WsRecepcaoLoteNFSeFintel extends WSRecepcaoLote {
    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeFintel.class);

     /**
     * Cria uma nova instância de <code>WsRecepcaoLoteNFSeFintel</code>.
     *
     */
    public WsRecepcaoLoteNFSeFintel(String url, Emitente emitente) {
        // The operation namespace and the operation name are both "RecepcionarLoteRps", and the
        // document type ALL is used.
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(final ParametroEmitente parametro, final String cabecalho, final String xml, final Number numeroLote) throws ServiceException, IOException {

        // The cabecalho argument is not forwarded; null is passed as the header.
        final String xmlRetorno   = super.call(parametro.getEmitente(), null, xml, getOperationName(),getModuleName(), false);
        // The returned XML comes back as text inside the reply's root element, so its text content
        // is what is logged and returned.
        final String xmlRetornoEnvio = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno).getDocumentElement().getTextContent();

        LOGGER.info(new StringBuilder("Retorno do webService de recepção de lote Lote ").append( numeroLote).append(" : ").append(xmlRetornoEnvio).toString());

        return xmlRetornoEnvio;
    }


}
