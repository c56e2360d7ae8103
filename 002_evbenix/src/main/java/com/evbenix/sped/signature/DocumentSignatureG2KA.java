/*
 * Produces enveloped XML signatures for documents sent to municipalities. Each public method
 * parses or copies the input, picks the element to sign and the node that receives the Signature,
 * then calls assinarElemento, which derives the reference URI from the element's Id. The private
 * assinar builds the SignedInfo, and the protected assinar hands it to the emitente's
 * AnexoEmitente, which appends the Signature as the parent's last child; a later insertBefore
 * moves it to the requested position. Results are written to the output stream when one is given,
 * and every failure is rethrown as SignatureException.
 */
package com.evbenix.sped.signature;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Enveloped XML signature (RSA-SHA1, SHA-1 digest, inclusive C14N) of the documents sent to the
 * municipalities, with the emitter's certificate. The signed element is referenced by its Id (or
 * id) attribute, or the whole document when it has none; the Signature element goes where each
 * method says.
 */
public class DocumentSignatureG2KA implements DocumentSignature {

	/**
	 * getInstance serves this one shared instance; the class holds no per-call fields, and every
	 * method works on its own parsed document.
	 */
	private static final DocumentSignatureG2KA INSTANCE = new DocumentSignatureG2KA();

	/**
	 * These are the only posicao values compared; anything else, such as the 2 passed by the
	 * identificacaoEntidade overload, appends the Signature.
	 */
	private static final int ANTES_DOS_FILHOS = 1;
	private static final int APOS_O_ELEMENTO = 3;

	/**
	 * Protected, so subclasses can be built, for instance to override the protected assinar; other
	 * callers go through getInstance.
	 */
	protected DocumentSignatureG2KA() {
	}

	public static DocumentSignatureG2KA getInstance() {
		return INSTANCE;
	}

	/**
	 * Signs each element named "inf" + tag (or the tag itself when there is no such element) with
	 * the Signature inside the corresponding element named tag.
	 */
	@Override
	public Document assinarDocumentoDeEnvio(String documento, IEmitenteProvider nfe, String tagAssinatura) throws SignatureException {
		try {
			// The string is parsed directly, without copiar, so the returned Document is the very
			// one that was signed.
			final Document doc = ler(documento.getBytes(StandardCharsets.UTF_8));
			final NodeList containers = doc.getElementsByTagName(tagAssinatura);
			final NodeList infs = doc.getElementsByTagName("inf" + tagAssinatura);
			for (int i = 0; i < containers.getLength(); i++) {
				// Containers and inf elements are paired by index in document order, and the i-th
				// Signature is appended inside the i-th container. For example, 3 containers and 2
				// inf elements sign inf 0, inf 1 and then container 2 itself. With no container at
				// all, nothing is signed and the parsed document comes back unsigned.
				final Element alvo = (Element) (i < infs.getLength() ? infs.item(i) : containers.item(i));
				assinarElemento(nfe, alvo, containers.item(i), null);
			}
			return doc;
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar o documento de envio", e);
		}
	}

