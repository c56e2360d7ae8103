/*
 * Holds one emitente's digital certificate data and uses it to sign XML, sign plain text and build
 * client SSL socket factories. The key store behind the certificate is loaded lazily by
 * loadKeyStore and kept in a static map keyed by codigo that every instance shares. The
 * certificate and private key read from that store are cached per instance in transient fields.
 * Which loading path runs depends on tipoCertificado: a SunPKCS11 provider set up on a background
 * KeyStoreLoader thread, a store from G2KAProvider, or a store read from the serialized
 * keyStoreData bytes. resetCache, reload and clearCertificate drop these caches so the next call
 * loads again, and a failed load deactivates the emitente.
 */
package com.evbenix.sped.model;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.ssl.SSLProtocolSocketFactory;
import com.evbenix.sped.util.certificate.CertificadoInvalidoException;
import com.evbenix.sped.util.certificate.CertificateHelper;
import com.evbenix.sped.util.certificate.G2KAProvider;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.util.Base64;

import unnamed.StringDecoder;

public class AnexoEmitente implements Serializable {
	private Date validadeCertificado;
	private String tipoCertificado;
	/**
	 * Not serialized; filled lazily by getCertificate from the cached key store and cleared by
	 * resetCache and clearCertificate.
	 */
	private transient X509Certificate certificate;
	private static final long serialVersionUID = -698936595822918955L;
	/**
	 * Serialized key store file contents, set by setCertificate; loadKeyStore reads them only in
	 * the branch that opens a store from bytes.
	 */
	private byte[] keyStoreData;
	/**
	 * Not serialized; filled lazily by loadPrivateKey, so a deserialized instance reads the key
	 * again on first use.
	 */
	private transient PrivateKey privateKey;
	/**
	 * Key stores of all emitentes, keyed by codigo and shared by every instance; a null value
	 * reads the same as a missing one, so a failed load is tried again on the next call.
	 */
	private static final transient Map<Integer, KeyStore> keyStores = new HashMap<Integer, KeyStore>();
	protected static Logger logger = Logger.getLogger(AnexoEmitente.class);
	/**
	 * Not serialized, so it is null after deserialization until set again.
	 */
	private transient byte[] logo;
	/**
	 * Kept encoded; getKeystorePasswordChars decodes it with Cripto each time a store is loaded or
	 * a key is read.
	 */
	private String keystorePassword;
	private int codigo;
	private String deviceModel;

	private String certificateAlias;

	private String providerConfigGenarated;

	private String providerConfigAditional;
	
	public void setValidadeCertificado(Date data) {
		this.validadeCertificado = data;
	}

	protected byte[] getKeyStoreData() {
		return keyStoreData;
	}

	/**
	 * Signs the whole document with an enveloped signature and returns the signed document
	 * serialized by a default Transformer. The reference, digest, canonicalization and signature
	 * methods come from decoded constants, and arrayList supplies the reference transforms. The
	 * signature is placed on the document that FilaScanner rebuilds from doc. If loadPrivateKey
	 * returns null, the DOMSignContext constructor rejects the null key with an exception.
	 */
	public byte[] assinarNFSe(XMLSignatureFactory fac, ArrayList<Transform> arrayList, Document doc) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, InvalidAlgorithmParameterException, javax.xml.crypto.MarshalException, javax.xml.crypto.dsig.XMLSignatureException, javax.xml.transform.TransformerException {

		PrivateKey pk = loadPrivateKey();
	
		X509Certificate certificate = getCertificate();
		KeyInfoFactory keyInfoFactory;
		keyInfoFactory = fac.getKeyInfoFactory();

		ArrayList<X509Certificate> x509Content = new ArrayList<X509Certificate>();

		x509Content.add(certificate);
		X509Data xd = keyInfoFactory.newX509Data(x509Content);

		KeyInfo keyInfo = keyInfoFactory.newKeyInfo(Collections
				.singletonList(xd));

		// Instantiate the document to be signed
		doc = FilaScanner.createDocument(FilaScanner.extractDocument(doc));

		Reference ref = fac.newReference(StringDecoder.decode(""),
				fac.newDigestMethod(StringDecoder.decode(""), null),
				arrayList,
				null, null);

		SignedInfo si = fac.newSignedInfo(fac
				.newCanonicalizationMethod(
						StringDecoder.decode(""),
						(C14NMethodParameterSpec) null),
						fac.newSignatureMethod(StringDecoder.decode(""),
								null), Collections.singletonList(ref));

		// Create the XMLSignature (but don't sign it yet)
		XMLSignature signature = fac.newXMLSignature(si, keyInfo);

		// Create a DOMSignContext with the private key and the document
		// element as parent of the resulting XMLSignature
		DOMSignContext dsc = new DOMSignContext(pk,
				doc.getDocumentElement());

		signature.sign(dsc);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// Identity transform with default output settings, so the declaration and encoding follow
		// the transformer's defaults.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bos));
		return bos.toByteArray();

	}

