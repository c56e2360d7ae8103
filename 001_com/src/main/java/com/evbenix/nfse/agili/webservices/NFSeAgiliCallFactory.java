/*
 * Sends an Agili request as a plain HTTP POST of the XML body and returns the reply text, logging
 * both directions through createSefazMessage. It configures an HttpClient with proxy credentials
 * from getProxySettings, posts the body to the soapAction address, reads the reply and decodes it
 * as UTF-8. Work for one emitter is serialized by locking on its Emitente object.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.log4j.Logger;

public class NFSeAgiliCallFactory extends NFSeCallFactoryProxy {
    private static final Logger LOGGER = Logger.getLogger(NFSeAgiliCallFactory.class);
    private static final String CONTENT_TYPE = "application/xml";
    private static final String CHARSET = "UTF-8";

    @Override
    protected String call(final Emitente emitente, String head, String body, String operationName,
            String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader,
            MessageType messageType,
            String messageId) throws IOException {

        String response;
        // Locking on the emitter makes two calls for the same Emitente instance run one after the
        // other, while different emitters can proceed in parallel.
        synchronized (emitente) {
            HttpClient client = new HttpClient();
            try {
                HttpUtils.configureHttpClient(client, soapAction, getProxySettings());
            } catch (Exception e) {
                LOGGER.debug("Falha ao configurar o proxy: " + e.getMessage());
            }

            // The POST target is soapAction, not url, and url is only recorded in the message
            // logs.
            PostMethod post = new PostMethod(soapAction);
            StringRequestEntity entity = new StringRequestEntity(body, CONTENT_TYPE, CHARSET);
            post.setRequestEntity(entity);

            //cria para o log a mensagem enviada ao webservice
            createSefazMessage(emitente, FlowType.IN, body.getBytes(), messageType, url, messageId);

            //envia a mensagem para o webservice
            client.executeMethod(post);
            byte[] responseBody = post.getResponseBody();
            // The body bytes are read before the connection is released because they are decoded
            // after the release.
            post.releaseConnection();

            response = new String(responseBody, Charset.forName(CHARSET));

            //cria o log da mensagem recebida do webservice
            createSefazMessage(emitente, FlowType.OUT, response.getBytes(), messageType, url, messageId);
        }

        return response;
    }

    private NFSECredentials getProxySettings() {
        NFSECredentials credentials = null;
        try {
            ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
            ParametroSistema param = paramDAO.getParametroSistema();
            // Credentials are built only when a server is configured, and the password is decoded
            // first. Otherwise null is returned and handed to the HTTP setup as the proxy
            // settings.
            if (param.getServer() != null) {
                credentials = new NFSECredentials(param.getUser(), Cripto.decode(param.getPassword()),
                        param.getServer(), param.getDomain(), param.getPort());
            }
        } catch (Exception e) {
            // Any failure while reading the parameters is logged, and null is returned as if no
            // proxy were configured.
            LOGGER.error(e.getMessage());
        }
        return credentials;
    }
}
