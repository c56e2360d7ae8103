/*
 * Queries a lot's processing result. It fills a template with the issuer's padded CNPJ, the
 * formatted municipal registration and the receipt number. It then signs the document root, sends
 * it through the inherited call, and parses the reply into a DOM.
 */
package com.evbenix.nfse.cgeti.fortaleza.webservice;

import com.evbenix.nfse.ginfes.webservice.WSRetRecepcaoNFSeGinfes;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeCGite extends WSRetRecepcaoNFSeGinfes {

    private static Logger LOGGER = Logger.getLogger(WSRetRecepcaoNFSeCGite.class);

    public WSRetRecepcaoNFSeCGite(String url, Emitente emitente, String operationName, String serviceName) {
        super(url, emitente, operationName, serviceName);
    }

    @Override
    public Document sendData(final ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {

        LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

        // Header with versaoDados 3, handed to call alongside the signed body.
        String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Document document = null;
         
        // Pads the CNPJ to 14 digits, for example 1234567000189 becomes 01234567000189.
        DecimalFormat df = new DecimalFormat("00000000000000");

        // The template's placeholders are filled in order: CNPJ, then municipal registration, then
        // the receipt number as the lot protocol.
        String body = String.format(getBody(), df.format(parametro.getEmitente().getCnpj()),
                Util.retornarInscricaoMunicipalFormatada(parametro.getEmitente().getCodigoMunicipio(), parametro.getEmitente().getInscricaoEstadual()), numeroRecibo);

        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
        } catch (ParserConfigurationException e2) {
            LOGGER.error(e2.getMessage(), e2);
        }

        IEmitenteProvider provider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return parametro.getEmitente();
            }
        };

        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

        try {
            // Signs the root element with the issuer's signature and writes the result to baos; a
            // signing failure is rethrown as ParseException.
            documentSignature.assinarRaiz(provider, document, baos);
        } catch (SignatureException e1) {
            throw new ParseException(e1);
        }

        String bytesBodyAssinado = new String(baos.toByteArray());

        // The lot number doubles as the message id for the recorded exchange.
        String call = call(parametro.getEmitente(), head, bytesBodyAssinado, operationName, Produto.NFSe.getModuleName(), false,
                MessageType.RET_RECEPCAO, number.toString());

        LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + call);

        ByteArrayInputStream bais = new ByteArrayInputStream(call.getBytes());

        try {
            // The response comes from a remote server: reject DOCTYPE declarations so no external entities are resolved
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(bais);
        } catch (ParserConfigurationException e) {
            LOGGER.error("Erro ao caputurar o retorno do envio do lote.", e);
        }

        // Reached only when the parser rejects the configuration or the DOCTYPE feature, which
        // callers receive as a null document.
        return null;
    }

}