	/**
	 * The caller builds the SignedInfo, so the references and algorithms are chosen there. The
	 * Signature element is added as a child of toSign, and its KeyInfo carries only this
	 * emitente's certificate.
	 */
	public void assinar(IEmitenteProvider provider, Node toSign,
			SignedInfo signedInfo)
					throws MarshalException, XMLSignatureException {

		final KeyInfo keyInfo = createKeyInfo(getCertificate());
		final XMLSignature xmlSignature = DocumentSignature.XML_FACTORY
				.newXMLSignature(signedInfo, keyInfo);

		final DOMSignContext dsc = new DOMSignContext(loadPrivateKey(),
				toSign);
		xmlSignature.sign(dsc);
	}

	public void setProviderConfigGenarated(String providerConfigGenarated) {
		this.providerConfigGenarated = providerConfigGenarated;
	}

	public void setProviderConfigAditional(String providerConfigAditional) {
		this.providerConfigAditional = providerConfigAditional;
	}

	/**
	 * Returns the cached key, or reads it from the cached key store under the certificate alias
	 * with the decoded password. On any failure it logs, clears all caches and returns null. When
	 * a key is already cached and the certificate type differs from a decoded constant,
	 * getAlgorithm is called only to check that the provider still answers. A ProviderException
	 * from that call clears the caches and null is returned, so the next call loads again.
	 */
	private final PrivateKey loadPrivateKey() {
		if (privateKey == null) {
			try {
				KeyStore ks;
				if ((ks = getCachedKeyStore(false)) != null) {
					privateKey = (PrivateKey) ks.getKey(
							getCertificateAlias(), getKeystorePasswordChars());

				}
			} catch (Exception e) {
				logger.error(StringDecoder.decode(""), e);
				resetCache();

			}
		} else if (privateKey != null
				&& !getTipoCertificado().equals(StringDecoder.decode(""))) {
			try {
				privateKey.getAlgorithm();
			} catch (ProviderException p) {
				resetCache();
			}
		}
		return privateKey;
	}

	/**
	 * Wraps the single certificate in one X509Data inside a KeyInfo built by the shared factory
	 * from DocumentSignature.
	 */
	private final KeyInfo createKeyInfo(X509Certificate certificate) {

		final List x509Content = new ArrayList();
		x509Content.add(certificate);
		final X509Data xd = DocumentSignature.KIF.newX509Data(x509Content);
		return DocumentSignature.KIF.newKeyInfo(Collections.singletonList(xd));
	}

	public void setCertificateAlias(String alias) {
		this.certificateAlias = alias;

	}

	public void setTipoCertificado(String tipo) {
		this.tipoCertificado = tipo;

	}

	/**
	 * With update set (the emitente is being started again after a change), the cached key stores
	 * are dropped first, so the certificate is read again from the stored attachment.
	 */
	public X509Certificate getCertificate(boolean ram, boolean update) {
		if (update) {
			resetCache();
		}
		return getCertificate(ram);
	}

	/**
	 * Returns the cached certificate or reads it from the key store under the alias. ram reaches
	 * the loader only when the store is not cached yet. With no store it logs this emitente's
	 * codigo and returns null. A KeyStoreException is rethrown unchecked, carrying only its
	 * message and not the original exception. A cached certificate is checked through the private
	 * key as in loadPrivateKey, and after a ProviderException the reset makes this call return
	 * null.
	 */
	public X509Certificate getCertificate(boolean ram) {
		if (certificate == null) {
			try {
				KeyStore ks;
				if ((ks = getCachedKeyStore(ram)) != null) {

					certificate = (X509Certificate) ks
							.getCertificate(getCertificateAlias());
				} else {
					logger.error(StringDecoder.decode("")
							+ this);
				}
			} catch (KeyStoreException e) {
				throw new RuntimeException(e.getMessage());
			}
		} else if (privateKey != null
				&& !getTipoCertificado().equals(StringDecoder.decode(""))) {
			try {
				privateKey.getAlgorithm();
			} catch (ProviderException p) {
				resetCache();
			}
		}
		return certificate;
	}

