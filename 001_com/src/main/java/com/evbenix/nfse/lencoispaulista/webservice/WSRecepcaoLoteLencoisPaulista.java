/*
 * Sends a lote of RPS to the Lencois Paulista web service and returns the text of the
 * GerarNotaFiscalResult element from the SOAP reply. The reply is parsed as ISO-8859-1 before the
 * element is extracted.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSRecepcaoLoteLencoisPaulista extends WSRecepcaoLote 
{	
	
	public WSRecepcaoLoteLencoisPaulista(String url, Emitente emitente,	EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	
	@Override
	public String sendDocumento(ParametroEmitente parametro, String xmlCabc, String xmlDados, Number lote) throws ServiceException, IOException 
	{				
		// The module name is always taken from Produto.NFSe, not from getModuleName(), and the
		// lote number serves as the message identifier. A null lote throws NullPointerException.
		String ret = call(parametro.getEmitente(), xmlCabc, xmlDados, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.RECEPCAO, lote.toString());
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		Element elResult=null;
		
		try {
			// An XPath failure is rethrown as an unchecked RuntimeException.
			elResult = (Element)XPathAPI.selectSingleNode(doc, "//GerarNotaFiscalResult");
		} catch (TransformerException e) {
			throw new RuntimeException();
		}

		// A reply without GerarNotaFiscalResult leaves elResult null and throws
		// NullPointerException.
		ret = elResult.getTextContent();
		
		return ret;
	}
}
