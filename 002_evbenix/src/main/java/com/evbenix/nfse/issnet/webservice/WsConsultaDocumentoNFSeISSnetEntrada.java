/*
 * Queries the ISSnet service for an NFS-e by RPS. It fills the request template for the given key
 * with the environment type, sends it through the inherited call, parses the XML reply and hands
 * the document to extrairRetorno, whose map is the result.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnetEntrada extends WsConsultaDocumentoNFSeISSnet {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeISSnetEntrada.class);

    public WsConsultaDocumentoNFSeISSnetEntrada(String url, Emitente emitente) {
        super(url, emitente);
    }

    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice " + "NfseWSService ");

        // getBody(chave) yields a format string, and its placeholder receives the environment type
        // boxed as an Integer.
        String body = String.format(getBody(chave), Integer.valueOf(parametro.getTipoAmbiente()));
        // The key also serves as the message identifier passed to call, and the SOAP header
        // argument is null.
        String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        logger.info("Retorno do webService " + "NfseWSService: " + ret);

        // getBytes uses the platform default charset, so the reply is parsed in that encoding.
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        Document document = null;

        // The builder from getBUILDER is shared, and a DocumentBuilder is not thread-safe, so each
        // parse holds its lock.
        synchronized (getBUILDER()) {
            document = getBUILDER().parse(bais);
        }

        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
}