	/**
	 * Looks up this emitente's store in the shared map and loads it when none is found. The result
	 * is stored even when it is null, and a null entry is treated as not found, so a failed load
	 * runs again on each call.
	 */
	private final KeyStore getCachedKeyStore(boolean ram) {
		KeyStore remove = keyStores.get(getCodigo());
		if (remove == null) {
			remove = loadKeyStore(ram);
			keyStores.put(getCodigo(), remove);
		}
		return remove;
	}

	public AnexoEmitente(int codigo) {
		setCodigo(codigo);

	}

	/**
	 * Builds the key store according to tipoCertificado, which is compared with three decoded
	 * constants; a type matching none of them yields null without error. A store built by any
	 * branch is then loaded with the decoded password. Any exception is logged, the emitente is
	 * marked inactive and saved, and Main.parar stops it; a SQLException during that step is only
	 * logged.
	 */
	private final synchronized KeyStore loadKeyStore(boolean ram) {
		KeyStore ks = null;
		ByteArrayInputStream is = null;
		try {
			if (StringDecoder.decode("").equals(getTipoCertificado())) {

				EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();

				Emitente modelEmitente = dao.getEmitenteByCodigo(this.codigo);

				// The emitente's current active flag is read from the DAO; an inactive emitente
				// gets a store here only when ram is true.
				if (modelEmitente.isAtivo() || ram) {
					// Provider configuration is the generated text, then a CRLF, then the
					// additional text; a null part is replaced by a decoded default.
					KeyStoreLoader carregador = new KeyStoreLoader(
							(getProviderConfigGenarated() == null ? StringDecoder.decode(""): getProviderConfigGenarated())
							+ "\r\n"
							+ (getProviderConfigAditional() == null ? StringDecoder.decode(""): getProviderConfigAditional()));

					carregador.start();

					// Wait limit comes from ConfigCache; a missing or non-numeric value makes
					// parseLong throw, which is logged, and 45000 ms is kept.
					String PARAM_TIMEOUT = ConfigCache.INSTANCE
							.getString(StringDecoder.decode(""));
					long TIMEOUT = 45000;

					try {
						TIMEOUT = Long.parseLong(PARAM_TIMEOUT);
					} catch (Exception e) {
						logger.error(
								StringDecoder.decode("")
										+ PARAM_TIMEOUT + StringDecoder.decode("")
										+ e.getMessage(), e);
					}

					// Blocks until the loader thread has a store or an exception, or the limit
					// passes; in the last two cases ks stays null and nothing is loaded below.
					ks = carregador.getKeyStore(TIMEOUT);

					logger.debug(StringDecoder.decode(""));

				}
			} else if (StringDecoder.decode("").equals(getTipoCertificado())) {
				logger.debug(StringDecoder.decode(""));
				if (Security.getProvider("") == null) {
					Security.addProvider(new G2KAProvider());
				}
				ks = KeyStore.getInstance(StringDecoder.decode(""), "");
			} else if (StringDecoder.decode("").equals(getTipoCertificado())) {

				logger.debug(StringDecoder.decode(""));

				// Without stored bytes ks stays null, so this type yields null.
				if (getKeyStoreData() != null) {
					ks = KeyStore.getInstance(StringDecoder.decode(""));
					is = new ByteArrayInputStream(getKeyStoreData());
				}

			}
			if (ks != null) {
				// The stream is null unless keyStoreData was read; KeyStore.load accepts a null
				// stream.
				ks.load(is, getKeystorePasswordChars());
			}

		} catch (Exception e) {
			logger.error(StringDecoder.decode(""),
					e);
			// The emitente is read again by codigo and deactivated, so Main.parar receives the
			// saved model.
			try {
				EmitenteDAO dao = AbstractDAOFactory.getFactory()
						.getEmitenteDAO();

				Emitente modelEmitente = dao.getEmitenteByCodigo(this.codigo);

				modelEmitente.setAtivo(false);

				dao.atualizar(modelEmitente);

				Main.parar(modelEmitente);
			} catch (SQLException e1) {
				logger.error(
						StringDecoder.decode("") + e1.getMessage(), e1);
			}
		}
		return ks;
	}

	/**
	 * Obtains the key store on a separate thread so that loadKeyStore can give up after a timeout.
	 * run sets either keyStore or exception, and getKeyStore polls for one of them. The store is
	 * only instantiated here; loadKeyStore loads it afterwards.
	 */
	public static class KeyStoreLoader extends Thread {
		private KeyStore keyStore;

		private final String config;

		private Exception exception;

