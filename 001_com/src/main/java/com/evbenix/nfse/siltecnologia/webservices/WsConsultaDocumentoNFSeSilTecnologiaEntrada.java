/*
 * Queries incoming documents, reusing the parent's request body and extrairRetorno but calling the
 * operation "ConsultarNfsePorRps" with the entrada parameters. Unlike the parent, it parses the
 * inner response as ISO-8859-1.
 */
package com.evbenix.nfse.siltecnologia.webservices;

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

public class WsConsultaDocumentoNFSeSilTecnologiaEntrada extends WsConsultaDocumentoNFSeSilTecnologia {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSilTecnologiaEntrada.class);

    public WsConsultaDocumentoNFSeSilTecnologiaEntrada(String url, Emitente emitente) {
        super(url, emitente);
    }

    /**
     * An overload, not an override, since its parameter types differ from the parent's sendData;
     * validarEstrutura is not read.
     */
    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura)
            throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");
        // The environment type is converted to Integer before being passed to the format.
        String body = String.format(getBody(chave), Integer.valueOf(parametro.getTipoAmbiente()));
        String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false,
                MessageType.CONSULTA_PROTOCOLO, chave);
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        logger.info("Retorno do webService NfseWSService: " + ret);
        // Returns null when the inner parse yields no document.
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
}
