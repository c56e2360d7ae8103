/*
 * Queries a single NFS-e by its RPS identification through the ConsultarNfsePorRps operation.
 * getBody turns the document key into an RPS number and series, and adds the emitter's formatted
 * CNPJ and registration. sendData sends that body, parses the reply as ISO-8859-1 and passes it to
 * extrairRetorno. getXmlRetornoCancelamento pulls a cancellation status out of a reply document.
 * The namespace is fixed for each instance at construction.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSePortalFacil2 extends WsConsultaDocumentoNFSe {

    /**
     * Namespace written into the request root element. Unlike the batch query classes, it does not
     * depend on the environment.
     */
    private final String xmlNs;

    /** Objeto de log */
    private static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSePortalFacil2.class);

    public WsConsultaDocumentoNFSePortalFacil2(String url, Emitente emitente, String xmlNs) {
        super(url, emitente);
        this.xmlNs = xmlNs;
    }

    /**
     * Number and series come from the key through the inherited getSerie and getNumero. Tipo is
     * fixed at 1, and the InscricaoMunicipal element is filled from the emitter's inscricao
     * estadual value.
     */
    public String getBody(String chave) {
        String serie = getSerie(chave);
        String numero = getNumero(chave);

        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarNfseRpsEnvio xmlns=\"").append(xmlNs).append("\">");
        sb.append("<IdentificacaoRps>");
        sb.append("<Numero>").append(numero).append("</Numero>");
        sb.append("<Serie>").append(serie).append("</Serie>");
        sb.append("<Tipo>1</Tipo>");
        sb.append("</IdentificacaoRps>");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(getEmitente().getCnpj().longValue())).append("</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>").append(getEmitente().getInscricaoEstadual()).append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("</ConsultarNfseRpsEnvio>");
        String ret = sb.toString();
        LOGGER.debug(ret);
        return ret;
    }

    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice NfseWSService ");

        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        String ret = this.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(),
                false, MessageType.CONSULTA_PROTOCOLO, chave);

        LOGGER.info("Retorno do webService NfseWSService: " + ret);

        // If the parsed document is null, the method returns null instead of a result map.
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        if (document != null)
            return this.extrairRetorno(document);

        return null;
    }

    @Override
    protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
        // Looks for the first Status element below the root. Only the text 2 returns that element
        // serialized; any other value, or no Status element, gives null.
        Node status = XPathAPI.selectSingleNode(document, "*//Status");
        if (status != null && status.getTextContent().equals("2")) {
            return FilaScanner.extractElement((Element) status);
        }
        return null;
    }

}
