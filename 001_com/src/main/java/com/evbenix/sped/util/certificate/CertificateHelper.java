/*
 * Loads an X509 certificate from a KeyStore and runs it through CertificadoHelper checks before
 * returning it, and can also serialize a whole KeyStore to a byte array. Three of the checks can
 * be turned off through ConfigCache keys. Period, extended key usage, signing key usage and
 * version are checked on every call. getCertificate returns only after each enabled check has
 * returned.
 */
package com.evbenix.sped.util.certificate;

import com.evbenix.cache.ConfigCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.Format;

import org.apache.log4j.Logger;

public class CertificateHelper
{
	private static Logger logger = Logger.getLogger(CertificateHelper.class);

	/**
	 * Obtem o certificado e verifica se eh valido para uso
	 * @param store keystore com o certificado
	 * @param certAlias alias do certificado
	 * @param cnpjEmitente CNPJ do emitente.
	 * @return certificado
	 * @throws CertificadoInvalidoException 
	 * @throws KeyStoreException
	 */
	public static X509Certificate getCertificate(KeyStore store, String certAlias, Long cnpjEmitente) throws CertificadoInvalidoException,
			KeyStoreException
	{
		if (certAlias == null)
		{
			// With no alias given, the first alias the keystore enumerates is used; on an empty
			// keystore nextElement throws NoSuchElementException.
			certAlias = store.aliases().nextElement();
		}

		boolean validarCaCertificado = true;

		// Each of the three flags is turned off only when its config value, trimmed, equals FALSE
		// ignoring case; an absent key or any other value, such as "no", leaves the check on.
		if (ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO") != null)
		{

			if (ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO").trim().equalsIgnoreCase("FALSE"))
			{

				validarCaCertificado = false;
			}
		}

		boolean validarCnpjCertificado = true;

		if (ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO") != null)
		{

			if (ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO").trim().equalsIgnoreCase("FALSE"))
			{

				validarCnpjCertificado = false;
			}
		}

		boolean validarRepudio = true;

		if (ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO") != null)
		{

			if (ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO").trim().equalsIgnoreCase("FALSE"))
			{

				validarRepudio = false;
			}
		}

		// KeyStore.getCertificate returns null for an alias it does not hold, and that null is
		// what the checks below then receive.
		X509Certificate certificate = (X509Certificate) store.getCertificate(certAlias);

		if (validarCaCertificado == true)
		{

			CertificadoHelper.validarRestricoesBasicas(certificate);
		}

		if (validarRepudio == true)
		{

			CertificadoHelper.validarNaoRepudio(certificate);
		}

		if (validarCnpjCertificado == true)
		{

			CertificadoHelper.validarNomesAlternativos(certificate);
		}

		CertificadoHelper.validarPeriodo(certificate);
		CertificadoHelper.validarUsoAvancadoChave(certificate);
		CertificadoHelper.validarUsoChaveAssinatura(certificate);
		CertificadoHelper.validarVersao(certificate);

		if (validarCnpjCertificado == true)
		{

			try
			{

				// A certificate from which a CPF can be read skips the CNPJ comparison entirely;
				// the CNPJ is read and compared only when recuperarCPF throws.
				CertificadoHelper.recuperarCPF(certificate);
			}
			catch (Exception e)
			{
				String cnpj = CertificadoHelper.recuperarCNPJ(certificate);

				if (cnpj == null)
				{
					throw new KeyStoreException("Certificado nao possui CNPJ");
				}

				// Os primeiros 8 caracteres do CNPJ tem nao podem sofrer alteracao, o resto eh irrelevante
				Format format = new DecimalFormat("00000000000000");
				// Both numbers are left-padded to 14 digits before their prefixes are compared:
				// emitente 1234567000189 becomes 01234567000189 and a certificate CNPJ of
				// 1234567999999 becomes 01234567999999, so the prefixes 01234567 match and the
				// check passes. A non-numeric certificate CNPJ makes Long.parseLong throw
				// NumberFormatException out of this catch block.
				String cnpjCertificado = cnpj != null ? format.format(Long.parseLong(cnpj)) : "00000000000000";

				if (!format.format(cnpjEmitente).substring(0, 8).equals(cnpjCertificado.substring(0, 8)))
				{
					throw new CertificadoInvalidoException("Certificado com CNPJ diferente do emitente: " + cnpjCertificado);
				}
			}
		}

		return certificate;
	}

	public static byte[] getCertificateBytes(KeyStore keyStore, String certPass) throws KeyStoreException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);

		try
		{
			// certPass becomes the keystore's store password, so a null certPass throws
			// NullPointerException here.
			keyStore.store(buff, certPass.toCharArray());
		}
		catch (NoSuchAlgorithmException e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (CertificateException e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}

		// Exceptions from store are logged, not rethrown, and the method still returns the
		// contents of baos.
		return baos.toByteArray();
	}

}
