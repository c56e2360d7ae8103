/*
 * Fetches the return of a sent NFSe lote for one emitente from the municipal service. sendData
 * looks up the stored lote, posts its saved receipt XML through the inherited call method, then
 * unwraps the XML carried as text inside the SOAP reply and parses it as a second document.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeNotaControl extends WSRetRecepcaoNFSe {
	
	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeNotaControl.class);
	
	public WSRetRecepcaoNFSeNotaControl(String cidade, Emitente emitente) {
		super(cidade, emitente, "NfdSaida");
	}
	
	@Override
	public Document sendData(ParametroEmitente parametroEmitente, String message, Number numeroLote) throws ServiceException, SAXException, IOException {
		
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + numeroLote);
		
		// The lote must exist, since its stored receipt XML, decoded in the platform charset, is
		// the entire request body.
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametroEmitente.getEmitente(), numeroLote.intValue());
		
		String messageSoap = new String(lote.getXmlRecibo());
		
		String result = call(parametroEmitente.getEmitente(), null, messageSoap, this.operationName ,this.modulo.getModuleName() , false);
		
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(result);
		// The root element's text content is the service's own XML, escaped inside the SOAP reply.
		String xmlRetorno = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService de retorno de recepção de lote Lote " + numeroLote + " : " + xmlRetorno);
		// A plain-text reply starting with ERRO, in any case, is wrapped in an ERRO element so
		// that it still parses as XML.
		if(xmlRetorno != null && xmlRetorno.toUpperCase().startsWith("ERRO")){
			xmlRetorno = "<ERRO>" + xmlRetorno + "</ERRO>";
		}
		doc = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno);
		
		return doc;
		
	}
	
	@Override
	protected String getSoapAction() {
		return "http://www.issnetonline.com.br/webservice/nfd/WsSaidaSoap/NfdSaidaRequest";
	}
	
}
