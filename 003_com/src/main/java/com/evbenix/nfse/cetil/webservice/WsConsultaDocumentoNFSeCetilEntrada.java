/*
 * Variant of the Cetil RPS query for the incoming-document flow. It reuses the inherited getBody
 * unchanged and differs only in taking a ParametroEmitenteEntrada, whose
 * getEmitenteParametroEntrada supplies the Emitente for the call.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeCetilEntrada extends WsConsultaDocumentoNFSeCetil {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeCetilEntrada.class);

    public WsConsultaDocumentoNFSeCetilEntrada(final String uri, final Emitente emitente) {
        super(uri, emitente);
    }

    /**
     * Overload beside the inherited sendData. The reply is unwrapped from the root element's text,
     * parsed again and mapped by extrairRetorno, or null is returned when that parse gives no
     * document.
     */
    public Map<String, Object> sendData(final ParametroEmitenteEntrada emitente, final String conteudo, final Boolean recibo) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");

        String body = getBody(conteudo);
        body = String.format(body, emitente.getTipoAmbiente());

        String uri = null;

        final String result = call(emitente.getEmitenteParametroEntrada(), uri, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

        final String xml = StringUtil.StringToXmlDocumentISO_8859_1(result).getDocumentElement().getTextContent();

        logger.info("Retorno do webService NfseWSService: " + xml);

        final Document document = StringUtil.StringToXmlDocumentISO_8859_1(xml);
        if (document != null)
            return extrairRetorno(document);

        else
            return null;
    }
}
