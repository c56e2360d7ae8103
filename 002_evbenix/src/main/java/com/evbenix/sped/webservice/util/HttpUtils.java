/*
 * Prepares a commons-httpclient HttpClient for a URL: it attaches one connection manager shared by
 * all clients, fills in default timeouts, and for https URLs builds a secure protocol trusting the
 * JVM's cacerts file. Optional NFSECredentials add a proxy and NTLM, Digest or Basic
 * authentication. The trust material lives in static state and is reloaded, under the class lock,
 * only when the truststore file's modification time changes.
 */
package com.evbenix.sped.webservice.util;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthPolicy;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.ssl.HostnameVerifier;
import org.apache.commons.ssl.HttpSecureProtocol;
import org.apache.commons.ssl.TrustMaterial;
import org.apache.log4j.Logger;

public class HttpUtils
{
    private static final Logger LOGGER = Logger.getLogger(HttpUtils.class);

    private static final String HTTPS = "https";

    /**
     * Milliseconds (60 s) applied when the shared manager has no positive timeout, and always as
     * the secure socket read timeout.
     */
    public static final int DEFAULT_TIMEOUT = 60000;

    /**
     * Cached trust material and the file time it was loaded at; both are written only inside the
     * synchronized getTrustMaterial.
     */
    private static TrustMaterial trustMaterial;
    private static long timeStampOld = 0;

    private static MultiThreadedHttpConnectionManager conManager = new MultiThreadedHttpConnectionManager();

    private HttpUtils()
    {
    }

    public static void configureHttpClient(final HttpClient client, final String url, final NFSECredentials credentials)
            throws Exception
    {
        URL verifyUrl = new URL(url);
        // The manager is shared, so the checks below act on common parameters: once any call sets
        // them, later calls see positive values and leave them unchanged.
        client.setHttpConnectionManager(conManager);

        if ((client.getHttpConnectionManager().getParams().getConnectionTimeout() <= 0))
        {
            client.getHttpConnectionManager().getParams().setConnectionTimeout(DEFAULT_TIMEOUT);
        }
        if (client.getHttpConnectionManager().getParams().getSoTimeout() <= 0)
        {
            client.getHttpConnectionManager().getParams().setSoTimeout(DEFAULT_TIMEOUT);
        }

        HostConfiguration hConf = new HostConfiguration();

        String protocol = verifyUrl.getProtocol();

        // defaultIfBlank keeps a null or blank protocol from failing the comparison; only "https",
        // in any case, gets the secure setup.
        if (((String) StringUtils.defaultIfBlank(protocol, "")).equalsIgnoreCase(HTTPS))
        {
            HttpSecureProtocol secProt = new HttpSecureProtocol();
            secProt.setHostnameVerifier(HostnameVerifier.DEFAULT);
            secProt.setSoTimeout(DEFAULT_TIMEOUT);
            // Each check defaults to on and is turned off only by a property value that
            // Boolean.valueOf does not read as true, such as "false".
            secProt.setCheckCRL(Boolean.valueOf(System.getProperty("security.ssl.checkCrl", "true")));
            secProt.setCheckExpiry(Boolean.valueOf(System.getProperty("security.ssl.checkExpiry", "true")));
            secProt.setCheckHostname(Boolean.valueOf(System.getProperty("security.ssl.checkHostName", "true")));
            /*
             * Define os protocolos suportados, informados separados por virgula ","
             */
            String protocolsProp = System.getProperty("https.protocols");
            if (StringUtils.isNotBlank(protocolsProp))
            {
                // For example https.protocols=TLSv1.1,TLSv1.2 enables exactly those two; without
                // the property the library's defaults apply.
                String[] protocols = StringUtils.split(protocolsProp, ',');
                secProt.setEnabledProtocols(protocols);
            }

            secProt.setTrustMaterial(getTrustMaterial());

            int sslPort = (verifyUrl.getPort() == -1) ? 443 : verifyUrl.getPort();
            Protocol trustHttps = new Protocol(verifyUrl.getProtocol(), secProt, sslPort);
            // This registration is global to the JVM: the https protocol on port 443 is replaced
            // for every later commons-httpclient use, not only this client.
            Protocol.registerProtocol(HTTPS, new Protocol(HTTPS, secProt, 443));
            hConf.setHost(verifyUrl.getHost(), sslPort, trustHttps);
        }
        hConf.setHost(url);
        if (credentials != null)
        {
            configureProxy(client, hConf, credentials);
        }

        // Definindo a configuração do host
        client.setHostConfiguration(hConf);
    }

