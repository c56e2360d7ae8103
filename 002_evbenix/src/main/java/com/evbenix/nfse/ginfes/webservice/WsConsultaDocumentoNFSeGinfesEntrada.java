/*
 * Runs the same single-RPS query as its superclass, but takes a ParametroEmitenteEntrada. The data
 * version comes from XMLEntradaParser, and the emitter passed to call comes from
 * getEmitenteParametroEntrada. Body building, root signing, the version-3 header and reply
 * extraction reuse the inherited getBody and extrairRetorno, so the result map has the same keys
 * and branches.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLEntradaParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeGinfesEntrada extends WsConsultaDocumentoNFSeGinfes
{

    /**
     * Own reference to the emitter, because the superclass field is private; both point to the
     * same object given to the constructor.
     */
    private final Emitente emitente;

    public WsConsultaDocumentoNFSeGinfesEntrada (String url, Emitente emitente)
    {
        super(url, emitente);
        this.emitente = emitente;
    }

    private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeGinfesEntrada.class);

    /**
     * Overloads rather than overrides the inherited sendData, so callers holding a plain
     * ParametroEmitente still reach the superclass version. Returns null only when the reply
     * parses to null.
     */
    public Map<String, Object> sendData (ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException
    {
        LOGGER.info("Iniciando solicitação de webservice " + getServiceName());
        String version = XMLEntradaParser.getDocumentVersion(getDocumentType().getConsultaDocumento(), parametro);
        String body = String.format(getBody(chave), version, parametro.getTipoAmbiente());

        String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        IEmitenteProvider provider = new IEmitenteProvider()
        {

            @Override
            public Emitente getEmitente ()
            {

                return emitente;
            }
        };
        Document loteDocument = null;
        try
        {
            loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
        }
        catch (ParserConfigurationException e1)
        {
            LOGGER.error(e1.getMessage());
        }
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try
        {
            // A SignatureException here is rethrown wrapped in the project's ParseException, not
            // in SAXException as the superclass does.
            documentSignature.assinarRaiz(provider, loteDocument, baos);
        }
        catch (SignatureException e1)
        {
            throw new ParseException(e1);
        }
        String xml = new String(baos.toByteArray());
        String ret = call(parametro.getEmitenteParametroEntrada(), head, xml, getOperationName(), getModulo().getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        LOGGER.info("Retorno do webService " + getServiceName() + ": " + ret);
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        Document document = null;
        // Parsing is serialized on the shared builder, as in the superclass.
        synchronized (getBUILDER())
        {
            document = getBUILDER().parse(bais);
        }
        if (document != null)
        {
            return extrairRetorno(document);
        }

        return null;
    }

}
