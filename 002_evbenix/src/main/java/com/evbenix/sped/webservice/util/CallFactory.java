package com.evbenix.sped.webservice.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.MessageType;
import com.telnolia.integrator.util.SecurityUtils;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

import sun.net.www.protocol.https.Handler;

/**
 * 
 * Classe abstrata responsavel por realizar a chamada aos webservices. Para efetuar 
 * a chamada, deve ser utilizado o metodo getInstance(context) que devolve a 
 * instancia da fabrica especifica para o contexto.
 *
 */
public abstract class CallFactory
{
    /**
     * The single delegate used by getInstance. It stays null until setInstance is called, and
     * getInstance throws NullPointerException before that.
     */
    private static CallFactory instance;
    private static Logger logger = Logger.getLogger(CallFactory.class);
    
    /**
     * Handler HTTPS usado para os protocolos iniciados por "emitente".
     */
    static class MyURLStreamHandler extends Handler {}
    
    // Registra globalmente a fabrica de handlers de URL; ela so pode ser definida uma vez por JVM
    static {
        try
        {
            // The provider is registered before the handler factory. If registering it throws, the
            // factory is not installed either, and the failure is only logged.
            SecurityUtils.addProvider("br.com.trueaccess.provider.netdfence.ND");
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol)
                {
                    // Any protocol starting with "emitente" gets the HTTPS handler. Returning null
                    // leaves every other protocol on the JVM's default handler.
                    if (protocol.startsWith("emitente")) {
                        return new MyURLStreamHandler();
                    }
                    return null;
                }
            });
        } 
        catch ( Exception e )
        {
            logger.debug(e.getMessage(), e);
        }
    }

    protected CallFactory()
    {
    }
    
    /**
     * Define qual eh a fabrica de acesso. Este metodo deve ser chamado apenas nos inicializadores do produto
     * 
     * @param factory
     */
    public static void setInstance(CallFactory factory)
    {
    	instance = factory;
    }
    
    /**
     * Retorna a fabrica de acesso ao webservice 
     * 
     * @param context Eh o contexto que permite a fabrica ter informacoes de como realizar a chamada 
     */
    public static CallFactory getInstance(Map<? extends Object,? extends Object> context)
    {
    	// Each call may return a different factory, chosen by the delegate from the context.
    	return instance.getInstanceByContext(context);
    }
    
    /**
     * Devolve a fabrica adequada ao contexto informado.
     * 
     * @param context
     */
    protected abstract CallFactory getInstanceByContext(Map<? extends Object,? extends Object> context);
    
    
    /**
     * Realiza a chamada ao webservice.
     * 
     * @param emitente
     * @param headMsg
     * @param bodyMsg
     * @param legacyOperationName
     * @param legacyModuleName
     * @param wsdlFileName
     * @param xmlNS
     * @param soapAction
     * @param chunked
     * @param mt
     * @param interData
     * @throws IOException
     */
    protected abstract String call(final Emitente emitente, 
		final String headMsg, final String bodyMsg, 
		final String legacyOperationName, final String legacyModuleName, 
		final String wsdlFileName, final String xmlNS, final String soapAction,
		final boolean chunked, 
		final MessageType mt, final String interData) throws IOException;

    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException
    {
        // Always registers with FALSE as the second argument.
        return WSUtils.registerProtocol(emitente, Boolean.FALSE);
    }
    
    protected void configureProxySoap12(Options options)
    {
    	// Defaults are chunked transfer and a 20000 ms timeout.
    	configureProxySoap12(options, true, 20000);
    }

    protected void configureProxySoap12(Options options, boolean chunked, 
    		int timeout) 
    {
        ParametroSistemaDAO parametroSistemaDAO =
                AbstractDAOFactory.getFactory().getParametroSistemaDAO();

        ParametroSistema parametro ;
        try
        {
            parametro = parametroSistemaDAO.getParametroSistema();
        }
        catch (SQLException e)
        {
           throw new RuntimeException(e);
        }
        String server = parametro != null ? parametro.getServer() : null;
        // The proxy is configured only when a system parameter row exists and it names a server.
        // Otherwise only client reuse and the timeouts are set.
        if (parametro != null && server != null)
        {
	        HttpTransportProperties.ProxyProperties pp = new HttpTransportProperties.ProxyProperties();
	
	        Integer port = parametro.getPort();
	        String user = parametro.getUser();
	        String password = parametro.getPassword();
	        String domain = parametro.getDomain();
	
	        // With no port configured, the value -1 is passed on.
	        int proxyPort = port == null ? -1 : port;
	        
            if (password != null)
            {
                try
                {
                    // The stored password is encoded. If decoding fails, proxy configuration stops
                    // with an unchecked exception.
                    password = Cripto.decode(password);
                }
                catch ( Exception e )
                {
                    throw new RuntimeException( e );
                }
            }

	        pp.setProxyName(server);
	        pp.setProxyPort(proxyPort);
	        pp.setUserName(user);
	        pp.setPassWord(password);
	        // A blank domain is left off the proxy properties, but the authenticator below
	        // receives the domain exactly as stored.
	        if (domain != null && !domain.trim().isEmpty()) {
	            pp.setDomain( domain );
	        }
	
	        HttpTransportProperties.Authenticator auth = new HttpTransportProperties.Authenticator();
	        auth.setPassword( password );
	        auth.setUsername( user );
	        auth.setHost( server );
	        auth.setPort( proxyPort );
	        auth.setDomain( domain );
	
	        List<String> prop = new ArrayList<String>( 0 );
	        // NTLM is the only scheme offered to the proxy.
	        prop.add( "NTLM" );
	        auth.setAuthSchemes( prop );
	
	        options.setProperty("PROXY", pp);
	        options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
	        // The chunked flag is set only inside the proxy branch.
	        options.setProperty("__CHUNKED__", new Boolean( chunked ).toString());
	    }
	    options.setProperty( "REUSE_HTTP_CLIENT", "true" );
	    // The same value, in milliseconds, bounds both connecting and each read.
	    options.setProperty( "CONNECTION_TIMEOUT", timeout );
	    options.setProperty( "SO_TIMEOUT", timeout );
	}
    
    public int getTipoAmbienteEmitente(Emitente emitente)
    {
        // Requires the emitente to have a parameter and an environment type.
        return emitente.getParametro().getTipoAmbiente().getCode();  
    }
}
