/*
 * Stores an emitente's PKCS12 certificate as a JKS file named certificado.jks under
 * config/cert/<CNPJ>, relative to the working directory, and finds that file again later. getPath
 * builds and creates the per-CNPJ directory and is shared by the writer and the lookup, so both
 * resolve the same location. The writer converts the bytes in memory through convertPfxToJks
 * before writing, and the lookup throws CertificadoNotFoundException until a certificate has been
 * recorded for that CNPJ.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.exception.CertificadoNotFoundException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import org.apache.log4j.Logger;

/**
 * Esta classe contém métodos úteis para a manipulação de caminhos de arquivos sob algum diretório de trabalho
 *
 */
public class CertificatePathUtil {
	
	/**
	 * Key store types passed to KeyStore.getInstance: the incoming data is read as PKCS12 and the
	 * written file is JKS.
	 */
	private static final String JKS_TYPE = "jks";
	private static final String PFX_TYPE = "pkcs12";
	private static final Logger LOGGER = Logger.getLogger(CertificatePathUtil.class);

	/**
	 * Construtor (classe utilitária)
	 */
	CertificatePathUtil() {
		LOGGER.debug("Construtor privado, classe utilitária");
	}
	
	/**
	 * Metódo que armazena o certificado digital no caminho especificado. Ele verifica primeiramente se este arquivo já existe. 
	 * Caso exista, ele é apagado para gerar outro sobreposto.
	 * 
	 * @param cnpjEmitente o CNPJ do emitente que está vinculado ao certificado digital que está sendo gravado
	 *                     obs: ele não precisa ser, necessariamente, o CNPJ da matriz
	 * @param certificado o conteúdo do certificado digital do emitente (PKCS12)
	 * @param alias o alias do certificado dentro do keystore
	 * @param passwordCertificate A senha para dar acesso ao certificado
	 * 
	 * @throws KeyStoreException caso ocorra qualquer erro com o keystore
	 */
	public static void recordCertificateInFile(String cnpjEmitente, byte[] certificado,
			String alias, String passwordCertificate)
			throws KeyStoreException {

		// The file is replaced, not updated: any earlier certificado.jks is deleted before the new
		// one is created.
		File dir = new File(getPath(cnpjEmitente));
		FileOutputStream fos = null;
		File file = new File(dir.getPath() + File.separatorChar + "certificado.jks");
		
		if (file.exists()) {
			file.delete();
		}
		
		try {
			file.createNewFile();
			
			// The PKCS12 password protects the converted keystore and each of its entries and is
			// used again to store the file, so one password opens everything recorded here.
			KeyStore destKeystore = convertPfxToJks(certificado, passwordCertificate.toCharArray());
			fos = new FileOutputStream(file);
			destKeystore.store(fos, passwordCertificate.toCharArray());
			// If alias is not in the keystore, getCertificate returns null and the resulting
			// exception reaches the general catch below, which rethrows it as KeyStoreException.
			Certificate cert = destKeystore.getCertificate(alias);
			fos.write(cert.getEncoded());
			fos.flush();
		} catch (FileNotFoundException ex) {
			LOGGER.error("Arquivo não encontrado " + file.getPath(), ex);
		} catch (IOException ex) {
			LOGGER.error(ex.getMessage(), ex);
			// KeyStore.load also throws IOException for a wrong password or malformed PKCS12 data,
			// so those cases reach the caller through this branch as KeyStoreException.
			throw new KeyStoreException("Erro ao gravar o certificado", ex);
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
			throw new KeyStoreException("Erro ao recuperar o path do certificado", ex);
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException ex) {
				LOGGER.error(ex.getMessage(), ex);
			}
		}
		LOGGER.info("Certificado " + file.getAbsolutePath() + " gravado com sucesso.");
	}

	/**
	 * Metódo que retorna o caminho até o certificado digital através do seu CNPJ
	 * @return path até o certificado
	 * @param cnpjEmitente o CNPJ do emitente que está vinculado ao certificado digital que está sendo gravado
	 *                     obs: ele não precisa ser, necessariamente, o CNPJ da matriz
	 */
	public static String getPath(String cnpjEmitente) {
		// The path is relative to the working directory, so CNPJ 123 resolves to <working
		// dir>/config/cert/123; the directory is created as a side effect, even for a lookup.
		File dir = new File("config/cert/" + cnpjEmitente);
		if(!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Retorna o caminho até o certificado específico
	 * 
	 * @param cnpjEmitente o CNPJ do emitente que está vinculado ao certificado digital que está sendo gravado
	 *                     obs: ele não precisa ser, necessariamente, o CNPJ da matriz
	 * @throws CertificadoNotFoundException caso o certificado não seja encontrado
	 * @return O caminho até o certificado específico
	 */
	public static String getCertificateFilePath(String cnpjEmitente) throws CertificadoNotFoundException {
		// Reuses getPath, so a lookup for an unknown CNPJ still creates its empty directory before
		// throwing.
		String path = getPath(cnpjEmitente);
		File file = new File(path + File.separatorChar + "certificado.jks");
		if(file.exists()) {
			return file.getAbsolutePath();
		}
		throw new CertificadoNotFoundException("O certificado para o emitente CNPJ " 
				+ cnpjEmitente + " não foi encontrado no diretório " + file.getAbsolutePath());
	}
	
	/**
	 * Copies every entry of the PKCS12 data into a new in-memory JKS keystore under the same
	 * alias, reading and protecting each entry with the one given password.
	 */
	private static KeyStore convertPfxToJks(byte[] pfxCert,
	        char[] sourceKeystorePassword) throws KeyStoreException, IOException,
	        NoSuchAlgorithmException, CertificateException,
	        UnrecoverableEntryException {
	    final KeyStore sourceKeystore = KeyStore.getInstance(PFX_TYPE);
	    final InputStream stream = new BufferedInputStream(new ByteArrayInputStream(pfxCert));
	    sourceKeystore.load(stream, sourceKeystorePassword);
	    
	    final KeyStore destKeystore = KeyStore.getInstance(JKS_TYPE);
	    // Loading with a null stream initialises an empty keystore; setEntry throws
	    // KeyStoreException on a keystore that was never loaded.
	    destKeystore.load(null, sourceKeystorePassword);
	    
	    final java.security.KeyStore.ProtectionParameter sourceAliasPassword = new KeyStore.PasswordProtection(sourceKeystorePassword);
	    final java.security.KeyStore.ProtectionParameter destAliasPassword = new KeyStore.PasswordProtection(sourceKeystorePassword);

	    final Enumeration<String> aliasList = sourceKeystore.aliases();
	    while (aliasList.hasMoreElements()) {
	        final String alias = aliasList.nextElement();
	        final KeyStore.Entry entry = sourceKeystore.getEntry(alias, sourceAliasPassword);
	        destKeystore.setEntry(alias, entry, destAliasPassword);
	    }

	    return destKeystore;
	}

	
}
