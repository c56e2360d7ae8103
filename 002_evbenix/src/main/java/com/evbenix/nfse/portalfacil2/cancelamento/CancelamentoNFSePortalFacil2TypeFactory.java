/*
 * Maps the record key "CANCELAMENTO" to one shared cancellation type that carries a fixed
 * namespace, and adjusts the root namespace before delegating to the parent's init. When the
 * issuer's environment is HOMOLOGACAO, both documents get the same homologation namespace so they
 * stay aligned. getNNFIni reads the note number from the extended document.
 */
package com.evbenix.nfse.portalfacil2.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSePortalFacil2TypeFactory  extends CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSePortalFacil2TypeFactory INSTANCE =  new CancelamentoNFSePortalFacil2TypeFactory();

	private static final Map<String, Type> MAP_CANCELAMENTO_NFSE_PORTAL_FACIL = new HashMap<String, Type>();
	private static final String xmlns = "http://nfevaladares.portalfacil.com.br/nfseserv/schema/nfse_v201.xsd";
	
	static{
		// getTypeFor hands out this same instance on every call; the type keeps only a final
		// namespace string.
		MAP_CANCELAMENTO_NFSE_PORTAL_FACIL.put("CANCELAMENTO", new CancelamentoPortalFacil2(xmlns));		
	}	
	
	private CancelamentoNFSePortalFacil2TypeFactory(){
		
	}	
	
	public static CancelamentoNFSePortalFacil2TypeFactory getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Any key other than "CANCELAMENTO" yields null, and the lookup is case-sensitive.
	 */
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_NFSE_PORTAL_FACIL.get(type);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Emitente emitente = getEmitente(documento, documentoExtendido); 
		if(emitente != null){
			// Only homologation rewrites the namespace; any other environment, or a missing
			// issuer, keeps the roots unchanged.
			if(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO){
				documento.getFirstChild().getAttributes().getNamedItem("xmlns").setTextContent("http://nfevaladares.portalfacil.com.br/homologacao/schema/nfse_v201.xsd");				
				documentoExtendido.getFirstChild().getAttributes().getNamedItem("xmlns").setTextContent("http://nfevaladares.portalfacil.com.br/homologacao/schema/nfse_v201.xsd");
			}
		}
		return super.init(documento, documentoExtendido);
	}
	
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {			
			// With the document as context, "*" matches the root element, so this finds the first
			// numeronfd below it. Non-numeric text makes parseLong throw, and that exception is
			// not caught.
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//numeronfd");
			if(node == null){
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			e.getMessage();
		}
		return null;
	}

}
