/*
 * Checks and refreshes product licenses, each held as a stored record whose signature is checked
 * against a public key from an embedded X.509 certificate. Keys fetched from a remote SOAP service
 * are parsed from a fixed-width text layout, verified, and upserted through the license DAO.
 * Validity means a good signature, an unexpired date and, for the active product, a matching
 * installation version. The validar methods check stored records first, then synchronize and check
 * again, and on a second failure mark the owning record inactive. Network calls set JVM-wide
 * system properties from the stored proxy settings and reset them in finally blocks.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.license.ws.LicenseWS;
import com.evbenix.sped.license.ws.LicenseWSPortType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

import java.util.Base64;

import unnamed.StringDecoder;

/**
 * Singleton reached through getInstance; the static state below is built once when the class
 * loads.
 */
public class LicencaManager {
	private static final String licenseUrl;

	private final LicencaDAO licencaDao = AbstractDAOFactory.getFactory().getLicencaDAO();

	private static final Logger logger = Logger.getLogger(LicencaManager.class);

	/**
	 * Shared parser and formatter for the validity field; parseLicenca locks on it because
	 * SimpleDateFormat keeps mutable parse state.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

	/**
	 * These three formats rebuild the product, quantity and CNPJ fields of the signed text in
	 * verifySignature, so their patterns must match how keys were signed.
	 */
	private static final NumberFormat codeFormat = new DecimalFormat(StringDecoder.decode(""));
	private static final NumberFormat quantityFormat = new DecimalFormat(StringDecoder.decode(""));
	private static final NumberFormat cnpjFormat = new DecimalFormat(StringDecoder.decode(""));

	private static final X509Certificate certificate;
	private static final String fingerprint;
	/**
	 * Installation id: the MIME Base64 of the formatted hardware address of the interface bound to
	 * the local host address; it stays null when either is unavailable.
	 */
	public static String INSTALACAO = null;
	static {
		// Any failure here is rethrown, so the class fails to initialise and no license check can
		// run.
		try {
			licenseUrl = Main.getProperty(StringDecoder.decode(""));
			byte[] certByte = Base64.getMimeDecoder().decode(StringDecoder.decode(""));
			CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
			certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certByte));
			InetAddress ia = InetAddress.getLocalHost();
			String hostName = ia.getCanonicalHostName();
			logger.debug(StringDecoder.decode("") + hostName);
			String userName = System.getProperty(StringDecoder.decode(""));
			logger.debug(StringDecoder.decode("") + userName);
			String osInfo = System.getProperty(StringDecoder.decode("")) + StringDecoder.decode("") + System.getProperty(StringDecoder.decode(""));
			logger.debug(StringDecoder.decode("") + osInfo);
			// Machine fingerprint sent with every update confirmation; it joins host name, two
			// system property values and decoded separators.
			fingerprint = StringDecoder.decode("") + hostName + StringDecoder.decode("") + userName + StringDecoder.decode("") + osInfo + StringDecoder.decode("");
			logger.debug(StringDecoder.decode("") + fingerprint);

