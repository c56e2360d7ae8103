/*
 * Builds throwaway self-signed certificates with BouncyCastle and runs CertificadoHelper's readers
 * and validators on them. certificate() takes the other-name OID and value, the CA flag and the
 * key-usage bits, so each test varies only the property whose check it exercises.
 */
package com.evbenix.sped.util.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

/**
 * The emitente's certificate rules: the CNPJ or CPF read from the ICP-Brasil alternative names, a
 * certification authority's certificate refused, and the key uses required.
 */
public class CertificadoHelperTest {

	@Test
	public void readsTheCnpjOfACompanysCertificateAndFindsNoCpf() throws Exception {
		// Carries both digitalSignature and nonRepudiation and is not a CA, so every validator
		// below passes.
		X509Certificate cert = certificate("2.16.76.1.3.3", "12345678000195", false, KeyUsage.digitalSignature | KeyUsage.nonRepudiation);
		assertEquals("12345678000195", CertificadoHelper.recuperarCNPJ(cert));
		CertificadoHelper.validarNomesAlternativos(cert);
		CertificadoHelper.validarNaoRepudio(cert);
		CertificadoHelper.validarUsoChaveAssinatura(cert);
		CertificadoHelper.validarRestricoesBasicas(cert);
		// The certificate has no CPF name, so recuperarCPF must throw; reaching fail() means it
		// returned.
		try {
			CertificadoHelper.recuperarCPF(cert);
			fail();
		} catch (CertificadoInvalidoException e) {
			// a company's certificate
		}
	}

	@Test
	public void readsTheCpfAfterTheBirthDate() throws Exception {
		// The CPF is read after the first eight characters: from "01011980" followed by
		// "12345678901" and zeros, the eleven digits asserted are returned.
		X509Certificate cert = certificate("2.16.76.1.3.1", "0101198012345678901000000000000000000000000", false, KeyUsage.digitalSignature);
		assertEquals("12345678901", CertificadoHelper.recuperarCPF(cert));
		assertNull(CertificadoHelper.recuperarCNPJ(cert));
	}

	@Test(expected = CertificadoInvalidoException.class)
	public void refusesACertificationAuthoritysCertificate() throws Exception {
		// BasicConstraints with the CA flag set is refused.
		CertificadoHelper.validarRestricoesBasicas(certificate("2.16.76.1.3.3", "12345678000195", true, KeyUsage.digitalSignature));
	}

	@Test(expected = CertificadoInvalidoException.class)
	public void refusesACertificateWithoutNonRepudiation() throws Exception {
		// digitalSignature alone, without nonRepudiation, is refused.
		CertificadoHelper.validarNaoRepudio(certificate("2.16.76.1.3.3", "12345678000195", false, KeyUsage.digitalSignature));
	}

	private static X509Certificate certificate(String oid, String value, boolean ca, int keyUsage) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A 1024-bit key is quicker to generate, and it only signs this one certificate.
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
		X500Principal name = new X500Principal("CN=EMITENTE TESTE:12345678000195, O=ICP-Brasil, C=BR");
		cert.setSerialNumber(BigInteger.ONE);
		cert.setIssuerDN(name);
		cert.setSubjectDN(name);
		// Valid from one minute ago for 86400000 ms, one day, so it is already in force when
		// checked.
		cert.setNotBefore(new Date(System.currentTimeMillis() - 60000));
		cert.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		cert.setPublicKey(keys.getPublic());
		cert.setSignatureAlgorithm("SHA256withRSA");
		cert.addExtension(X509Extensions.BasicConstraints, false, new BasicConstraints(ca));
		cert.addExtension(X509Extensions.KeyUsage, false, new KeyUsage(keyUsage));
		// The other name is a sequence of the OID and the value as an octet string under explicit
		// tag 0; ISO-8859-1 gives one byte per character.
		DERSequence otherName = new DERSequence(new ASN1Encodable[] { new DERObjectIdentifier(oid),
				new DERTaggedObject(true, 0, new DEROctetString(value.getBytes("ISO-8859-1"))) });
		cert.addExtension(X509Extensions.SubjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.otherName, otherName)));
		return cert.generate(keys.getPrivate());
	}
}