		@Override
		public void run() {

			try {

				// Provider.configure reads a string starting with "--" as inline configuration
				// rather than as a file name. The configured provider is then registered for the
				// whole JVM. If the platform has no SunPKCS11 provider, the resulting exception is
				// recorded like any other.
				java.security.Provider providerPKCS11 = Security.getProvider("SunPKCS11").configure("--" + config);
				Security.addProvider(providerPKCS11);

				// A ConfigCache setting chooses between asking the configured provider directly
				// and a lookup by type across all registered providers.
				if (StringDecoder.decode("").equalsIgnoreCase(ConfigCache.INSTANCE
						.getString(StringDecoder.decode("")))) {
					keyStore = KeyStore.getInstance(StringDecoder.decode(""),
							providerPKCS11);
				} else {
					keyStore = KeyStore.getInstance(StringDecoder.decode(""));
				}

			} catch (Exception e) {
				exception = e;
				logger.error(e.getMessage(), e);
			}

		}

		public KeyStoreLoader(String config) {
			this.config = config;
		}

		/**
		 * Polls every timeout / 15 ms until a store or an exception appears or timeout ms have
		 * passed. With 45000 each sleep is 3000 ms, giving at most about 15 checks. An interrupt
		 * is logged and polling goes on. The result is null after an exception or a timeout, and
		 * getException tells the two apart.
		 */
		public KeyStore getKeyStore(long timeout) {
			long inicio = System.currentTimeMillis();
			long agora = System.currentTimeMillis();
			while ((agora - inicio < timeout)) {
				if (keyStore != null || exception != null) {
					break;
				} else {
					try {
						Thread.sleep(timeout / 15);
					} catch (InterruptedException e) {
						logger.error(e.getMessage(), e);
					}
					agora = System.currentTimeMillis();
				}
			}
			return keyStore;
		}

		public Exception getException() {
			return exception;
		}
	}

	protected void setKeyStoreData(byte[] bytes) {
		this.keyStoreData = bytes;
	}

	public void setKeystorePassword(String keystorePassword) {
		this.keystorePassword = keystorePassword;
	}

	public void setCodigo(int codigoEmitente) {
		this.codigo = codigoEmitente;
	}

	/**
	 * Identity rests on codigo alone, matching equals; codigo 7 gives 31 * 1 + 7 = 38.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + codigo;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AnexoEmitente other = (AnexoEmitente) obj;
		// Boxing both values still compares them numerically, the same as comparing the two ints.
		if (new Integer(codigo).equals(new Integer(other.codigo)) == false)
			return false;
		return true;
	}

	public Date getValidadeCertificado() {
		return this.validadeCertificado;
	}

	/**
	 * Logs the value at debug level on every call, including each key store load.
	 */
	public String getProviderConfigAditional() {
		logger.debug(StringDecoder.decode("")

				+ providerConfigAditional);
		return providerConfigAditional;

	}

