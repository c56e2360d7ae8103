/*
 * Builds and sends a ConsultarNfsePorRps query that looks up an NFS-e by its RPS number and
 * series. getBody pulls the RPS fields from the raw content through inherited helpers. It fills
 * the provider CNPJ and municipal registration from the content when present, and from the
 * Emitente otherwise. sendData posts that body through the inherited call and turns the reply into
 * a map via extrairRetorno.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeCetil extends WsConsultaDocumentoNFSe {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeCetil.class);

    /**
     * Kept here because getBody falls back to it when the content carries no provider keys.
     */
    private final Emitente emitente;

    public WsConsultaDocumentoNFSeCetil(final String uri, final Emitente emitente) {
        super(uri, emitente);
        this.emitente = emitente;
    }

    public String getBody(final String conteudo) {
        final String serie = getSerie(conteudo);
        final String numero = getNumero(conteudo);

        final StringBuilder body = new StringBuilder();
        body.append("<ConsultarNfseRpsEnvio xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        body.append("<IdentificacaoRps>");
        body.append("<Numero>").append(numero).append("</Numero>");
        body.append("<Serie>").append(serie).append("</Serie>");
        body.append("<Tipo>").append(1).append("</Tipo>");
        body.append("</IdentificacaoRps>");
        body.append("<Prestador>");
        String cnpj;
        // A value under "cnpjPrestador" in the content wins over the emitter's registered CNPJ.
        if (getCampoChave(conteudo, "cnpjPrestador") != null) {
            cnpj = getCampoChave(conteudo, "cnpjPrestador");
        } else {
            // Long.toString drops leading zeros, so the number is padded below.
            cnpj = Long.toString(emitente.getCnpj().longValue());
        }
        // CNPJ com zeros a esquerda ate 14 digitos
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        body.append("<Cnpj>").append(cnpj).append("</Cnpj>");

        String imPrestador;
        // Same rule as the CNPJ: the content's "imPrestador" key comes first, then the emitter's
        // municipal inscription.
        if (getCampoChave(conteudo, "imPrestador") != null) {
            imPrestador = getCampoChave(conteudo, "imPrestador");
        } else {
            imPrestador = getInscricaoMunicipal(emitente);
        }


        body.append("<InscricaoMunicipal>").append(imPrestador).append("</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("</ConsultarNfseRpsEnvio>");

        logger.debug(body.toString());
        return body.toString();
    }

    public Map<String, Object> sendData(final ParametroEmitente emitente, final String conteudo) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");

        String body = getBody(conteudo);
        body = String.format(body, emitente.getTipoAmbiente());

        String uri = null;

        final String result = call(emitente.getEmitente(), uri, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

        // The service reply carries the real answer as text inside its root element, so that text
        // is taken here and parsed a second time below.
        final String xml = StringUtil.StringToXmlDocumentISO_8859_1(result).getDocumentElement().getTextContent();

        logger.info("Retorno do webService NfseWSService: " + xml);

        final Document document = StringUtil.StringToXmlDocumentISO_8859_1(xml);
        // A null document yields a null map instead of a call to extrairRetorno.
        if (document != null)
            return extrairRetorno(document);

        else
            return null;
    }

}
