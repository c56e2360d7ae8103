/*
 * Adapts lot-return status and motive extraction to FISS-LEX replies, falling back to
 * RetornoRPSTask when the reply lacks the FISS-LEX elements.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RetornoRpsTaskFissLex extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskFissLex.class);
	
	public RetornoRpsTaskFissLex(final Integer empresa, final boolean isSaida) {

		super(empresa, isSaida);
	}    
	
	@Override
	protected LoteStatus retornarStatusLote(final Document document) {
		
		LoteStatus retornarStatusLote = null;
		
        try {        

        	// Any Codigo element below the root marks the lot as received with error; when there
        	// is none, or the XPath fails, the base status applies.
        	NodeList codigoErro = XPathAPI.selectNodeList(document, "*//Codigo");
        	if ( ( codigoErro != null ) && (codigoErro.getLength() > 0) ){
		
        		retornarStatusLote = LoteStatus.RECEBIDO_COM_ERRO;
        	}

        } catch(TransformerException e){
        	
			LOGGER.error(e, e.getCause());
        }	
        
        if (retornarStatusLote == null){
		
        	retornarStatusLote = super.retornarStatusLote(document);
        }
        
		return retornarStatusLote;
	}	

	
	@Override
	protected String getMotivo(final Document document) {
		
		String motivo = null;
		
		final Element element = (Element) document.getElementsByTagName("ListaMensagemRetorno").item(0);
		if (element != null) {
		    
			StringBuilder buf = new StringBuilder();
		    NodeList nodeList = element.getElementsByTagName("Mensagem");
		    
		    for (int i = 0; i < nodeList.getLength(); i++) {
		    
		        // Each message is followed by the separator, so messages "A" and "B" give "A
		        // [QUEBRA] B [QUEBRA] ".
		        buf.append(nodeList.item(i).getTextContent()).append(" [QUEBRA] ");
		    }
		    
		    motivo = buf.toString();
		}
		
		// An empty ListaMensagemRetorno yields an empty string rather than null, so only a missing
		// list falls back to the base motive.
		if (motivo == null){
			
			motivo = super.getMotivo(document);
		}		
		
		return motivo;		
	}
}
