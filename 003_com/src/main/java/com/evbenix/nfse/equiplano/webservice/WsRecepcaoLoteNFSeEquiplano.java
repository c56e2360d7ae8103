/*
 * Sends an NFS-e batch to the Equiplano web service and returns the text of the reply. The
 * constructor gives the base class the NFSe module name and the operation names. sendDocumento
 * passes the XML to the inherited call, parses the reply as ISO-8859-1 XML and logs it at info
 * level with the batch number.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * <p>
 * Serviço de envio de lote de recepção para ser comunicado com o webservice da Equiplano
 * </p>
 */
public final class WsRecepcaoLoteNFSeEquiplano extends WSRecepcaoLote {

    private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeEquiplano.class);

    public WsRecepcaoLoteNFSeEquiplano(final String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "esRecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(final ParametroEmitente emitente, final String url, final String xml, final Number numeroLote) throws ServiceException, IOException {
        // The operation and module names come from what the constructor passed to the base class.
        final String envelope = call(emitente.getEmitente(), null, xml, getOperationName(), getModuleName(), false);
        final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(envelope);
        // getTextContent joins the text of every node under the root element, so the result is
        // plain text and not markup.
        final String content = doc.getDocumentElement().getTextContent();
        LOGGER.info(new StringBuilder().append("Retorno do webService de recepção de lote Lote ").append(numeroLote).append(" : ").append(content).toString());
        return content;
    }

}
