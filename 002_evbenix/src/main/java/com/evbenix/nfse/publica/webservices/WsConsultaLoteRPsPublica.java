/*
 * Queries the processing result of an already submitted RPS batch. The one-argument consultaLote
 * builds a ConsultarLoteRpsEnvio request identifying the provider by batch number, CNPJ and
 * municipal registration, signs it with the signer chosen for the batch's emitter, appends the
 * batch receipt as Protocolo and hands the serialized XML to the two-argument form. That form
 * calls the configured operation under CONSULTA_LOTE and returns the text held in the reply's root
 * element, without parsing it further.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class WsConsultaLoteRPsPublica extends WsConsultaLoteRPs {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsPublica.class);
    /**
     * Operation name used for the call, also passed to the parent constructor.
     */
    private final String operationName;

    public WsConsultaLoteRPsPublica(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
        this.operationName = operationName;
    }

    /**
     * Returns the reply text, or null if a DOM builder cannot be created; that failure is only
     * printed, not rethrown.
     */
    public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
        try {
            Emitente emitente = lote.getEmitente();
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            Element elConsultarLoteRps = doc.createElement("ConsultarLoteRpsEnvio");
            elConsultarLoteRps.setAttribute("xmlns", "http://www.publica.inf.br");
            doc.appendChild(elConsultarLoteRps);

            Element elPrestador = doc.createElement("Prestador");
            // Here the Prestador id is the batch number, not an RPS number.
            elPrestador.setAttribute("id", Integer.toString(lote.getNumber()));
            elConsultarLoteRps.appendChild(elPrestador);

            // Unlike the document query, the CNPJ always comes from the emitter; e.g. the 12-digit
            // 123456000100 gets two leading zeros, and more than 14 digits makes substring throw.
            String cnpj = Long.toString(emitente.getCnpj());
            // left-pad the CNPJ with zeros to 14 digits
            cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

            Element elCnpj = doc.createElement("Cnpj");
            elCnpj.setTextContent(cnpj);
            elPrestador.appendChild(elCnpj);

            Element elInscricaoMunicipal = doc.createElement("InscricaoMunicipal");
            elInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
            elPrestador.appendChild(elInscricaoMunicipal);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The provider returns the batch's own emitter, not one set at construction.
            IEmitenteProvider provider = new IEmitenteProvider() {

                @Override
                public Emitente getEmitente() {
                    return emitente;
                }
            };

            DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
            try {
                // The signer receives the Prestador and root element names; a SignatureException
                // is rewrapped as ParseException and is not caught in this method.
                doc = documentSignature.assinarDocumento(provider, doc, baos, elPrestador.getNodeName(), elConsultarLoteRps.getNodeName());
            } catch (SignatureException e) {
                throw new ParseException(e);
            }

            // Protocolo is added only after signing, to the root of the document the signer
            // returned, so it is not part of the content given to assinarDocumento.
            Element elProtocolo = doc.createElement("Protocolo");
            elProtocolo.setTextContent(lote.getNumeroRecibo());
            doc.getDocumentElement().appendChild(elProtocolo);

            return consultaLote(lote, FilaScanner.extractDocument(doc));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Can be called directly with a prebuilt body; the batch number serves as the log and call
     * identifier.
     */
    public String consultaLote(final Lote<?> lote, String body) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();
        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
        String ret = call(emitente, null, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));

        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The reply's result XML sits as text in its root element; that text is returned as is,
        // unlike the document query, which parses it again.
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
        return ret;
    }

}