	/**
	 * Signs the element named tagAssinatura; the Signature follows it in its parent (inside it when
	 * it is the root).
	 */
	@Override
	public Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura) throws SignatureException {
		try {
			// Signing works on a reparsed copy, so docXML is not modified here.
			final Document doc = copiar(docXML, false);
			final Element alvo = primeiro(doc, tagAssinatura);
			// The Signature is appended as the parent's last child, so it lands after the target
			// and after any later siblings. For the root it goes inside the root, because a
			// document cannot have a second root element.
			final Node pai = alvo == doc.getDocumentElement() ? alvo : alvo.getParentNode();
			assinarElemento(nfe, alvo, pai, null);
			escrever(doc, arquivoSaida);
			return doc;
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar o elemento " + tagAssinatura, e);
		}
	}

	@Override
	public Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String tagOrigem, int posicao) throws SignatureException {
		return assinarDocumento(nfe, docXML, arquivoSaida, tagAssinatura, tagOrigem, posicao, false);
	}

	/**
	 * Signs the element named tagAssinatura and places the Signature relative to the element named
	 * tagOrigem (the root when there is none): 1 as its first child, 3 right after it, any other
	 * value as its last child.
	 */
	@Override
	public Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String tagOrigem, int posicao, boolean removeQuebrasLinha) throws SignatureException {
		try {
			final Document doc = copiar(docXML, removeQuebrasLinha);
			final Element alvo = primeiro(doc, tagAssinatura);
			Element origem = (Element) doc.getElementsByTagName(tagOrigem).item(0);
			if (origem == null) {
				origem = doc.getDocumentElement();
			}
			// When origem is the root there is no place after it, so position 3 falls into the
			// else branch and appends inside the root.
			if (posicao == APOS_O_ELEMENTO && origem != doc.getDocumentElement()) {
				// If origem is its parent's last child, getNextSibling is null and the Signature
				// stays last in the parent, which is right after origem.
				assinarElemento(nfe, alvo, origem.getParentNode(), origem.getNextSibling());
			} else {
				// proximo is read before signing; the Signature is appended at the end, so the
				// first child is still the same node when the Signature is moved before it. A
				// childless origem gives null, leaving the Signature as its only child.
				assinarElemento(nfe, alvo, origem, posicao == ANTES_DOS_FILHOS ? origem.getFirstChild() : null);
			}
			escrever(doc, arquivoSaida);
			return doc;
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar o elemento " + tagAssinatura, e);
		}
	}

	/**
	 * Signs the element named tagAssinatura, without line breaks, with the Signature as the last
	 * child of the element named identificacaoEntidade (the root when there is none).
	 */
	@Override
	public Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String identificacaoEntidade) throws SignatureException {
		return assinarDocumento(nfe, docXML, arquivoSaida, tagAssinatura, identificacaoEntidade, 2, true);
	}

	/**
	 * Signs the root's first child element, with the Signature as the root's last child.
	 */
	@Override
	public void assinarRaiz(IEmitenteProvider nfe, Document documentoAssinado, OutputStream arquivoSaida) throws SignatureException {
		try {
			final Document doc = copiar(documentoAssinado, false);
			final Element raiz = doc.getDocumentElement();
			Node alvo = raiz.getFirstChild();
			// Text and comment nodes before the first element are skipped; a root with no child
			// elements is signed itself.
			while (alvo != null && alvo.getNodeType() != Node.ELEMENT_NODE) {
				alvo = alvo.getNextSibling();
			}
			assinarElemento(nfe, alvo == null ? raiz : (Element) alvo, raiz, null);
			escrever(doc, arquivoSaida);
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar a raiz do documento", e);
		}
	}

	/**
	 * Signs the whole document (empty reference URI), with the Signature as the root's last child,
	 * and returns its bytes.
	 */
	@Override
	public byte[] assinarNohRaiz(IEmitenteProvider nfe, Document documentoAssinado) throws SignatureException {
		try {
			final Document doc = copiar(documentoAssinado, false);
			// The empty URI makes the reference cover the whole document, and the enveloped
			// transform keeps the Signature itself out of the digest; no Id lookup is done.
			assinar(nfe, doc.getDocumentElement(), null, "");
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			escrever(doc, out);
			return out.toByteArray();
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar o documento", e);
		}
	}

	/**
	 * Signs the element named tagIdentificadoraEntidade (looked for inside the first element named
	 * nohRaizEntidade when given) with the Signature in that element's parent: first with position
	 * "1", last otherwise. The result has no line breaks.
	 */
	@Override
	public String assinarDocumentoSemQuebras(Document conteudo, IEmitenteProvider nfeEmitente, String tagIdentificadoraEntidade, String nohRaizEntidade, String posicaoAssinatura) throws SignatureException {
		try {
			final Document doc = copiar(conteudo, true);
			Element alvo = null;
			// The lookup is scoped to the first nohRaizEntidade element when there is one. If that
			// element is missing or has no matching child, the first match in the whole document
			// is taken; no match at all throws IllegalArgumentException, which is rethrown as
			// SignatureException.
			final Element raizEntidade = nohRaizEntidade == null ? null : (Element) doc.getElementsByTagName(nohRaizEntidade).item(0);
			if (raizEntidade != null) {
				alvo = (Element) raizEntidade.getElementsByTagName(tagIdentificadoraEntidade).item(0);
			}
			if (alvo == null) {
				alvo = primeiro(doc, tagIdentificadoraEntidade);
			}
			final Node pai = alvo == doc.getDocumentElement() ? alvo : alvo.getParentNode();
			// Position "1" inserts before the parent's first child as it was before signing; any
			// other value, null included, leaves the Signature appended.
			assinarElemento(nfeEmitente, alvo, pai, "1".equals(posicaoAssinatura) ? pai.getFirstChild() : null);
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			escrever(doc, out);
			// Line breaks were already removed from the input before signing; this strip applies
			// to the serialized result, so the returned string is a single line.
			return new String(out.toByteArray(), StandardCharsets.UTF_8).replace("\r", "").replace("\n", "");
		} catch (Exception e) {
			throw new SignatureException("Erro ao assinar o elemento " + tagIdentificadoraEntidade, e);
		}
	}

	/**
	 * Appends the signature of the SignedInfo as pai's last child, with the emitter's private key
	 * and certificate (its AnexoEmitente).
	 */
	protected void assinar(IEmitenteProvider provider, Node pai, SignedInfo signedInfo) throws Exception {
		// The emitente's attachment is looked up through the DAO factory on every call; nothing is
		// cached here.
		AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(provider.getEmitente().getCodigo())
				.assinar(provider, pai, signedInfo);
	}

	private void assinar(IEmitenteProvider provider, Node pai, Node proximo, String uri) throws Exception {
		// Transform order matters: the enveloped transform removes the Signature before
		// canonicalization, so the digest is the same whether the Signature sits inside the signed
		// element or elsewhere.
		final List<Transform> transforms = Arrays.asList(
				XML_FACTORY.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
				XML_FACTORY.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
		final Reference reference = XML_FACTORY.newReference(uri, XML_FACTORY.newDigestMethod(DigestMethod.SHA1, null), transforms, null, null);
		final SignedInfo signedInfo = XML_FACTORY.newSignedInfo(
				XML_FACTORY.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				XML_FACTORY.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(reference));
		assinar(provider, pai, signedInfo);
		if (proximo != null) {
			// moved within the same parent, so neither the digest nor the canonical SignedInfo
			// changes
			pai.insertBefore(pai.getLastChild(), proximo);
		}
	}

	private void assinarElemento(IEmitenteProvider provider, Element alvo, Node pai, Node proximo) throws Exception {
		String atributo = "Id";
		// Id wins over id when both are present.
		if (!alvo.hasAttribute(atributo) && alvo.hasAttribute("id")) {
			atributo = "id";
		}
		String uri = "";
		if (alvo.hasAttribute(atributo) && !alvo.getAttribute(atributo).isEmpty()) {
			// Marking the attribute as an ID lets the reference "#value" resolve to this element,
			// since a document parsed without a schema declares no ID attributes. For example,
			// Id="rps1" gives URI #rps1; an empty or absent attribute gives URI "" and the whole
			// document is signed.
			alvo.setIdAttribute(atributo, true);
			uri = "#" + alvo.getAttribute(atributo);
		}
		assinar(provider, pai, proximo, uri);
	}

	/**
	 * A missing element throws IllegalArgumentException, which the public methods rethrow as
	 * SignatureException.
	 */
	private static Element primeiro(Document doc, String tag) {
		final Element elemento = (Element) doc.getElementsByTagName(tag).item(0);
		if (elemento == null) {
			throw new IllegalArgumentException("Elemento " + tag + " não encontrado no documento");
		}
		return elemento;
	}

	/** A fresh, namespace-aware copy of the document, optionally without line breaks. */
	private static Document copiar(Document doc, boolean removeQuebrasLinha) throws Exception {
		// Serializing and reparsing gives the copy its own nodes. Stripping \r and \n before
		// parsing means the digest is computed over text that already lacks them.
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		escrever(doc, out);
		byte[] bytes = out.toByteArray();
		if (removeQuebrasLinha) {
			bytes = new String(bytes, StandardCharsets.UTF_8).replace("\r", "").replace("\n", "").getBytes(StandardCharsets.UTF_8);
		}
		return ler(bytes);
	}

	private static Document ler(byte[] bytes) throws Exception {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace-aware parsing keeps prefixes and namespace URIs on the nodes that the
		// signature covers; the three features stop the parser from resolving external entities or
		// loading an external DTD.
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
	}

	private static void escrever(Document doc, OutputStream out) throws Exception {
		// A null stream skips writing, so callers can sign in memory and use only the returned
		// Document.
		if (out != null) {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		}
	}
}
