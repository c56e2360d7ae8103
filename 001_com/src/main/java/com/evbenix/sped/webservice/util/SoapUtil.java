/*
 * Signs outgoing SOAP envelopes with WS-Security using the issuer's keystore. signSOAPEnvelope
 * loads the issuer's attachment record and decodes the keystore password. It builds Merlin crypto
 * properties for a JKS file located by the issuer's CNPJ. It then turns the Axiom envelope into a
 * DOOM-backed DOM document, inserts a security header, signs it, and turns the signed DOM back
 * into an Axiom envelope. The two conversion methods bridge Axiom's object model and the DOM that
 * the WS-Security signer works on.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.telnolia.commons.security.SecurityUtils;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;
import java.util.Properties;

import javax.xml.soap.SOAPException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.dom.DOOMAbstractFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.impl.builder.StAXSOAPModelBuilder;
import org.apache.log4j.Logger;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.Crypto;
import org.apache.ws.security.components.crypto.CryptoFactory;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecSignature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapUtil {

    private static final Logger LOGGER = Logger.getLogger(SoapUtil.class);

    /**
     * Envelope namespaces used to pick the matching DOOM factory; any namespace other than SOAP
     * 1.1 is treated as SOAP 1.2.
     */
    private static final String NAMESPACE_SOAP_1_1 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAMESPACE_SOAP_1_2 = "http://www.w3.org/2003/05/soap-envelope";

    static {
        // Runs once when the class loads, so the Bouncy Castle provider is registered before any
        // signature is built.
        SecurityUtils.addProvider("org.bouncycastle.jce.provider.BouncyCastleProvider");
    }

    /**
     * Not instantiable; every member is static.
     */
    private SoapUtil() {
        super();
    }

    /**
     * Assina o envelope soap para ser enviado para o SOAP Server.
     * 
     * @param soapEnvelop
     * @param emitente
     * @return SOAPEnvelope
     * @throws SOAPException
     * @throws CertificadoNotFoundException
     */
    public static SOAPEnvelope signSOAPEnvelope(SOAPEnvelope soapEnvelop, Emitente emitente)
        throws SOAPException, CertificadoNotFoundException {
        
        Properties properties = new Properties();
        String certificateAlias = "";
        String certificatePass = "";
        AnexoEmitente anexoEmitente = null;
        
        try {
            anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
            .getAnexoEmitenteByCodigo(emitente.getCodigo());
            // The alias chooses the key entry in the keystore, and the decoded password both opens
            // the keystore and unlocks that entry's private key.
            certificateAlias = anexoEmitente.getCertificateAlias();
            certificatePass = Cripto.decode(anexoEmitente.getKeystorePassword());
            
            properties.setProperty("org.apache.ws.security.crypto.provider",
                                   "org.apache.ws.security.components.crypto.Merlin");
            properties.setProperty("org.apache.ws.security.crypto.merlin.keystore.type", "jks");
            properties.setProperty("org.apache.ws.security.crypto.merlin.keystore.password",
                                   certificatePass);
            properties.setProperty("org.apache.ws.security.crypto.merlin.keystore.alias",
                                   certificateAlias);
            properties.setProperty("org.apache.ws.security.crypto.merlin.file",
                                   CertificatePathUtil.getCertificateFilePath(String.valueOf(emitente.getCnpj())));
        } catch (SQLException sqlException) {
            LOGGER.error("Erro buscar anexo do emitente " + emitente.getCodigo(), sqlException);
        } catch (CertificadoNotFoundException e) {
            // A missing certificate stays a CertificadoNotFoundException so callers can tell it
            // apart from the other failures, which become SOAPException below.
            throw new CertificadoNotFoundException(e);
        } catch (Exception exception) {
            LOGGER.error("Erro decodificar a senha do certificado", exception);
            throw new SOAPException(exception);
        }
        
        // Crypto para JKS
        Crypto crypto = CryptoFactory.getInstance(properties);

        // SETANDO USUÁRIO
        WSSecSignature sign = new WSSecSignature();
        sign.setUserInfo(certificateAlias, certificatePass);
        // The signer certificate is embedded as a BinarySecurityToken and the signature references
        // it directly.
        sign.setKeyIdentifierType(WSConstants.BST_DIRECT_REFERENCE);

        // Cabeçalho
        WSSecHeader secHeader = new WSSecHeader();

        Document document = getDocumentFromSOAPEnvelope(soapEnvelop);
        // The security header must already exist in the DOM before build, since the signature is
        // placed into it.
        secHeader.insertSecurityHeader(document);

        // TENTA ESCREVER O DOM
        Document signedDoc;

        try {
            signedDoc = sign.build(document, crypto, secHeader);
        } catch (WSSecurityException exception) {
            LOGGER.error("Erro assinar envelope soap ", exception);
            throw new SOAPException(exception);
        }

        sign.prependToHeader(secHeader);

        // FINALIZANDO PROCESSO
        soapEnvelop = getSOAPEnvelopeFromDOOMDocument(signedDoc);

        return soapEnvelop;
    }

    /**
     * Obtem o SOAPEnvelope de um DOMDocument
     * 
     * @param doc
     * @return
     */
    public static SOAPEnvelope getSOAPEnvelopeFromDOOMDocument(Document doc) {
        // Obtem o document element de um diferente XML e cria um SOAPEnvelope
        OMElement docElem = (OMElement) doc.getDocumentElement();
        // Reading the signed DOM back through a StAX reader with no factory yields a plain Axiom
        // envelope detached from the DOOM tree.
        StAXSOAPModelBuilder stAXSOAPModelBuilder = new StAXSOAPModelBuilder(
                docElem.getXMLStreamReader(), null);

        return stAXSOAPModelBuilder.getSOAPEnvelope();
    }

    /**
     * Converte o SOAPEnvelope em DOM Document
     * 
     * @param env
     * @return Document
     */
    public static Document getDocumentFromSOAPEnvelope(SOAPEnvelope env) {
        String nsURI;
        SOAPFactory factory;

        // Builds the whole tree first so the stream reader below serialises the complete envelope
        // rather than a partly parsed one.
        env.build();

        // Keeps the SOAP version: a SOAP 1.1 envelope is rebuilt with the SOAP 1.1 DOOM factory,
        // anything else with the SOAP 1.2 one.
        if (env.getNamespace().getNamespaceURI().equals(NAMESPACE_SOAP_1_1)) {
            nsURI = NAMESPACE_SOAP_1_1;
            factory = DOOMAbstractFactory.getSOAP11Factory();
        } else {
            nsURI = NAMESPACE_SOAP_1_2;
            factory = DOOMAbstractFactory.getSOAP12Factory();
        }
        StAXSOAPModelBuilder stAXSOAPModelBuilder = new StAXSOAPModelBuilder(env.getXMLStreamReader(),
                                                                             factory, nsURI);
        SOAPEnvelope envelope = stAXSOAPModelBuilder.getSOAPEnvelope();

        envelope.build();
        // The cast works because the envelope was built with a DOOM factory, whose elements
        // implement org.w3c.dom.Element; its owner document is what gets signed.
        Element envElem = (Element) envelope;
        return envElem.getOwnerDocument();
    }
}
