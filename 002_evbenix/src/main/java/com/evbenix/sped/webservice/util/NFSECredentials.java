/*
 * Supplies credentials to commons-httpclient: it holds user, password, host, domain and port, and
 * when asked returns NTLM or plain username/password credentials depending on the authentication
 * scheme. An object answers only once; after its first request with a scheme it returns null.
 */
package com.evbenix.sped.webservice.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.auth.NTLMScheme;
import org.apache.commons.httpclient.auth.RFC2617Scheme;
import org.apache.log4j.Logger;

public class NFSECredentials implements CredentialsProvider
{
    private static Logger LOGGER = Logger.getLogger(NFSECredentials.class);
    /**
     * Public fields read directly by HttpUtils.configureProxy; the four-argument constructor
     * leaves port at -1 and ignoredHosts empty.
     */
    public transient String host     = "";
    public transient String user     = "";
    public transient String password = "";
    public transient String domain   = "";
    public transient Integer port    = -1;
    public transient String ignoredHosts = "";
    /**
     * Set on the first getCredentials call with a non-null scheme and never cleared, so later
     * calls on the same object get null.
     */
    public transient boolean bTest = false;

    public NFSECredentials(String user, String password, String host, String domain){
        this.user = user;
        this.password = password;
        this.host = host;
        this.domain = domain;
    }
    
    public NFSECredentials(String user, String password, String host, String domain, Integer port){
        this(user,password,host,domain);
        this.port = port;
        try
        {
            // Defaults the ignored hosts to this machine's canonical name; if it cannot be
            // resolved the field stays empty and the error is only logged.
            this.ignoredHosts = InetAddress.getLocalHost().getCanonicalHostName();
        }
        catch ( UnknownHostException e )
        {
            LOGGER.error(e.getMessage());
        }
    }

    public NFSECredentials(String user, String password, String host, String domain, Integer port, String ignoredHosts){
        this(user,password,host,domain,port);
        this.ignoredHosts = ignoredHosts;
    }
    
    
    public Credentials getCredentials(AuthScheme authscheme, String host, int port, boolean proxy)
    throws CredentialsNotAvailableException
    {
        LOGGER.debug("Buscando Credencial ... ");
        try
        {
            // A null scheme, or any call after the first, skips this block and reaches the final
            // return null.
            if (authscheme != null && !bTest) {
            	bTest = true;
	            if (authscheme instanceof NTLMScheme)
	            {
                    LOGGER.debug("Credencial NTLM Ativado.");
	                // host here is the method parameter, the server asking for authentication, not
	                // the host field.
	                return new NTCredentials(user, password, host, domain);
	            }
	            else if (authscheme instanceof RFC2617Scheme)
	            {
	                LOGGER.debug("Credencial RFC2617 Ativado.");
	                return new UsernamePasswordCredentials(user,password);
	            }
	            else
	            {
                    LOGGER.debug("Credencial nao identificada.");
                    // In commons-httpclient this exception is itself an IOException, so the catch
                    // below takes it and rethrows a new one with the same message.
                    throw new CredentialsNotAvailableException("Unsupported authentication scheme: "
                            + authscheme.getSchemeName());
                }
            }
        }
        catch ( IOException e )
        {
            LOGGER.debug("Credencial Exception: " + e);
            throw new CredentialsNotAvailableException(e.getMessage(), e);
        }
        return null;
    }

}
