/*
 * Axis HTTP sender that adds proxy settings to the host configuration built by CommonsHTTPSender.
 * Proxy host, port, user, password and domain are first read from JVM system properties. When the
 * DAO returns a ParametroSistema row, that row replaces all of them. The stored password is
 * decoded with Cripto before use. With a non-empty host the proxy is set on the configuration, and
 * with a non-empty user, credentials are registered on the client state: NTLM credentials when a
 * domain is given, username/password credentials otherwise. An empty or missing host clears the
 * proxy.
 */
package com.evbenix.sped.ssl;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;

import g2ka.nfe.encode.cripto.Cripto;

import java.net.URL;
import java.sql.SQLException;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.CommonsHTTPSender;
import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.ProxyHost;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 *
 * Implementacao de CommonsHTTPSender que adiciona suporte a proxy com suporte a autenticao NTLM.
 *
 * @category ssl
 *
 */
public class G2KAHTTPSender extends CommonsHTTPSender {

    private static final long serialVersionUID = 2487591046573258053L;

    /* (non-Javadoc)
     * @see org.apache.axis.transport.http.CommonsHTTPSender#getHostConfiguration(org.apache.commons.httpclient.HttpClient, org.apache.axis.MessageContext, java.net.URL)
     */
    @Override
    protected HostConfiguration getHostConfiguration(final HttpClient client,
                                                     final MessageContext msgContext,
                                                     final URL tmpUrl) {
    	
        // set up defaults
        final HostConfiguration config = super.getHostConfiguration(client, msgContext, tmpUrl);
        // A database error while reading the parameters aborts the request as an unchecked
        // RuntimeException.
        final ParametroSistemaDAO dao = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
        ParametroSistema param;
        
		try {
			param = dao.getParametroSistema();
		} catch (final SQLException e) {
			throw new RuntimeException(e);
		}

        String proxyHost = System.getProperty(StringDecoder.decode(""));
        final String pp = System.getProperty(StringDecoder.decode(""));
        // The port property falls back to a default when it is missing or empty. A value that is
        // not an integer throws NumberFormatException here.
        int proxyPort = Integer.parseInt(pp != null && !pp.isEmpty() ? pp : StringDecoder.decode(""));
        String proxyUser = System.getProperty(StringDecoder.decode(""));
        String proxyPassword = System.getProperty(StringDecoder.decode(""));
        String proxyDomain = System.getProperty(StringDecoder.decode(""));
        
        // os parametros do sistema, quando existem, substituem as propriedades da JVM
        if (param != null) {
        	
        	// Every value is replaced, even by null, so a parameter row without a server disables
        	// the proxy regardless of the system properties.
        	proxyHost = param.getServer();
        	// A missing port in the row becomes -1.
        	proxyPort = param.getPort() == null ? -1 : param.getPort().intValue();
        	proxyUser = param.getUser();
        	proxyPassword = param.getPassword();
        	proxyDomain = param.getDomain();
        }
        
        G2KAHTTPSender.logger.debug(StringDecoder.decode("") + proxyHost);
        G2KAHTTPSender.logger.debug(StringDecoder.decode("") + proxyPort);
        G2KAHTTPSender.logger.debug(StringDecoder.decode("") + proxyUser);
        // Only whether a password is set is logged; its value is masked.
        G2KAHTTPSender.logger.debug(StringDecoder.decode("") + (proxyPassword != null ? "****" : null));
        G2KAHTTPSender.logger.debug(StringDecoder.decode("") + proxyDomain);

        String pw = null;
        
        try {
        	if (proxyPassword != null)	{
        		// Decoding happens before the host check, so a password that cannot be decoded
        		// fails the request even when no proxy will be used.
        		pw = Cripto.decode(proxyPassword);
        	}

        } catch (final Exception e) {
        	
        	throw new RuntimeException(e);
        }
        
        // if set, set host and port for the proxy
        if ((proxyHost != null) && !proxyHost.isEmpty()) {

            config.setProxyHost(new ProxyHost(proxyHost, proxyPort));

            // add user auth credentials if set
            if ((proxyUser != null) && !proxyUser.isEmpty()) {

                Credentials proxyCred = null;

                if ((proxyDomain != null) && !proxyDomain.isEmpty()) {
                	
                    // The third argument is built by joining proxyHost and proxyPort.
                    proxyCred = new NTCredentials(proxyUser, pw, proxyHost + StringDecoder.decode("") + proxyPort, proxyDomain);
                    G2KAHTTPSender.logger.debug(StringDecoder.decode(""));
                    
                } else {
                    proxyCred = new UsernamePasswordCredentials(proxyUser, pw);
                    G2KAHTTPSender.logger.debug(StringDecoder.decode(""));
                }

                G2KAHTTPSender.logger.debug(StringDecoder.decode(""));
                // AuthScope.ANY makes these credentials answer proxy challenges from any host,
                // port and realm. They are stored on the state of the client passed in, not on the
                // returned configuration.
                client.getState().setProxyCredentials(AuthScope.ANY, proxyCred);

            }
        } else {
            // explicitly null out proxy host in case an option reset was done
            config.setProxyHost(null);
        }

        return config;
    }

    // the logger
    private static final Logger logger = Logger.getLogger(G2KAHTTPSender.class);
}
