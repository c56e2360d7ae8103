package com.evbenix.nfse.supernova.webservices;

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

/**
 * Implements recepção lote Super Nova
 */
public final class WsRecepcaoLoteNFSeSuperNova extends WSRecepcaoLote {

	private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSuperNova.class);
	
	public WsRecepcaoLoteNFSeSuperNova(final String url, final Emitente emitente) {

		super(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS Super Nova",
				"RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	/**
	 * Sends the batch and returns the result XML, read from the reply root's text with &lt; and
	 * &gt; restored.
	 */
	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body,  Number number)
			throws ServiceException, IOException {
		
		// o header recebido é descartado e a chamada é feita sem header
		header = null;
		// number.toString() supplies the identifier for the call, so a null number throws before
		// any request is sent.
		final String ret = super.call(parametro.getEmitente(), header, body, super.getOperationName(), super.getModuleName(), false,
				MessageType.RECEPCAO, number.toString());
		
		Document doc = StringUtil.StringToXmlDocument(ret);
	    	    
	    String r = doc.getDocumentElement().getTextContent();
	    r = r.replace("&lt;", "<").replace("&gt;", ">");	    
	    
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + r);
		
		return r;
		
	}
	
}
