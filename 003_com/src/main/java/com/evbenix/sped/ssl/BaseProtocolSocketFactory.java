/*
 * Abstract socket factory for Commons HttpClient that opens SSL sockets from a context built out
 * of the key managers and trust managers that subclasses supply. Every createSocket overload asks
 * createSslContext for a context and delegates to that context's socket factory. The overload that
 * takes HttpConnectionParams also binds locally and connects with the configured connect timeout.
 * createSslContext calls createKeyManagers, then createTrustManagers, and initialises a new
 * context with them on each call.
 */
package com.evbenix.sped.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

import unnamed.StringDecoder;

/**
 * Camada de SSL base que monta o contexto SSL a partir do gerenciador de chaves e dos
 * gerenciadores de confianca fornecidos pelas subclasses.
 *   
 * @see 	SecureProtocolSocketFactory
 */
public abstract class BaseProtocolSocketFactory implements SecureProtocolSocketFactory {
	
	private final SSLContext sslContext = null;

	@Override
	public Socket createSocket(final String host, final int port,
			final InetAddress localAddress, final int localPort)
			throws IOException, UnknownHostException {
		
		// Opens a new SSL connection to host and port, bound to the given local address and port,
		// with no connect time limit.
		return this.createSslContext().getSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	/**
	 * Cria a lista de TrustManagers usada na conexao SSL
	 * @return
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 */
	public abstract TrustManager[] createTrustManagers() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException;

	/**
	 * Wraps an already connected socket in SSL for the given host and port. The boolean is passed
	 * through as the autoClose flag of the underlying SSLSocketFactory.
	 */
	@Override
	public Socket createSocket(final Socket spcket, final String host,
			final int port, final boolean arg3) throws IOException,
			UnknownHostException {
		
		return this.createSslContext().getSocketFactory().createSocket(spcket, host, port, arg3);
	}

	@Override
	public Socket createSocket(final String host, final int port,
			final InetAddress localAddress, final int localPort,
			final HttpConnectionParams params) throws IOException,
			UnknownHostException, ConnectTimeoutException {
		
		// Null params are rejected before any context is built, because the timeout is read from
		// them.
		if (params == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        int timeout = params.getConnectionTimeout();
        final SocketFactory socketfactory = this.createSslContext().getSocketFactory();
        
        // A timeout of zero means no connect limit, so the plain four-argument creation is used.
        // Otherwise an unconnected socket is bound and connected in separate steps so that the
        // timeout can be applied to connect.
        if (timeout == 0) {
            return socketfactory.createSocket(host, port, localAddress, localPort);
        } else {
            final Socket socket = socketfactory.createSocket();
            final InetSocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
            final InetSocketAddress remoteaddr = new InetSocketAddress(host, port);
            socket.bind(localaddr);
            // The read timeout is fixed at 60000 ms (60 seconds), whatever connection timeout
            // params carries.
            socket.setSoTimeout(60000);
            try {
                socket.connect(remoteaddr,timeout);
                
            } catch (final Throwable e) {
                // Any failure of connect, such as a refused or unreachable host, is reported as
                // ConnectTimeoutException with the original as its cause.
                throw new ConnectTimeoutException(StringDecoder.decode(""), e);
            }
            return socket;
        }		
	}

	/**
	 * Opens an SSL connection and lets the system choose the local address and port.
	 */
	@Override
	public Socket createSocket(final String host, final int port)
			throws IOException, UnknownHostException {

		return this.createSslContext().getSocketFactory().createSocket(host, port);
	}

	/**
	 * Cria a lista de KeyManagers usada na conexao SSL
	 * @return
	 */
    public abstract KeyManager[] createKeyManagers() ;

	/**
	 * Builds the context from key managers first, then trust managers, then calls init with a null
	 * SecureRandom so the default source is used. If one of the listed checked exceptions occurs,
	 * its stack trace is printed and the value of the sslContext field is returned instead.
	 */
	private SSLContext createSslContext ()
    {
    	if (this.sslContext == null)
    	{	    		
    		try {
    			final KeyManager[]       keyManagers = this.createKeyManagers();
    			final TrustManager[]     trustManagers = this.createTrustManagers();
    			final SSLContext localSafeNotIllegalSSLContext = SSLContext.getInstance(StringDecoder.decode("")); //$NON-NLS-1$
				localSafeNotIllegalSSLContext.init(keyManagers, trustManagers, null);
			
				return localSafeNotIllegalSSLContext;

			} catch (final KeyManagementException e) {
				e.printStackTrace();
				
			} catch (final KeyStoreException e) {
				e.printStackTrace();

			} catch (final NoSuchAlgorithmException e) {
				e.printStackTrace();
				
			} catch (final CertificateException e) {
				e.printStackTrace();
				
			} catch (final IOException e) {
				e.printStackTrace();
			}
    	}

        return this.sslContext;
    }
}
