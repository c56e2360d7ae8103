/*
 * Queries an NFS-e by its RPS and returns the parsed reply as a map. The constructor binds the
 * client to the consult document type, the NFSe product, the service name and the operation
 * "ConsultarNfsePorRps". sendData fills the body template with the document version and the
 * environment type, and calls the service with a header built from the same version. It then
 * parses the reply as ISO-8859-1 and extracts its fields. The inscricao municipal override formats
 * the emitente's inscricaoEstadual to seven characters.
 */
package com.evbenix.nfse.cba.webservice.consultadocumento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeCBA extends WsConsultaDocumentoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeCBA.class);

	public WsConsultaDocumentoNFSeCBA(final String enderecoWebService, final Emitente emitente) {
		super(enderecoWebService, 
			  emitente, 
			  EnNFSeDocumentType.CONSULTA_NFE,
			  Produto.NFSe, 
			  "WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1", 
			  "ConsultarNfsePorRps", 
			  null);
	}
	
	@Override
	public String getInscricaoMunicipal(Emitente emitente) {
		// For example, "1234567890" gives "4567890" and "42" gives "0000042"; a null
		// inscricaoEstadual throws an exception.
		String inscricaoEstadual = emitente.getInscricaoEstadual();
		// Inscrição municipal com 7 dígitos: os últimos 7 ou completada com zeros à esquerda
		return inscricaoEstadual.length() > 7 ? inscricaoEstadual.substring(inscricaoEstadual.length() - 7, inscricaoEstadual.length()) :
			   "0000000".substring(0, 7 - inscricaoEstadual.length()) + inscricaoEstadual;
	}
	
	@Override
	public Map<String, Object> sendData(final ParametroEmitente emitente, 
										final String dados) throws ServiceException,
																   SAXException,
																   IOException{
		LOGGER.info("Iniciando solicitação de webservice " + this.getServiceName());
        // The version is looked up for this emitente and used both in the body and in the message
        // header, so the two always agree.
        final String versao = XMLParser.getDocumentVersion(this.getDocumentType().getConsultaDocumento(), emitente);
        // getBody returns a format string whose first two placeholders receive the version and
        // then the emitente's environment type.
        final String dadosWs = String.format(this.getBody(dados), versao, emitente.getTipoAmbiente());
        // The module name is passed both to the header and as the service name argument, and the
        // header also carries the emitente's UF.
        final String retWs = call(emitente.getEmitente(),
        						  CabecMsg.getCabecalho(versao, 
        								  				this.getModulo().getModuleName(), 
        								  				emitente.getEmitente().getUf()),
        						  dadosWs, 
        						  this.getOperationName(), 
        						  this.getModulo().getModuleName(),
        						  false);
        
        LOGGER.info("Retorno do webService " + this.getServiceName() + ": " + retWs);
        
        // If the reply cannot be turned into a document, sendData returns null instead of a map,
        // so callers must handle that case.
        final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(retWs);
        if(doc != null){
        	return this.extrairRetorno(doc);
        }else{
        	return null;
        }
	}
	
}
