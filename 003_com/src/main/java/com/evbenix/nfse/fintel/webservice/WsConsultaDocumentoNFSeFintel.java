/*
 * Looks up an issued NFSe by its RPS identification and returns the fields extracted from the
 * reply. getBody reads series and number from the RPS XML, along with optional provider CNPJ and
 * inscription keys that fall back to the stored emitente. sendData sends that body through the
 * inherited call with no header, unwraps the reply's text content, parses it again and hands the
 * Document to extrairRetorno.
 */
package com.evbenix.nfse.fintel.webservice;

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

/**
 * <code>WsConsultaDocumentoNFSeFintel</code>.
 *
 */
public class WsConsultaDocumentoNFSeFintel extends WsConsultaDocumentoNFSe {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFintel.class);

    /**
     * Kept for the fallback CNPJ and inscription when the RPS XML lacks the provider keys.
     */
    private final Emitente emitente;

    /**
     * Cria uma nova instância de <code>WsConsultaDocumentoNFSeFintel</code>.
     *
     */
    public WsConsultaDocumentoNFSeFintel(String endPoint, Emitente emitente) {
        super(endPoint, emitente);
        this.emitente = emitente;
    }

    @Override
    public String getBody(String xmlRPS) {

        // Series and number are read from the RPS XML through the parent's helpers.
        final String serie = getSerie(xmlRPS);
        final String nRps = getNumero(xmlRPS);

        final StringBuilder body = new StringBuilder();
        body.append("<ConsultarNfseRpsEnvio xmlns=\"http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd\">");
        body.append("<IdentificacaoRps>");
        body.append("<Numero>").append(nRps).append("</Numero>");
        body.append("<Serie>").append(serie).append("</Serie>");
        // The RPS type is always sent as 1.
        body.append("<Tipo>").append(1).append("</Tipo>");
        body.append("</IdentificacaoRps>");
        body.append("<Prestador>");
        body.append("<CpfCnpj>");

        // A present "cnpjPrestador" key wins; otherwise the emitente's numeric CNPJ is used. The
        // key is looked up twice.
        final String cnpj = getCampoChave(xmlRPS, "cnpjPrestador")!=null?
              getCampoChave(xmlRPS, "cnpjPrestador") : Long.toString(emitente.getCnpj());

        // Pads to 14 digits, e.g. "191" becomes "00000000000191"; more than 14 characters makes
        // substring throw.
        final String cnpjCompleto = "00000000000000".substring(0,14-cnpj.length()) + cnpj;

        body.append("<Cnpj>").append(cnpjCompleto).append("</Cnpj>");
        body.append("</CpfCnpj>");
        
        // The "imPrestador" key wins when present; otherwise getInscricaoMunicipal of the stored
        // emitente supplies it.
        final String im = getCampoChave(xmlRPS, "imPrestador")!=null ? getCampoChave(xmlRPS, "imPrestador")
                : getInscricaoMunicipal(emitente);
        
        body.append("<InscricaoMunicipal>").append(im).append("</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("</ConsultarNfseRpsEnvio>");

       logger.debug(body.toString());

        return body.toString();

    }

    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, final String xmlRPS) throws ServiceException, SAXException, IOException {

        logger.info("Iniciando solicitação de webservice NfseWSService " );

        // The body has no format specifiers, so the environment argument is not placed. Any '%' in
        // an inserted value would be read as a specifier by String.format.
        final  String body = String.format(getBody(xmlRPS), parametro.getTipoAmbiente());

        final String xml = super.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

        final String xmlRetorno = StringUtil.StringToXmlDocumentISO_8859_1(xml).getDocumentElement().getTextContent();

        logger.info(new StringBuilder("Retorno do webService NfseWSService: ").append(xmlRetorno).toString());
        
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno);

        // If the second parse yields null, the method returns null instead of a map.
        if(document != null) {
            return extrairRetorno(document);
        }

        return null;
    }
    
}
