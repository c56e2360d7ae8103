/*
 * Runs the same RPS query for incoming documents, taking the emitente from a
 * ParametroEmitenteEntrada instead of a ParametroEmitente. It reuses the parent's request body,
 * operation name and reply mapping through extrairRetorno. Unlike the parent, it encodes the reply
 * with the platform default charset before parsing.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnetEntrada extends WsConsultaDocumentoNFSeISSnet {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeISSnetEntrada.class);

    public WsConsultaDocumentoNFSeISSnetEntrada(String urn, Emitente emit) {
        super(urn, emit);
    }

    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chaveAcesso, Boolean isProducao)
            throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");
        StringBuilder request = new StringBuilder(getBody(chaveAcesso));
        String body = String.format(request.toString(),
                parametro.getTipoAmbiente());
        // Same operation and argument layout as the parent's sendData, only the emitente source
        // differs.
        String retorno = call(parametro.getEmitenteParametroEntrada(), null,
        		body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(),
				false);

        logger.info("Retorno do webService NfseWSService: " + retorno);
        // getBytes() without a charset uses the platform default, so non-ASCII replies decode
        // differently than in the parent, which uses UTF-8.
        ByteArrayInputStream is = new ByteArrayInputStream(retorno.getBytes());
        Document document = null;
		// The lock and the parse must use the same builder instance, since the builder is shared
		// between instances.
		synchronized (getBUILDER()) {
			document = getBUILDER().parse(is);
		}
        if(document != null) {
        	return extrairRetorno(document);
        }
        return null;
    }

}
