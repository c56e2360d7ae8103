/*
 * X509KeyManager that always presents one fixed client certificate and private key, whatever alias
 * or issuers are requested. The client alias it offers is the certificate's issuer DN name. The
 * chain it returns puts the certificate first, followed by the X509 entries of the supplied chain.
 * Server-side methods return null, so it serves only client authentication.
 */
package com.evbenix.sped.ssl;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509KeyManager;

/**
 * Gerenciador de chaves que fornece sempre o mesmo certificado de cliente e a mesma chave privada.
 * O alias do cliente eh o nome do emissor do certificado; nao ha aliases de servidor.
 *
 * @see 	X509KeyManager
 */

public class G2KAKeyManager implements X509KeyManager {

	private final X509Certificate certificate;

	private final PrivateKey privateKey;

	/**
	 * Optional extra certificates; null is allowed, and entries that are not X509 are skipped.
	 */
	private final Certificate[] certificateChain;

	@Override
	public String chooseClientAlias(final String[] str, final Principal[] principal,
			final Socket socket) {
		
		return this.certificate.getIssuerDN().getName();
	}

	public G2KAKeyManager (final X509Certificate certificate, final PrivateKey privateKey, final Certificate[] certificateChain)
	{
		this.certificate = certificate;
		this.privateKey = privateKey;
		this.certificateChain = certificateChain;
	}

	@Override
	public PrivateKey getPrivateKey(final String str) {

		// The alias argument is ignored, so this key is returned even for aliases this manager
		// never offered.
		return this.privateKey;
	}

	@Override
	public String chooseServerAlias(final String str, final Principal[] principal, final Socket socket) {

		return null;
	}

	@Override
	public String[] getServerAliases(final String str, final Principal[] principal) {

		return null;
	}

	@Override
	public X509Certificate[] getCertificateChain(final String alias) {

		// Example: a chain of two X509 certificates gives an array of three, with this certificate
		// at index 0. If the chain also contains this certificate, it appears twice.
		final List<X509Certificate> certChainList = new ArrayList<X509Certificate>();

		certChainList.add(this.certificate);

		if (this.certificateChain != null)
		{
			for (final Certificate cert : this.certificateChain)
			{
				if (cert instanceof X509Certificate)
				{
					certChainList.add((X509Certificate)cert);
				}
			}
		}

		return certChainList.toArray(new X509Certificate[0]);
	}

	@Override
	public String[] getClientAliases(final String str, final Principal[] principal) {

		return new String[] { this.certificate.getIssuerDN().getName() };
	}
}
