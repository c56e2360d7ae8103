/*
 * Adapts the RPS return task to Agili reply documents: it maps status codes, reads the
 * authenticity code and finds the Nfse element and its number with XPath. It also decides whether
 * a document query should be repeated, based on whether the reply holds a message list.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRpsTaskAgili extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskAgili.class);
	
	public RetornoRpsTaskAgili(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigoStatusSefaz) {
		DocumentoStatus statusDocumento = super.retornarStatusDocumento(StringUtils.defaultIfBlank(codigoStatusSefaz, ""));
		// Only code "100" may stay AUTORIZADA. For example, a blank code becomes "", and if the
		// base mapping still says AUTORIZADA for it, the status is downgraded to REJEITADA.
		if (!(StringUtils.defaultIfBlank(codigoStatusSefaz, "")).equals("100") && statusDocumento  == DocumentoStatus.AUTORIZADA) {
			statusDocumento = DocumentoStatus.REJEITADA;
		}
		
		return statusDocumento;
	}
	
	@Override
    protected String getCodigoVerificacaoNFSe(Element lista) {
		if(lista != null && lista.getElementsByTagName("CodigoAutenticidade").getLength() > 0){
	        String codigoVerificacaoNFSe = 
	        		StringUtils.defaultIfBlank(lista.getElementsByTagName("CodigoAutenticidade").item(0).getTextContent(),"");
	        // The first CodigoAutenticidade element is used and all whitespace is stripped, so "
	        // AB 12 " becomes "AB12"; without that element the result is "".
	        return codigoVerificacaoNFSe.replaceAll("\\s+", ""); //remove espaços
		}else{
			return "";
		}
    }
    
    protected Element getNFSeElement(final Document dadosExtendidos, final String recibo) throws TransformerException {
		// The recibo argument is ignored, and the first Nfse element anywhere below the document
		// element is returned, or null if there is none.
		return (Element) XPathAPI.selectSingleNode(dadosExtendidos, "*//Nfse");
	}
    
    protected Node getNumeroNFSeNode(final Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/Nfse/Numero");
	}

	public boolean refazConsultaDocumento(Document doc) {
		try {
			// A ListaMensagemRetorno element means the reply carries messages, so no new query is
			// asked for, and an XPath error also answers false. Only its absence returns true.
			Node elListaMensagemRetorno = XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno");

			if (elListaMensagemRetorno != null) {
				return false;
			}
			return true;
		} catch (TransformerException e) {
			LOGGER.debug(e);
			return false;
		}
	}

}
