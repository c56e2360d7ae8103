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

public class CertificateHelper {
	protected static Logger logger = Logger.getLogger(CertificateHelper.class);
	
	/**
	 * Runs the checks in order and returns the certificate only if all pass. With a null alias it
	 * takes the first alias, so an empty keystore throws NoSuchElementException.
	 */
	public static X509Certificate getCertificate(KeyStore certificado, String certAlias, Long cnpjEmitente) throws CertificadoInvalidoException, KeyStoreException {    
        if (certAlias == null) {
            certAlias = certificado.aliases().nextElement();
        }
        
        // Flag que representa se deve validar a cadeia de certificação
		boolean validarCaCertificado = true;
		// Only a trimmed "FALSE" in any case turns a check off; a missing or other value keeps it
		// on.
		if (ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO") != null
				&& ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO").trim().equalsIgnoreCase("FALSE")) {
			validarCaCertificado = false;
		}
		
		// Flag que representa se deve validar o CNPJ existente no certificado
		boolean validarCnpjCertificado = true;
		if (ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO") != null
				&& ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO").trim().equalsIgnoreCase("FALSE")) {
			validarCnpjCertificado = false;
		}
		
		// Flag que representa se deve validar o não repudio do certificado
		boolean validarRepudio = true;
		if (ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO") != null
				&& ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO").trim().equalsIgnoreCase("FALSE")) {
			validarRepudio = false;
		}

    	X509Certificate certificate = (X509Certificate) certificado.getCertificate(certAlias);
    	
    	// 0. Validar as restrições básicas da cadeia do certificado
    	if (validarCaCertificado)
    		CertificadoHelper.validarRestricoesBasicas(certificate);
    	
    	// 1. Validar o não repúdio do certificado
    	if (validarRepudio)
    		CertificadoHelper.validarNaoRepudio(certificate);
  
    	if (validarCnpjCertificado)
    		CertificadoHelper.validarNomesAlternativos(certificate);
    	
    	// 2. Validar o período de validade do certificado
    	CertificadoHelper.validarPeriodo(certificate);
    	
    	// 3. Validar o "Uso Avançado de Chave" do certificado
    	CertificadoHelper.validarUsoAvancadoChave(certificate);
    	
    	// 4. Validar se o certificado possui o "Uso de Chave" liberado para assinatura digital
    	CertificadoHelper.validarUsoChaveAssinatura(certificate);
    	
    	// 5. Validar a versão do certificado
    	CertificadoHelper.validarVersao(certificate);

    	if (validarCnpjCertificado) {
			// A CPF certificate ends here with no CNPJ comparison. Any exception from recuperarCPF
			// leads to the CNPJ check.
			try {
				
				// 6. Verificar se o certificado é do tipo CPF; caso não seja, validar o CNPJ
				CertificadoHelper.recuperarCPF(certificate);
			} catch (Exception e) {
					
				// 7. Garantir que o CNPJ do certificado corresponda ao CNPJ do emitente
				
				// Recuperar o CNPJ do Nome Alternativo dentro do certificado
				String cnpj = CertificadoHelper.recuperarCNPJ(certificate);
				
				// Caso o CNPJ não exista no certificado, gerar uma mensagem de erro, pois este não é um certificado válido
				if (cnpj == null) {
					// A missing CNPJ is reported as KeyStoreException, not
					// CertificadoInvalidoException.
					throw new KeyStoreException("Certificado nao possui CNPJ");
				}
				
				// Criar um formatador para o CNPJ deixando o padrão de 14 dígitos
				Format format = new DecimalFormat("00000000000000");
				
				// Formatar o CNPJ do certificado
				String cnpjCertificado = (cnpj != null ? format.format(Long.parseLong(cnpj)) : "00000000000000");
				
				// Verificar se o CNPJ do emitente bate com o CNPJ do certificado, mas, somente
				// o CNPJ raiz (8 primeiros dígitos) é validado
				if (!format.format(cnpjEmitente).substring(0, 8).equals(cnpjCertificado.substring(0, 8))) {
					// Both values are padded to 14 digits before comparing. For example,
					// 1234567000189 becomes "01234567000189" with root "01234567". A null
					// cnpjEmitente makes format throw IllegalArgumentException.
					throw new CertificadoInvalidoException("Certificado com CNPJ diferente do emitente: " + cnpjCertificado);
				}
			}
    	}
    	
    	return certificate;
    }
	
	/**
	 * Store failures are only logged, so the returned array may be empty or partial. A null senha
	 * throws NullPointerException.
	 */
	public static byte[] getCertificateBytes(KeyStore keyStore, String senha) throws KeyStoreException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    BufferedOutputStream buff = new BufferedOutputStream(baos);
	    
	    try {
			keyStore.store(buff, senha.toCharArray());
		} catch (NoSuchAlgorithmException e) {
			logger.error(e.getMessage(), e);
		} catch (CertificateException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	    
	    return baos.toByteArray();
	}
}
