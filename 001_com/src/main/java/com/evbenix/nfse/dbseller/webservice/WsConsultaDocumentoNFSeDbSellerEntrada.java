/*
 * Variant of the DBSeller RPS lookup for incoming documents. It reuses the parent's
 * ConsultarNfsePorRps body but sends it for the emitente held in ParametroEmitenteEntrada,
 * overriding the sendData overload that takes that parameter type.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeDbSellerEntrada extends WsConsultaDocumentoNFSeDbSeller {
    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeDbSellerEntrada.class);

    public WsConsultaDocumentoNFSeDbSellerEntrada(String url, Emitente emitente) {
        super(url, emitente);
    }
    
    @Override
    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");
        final String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
        String ret = this.call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps",
                Produto.NFSe.getModuleName(),
                false, MessageType.CONSULTA_PROTOCOLO,
                chave);
        
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        
        // Unlike the parent, this takes the embedded document as the full text content of the root
        // element and parses that again; a null second parse makes the method return null.
        ret = doc.getDocumentElement().getTextContent();
        
        logger.info("Retorno do webService NfseWSService: " + ret);
        
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }
}
