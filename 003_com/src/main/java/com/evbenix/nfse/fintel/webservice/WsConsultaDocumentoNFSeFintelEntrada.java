/*
 * Runs the same NFSe query by RPS as its parent, but for an incoming-document parameter object.
 * The body comes from the inherited getBody, and the call uses the emitente from
 * ParametroEmitenteEntrada. The reply is unwrapped and parsed twice as in the parent, and then
 * passed to extrairRetorno.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * <code>WsConsultaDocumentoNFSeFintelEntrada</code>
 *
 */
public class WsConsultaDocumentoNFSeFintelEntrada extends WsConsultaDocumentoNFSeFintel {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFintelEntrada.class);

    /**
     * Cria uma nova instância de <code>WsConsultaDocumentoNFSeFintelEntrada</code>.
     *
     * @param endPoint
     * @param emitente
     */
    public WsConsultaDocumentoNFSeFintelEntrada(String endPoint, Emitente emitente) {
        // The emitente given here is the one the inherited getBody falls back to for the CNPJ and
        // inscription.
        super(endPoint, emitente);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> sendData(ParametroEmitenteEntrada parametroEntrada, String xmlRPS, Boolean salvarArquivoLocal) throws ServiceException, SAXException, IOException {

        logger.info("Iniciando solicitação de webservice NfseWSService " );

        // getBody's fallbacks use the emitente from construction, not the one in parametroEntrada.
        final String body = String.format(getBody(xmlRPS),parametroEntrada.getTipoAmbiente());

        // The unqualified call resolves to the inherited call; no header is sent.
        final String xml = call(parametroEntrada.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);
        final String xmlRetorno = StringUtil.StringToXmlDocumentISO_8859_1(xml).getDocumentElement().getTextContent();

        logger.info(new StringBuilder("Retorno do webService NfseWSService: ").append(xmlRetorno).toString());

        Document document = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno);
        // A null parse result makes the method return null.
        if(document != null) {
            return extrairRetorno(document);
        }

        return null;
    }

}
