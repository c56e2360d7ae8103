/*
 * Validates X509 certificates through separate checks that each throw CertificadoInvalidoException
 * with a readable reason, and reads the CPF or CNPJ from subjectAlternativeName otherName entries.
 * otherName walks each entry's DER encoding with valueAfterOid and oidText, a small DER reader. No
 * state is kept; every method works on the certificate passed in.
 */
package com.evbenix.sped.util.certificate;

import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Checks of an emitente's certificate (ICP-Brasil rules) and the CPF/CNPJ held in its alternative
 * names: otherName 2.16.76.1.3.1 (holder's data: birth date ddMMyyyy, then the CPF) and
 * 2.16.76.1.3.3 (the company's CNPJ).
 */
public final class CertificadoHelper {

	private static final String OID_DADOS_PESSOA_FISICA = "2.16.76.1.3.1";
	private static final String OID_CNPJ = "2.16.76.1.3.3";
	private static final String EKU_CLIENT_AUTH = "1.3.6.1.5.5.7.3.2";

	private CertificadoHelper() {
	}

	/** The emitente's certificate must be an end certificate, not one of a certification authority. */
	public static void validarRestricoesBasicas(X509Certificate certificate) throws CertificadoInvalidoException {
		// getBasicConstraints returns -1 for a certificate that is not a CA and the path length
		// otherwise, so any other value rejects it.
		if (certificate.getBasicConstraints() != -1) {
			throw new CertificadoInvalidoException("Certificado de autoridade certificadora nao pode ser usado pelo emitente");
		}
	}

	public static void validarNaoRepudio(X509Certificate certificate) throws CertificadoInvalidoException {
		boolean[] usos = certificate.getKeyUsage();
		// Key usage bit 1 is nonRepudiation; a certificate without the extension (null) or with a
		// too-short array is rejected.
		if (usos == null || usos.length < 2 || !usos[1]) {
			throw new CertificadoInvalidoException("Certificado sem uso de chave de nao repudio");
		}
	}

	public static void validarNomesAlternativos(X509Certificate certificate) throws CertificadoInvalidoException {
		// Passes when either otherName is present; their contents are not checked here.
		if (otherName(certificate, OID_CNPJ) == null && otherName(certificate, OID_DADOS_PESSOA_FISICA) == null) {
			throw new CertificadoInvalidoException("Certificado sem CNPJ ou CPF nos nomes alternativos");
		}
	}

	public static void validarPeriodo(X509Certificate certificate) throws CertificadoInvalidoException {
		try {
			// checkValidity compares against the current time, and each catch puts the bound that
			// failed into the message.
			certificate.checkValidity();
		} catch (CertificateExpiredException e) {
			throw new CertificadoInvalidoException("Certificado vencido em " + certificate.getNotAfter());
		} catch (CertificateNotYetValidException e) {
			throw new CertificadoInvalidoException("Certificado valido somente a partir de " + certificate.getNotBefore());
		}
	}

	/** When the certificate limits its uses, client authentication must be among them. */
	public static void validarUsoAvancadoChave(X509Certificate certificate) throws CertificadoInvalidoException {
		try {
			List<String> usos = certificate.getExtendedKeyUsage();
			// Null means the extension is absent, which passes.
			if (usos != null && !usos.contains(EKU_CLIENT_AUTH)) {
				throw new CertificadoInvalidoException("Certificado sem uso avancado de chave para autenticacao de cliente");
			}
		} catch (CertificateParsingException e) {
			throw new CertificadoInvalidoException("Uso avancado de chave ilegivel: " + e.getMessage());
		}
	}

	public static void validarUsoChaveAssinatura(X509Certificate certificate) throws CertificadoInvalidoException {
		boolean[] usos = certificate.getKeyUsage();
		// Key usage bit 0 is digitalSignature; a certificate without the extension fails.
		if (usos == null || !usos[0]) {
			throw new CertificadoInvalidoException("Certificado sem uso de chave para assinatura digital");
		}
	}

	public static void validarVersao(X509Certificate certificate) throws CertificadoInvalidoException {
		// getVersion is 1-based, so 3 means an X.509 v3 certificate, the version that carries the
		// extensions the other checks read.
		if (certificate.getVersion() != 3) {
			throw new CertificadoInvalidoException("Certificado na versao " + certificate.getVersion() + ", esperada a versao 3");
		}
	}

	/** The holder's CPF; throws when the certificate has none (a company's certificate). */
	public static String recuperarCPF(X509Certificate certificate) throws CertificadoInvalidoException {
		String dados = otherName(certificate, OID_DADOS_PESSOA_FISICA);
		// Characters 8 to 18 hold the CPF right after the eight birth-date digits; for example,
		// eight date digits followed by 12345678901 give 12345678901. Non-digits, an all-zero CPF
		// or a value shorter than 19 characters count as no CPF.
		if (dados == null || dados.length() < 19 || !dados.substring(8, 19).matches("\\d{11}") || dados.substring(8, 19).matches("0{11}")) {
			throw new CertificadoInvalidoException("Certificado sem CPF");
		}
		return dados.substring(8, 19);
	}

	/** The company's CNPJ, or null when the certificate has none. */
	public static String recuperarCNPJ(X509Certificate certificate) throws CertificadoInvalidoException {
		String cnpj = otherName(certificate, OID_CNPJ);
		// Surrounding spaces are trimmed and the content is not checked; a missing name gives
		// null, not an exception.
		return cnpj == null ? null : cnpj.trim();
	}

	public static Date getDataValidadeFim(X509Certificate certificate) {
		return certificate.getNotAfter();
	}

	/** The text of the alternative name otherName with the given OID, or null. */
	private static String otherName(X509Certificate certificate, String oid) throws CertificadoInvalidoException {
		try {
			Collection<List<?>> nomes = certificate.getSubjectAlternativeNames();
			if (nomes != null) {
				for (List<?> nome : nomes) {
					// Type 0 is otherName, which the Java API returns as its DER encoding in a
					// byte array; other name types are skipped.
					if (((Integer) nome.get(0)).intValue() == 0 && nome.get(1) instanceof byte[]) {
						// A fresh found flag for each entry keeps an OID matched in one entry from
						// making another entry's string count.
						String valor = valueAfterOid((byte[]) nome.get(1), 0, ((byte[]) nome.get(1)).length, oid, new boolean[1]);
						if (valor != null) {
							return valor;
						}
					}
				}
			}
			return null;
		} catch (CertificateParsingException e) {
			throw new CertificadoInvalidoException("Nomes alternativos ilegiveis: " + e.getMessage());
		}
	}

	/**
	 * Walks the DER elements in der[from, to): after the OBJECT IDENTIFIER oid (found[0]) returns
	 * the first string (OCTET, UTF8, Printable, IA5) that follows.
	 */
	private static String valueAfterOid(byte[] der, int from, int to, String oid, boolean[] found) {
		int i = from;
		// Each pass reads one tag-length-value element and then jumps past it; the condition i + 1
		// < to requires both header bytes to lie inside the range.
		while (i + 1 < to) {
			int tag = der[i] & 0xff;
			int length = der[i + 1] & 0xff;
			int start = i + 2;
			// Long-form length: the low seven bits give the number of length bytes, read
			// big-endian. For example, 0x82 0x01 0x00 means 256 content bytes starting after those
			// two bytes.
			if (length > 0x80) {
				int bytes = length & 0x7f;
				length = 0;
				for (int b = 0; b < bytes; b++) {
					length = (length << 8) | (der[start + b] & 0xff);
				}
				start += bytes;
			}
			// end is clamped to to, so a length that runs past the enclosing element stops at its
			// boundary.
			int end = Math.min(start + length, to);
			// Bit 0x20 marks constructed elements, such as SEQUENCE or the otherName's [0] tag,
			// whose content is walked recursively; the shared found array carries an OID match
			// into the nested value.
			if ((tag & 0x20) != 0) {
				String valor = valueAfterOid(der, start, end, oid, found);
				if (valor != null) {
					return valor;
				}
			} else if (tag == 0x06) {
				// Every OID resets the flag, so only a string after the wanted OID and before any
				// other OID is returned.
				found[0] = oid.equals(oidText(der, start, end));
			} else if (found[0] && (tag == 0x04 || tag == 0x0c || tag == 0x13 || tag == 0x16)) {
				// UTF8String is decoded as UTF-8; OCTET, Printable and IA5 strings are decoded as
				// ISO-8859-1, one char per byte.
				return new String(der, start, end - start, tag == 0x0c ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
			}
			i = end;
		}
		return null;
	}

	private static String oidText(byte[] der, int start, int end) {
		StringBuilder text = new StringBuilder();
		long value = 0;
		for (int i = start; i < end; i++) {
			// Each arc is base-128, with bit 0x80 set on every byte but its last; for example,
			// 0x86 0x48 gives 6*128+72 = 840.
			value = (value << 7) | (der[i] & 0x7f);
			if ((der[i] & 0x80) == 0) {
				if (text.length() == 0) {
					// The first two arcs share one number: below 80 it is 40*X+Y with X equal to 0
					// or 1, and from 80 up X is 2. For example, 96 gives 2.16, so the bytes 60 4C
					// 01 03 01 read as 2.16.76.1.3.1.
					text.append(value < 80 ? value / 40 : 2).append('.').append(value < 80 ? value % 40 : value - 80);
				} else {
					text.append('.').append(value);
				}
				value = 0;
			}
		}
		return text.toString();
	}
}