	public String getTipoCertificado() {
		return tipoCertificado;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setLogo(final byte[] bytes) {
		logo = bytes;
	}

	public AnexoEmitente() {

	}

	/**
	 * Returns null unless both the certificate and the private key are available. The key store's
	 * chain for certificateAlias is passed only when the active product is NFSe. Other products
	 * get a null chain, and so does a failed chain lookup.
	 */
	public SSLProtocolSocketFactory createSocketFactory(Integer porta) {
		X509Certificate cert = getCertificate();
		PrivateKey pk = loadPrivateKey();

		KeyStore ks = getCachedKeyStore(false);

		if (cert != null && pk != null) {
			try {
				if (Produto.getActiveProduct() != Produto.NFSe) {
					return new SSLProtocolSocketFactory(porta, null, cert, pk);
				} else {
					return new SSLProtocolSocketFactory(porta,
							ks.getCertificateChain(certificateAlias), cert, pk);

				}
			} catch (KeyStoreException e) {
				logger.error(e.getMessage(), e);
				return new SSLProtocolSocketFactory(porta, null, cert, pk);
			}

		} else {
			return null;
		}
	}

	/**
	 * Removes only this emitente's store from the shared map; the cached certificate and key
	 * fields stay set, unlike in clearCertificate.
	 */
	public void reload() {
		keyStores.remove(getCodigo());

	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;

	}

	public int getCodigo() {
		return codigo;
	}

	/**
	 * Log messages, such as the missing-store error in getCertificate, identify the emitente by
	 * this codigo.
	 */
	@Override
	public String toString() {
		return (getCodigo() + "");
	}

	public String getProviderConfigGenarated() {
		logger.debug(StringDecoder.decode("")

				+ providerConfigGenarated);
		return providerConfigGenarated;

	}

	/**
	 * A null password gives null chars, which are passed as they are to load and getKey. Any
	 * decoding failure is rethrown unchecked.
	 */
	private final char[] getKeystorePasswordChars() {
		try {
			String p = getKeystorePassword();
			if (p == null) {
				return null;
			} else {
				return Cripto.decode(p).toCharArray();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public X509Certificate getCertificate() {
		return getCertificate(false);
	}

	public String getCertificateAlias() {
		logger.debug(StringDecoder.decode("") + certificateAlias);
		return certificateAlias;
	}

	/**
	 * CertificateHelper picks and checks the certificate against inicioValidade. The stored alias
	 * is then taken from the key store for the returned certificate, not from the alias argument.
	 * The store bytes are exported with pwd. pwd is not kept here, and the cached key stores and
	 * private key are not cleared.
	 */
	public void setCertificate(KeyStore keyStore, String alias, String pwd,
			Long inicioValidade) throws KeyStoreException,
			CertificadoInvalidoException {
		// The helper reads the certificate checks (VALIDAR_*_CERTIFICADO) itself.
		certificate = CertificateHelper.getCertificate(keyStore, alias,
				inicioValidade);
		setCertificateAlias(keyStore.getCertificateAlias(certificate));
		setKeyStoreData(CertificateHelper.getCertificateBytes(keyStore,
				pwd));
	}

	public byte[] getLogo() {
		return this.logo;
	}

	/**
	 * Reads the key from the cached store on every call instead of using the cached privateKey. It
	 * signs the text's bytes in the platform default charset under a decoded algorithm name. It
	 * returns Base64 in which the line breaks added by the MIME encoder are replaced by a decoded
	 * constant. Any failure, a missing store included, is logged and gives null instead of the
	 * declared exceptions.
	 */
	public String assinarSH1WithRSA(String xmlCanonical)

			throws NoSuchAlgorithmException, UnrecoverableKeyException,
			KeyStoreException, SignatureException {
		try {
			KeyStore ks = getCachedKeyStore(false);
			PrivateKey key = (PrivateKey) ks.getKey(getCertificateAlias(),
					getKeystorePasswordChars());
			Signature dsa = Signature.getInstance(StringDecoder.decode(""));

			dsa.initSign(key);
			dsa.update(xmlCanonical.getBytes());
			byte[] signature = dsa.sign();

			return Base64.getMimeEncoder().encodeToString(signature)
					.replaceAll("\r\n", StringDecoder.decode(""));

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;

		}
	}

	/**
	 * Clears the shared map for every emitente, not only this one, so other instances reload their
	 * stores on next use while keeping their own cached certificate and key.
	 */
	private final void resetCache() {
		certificate = null;
		privateKey = null;
		keyStores.clear();
	}


	private String privateKeyName;

	private String publicKeyName;

	/** Name of the private key of an HSM certificate. */
	public String getPrivateKeyName() {
		return privateKeyName;
	}

	public void setPrivateKeyName(String privateKeyName) {
		this.privateKeyName = privateKeyName;
	}

	/** Name of the public key of an HSM certificate. */
	public String getPublicKeyName() {
		return publicKeyName;
	}

	public void setPublicKeyName(String publicKeyName) {
		this.publicKeyName = publicKeyName;
	}

	/**
	 * Drops this emitente's certificate, private key and key store held in memory, so the next use
	 * loads them again from the stored data.
	 */
	public void clearCertificate() {
		certificate = null;
		privateKey = null;
		reload();
	}

	/**
	 * Whether the emitente has a certificate registered: a key store file (A1) or a device or HSM
	 * certificate (A3, HSM) with its alias.
	 */
	public boolean hasCertificateRegisteredInTheSystem() {
		// A non-empty stored key store file is enough. Otherwise both type and alias must be
		// non-blank, so a set type with alias " " gives false.
		if (keyStoreData != null && keyStoreData.length > 0) {
			return true;
		}
		return tipoCertificado != null && !tipoCertificado.trim().isEmpty() && certificateAlias != null
				&& !certificateAlias.trim().isEmpty();
	}

	/**
	 * The socket factory that presents the emitente's certificate to the municipality's service of
	 * the given environment (the type that picks the trust store). This factory verifies no host
	 * name and sets no cipher list, so the host name and cipher options ask for nothing more; the
	 * commons-ssl variant is not part of this build and the same factory serves.
	 */
	public ProtocolSocketFactory getProtocolSocketFactory(Integer tipoAmbiente, Boolean useCommonsSSL,
			Boolean disableCipherValidation, Boolean disableHostNameValidation) {
		return createSocketFactory(tipoAmbiente);
	}
}
