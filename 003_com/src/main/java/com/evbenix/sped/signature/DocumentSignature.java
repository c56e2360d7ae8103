/*
 * Applies XML digital signatures to DOM documents. Each signing method first serializes the
 * document and reparses it with a shared namespace-aware builder. It then builds a Reference and a
 * SignedInfo from the shared XMLSignatureFactory. Finally it loads the emitter's AnexoEmitente
 * through the DAO factory by emitter code and calls assinar, or assinarNFSe, to do the signing.
 * The shared builder and transformer are used only inside synchronized(documentBuilder), which
 * serializes every round trip. Most variants then write the signed document to the caller's stream
 * with a new Transformer and wrap failures in ParseException.
 */
package com.evbenix.sped.signature;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class DocumentSignature {

	
	/**
	 * Shared parser for the reparse step; because DocumentBuilder is not thread-safe, every use
	 * locks on this object and calls reset first.
	 */
	private static final DocumentBuilder documentBuilder;
	
	/**
	 * Signature mechanism is chosen by the decoded name; KIF and all References and SignedInfos
	 * come from this factory.
	 */
	public static final XMLSignatureFactory XML_FACTORY = 
			XMLSignatureFactory.getInstance(StringDecoder.decode("")); 
	
	public static final KeyInfoFactory KIF = XML_FACTORY.getKeyInfoFactory();
	
	private static final TransformerFactory transformerFactory;
	
	/**
	 * Shared serializer used only inside the documentBuilder lock; output to callers uses separate
	 * Transformer instances.
	 */
	private static final Transformer transformer;
	
	private static final DocumentBuilderFactory documentBuilderFactory;
	
	/**
	 * Two-step transform chain, filled once in the static block in this order and used by every
	 * Reference built in assinarElementoTag.
	 */
	private static final ArrayList<Transform> transforms = new ArrayList();

	
	static {

		transformerFactory = TransformerFactory.newInstance();
		
		documentBuilderFactory = DocumentBuilderFactory.newInstance();
		
		// XML digital signature processing on DOM relies on namespace-aware parsing, so every
		// reparsed document comes from this factory.
		documentBuilderFactory.setNamespaceAware(true);	
		try {
			// Desabilita entidades externas na leitura dos documentos
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Transform entivelopedSignature = XML_FACTORY.newTransform(StringDecoder.decode(""),(TransformParameterSpec)null);
			Transform c14N = XML_FACTORY.newTransform(StringDecoder.decode(""),(TransformParameterSpec)null);
			transformer = transformerFactory.newTransformer();
			documentBuilder = documentBuilderFactory.newDocumentBuilder(); 
			transforms.add(entivelopedSignature);
			// Order of addition sets the order in which the transforms are applied when the
			// reference digest is computed.
			transforms.add(c14N);
		} catch (Exception e) {
			// Any setup failure aborts class initialization, so the class cannot be used at all
			// afterwards.
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Builds a one-transform reference with the decoded URI and signs root through the emitter's
	 * AnexoEmitente. It then removes the first descendant of root with the decoded tag name.
	 */
	public static void assinarDocumentoPadraoE_Governe(Emitente emitente, Document documentoXml,
			Element root) throws ParseException {
		
		try{	
			List<Transform> transforms = new ArrayList<Transform>();		
			transforms.add(XML_FACTORY.newTransform(StringDecoder.decode(""),(TransformParameterSpec)null));				
			
			// Round-trips the document through bytes to get a fresh tree from the namespace-aware
			// builder; the lock covers both the shared transformer and the shared builder.
			synchronized (documentBuilder) {
				Source fonte = new DOMSource(documentoXml);
				ByteArrayOutputStream saida = new ByteArrayOutputStream(); 
				transformer.transform(fonte, new StreamResult(saida));
				ByteArrayInputStream is = new ByteArrayInputStream(saida.toByteArray()); 
				documentBuilder.reset(); 
				documentoXml = documentBuilder.parse(is);
			}	
			
			Reference reference = XML_FACTORY.newReference
			(StringDecoder.decode(""), 
			XML_FACTORY.newDigestMethod(StringDecoder.decode(""), null), 
			transforms, null, null); 

		
			SignedInfo si = XML_FACTORY.newSignedInfo(
			XML_FACTORY.newCanonicalizationMethod(StringDecoder.decode(""),(C14NMethodParameterSpec)null), 
			XML_FACTORY.newSignatureMethod(StringDecoder.decode(""),null),
			Collections.singletonList(reference));	
			
			
			AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
				
			anexoEmitente.assinar(null, root, si);
			
			// item(0) is null when no such element exists, so the next line fails and the error
			// surfaces as ParseException.
			Node node = root.getElementsByTagName(StringDecoder.decode("")).item(0);
			node.getParentNode().removeChild(node);
			
		}catch (Exception e) {
			throw new ParseException(e);
		}
		
		
	}

	/**
	 * Signs the document element, referencing the decoded prefix plus the decoded attribute of the
	 * root's first child node. It then writes the signed, reparsed document to saida.
	 */
	public static void assinarRaiz(IEmitenteProvider inputProvider, Document document, OutputStream saida) throws ParseException {
		

		List<Transform> transforms = new ArrayList<Transform>();


		try	{	
			// Failures while building these transforms escape as RuntimeException, not
			// ParseException.
			transforms.add(XML_FACTORY.newTransform(StringDecoder.decode(""),(TransformParameterSpec)null));
			transforms.add(XML_FACTORY.newTransform(StringDecoder.decode(""),(TransformParameterSpec)null));		
		}catch (Exception e) {
			throw new RuntimeException(e);
		}		

		try	{
			synchronized (documentBuilder) {
				Source fonte = new DOMSource(document);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				transformer.transform(fonte, new StreamResult(out));
				ByteArrayInputStream is = new ByteArrayInputStream(out.toByteArray()); 
				documentBuilder.reset();
				document = documentBuilder.parse(is);
			}
			
			document.setXmlVersion(StringDecoder.decode(""));

			Element elementSigned = (Element) document.getDocumentElement().getFirstChild();
			String id = elementSigned.getAttribute(StringDecoder.decode("")); 

			Reference reference = XML_FACTORY.newReference(StringDecoder.decode("")+id,
				XML_FACTORY.newDigestMethod(StringDecoder.decode(""), null), 
				transforms, null, null);

			SignedInfo si = XML_FACTORY.newSignedInfo(
			XML_FACTORY.newCanonicalizationMethod(StringDecoder.decode(""),(C14NMethodParameterSpec)null), 
			XML_FACTORY.newSignatureMethod(StringDecoder.decode(""),null),
			Collections.singletonList(reference));	
			
			// Obter as ANexo emitente para assinar
			AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(inputProvider.getEmitente().getCodigo()).
								assinar(inputProvider, document.getDocumentElement(), si);
						
			// A new Transformer per call lets output be written outside the lock.
			Transformer transformer = transformerFactory.newTransformer();			
			transformer.transform(new DOMSource(document), new StreamResult(saida));
			
		} catch (Exception e) {
			throw new ParseException(e);
		}		
		
	}
	  
	 
	/**
	 * Takes the reference id from the posicao-th element named strRefTag and places the signature
	 * in the posicao-th element named strNodeTag, falling back to the root. For example, with
	 * posicao 1 and only one strNodeTag element, the root is used. The posicao-th strRefTag
	 * element must exist. This runs outside the lock, on an already reparsed document.
	 */
	private static void assinarElementoTag(IEmitenteProvider inputProvider, Document document, int posicao, 
			String strRefTag, String strNodeTag) throws Exception {
		String id = getReferenceId((Element)document.getElementsByTagName(strRefTag).item(posicao));
		Reference reference = XML_FACTORY.newReference(
			(StringDecoder.decode("")+id), 
			XML_FACTORY.newDigestMethod(StringDecoder.decode(""), null), 
			transforms, null, null);		
		SignedInfo si = XML_FACTORY.newSignedInfo(
			XML_FACTORY.newCanonicalizationMethod(StringDecoder.decode(""),(C14NMethodParameterSpec)null), 
			XML_FACTORY.newSignatureMethod(StringDecoder.decode(""),null),
			Collections.singletonList(reference));		
		Node node = document.getElementsByTagName(strNodeTag).item(posicao);
		if(node == null) node = document.getDocumentElement();
		
		// Obter as ANexo emitente para assinar
		AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(inputProvider.getEmitente().getCodigo()).
									assinar(inputProvider, node, si);
	}
	   
	
	/**
	 * Returns the reparsed, signed document, which is a different object from the one passed in.
	 */
	public static Document assinarDocumento(IEmitenteProvider inputProvider, Document document, OutputStream saida, 
							String nodeToSign, String nodeTag, int position) throws ParseException {
		
		try	{	
			synchronized (documentBuilder) {
				Source fonte = new DOMSource(document);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				transformer.transform(fonte, new StreamResult(out));
				ByteArrayInputStream is = new ByteArrayInputStream(out.toByteArray()); 
				documentBuilder.reset();
				document = documentBuilder.parse(is);
			}
			
			
			assinarElementoTag(inputProvider, document, position, nodeToSign, nodeTag);		
				
			Transformer transformer = transformerFactory.newTransformer();			
			transformer.transform(new DOMSource(document), new StreamResult(saida));
			
		} catch (Exception e) {
			throw new ParseException(e);
		}
		
		return document;
	}
	

	public static Document assinarDocumento(IEmitenteProvider provider, Document document, OutputStream saida, 
												  String nodeToSign) throws ParseException {

		try	{	
			synchronized (documentBuilder) {
				Source fonte = new DOMSource(document);
				ByteArrayOutputStream out = new ByteArrayOutputStream(); 
				transformer.transform(fonte, new StreamResult(out));
				ByteArrayInputStream is = new ByteArrayInputStream(out.toByteArray()); 
				documentBuilder.reset(); 
				document = documentBuilder.parse(is);
			}
		
			// The signature target is the first element named after the active product's module.
			assinarElementoTag(provider, document, 0, nodeToSign, Produto.getActiveProduct().getModuleName());		
				
			Transformer transformer = transformerFactory.newTransformer();			 
			transformer.transform(new DOMSource(document), new StreamResult(saida));
			
		} catch (Exception e) {
			throw new ParseException(e);
		}
		
		return document;
	}


	/**
	 * Uses the second decoded attribute when the first is absent; DOM getAttribute returns an
	 * empty string for a missing attribute.
	 */
	private static String getReferenceId(Element element) {
		String id = element.getAttribute(StringDecoder.decode("")); 
		if(id == null || id.isEmpty()) id = element.getAttribute(StringDecoder.decode("")); 
		return id;
	}
	
	public static Document assinarDocumento(IEmitenteProvider inputProvider, Document document, OutputStream saida, 
											 String nodeToSign, String nodeTag) throws ParseException {
		try	{
			synchronized (documentBuilder) {
				Source fonte = new DOMSource(document);
				ByteArrayOutputStream out = new ByteArrayOutputStream(); 
				transformer.transform(fonte, new StreamResult(out));
				ByteArrayInputStream is = new ByteArrayInputStream(out.toByteArray());
				documentBuilder.reset();
				document = documentBuilder.parse(is);
			}
			
			
			assinarElementoTag(inputProvider, document, 0, nodeToSign, nodeTag);		
				
			Transformer transformer = transformerFactory.newTransformer();			
			transformer.transform(new DOMSource(document), new StreamResult(saida));
			
		} catch (Exception e) {
			throw new ParseException(e);
		}
		
		return document;
	}

	/**
	 * Uses its own factory instance and delegates transforms, reference and signing entirely to
	 * assinarNFSe, with no reparse and no lock.
	 */
	public static byte[] assinarNohRaiz(IEmitenteProvider input, Document document) throws Exception {

		XMLSignatureFactory factory = XMLSignatureFactory
				.getInstance(StringDecoder.decode(""));

		List<Transform> transforms = new ArrayList<Transform>();
		transforms.add(factory.newTransform(StringDecoder.decode(""),
				(TransformParameterSpec) null));
		transforms.add(factory.newTransform(StringDecoder.decode(
				""),
		(TransformParameterSpec) null));

		return AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().
				getAnexoEmitenteByCodigo(input.getEmitente().getCodigo()).assinarNFSe(factory, transforms, document);
}


	/**
	 * Parses xml with a new builder from the shared factory, using the default charset. It then
	 * signs once per element named modulo below the root; with three such elements, the i-th
	 * signature goes into the i-th modulo element and references the i-th nodeToSignTag element.
	 */
	public static Document 
			assinarDocumentoDeEnvio(String xml, IEmitenteProvider input, String modulo)
					throws Exception {

		Document doc;
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();		
		doc = documentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));

		NodeList list = doc.getDocumentElement().getElementsByTagName(modulo);
		String nodeToSign = StringDecoder.decode("");
		// The target tag defaults to the decoded prefix plus the module name; three module values
		// replace it with a fixed decoded tag.
		String nodeToSignTag = nodeToSign + modulo;

		if (modulo.equals(Produto.CTe.getModuleName())) {
			nodeToSignTag = StringDecoder.decode("");
		}

		if (modulo.equals(StringDecoder.decode(""))) {
			nodeToSignTag = StringDecoder.decode("");
		}

		if (modulo.equals(StringDecoder.decode(""))) {
			nodeToSignTag = StringDecoder.decode("");
		}

		for (int i = 0; i < list.getLength(); i++) {
			assinarElementoTag(input, doc, i, nodeToSignTag, modulo);
		}
		return doc;
	}	
}
