/*
 * Variant of the RPS-based NFS-e query for incoming documents: it reuses the inherited getBody to
 * build and sign the request, but sends it with the emitter taken from a ParametroEmitenteEntrada.
 * The reply is unwrapped as in the parent, parsing the envelope, taking its root text and parsing
 * that again before extrairRetorno.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSePublicaEntrada extends WsConsultaDocumentoNFSePublica {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSePublicaEntrada.class);

    public WsConsultaDocumentoNFSePublicaEntrada(String url, Emitente emitente) {
        super(url, emitente);
    }

    /**
     * Overloads rather than overrides the parent's sendData, since the parameter type differs;
     * null comes back when parsing the inner reply text returns null.
     */
    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");

        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        logger.info("Retorno do webService NfseWSService: " + ret);

        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
}