			NetworkInterface ne = NetworkInterface.getByInetAddress(ia);
			if (ne != null) {
				byte[] mac = ne.getHardwareAddress();
				logger.debug(StringDecoder.decode("") + mac);
				if (mac != null) {
				String macString = StringDecoder.decode("");
				for (int i = 0; i < mac.length; i++) {
					// Each byte is formatted with a separator chosen by whether it is the last
					// byte, so the separator falls only between bytes.
					macString += String.format(StringDecoder.decode(""), mac[i], (i < mac.length - 1) ? StringDecoder.decode("") : StringDecoder.decode(""));
				}
				INSTALACAO = Base64.getMimeEncoder().encodeToString(macString.getBytes());
			}
			} else {
				logger.warn(StringDecoder.decode(""));
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	protected static LicencaManager INSTANCE = null;

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls cannot build two.
	 */
	public static synchronized LicencaManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LicencaManager();
		}
		return INSTANCE;
	}

	/**
	 * Looks only at licenses for the active product, with no environment filter, and returns true
	 * on the first one that passes isLicencaValid.
	 */
	private boolean hasValidLicenca(Emitente emitente) {
		List<Licenca> list = this.licencaDao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode((Produto.getActiveProduct().getProductCode()).intValue()), null, null);

		if (list != null) {
			Iterator<Licenca> iterator = list.iterator();

			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Resets one system property and removes four others; called in finally blocks after calls
	 * preceded by configureProxy, since those properties affect every connection in the JVM.
	 */
	private static void clearSystemProperties() {
		System.getProperties().put(StringDecoder.decode(""), StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
	}

	/**
	 * Stored licenses first, then a synchronization whose failure is only logged, then a recheck;
	 * only when both checks fail is the emitente set inactive and persisted, with a persistence
	 * error logged and false still returned.
	 */
	public boolean validarServer(Emitente emitente) {
		if (hasValidLicenca(emitente)) {
			return true;
		}
		try {
		getInstance().sincronizar(emitente);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		if (hasValidLicenca(emitente)) {
			return true;
		}
		emitente.setAtivo(false);
		try {
			AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Upsert keyed on CNPJ, product, environment and version; parseLicenca throws
	 * IllegalArgumentException for a malformed or badly signed key, so nothing is written then.
	 */
	public void atualizarLicencaPorChave(String licencaKey) {
		Licenca licencaFromKey = parseLicenca(licencaKey);
		Licenca licenca = this.licencaDao.getLicenca(licencaFromKey.getCnpj(), licencaFromKey.getProduto(), licencaFromKey.getAmbiente(), licencaFromKey.getVersao());
		boolean insert = false;

		if (licenca == null) {
			insert = true;
			licenca = this.licencaDao.newInstance();
		}

		// Every field is copied from the parsed key, so an existing record is fully overwritten,
		// including its signature.
		licenca.setAmbiente(licencaFromKey.getAmbiente());
		licenca.setAssinatura(licencaFromKey.getAssinatura());
		licenca.setCnpj(licencaFromKey.getCnpj());
		licenca.setProduto(licencaFromKey.getProduto());
		licenca.setQuantidade(licencaFromKey.getQuantidade());
		licenca.setValidade(licencaFromKey.getValidade());
		licenca.setAtualizaCorretivas(licencaFromKey.isAtualizaCorretivas());
		licenca.setVersao(licencaFromKey.getVersao());
		if (insert) {
			this.licencaDao.inserir(licenca);
		} else {			licencaDao.atualizar(licenca);
		}
	}

	/**
	 * Same check, sync and recheck sequence as validarServer, but filtered by the parameter's
	 * environment and deactivating the entry parameter instead of the emitente.
	 */
	public boolean validarProduto(ParametroEmitenteEntrada parametro, Licenca.Produto produto) {
		Emitente emitente = parametro.getEmitenteParametroEntrada();
		List<Licenca> list = this.licencaDao.retornarLicencas(emitente, produto, parametro.getTipoAmbiente(), null, null);

		if (list != null) {
			Iterator<Licenca> iterator = list.iterator();
			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return true;
				}
			}
		}
			try {
				getInstance().sincronizar(emitente);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		list = this.licencaDao.retornarLicencas(emitente, produto, parametro.getTipoAmbiente(), null, null);
		if (list != null) {
			Iterator<Licenca> iterator = list.iterator();
			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return true;
				}
			}
		}
		parametro.setAtivo(false);
		try {
		AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO().atualizar(parametro);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Rebuilds the exact text that was signed, field by field in a fixed order; changing any
	 * format, default or the order makes every stored signature fail.
	 */
	private boolean verifySignature(Licenca license) {
		try {
			String data;
			data = StringDecoder.decode("");
			if (license.getCnpj() == null) {
				// without CNPJ the tail of the prefix is replaced by the installation id
				if (INSTALACAO != null) {
					// Replaces the last INSTALACAO.length() characters of the prefix with the
					// installation id; if the id is longer than the prefix, substring throws and
					// the method returns false.
					data = new StringBuilder(data.substring(0, data.length() - INSTALACAO.length())).append(INSTALACAO).toString();
				}
			}

			data = data + codeFormat.format(license.getProduto().getCode());

			data += StringDecoder.decode("");

			// Each missing field contributes its own decoded default so the rebuilt text keeps a
			// fixed shape.
			if (license.getAmbiente() != null) {
				data += license.getAmbiente().toString();
			} else {
				data += StringDecoder.decode("");
			}

			if (license.getQuantidade() != null) {
				data += quantityFormat.format(license.getQuantidade());
			} else {
			data += StringDecoder.decode("");
			}
			if (license.getCnpj() != null) {
				data = data + cnpjFormat.format((license.getCnpj().longValue()));
			} else {
				data = data + StringDecoder.decode("");
			}

			if (license.getValidade() != null) {
				data += dateFormat.format(license.getValidade());
			} else {
				data += StringDecoder.decode("");
			}

			if (license.isAtualizaCorretivas() == null) {
				data = data + StringDecoder.decode("");
			} else if (license.isAtualizaCorretivas()) {
				data = data + StringDecoder.decode("");
			} else {
				data += StringDecoder.decode("");
			}

			if (license.getVersao() == null) {
				data += StringDecoder.decode("");
			} else if (license.getVersao().trim().equalsIgnoreCase(StringDecoder.decode(""))) {
				data += StringDecoder.decode("");
			} else {
				data += license.getVersao();
			}

			StringBuilder plData = new StringBuilder();
			plData.append(data);
			PublicKey pk = certificate.getPublicKey();
			Signature sig = Signature.getInstance(StringDecoder.decode(""));
			sig.initVerify(pk);
			// The signature covers the MIME Base64 encoding of the text's default-charset bytes,
			// not the raw text; the stored signature is Base64 too.
			sig.update(Base64.getMimeEncoder().encodeToString(plData.toString().getBytes()).getBytes());
			return sig.verify(Base64.getMimeDecoder().decode(license.getAssinatura()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Checks run in order signature, expiry, version, and each failure logs its own message before
	 * returning false.
	 */
	private boolean isLicencaValid(Licenca licenca) {
		if (licenca == null)
		{
			return false;
		}
		if (verifySignature(licenca)) {
			if (isWithinValidity(licenca)) {
				if (isVersionCompatible(licenca)) {
					return true;
				}
				logger.error(StringDecoder.decode("") + licenca + StringDecoder.decode(""));
			} else {
				logger.error(StringDecoder.decode("") + licenca + StringDecoder.decode(""));
			}
		} else {
			logger.error(StringDecoder.decode("") + licenca + StringDecoder.decode(""));
		}

		return false;
	}

	/**
	 * Tells the service a key was applied, sending the machine fingerprint; does nothing when no
	 * service URL is configured, and any error is only logged.
	 */
	private void confirmUpdate(String licencaKey) {
		try {
			configureProxy();
			if (LicencaManager.licenseUrl != null) {
				URL url = new URL(LicencaManager.licenseUrl);
				QName serviceName = new QName(StringDecoder.decode(""), StringDecoder.decode(""));
				LicenseWS licenseService = new LicenseWS(url, serviceName);
				LicenseWSPortType licenceWSPort = licenseService.getLicenseWSHttpSoap12Endpoint();
				licenceWSPort.confirmarAtualizacao(licencaKey, fingerprint);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} finally {
			clearSystemProperties();
		}
	}

	/**
	 * A failed password decryption is logged and the stored value is used as is; a missing
	 * parameter record or a DAO error propagates.
	 */
	private static void configureProxy() throws SQLException {
		ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();
		String proxyServer = parametroSistema.getServer();
		Integer proxyPort = parametroSistema.getPort();
		String proxyUser = parametroSistema.getUser();
		String proxyPassword = parametroSistema.getPassword();

		try {
			if (proxyPassword != null) {
				proxyPassword = Cripto.decode(parametroSistema.getPassword());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
		// Properties are set only when server, port, user and password are all present and differ
		// from the decoded placeholder values; otherwise nothing changes.
		if (proxyServer != null && !proxyServer.equals(StringDecoder.decode("")) && proxyPort != null && proxyUser != null && !proxyUser.equals(StringDecoder.decode("")) && proxyPassword != null && !proxyPassword.equals(StringDecoder.decode(""))) {
		    
		System.getProperties().put(StringDecoder.decode(""), StringDecoder.decode(""));

		System.getProperties().put(StringDecoder.decode(""), proxyServer);
		System.getProperties().put(StringDecoder.decode(""), proxyPort.toString());

		System.getProperties().put(StringDecoder.decode(""), proxyUser);
		System.getProperties().put(StringDecoder.decode(""), proxyPassword);

		}
	}

	/**
	 * Keeps the text before the third separator: for A S B S C S D, with S the decoded separator,
	 * p ends just past the third S and the result is A S B S C. With no separator p stays 0 and
	 * the whole string is returned.
	 */
	private String truncateVersion(String version) {
		int p = 0;
		for (int i = 0; i < 3; i++) {
			p = version.indexOf(StringDecoder.decode(""), p) + 1;
		}

		p = (p > 0) ? p - 1 : version.length();

		return version.substring(0, p);
	}

	/**
	 * Synchronized so two synchronizations cannot interleave removals and inserts for the same
	 * DAO.
	 */
	public synchronized void sincronizar(Emitente emitente) throws Exception {
		try {
		configureProxy();
		logger.info(StringDecoder.decode("") + emitente.getRazaoSocial());
		// Keys are fetched before anything is removed, so a failing service call leaves the stored
		// licenses untouched.
		List<String> keys = retornarChavesDisponiveis(emitente);
		// Deletes every stored license of the emitente whose product code is in the configured
		// code list, so only keys returned now survive.
		for (Licenca licenca : licencaDao.retornarLicencas(emitente, null, null, null)) {
			for (String code : getProductCodes()) {
				if (code.equals(String.valueOf(licenca.getProduto().getCode()))) {
					this.licencaDao.remover(licenca);
				}
			}
		}
		
		// Each key is applied and confirmed on its own; a bad key is logged and skipped without
		// stopping the rest.
		for (String key : keys) {
			try {
				logger.debug(StringDecoder.decode("") + key);
				atualizarLicencaPorChave(key);
				confirmUpdate(key);
				logger.debug(StringDecoder.decode(""));
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		} finally {
			clearSystemProperties();
		}
		logger.info(StringDecoder.decode("") + emitente.getRazaoSocial());
	}

	/**
	 * The key is two parts split by a decoded separator: Base64 plain text and a signature. The
	 * plain text is fixed-width: product at 20 to 22, environment at 24, quantity at 25 to 31,
	 * CNPJ at 32 to 45, validity at 46 to 53, then an optional flag and version.
	 */
	private Licenca parseLicenca(String licencaToParse) {
		if (licencaToParse == null || licencaToParse.isEmpty()) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		String[] data = licencaToParse.split(StringDecoder.decode(""));
		if (data == null || data.length != 2) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		String plainText = null;
		try {
			plainText = new String(Base64.getMimeDecoder().decode(data[0]));
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		String signature = data[1];
		Licenca licenca = new Licenca();
		// Too short or non-numeric text throws StringIndexOutOfBoundsException or
		// NumberFormatException, which propagate to the caller.
		licenca.setProduto(Licenca.Produto.getProdutoByCode(Integer.parseInt(plainText.substring(20, 23))));
		licenca.setAmbiente(Integer.parseInt(plainText.substring(24, 25)));
		Long quantidade = Long.parseLong(plainText.substring(25, 32));
		// A quantity of 0000000 leaves the quantity null, so verifySignature uses its default for
		// that field.
		if (quantidade > 0) {
			licenca.setQuantidade(quantidade);
		}
		licenca.setCnpj(Long.parseLong(plainText.substring(32, 46)));
		String validade = plainText.substring(46, 54);
		synchronized (dateFormat) {
			try {
				// Validity equal to the decoded sentinel becomes null, which isWithinValidity
				// treats as no expiry.
				licenca.setValidade((validade == null || validade.isEmpty() || validade.equals(StringDecoder.decode(""))) ? null : dateFormat.parse(validade));
			} catch (ParseException e) {
				logger.error(e.getMessage(), e);
				throw new IllegalArgumentException(StringDecoder.decode(""));
			}
		}
		// Text of 54 characters or fewer has no flag and no version; characters past 55 all form
		// the version.
		if (plainText.length() > 54) {
			licenca.setAtualizaCorretivas((plainText.substring(54, 55).charAt(0) == '1'));
			licenca.setVersao(plainText.substring(55));
		} else {
			licenca.setAtualizaCorretivas(null);
			licenca.setVersao(StringDecoder.decode(""));
		}
		licenca.setAssinatura(signature);
		// Verifying the parsed record proves the fixed-width fields reproduce the signed text
		// before anything is stored.
		if (!verifySignature(licenca)) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		return licenca;
	}

	/**
	 * A license dated day D stays valid until the last millisecond of D in the default time zone;
	 * a null date never expires.
	 */
	private boolean isWithinValidity(Licenca licenca) {
		Date validade = licenca.getValidade();
		if (validade == null) {
			return true;
		}

		Calendar calValidade = new GregorianCalendar();
		calValidade.setTime(validade);
		calValidade.set(Calendar.HOUR_OF_DAY, 23);
		calValidade.set(Calendar.MINUTE, 59);
		calValidade.set(Calendar.SECOND, 59);
		calValidade.set(Calendar.MILLISECOND, 999);
		validade = calValidade.getTime();
		Date current = new Date(System.currentTimeMillis());
		if (validade != null && current.after(validade)) {
			return false;
		}

		return true;
	}


	/**
	 * Returns the first valid license; failing that, the first stored one even if invalid; null
	 * only when none are stored, so callers must not assume validity.
	 */
	public Licenca getLicencaModulo(Emitente emitente, Licenca.Produto produto) {
		List<Licenca> list = this.licencaDao.retornarLicencas(emitente, produto, null, null);

		if (list != null) {
			Iterator<Licenca> iterator = list.iterator();

			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return licenca;
				}
			}
		}
		if ((list != null) && (list.size() > 0)) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Same lookup as getLicencaModulo, for the active product.
	 */
	public Licenca getLicencaServer(Emitente emitente) {
		List<Licenca> list = this.licencaDao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode((Produto.getActiveProduct().getProductCode()).intValue()), null, null);
		if (list != null) {
			Iterator<Licenca> iterator = list.iterator();
			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return licenca;
				}
			}
		}
		if ((list != null) && (list.size() > 0)) {
			return list.get(0);
		}
		return null;
	}

	protected LicencaManager() {
	}

	/**
	 * Uses the configured code list, or, when it is absent or equals the decoded placeholder,
	 * every product code joined by the separator with the trailing separator cut off.
	 */
	private String[] getProductCodes() {
		String codeList = Main.getProperty(StringDecoder.decode(""));

		if ((codeList == null) || (codeList.trim().equals(StringDecoder.decode("")))) {
			StringBuilder codes = new StringBuilder();
			for (Licenca.Produto software : Licenca.Produto.values()) {
				codes.append(software.getCode() + StringDecoder.decode(""));
			}
			codeList = codes.toString().substring(0, codes.toString().length() - 1);
		}

		String[] codesArray = codeList.split(StringDecoder.decode(""));

		return codesArray;
	}
	
	/**
	 * Throws IllegalStateException when no service URL is configured; proxy properties are reset
	 * whether or not the call succeeds.
	 */
	public List<String> retornarChavesDisponiveis(Emitente emitente) throws Exception {
		try {
			configureProxy();
			if (LicencaManager.licenseUrl == null) {
				logger.error(StringDecoder.decode(""));
				throw new IllegalStateException(StringDecoder.decode(""));
			}
			
			URL url = new URL(licenseUrl);
			QName serviceName = new QName(StringDecoder.decode(""), StringDecoder.decode(""));
			LicenseWS licenseService = new LicenseWS(url, serviceName);
	
			LicenseWSPortType licenceWSPort = licenseService.getLicenseWSHttpSoap12Endpoint();
			String codeList = Main.getProperty(StringDecoder.decode(""));
	
			if ((codeList == null) || (codeList.trim().equals(StringDecoder.decode("")))) {
				StringBuilder codes = new StringBuilder();
				for (Licenca.Produto software : Licenca.Produto.values()) {
					codes.append(software.getCode() + StringDecoder.decode(""));
				}
				// The last character is dropped, so with codes 1, 2 and 3 and one-character
				// separator S, 1S2S3S becomes 1S2S3.
				codeList = codes.toString().substring(0, codes.toString().length() - 1);
			}
	
			String[] codes = codeList.split(StringDecoder.decode(""));
	
			BindingProvider bp = (BindingProvider) licenceWSPort;
			Map<String, Object> requestContext = bp.getRequestContext();
			// Two request-context entries are set to 10000 before any remote call is made.
			requestContext.put(StringDecoder.decode(""), 10 * 1000);
			requestContext.put(StringDecoder.decode(""), 10 * 1000);
	
			// The active product is queried first and every configured code is appended to its
			// result, so the service must return a mutable list; a non-numeric code throws
			// NumberFormatException.
			List<String> allKeys = licenceWSPort.retornarLicencasDisponiveis(INSTALACAO == null ? StringDecoder.decode("") : INSTALACAO, emitente.getCnpj(), Produto.getActiveProduct().getProductCode());
			for (String software : codes) {
				allKeys.addAll(licenceWSPort.retornarLicencasDisponiveis(INSTALACAO == null ? StringDecoder.decode("") : INSTALACAO, emitente.getCnpj(), new Integer(software)));
			}
	
			return allKeys;
		} finally {
			clearSystemProperties();
		}
	}

	/**
	 * Local check only: no synchronization and no deactivation on failure.
	 */
	public boolean validarProduto(Emitente emitente, Licenca.Produto produto) {
		List<Licenca> list = this.licencaDao.retornarLicencas(emitente,produto,null,null);
		if (list != null)
		{
			Iterator<Licenca> iterator = list.iterator();
			while (iterator.hasNext()) {
				Licenca licenca = iterator.next();
				if (isLicencaValid(licenca)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Only licenses for the active product are version-restricted; a version that is null, equals
	 * either decoded value, or lacks the decoded marker matches any installation.
	 */
	private boolean isVersionCompatible(Licenca licenca) {
		Produto activeProduct = Produto.getActiveProduct();
		if (licenca.getProduto().getCode() == activeProduct.getProductCode().intValue()) {
			if ((licenca.getVersao() == null) || (licenca.getVersao().trim().equals(StringDecoder.decode(""))) || (licenca.getVersao().trim().equals(StringDecoder.decode(""))) || licenca.getVersao().indexOf(StringDecoder.decode("")) <= -1) {
				return true;

			}
			try {
				ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();
				String installationVersion = parametroSistema.getVersao();

				String licenseVersion = licenca.getVersao();
				// With the flag set, only the first three version components must match, so
				// corrective releases share one license.
				if (licenca.isAtualizaCorretivas()) {
					installationVersion = truncateVersion(installationVersion);
					licenseVersion = truncateVersion(licenseVersion);
				}
				return licenseVersion.equals(installationVersion);
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
			return false;
		}
		return true;
	}
}
