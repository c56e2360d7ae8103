/*
 * Signs an EnviarLoteRpsEnvio lot with DocumentSignatureG2KA and checks the result with the JDK's
 * XML signature validation. A key and certificate made once by keytool in certificado() feed an
 * anonymous signer whose assinar step uses them, so no emitter provider is needed and every call
 * passes null for it. Each test parses LOTE afresh with ler and signs it through one public entry
 * point. It then either inspects the single Signature element, or re-reads the output and runs
 * valida against the certificate's public key.
 */
package com.evbenix.sped.signature;

import static org.junit.Assert.*;

import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentSignatureG2KATest {

	private static PrivateKey chave;
	private static X509Certificate certificado;

	/** The signer with a key pair and self-signed certificate made for the test instead of the emitter's. */
	private static final DocumentSignatureG2KA SIGNER = new DocumentSignatureG2KA() {
		// Replaces the emitter-based key lookup: the KeyInfo carries only the test certificate in
		// an X509Data, and the signature is generated as a child of pai with the test private key.
		@Override
		protected void assinar(IEmitenteProvider provider, Node pai, SignedInfo signedInfo) throws Exception {
			KeyInfo keyInfo = KIF.newKeyInfo(Collections.singletonList(KIF.newX509Data(Collections.singletonList(certificado))));
			XML_FACTORY.newXMLSignature(signedInfo, keyInfo).sign(new DOMSignContext(chave, pai));
		}
	};

	/**
	 * The Id is what the reference points at, and the newline between NumeroLote and Cnpj is what
	 * the line-break test requires to be gone from the output.
	 */
	private static final String LOTE = "<EnviarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">"
			+ "<LoteRps Id=\"lote1\"><NumeroLote>1</NumeroLote>\n<Cnpj>11222333000181</Cnpj></LoteRps></EnviarLoteRpsEnvio>";

	@BeforeClass
	public static void certificado() throws Exception {
		KeyStore.PrivateKeyEntry entrada = certificadoDeTeste();
		chave = entrada.getPrivateKey();
		certificado = (X509Certificate) entrada.getCertificate();
	}

	@Test
	public void signsTheLotAndTheSignatureVerifies() throws Exception {
		// Collects the serialised signed document, so the written bytes are verified and not only
		// the returned DOM.
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		Document assinado = SIGNER.assinarDocumento(null, ler(LOTE), saida, "LoteRps");

		Element signature = unicaAssinatura(assinado);
		// The Signature is placed beside LoteRps, as a child of the root, not inside the signed
		// element.
		assertEquals("EnviarLoteRpsEnvio", signature.getParentNode().getLocalName());
		// The reference URI is "#" plus the Id of the named element, here lote1.
		assertEquals("#lote1", ((Element) signature.getElementsByTagNameNS(XMLSignature.XMLNS, "Reference").item(0)).getAttribute("URI"));
		assertTrue(valida(ler(new String(saida.toByteArray(), StandardCharsets.UTF_8))));
	}

	@Test
	public void alteredContentNoLongerVerifies() throws Exception {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		SIGNER.assinarDocumento(null, ler(LOTE), saida, "LoteRps");
		// Changing the lot number inside the signed LoteRps changes its digest, so validation must
		// fail while the signature value is untouched.
		String adulterado = new String(saida.toByteArray(), StandardCharsets.UTF_8).replace("<NumeroLote>1<", "<NumeroLote>2<");
		assertFalse(valida(ler(adulterado)));
	}

	@Test
	public void positionOnePutsTheSignatureFirstAndStillVerifies() throws Exception {
		// With the parent name and position 1 the signature becomes the root's first child; the
		// null stream means nothing is written.
		Document assinado = SIGNER.assinarDocumento(null, ler(LOTE), null, "LoteRps", "EnviarLoteRpsEnvio", 1);
		Element signature = unicaAssinatura(assinado);
		assertSame(signature, assinado.getDocumentElement().getFirstChild());
		assertTrue(valida(assinado));
	}

	@Test
	public void wholeDocumentSignatureHasNoLineBreaksWhenAsked() throws Exception {
		// The string must hold no newline although LOTE has one, and must still verify.
		String semQuebras = SIGNER.assinarDocumentoSemQuebras(ler(LOTE), null, "LoteRps", null, "2");
		assertFalse(semQuebras.contains("\n"));
		assertTrue(valida(ler(semQuebras)));
		assertTrue(valida(ler(new String(SIGNER.assinarNohRaiz(null, ler(LOTE)), StandardCharsets.UTF_8))));
	}

	@Test(expected = SignatureException.class)
	public void missingElementIsASignatureError() throws Exception {
		// InfRps does not occur in LOTE, so there is no element to sign.
		SIGNER.assinarDocumento(null, ler(LOTE), null, "InfRps");
	}

	private static Element unicaAssinatura(Document doc) {
		NodeList assinaturas = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		assertEquals(1, assinaturas.getLength());
		return (Element) assinaturas.item(0);
	}

	private static boolean valida(Document doc) throws Exception {
		// A DOM parsed without a schema has no ID attributes, so the Id of LoteRps is declared
		// here; without it "#lote1" could not be resolved.
		NodeList ids = doc.getElementsByTagNameNS("*", "LoteRps");
		if (ids.getLength() > 0) {
			((Element) ids.item(0)).setIdAttribute("Id", true);
		}
		Node signature = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
		DOMValidateContext contexto = new DOMValidateContext(certificado.getPublicKey(), signature);
		// the municipalities' schemas require RSA-SHA1, which JDK 17 refuses under secure validation
		contexto.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		// validate checks both the reference digests and the signature value; a mismatch in either
		// returns false.
		return DocumentSignature.XML_FACTORY.unmarshalXMLSignature(contexto).validate(contexto);
	}

	private static Document ler(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups and for
		// getLocalName, which otherwise returns null.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/** A self-signed certificate and its key, made by the JDK's keytool in a temporary keystore. */
	private static KeyStore.PrivateKeyEntry certificadoDeTeste() throws Exception {
		// createTempFile only reserves a unique name; the empty file is removed so keytool creates
		// the keystore at that path itself.
		File keystore = File.createTempFile("emitente", ".p12");
		keystore.delete();
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "emitente", "-dname",
				"CN=EMITENTE TESTE:11222333000181", "-validity", "2", "-storetype", "PKCS12", "-keystore",
				keystore.getPath(), "-storepass", "senha123", "-keypass", "senha123").inheritIO().start();
		// A non-zero exit means no keystore was made.
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) {
			ks.load(in, "senha123".toCharArray());
		}
		// Removed once loaded; the key and certificate live on only in memory.
		keystore.delete();
		return (KeyStore.PrivateKeyEntry) ks.getEntry("emitente", new KeyStore.PasswordProtection("senha123".toCharArray()));
	}
}
