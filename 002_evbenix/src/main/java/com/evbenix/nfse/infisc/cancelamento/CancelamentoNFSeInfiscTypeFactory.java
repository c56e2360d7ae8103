/*
 * Singleton type factory for Infisc-style NFS-e cancellations. It maps the record name
 * CANCELAMENTO to CancelamentoInfisc and reads the issuer and key back from the extended document
 * that class builds. getDocumento chains getEmitente and getChave into a document lookup.
 * geraDocumentoCancelamento goes the other way, producing a two-line text record whose
 * CANCELAMENTO line carries the fields genNodes reads. singn signs the document root with the
 * signature implementation chosen for the issuer.
 */
package com.evbenix.nfse.infisc.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoNFSeInfiscTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Filled once in the static block below with a single entry; no code here changes it
	 * afterwards.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_INFISC = new HashMap<String, Type>();
	private static CancelamentoNFSeInfiscTypeFactory INSTANCE = new CancelamentoNFSeInfiscTypeFactory();
	
	private static Logger LOGGER = Logger.getLogger(CancelamentoNFSeInfiscTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_INFISC.put("CANCELAMENTO", new CancelamentoInfisc());
	}
	
	private CancelamentoNFSeInfiscTypeFactory(){}
	
	public static CancelamentoNFSeTypeFactory getInstance(){
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		// Any name other than CANCELAMENTO yields null.
		return MAP_CANCELAMENTO_INFISC.get(type);
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Emitente emitente = null;
		Long cnpj = null;
		String inscricaoMunicipal = null;
		try {
			// The leading "*" steps to the root element, so the first CNPJ found anywhere beneath
			// it is used; if it is absent or fails CNPJFormatter.parse, cnpj stays null.
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido, "*//CNPJ");
			if (nodeCnpj != null){
				cnpj = CNPJFormatter.parse(nodeCnpj.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar node do CNPJ do xml de envio do cancelamento padrão Infisc", e);
		} catch (CNPJInvalidoException e) {
			LOGGER.error("CNPJ do xml de envio do cancelamento padrão Infisc é invalido.", e);
		}
		
		try {
			Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(documentExtendido, "*//InscricaoMunicipal");
			if (nodeInscricaoMunicipal != null){
				inscricaoMunicipal = nodeInscricaoMunicipal.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar node do InscricaoMunicipal do xml de envio do cancelamento padrão Infisc", e);
		}
		
		try {
			// genNodes always writes InscricaoMunicipal, even when empty, so documents it built
			// take this branch with both values. Only a document lacking the element falls back to
			// a CNPJ-only lookup, which may receive a null cnpj.
			if (inscricaoMunicipal != null){
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(inscricaoMunicipal, cnpj);
			} else {
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar emitente do xml de cancelamento padrão Infisc", e);
		}
		
		return emitente;
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		IDocumento documento = null;
		// Either value may be null here; both are passed to the DAO unchanged.
		Emitente emitente = getEmitente(doc, extendedDocument);
		String chave = getChave(doc, extendedDocument);
		try {
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar o documento padrão Infisc.", e);
		}
		return documento;
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The signer depends on the provider's issuer; a SignatureException is rethrown as
		// ParseException so callers handle a single exception type.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarRaiz(provider, doc, baos);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}
	
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays "0" when the stored NFS-e XML cannot be parsed or has no nNFS-e element. The catch
		// below takes every Exception, including the NullPointerException from a missing node.
		String numeroNFSe = "0";
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Refuses any DOCTYPE declaration, so such XML fails parsing and the note number falls
			// back to "0".
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "//nNFS-e").getTextContent();
		} catch (Exception e1) {
			LOGGER.error("Erro ao recuperar o numero da NFSe padrão Infisc.", e1);
		}
		
    	// Produces "CODIGOMUNICIPIO|<municipio>" then CRLF then "CANCELAMENTO|<cnpj>|<key>|<note
    	// number>|<protocolo>|<motivo>|<codigoMotivo>". A null protocolo, motivo or codigoMotivo
    	// is appended as the text "null".
    	StringBuilder sb = new StringBuilder()
    	.append("CODIGOMUNICIPIO|")
    	.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
    	.append("\r\n")
    	.append("CANCELAMENTO|")
    	.append(cnpj)
    	.append("|")
    	.append(documento.getChave())
    	.append("|")
    	.append(numeroNFSe)
    	.append("|")
    	.append(protocolo)
    	.append("|")
    	.append(motivo)
    	.append("|")
    	.append(codigoMotivo);
    	return sb.toString();
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		try{
		// Only the first ChaveAcesso of the extended document is read; the main document is
		// ignored, and null is returned when none exists.
		Element element = (Element) extendedDocument.getElementsByTagName("ChaveAcesso").item(0);

		if(element == null){
			return null;
		}
			
		return element.getTextContent();
		} catch (DOMException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}	
}
