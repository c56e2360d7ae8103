/*
 * Asks the Publica service for the status of a submitted RPS batch. sendData builds a
 * ConsultarSituacaoLoteRpsEnvio request with the provider's CNPJ and registration, signs it over
 * the Prestador element and adds Protocolo afterwards. It sends the request, then parses the text
 * content of the reply's root element as a second XML document, since the service returns the
 * result as text inside that element.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSePublica extends WSRetRecepcaoNFSe {

    private static final Logger LOGGER = Logger.getLogger(WSRetRecepcaoNFSePublica.class);

    public WSRetRecepcaoNFSePublica(String url, Emitente emitente) {
        super(url, emitente);
    }

    @Override
    public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
        String body = criaXmlAssinado(parametro.getEmitente(), numeroRecibo, number);
        // Runs only when assertions are enabled; otherwise the body is sent without this check.
        assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);
        String ret = call(parametro.getEmitente(), null, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
        // The reply is read as ISO-8859-1. Its root's text is itself XML and is re-encoded with
        // the platform default charset before parsing.
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        return XMLUtils.parse(bais);
    }

    private String criaXmlAssinado(final Emitente emitente, String numeroRecibo, Number number) {
        Document doc = XMLUtils.newDocument();
        Element elConsultarSituacaoLoteRpsEnvio = doc.createElement("ConsultarSituacaoLoteRpsEnvio");
        elConsultarSituacaoLoteRpsEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
        doc.appendChild(elConsultarSituacaoLoteRpsEnvio);
        Element elPrestador = doc.createElement("Prestador");
        // The batch number goes into the Prestador id attribute.
        elPrestador.setAttribute("id", number.toString());
        elConsultarSituacaoLoteRpsEnvio.appendChild(elPrestador);
        String cnpj = Long.toString(emitente.getCnpj().longValue());
        // Left-pads the CNPJ with zeros to 14 digits; for example, 1234567000190 (13 digits)
        // becomes "01234567000190".
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        Element elCnpj = doc.createElement("Cnpj");
        elCnpj.setTextContent(cnpj);
        elPrestador.appendChild(elCnpj);
        Element elInscricaoMunicipal = doc.createElement("InscricaoMunicipal");
        // InscricaoMunicipal is filled from getInscricaoEstadual.
        elInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
        elPrestador.appendChild(elInscricaoMunicipal);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // assinarDocumento takes a provider rather than the emitter, so the emitter is wrapped
        // here.
        IEmitenteProvider provider = new IEmitenteProvider() {
            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            doc = documentSignature.assinarDocumento(provider, doc, baos, elPrestador.getNodeName(), elConsultarSituacaoLoteRpsEnvio.getNodeName());
        } catch (SignatureException e) {
            // Signature failures surface as ParseException.
            throw new ParseException(e);
        }
        // Protocolo is appended to the root after signing, so it lies outside the signed Prestador
        // element.
        Element elProtocolo = doc.createElement("Protocolo");
        elProtocolo.setTextContent(numeroRecibo);
        doc.getDocumentElement().appendChild(elProtocolo);
        return FilaScanner.extractDocument(doc);
    }
}