    protected static void configureProxy(final HttpClient client, final HostConfiguration hConf,
            final NFSECredentials credentials) throws Exception
    {
        // Configura o proxy apenas se houver host definido
        if (StringUtils.isNotBlank(credentials.host))
        {
            // Reached only with a non-blank host; the port is taken as is, which is -1 when the
            // credentials came from the four-argument constructor.
            hConf.setProxy(credentials.host, credentials.port);

            if (StringUtils.isNotBlank(credentials.user))
            {
                List<String> authPrefs = new ArrayList<String>(3);
                client.getState().setProxyCredentials(new AuthScope(null, AuthScope.ANY_PORT),
                        new NTCredentials(credentials.user, credentials.password, credentials.host, credentials.domain));
                authPrefs.add(AuthPolicy.NTLM);
                authPrefs.add(AuthPolicy.DIGEST);
                authPrefs.add(AuthPolicy.BASIC);
                client.getParams().setParameter(AuthPolicy.AUTH_SCHEME_PRIORITY, authPrefs);
                // The provider is built with the local canonical host name in its host field, and
                // like any NFSECredentials it answers only its first request.
                client.getParams().setParameter(CredentialsProvider.PROVIDER,
                        new NFSECredentials(credentials.user, credentials.password, InetAddress.getLocalHost()
                                .getCanonicalHostName(), credentials.domain));
            }
        }
    }

    /**
     * Returns the cached trust material, reloading it from cacerts when the file time differs from
     * the stored one. When no truststore URL is found it logs an error and returns whatever is
     * cached, null on the first call.
     */
    protected static synchronized TrustMaterial getTrustMaterial() throws GeneralSecurityException, IOException
    {
        URL pathTrustMaterial = getURLTrustStore();

        if (pathTrustMaterial == null)
        {
            LOGGER.error("TrustStore not found!");
        }
        else
        {
            try
            {
                File fileTrustMaterial = new File(pathTrustMaterial.toURI());
                // File.lastModified gives 0 for a missing file, which equals the initial stored
                // time, so a missing cacerts keeps the cached value.
                long timeStampNew = fileTrustMaterial.lastModified();
                // We must regenerate the trustMaterial if the truststore is alterated during the JVM execution!
                if (timeStampOld == timeStampNew)
                {
                    LOGGER.debug("Using cached TrustMaterial (modification timestamp={" + timeStampOld + "})");
                }
                else
                {
                    LOGGER.debug("TrustMaterial updated. File modification timestamp: old={" + timeStampOld
                            + "}, current={" + (fileTrustMaterial != null ? fileTrustMaterial.lastModified() : "")
                            + "}");
                    trustMaterial = new TrustMaterial(pathTrustMaterial,
                    /* CAUTION!!! Do not change the password */
                    "changeit".toCharArray());
                    // Stored only after a successful load, so if the constructor throws the old
                    // time stays and the next call tries again.
                    timeStampOld = timeStampNew;
                }
            }
            catch (URISyntaxException e)
            {
                LOGGER.debug("Could not obtain TrustMaterial file modification timestamp.", e);
                // When the URL cannot become a file path the time cannot be compared, so the
                // material is reloaded on every such call.
                trustMaterial = new TrustMaterial(pathTrustMaterial,
                /* CAUTION!!! Do not change the password */
                "changeit".toCharArray());
            }
        }
        return trustMaterial;
    }

    /**
     * Looks for cacerts under java.home/lib/security, then java.home/jre/lib/security; the second
     * path is used without checking that it exists. Returns null only if building the URL throws.
     */
    private static URL getURLTrustStore()
    {
        URL result = null;
        try
        {
            char sep = File.separatorChar;
            String fileName = "cacerts";
            String pathOne = System.getProperty("java.home") + sep + "lib" + sep + "security" + sep;
            String pathTwo = System.getProperty("java.home") + sep + "jre" + sep + "lib" + sep + "security" + sep;
            File cacerts = new File(pathOne, fileName);
            if (!cacerts.exists())
            {
                cacerts = new File(pathTwo, fileName);
            }
            result = cacerts.toURI().toURL();
            LOGGER.debug("cacerts file {" + (result != null ? result.toString() : "") + "}");
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage(), e);
        }
        return result;
    }
}
