/*
 * Submits an NFS-e batch through the inherited service call, always without a header. The reply is
 * normalised like a cancellation reply: the root element's text is kept and wrapped in <nfse> when
 * it lacks that word.
 */
package com.evbenix.nfse.giap.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeGiap extends WSRecepcaoLote {
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGiap.class);
	
	public WsRecepcaoLoteNFSeGiap(String url, Emitente emitente) {
		// The constructor fixes every NFS-e document type, the RecepcionarNFSe operation and the
		// NFSe module. sendDocumento reads the operation and module back through getOperationName
		// and getModuleName.
		super(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar NFSe Giap", "RecepcionarNFSe", Produto.NFSe.getModuleName());
	}
	
	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {		
		// this service is called without a header
		header = null;

		// The request key is number.toString(), so a null number throws before any reply handling.
		String ret = call(parametro.getEmitente(), header, body,
				getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());		
		
		// If the reply cannot be parsed as XML, the exception is ignored and the raw response is
		// logged and returned as it is.
		try {		
			Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
			ret = doc.getDocumentElement().getTextContent();
			if(!ret.contains("nfse")){			
				StringBuilder st = new StringBuilder();
				st.append("<nfse>");
				st.append(ret);
				st.append("</nfse>");
				ret = st.toString();
			}
		}catch(Exception e) {}
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret );
		
		return ret;
	}
}
