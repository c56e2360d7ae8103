/*
 * Sends an NFS-e document query to this city's SOAP service and turns the reply into a map.
 * sendData builds the request body, validates it, picks a state code and calls the inherited call
 * method with a version header. It then parses the ISO-8859-1 reply and hands the document to
 * extrairRetorno. getSoapAction supplies this service's action prefix.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSSA extends WsConsultaDocumentoNFSe {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeSSA.class);

    public WsConsultaDocumentoNFSeSSA(final String url, final Emitente emitente,
            final EnNFSeDocumentType documentType, Produto modulo, final String serviceName, String operationName, String xmlNS) {
        super(url, emitente, documentType, modulo, serviceName, operationName, xmlNS);
    }

    @Override
    public Map<String, Object> sendData(final ParametroEmitente parametro,
            final String chave)
            throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice " + getServiceName());

        // The version is looked up from the issuer parameters for the query document type. The
        // same value feeds both the body template and the header, so the two match.
        String versao = XMLParser.getDocumentVersion(getDocumentType().getConsultaDocumento(), parametro);
        // The template from getBody(chave) receives the version first and the environment type
        // second, so its placeholders must follow that order.
        String nfseBody = String.format(getBody(chave), versao, parametro.getTipoAmbiente());

        StringBuffer out = new StringBuffer();
        // Validation runs on the body, encoded with the platform default charset, before any
        // network call. On failure the collected messages are logged and null is returned, so
        // callers must handle null.
        if (!XMLParser.parse(parametro, getDocumentType().getConsultaDocumento(), new ByteArrayInputStream(nfseBody.getBytes()), out)) {
            LOGGER.error(out.toString());
            return null;
        }
        // A state code set on this instance takes priority. Only when it is null does the issuer's
        // own state code go into the header.
        Byte uf = this.getUf();
       
        if (uf == null) {
            uf = parametro.getEmitente().getUf();
        }

        String ret = call(parametro.getEmitente(), CabecMsg.getCabecalho(versao, getModuleName(), uf), nfseBody, getOperationName(), getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        LOGGER.info("Retorno do webService " + getSerie(chave) + ": " + ret);

        Document document = null;
        // When the conversion yields null, sendData returns null instead of a map, just as it does
        // after a validation failure.
        document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
    
    @Override
    protected String getSoapAction() {
        return "IConsultaNfseRPS/";
    }
    
}
