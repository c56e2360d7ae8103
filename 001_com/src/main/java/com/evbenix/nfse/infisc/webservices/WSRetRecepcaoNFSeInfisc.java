/*
 * Asks for the result of a submitted NFSe lot through the "obterCriticaLote" operation. sendData
 * fills the body template with the padded CNPJ and the lot number, then signs the document at its
 * root. It sends the signed text through the inherited call and parses the answer into a DOM
 * Document.
 */
package com.evbenix.nfse.infisc.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignatureG2KA;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeInfisc extends WSRetRecepcaoNFSe {
	
	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeInfisc.class);
	
	public WSRetRecepcaoNFSeInfisc(String url, Emitente emitente) {
		super(url, emitente, "obterCriticaLote");
	}
	
	/**
	 * The template uses positional placeholders: %1$s is the CNPJ and %2$s is the lot number.
	 */
	public String getBody() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<pedidoStatusLote versao='1.0'>");
		sb.append("<CNPJ>%1$s</CNPJ>");
		sb.append("<cLote>%2$s</cLote>");
		sb.append("</pedidoStatusLote>");
		
		return sb.toString();
	}
	
	public Document sendData(final ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException{
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote. Lote - " + number);
		String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);
		String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
		
		// left-pad the CNPJ with zeros to 14 digits
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		
		// A CNPJ of 1234567000189 gets one leading zero above and becomes 01234567000189. The
		// version argument matches no placeholder, so String.format ignores it.
		String body = String.format(getBody(), cnpj, number, version);
		String head = getHead(parametro, version);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Document document = XMLUtils.parse(new ByteArrayInputStream(body.getBytes()));
	    
		IEmitenteProvider provider = new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return parametro.getEmitente();
			}
		};
		
	     try {
			// The provider hands the parametro's emitente to the signer. A signing failure is
			// rethrown as the project's ParseException.
			DocumentSignatureG2KA.getInstance().assinarRaiz(provider, document, baos);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		// The signed bytes and the reply text both pass through the platform default charset.
		String bytesBodyAssinado = new String(baos.toByteArray());
		
		String ret = super.call(parametro.getEmitente(), head, bytesBodyAssinado, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		logger.info("Retorno do webService de retorno de recepção de lote. Lote - " + number + " : " + ret);
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		
		try{
			// The first parse uses default-charset bytes. Only an error message that mentions
			// utf-8, in any case, leads to one retry with UTF-8 bytes. Any other error becomes a
			// ParseException.
			return XMLUtils.parse(bais);
		}catch (Exception e) {
			// retry with explicit UTF-8 bytes when the parser complains about the encoding
			if(e.getMessage().toLowerCase().contains("utf-8")){
				bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
				return XMLUtils.parse(bais);
			}
			throw new ParseException(e);
		}
	}
}
