/*
 * Looks up an issued NFSe by its RPS identification. getBody splits the key into series and number
 * with the inherited getSerie and getNumero. It builds a ConsultarNfseRpsEnvio request for RPS
 * type 1 with the issuer's formatted CNPJ and municipal registration. sendData sends that request
 * through the consultarNfsePorRps operation, parses the reply as ISO-8859-1 and passes the
 * document to extrairRetorno.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeFiorilli extends WsConsultaDocumentoNFSe {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeFiorilli.class);
    /**
     * Kept here because getBody receives only the key and still needs the issuer's CNPJ and
     * registration.
     */
    private final Emitente emitente;

    public WsConsultaDocumentoNFSeFiorilli(String url, Emitente emitente) {
        super(url, emitente);
        this.emitente = emitente;
    }

    @Override
    public String getBody(String chave) {
        // Series and number are both derived from the same key.
        String serie = getSerie(chave);
        String numero = getNumero(chave);

        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarNfseRpsEnvio  xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        sb.append("<IdentificacaoRps>");
        sb.append("<Numero>").append(numero).append("</Numero>");
        sb.append("<Serie>").append(serie).append("</Serie>");
        // The RPS type is always 1.
        sb.append("<Tipo>").append(1).append("</Tipo>");
        sb.append("</IdentificacaoRps>");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        // getCnpj must not be null, since longValue is called on it directly.
        sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</Cnpj>");
        sb.append("</CpfCnpj>");
        String imPrestador = getInscricaoMunicipal(emitente);
        sb.append("<InscricaoMunicipal>").append(imPrestador).append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("</ConsultarNfseRpsEnvio>");
        LOGGER.debug(sb.toString());
        return sb.toString();
    }

    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {

        LOGGER.info("Iniciando solicitação de webservice ConsultarNfseRpsEnvio");

        // The built body contains no format specifiers, so the environment argument leaves it
        // unchanged as long as no inserted value contains '%'.
        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        // No SOAP head is sent, and the key itself serves as the message id.
        String ret = this.call(parametro.getEmitente(), null, body, "consultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        LOGGER.info("Retorno do webService ConsultarNfseRpsResposta: " + ret);

        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        // When the parser yields no document, sendData returns null instead of a map.
        if (document != null) {
            return this.extrairRetorno(document);
        }

        return null;
    }

}
