package com.evbenix.nfse.saoluis.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Queries a lot and repairs the service's entity encoding before returning the text.
 */
public class WsConsultaLoteRPsSaoLuis extends WsConsultaLoteRPs {

	//Logger
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSaoLuis.class);

    private final String operationName;
	
    protected String xmlNs;
    
    /**
     * 
     * @param url
     * @param emitente
     * @param operationName
     * @param xmlNs
     */
    public WsConsultaLoteRPsSaoLuis(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, Produto.NFSe.getModuleName());
        this.operationName = operationName;
        this.xmlNs = xmlNs;
	}
	
	/**
	 * 
	 * @param url
	 * @param emitente
	 * @param operationName
	 */
	public WsConsultaLoteRPsSaoLuis (String url, Emitente emitente, String operationName) {
		// Unlike the four-argument form, this always uses the ABRASF namespace.
		super(url, emitente, Produto.NFSe.getModuleName());
		
		this.operationName      = operationName;
		//Diferente do padrão
        this.xmlNs             = "http://www.abrasf.org.br/nfse.xsd";
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs#consultaLote(com.evbenix.sped.model.Lote, java.lang.String)
	 */
	@Override
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		
		String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct().getModuleName(), null);
		
		LOGGER.info("Iniciando solicita\u00e7\u00e3o de webservice de consulta do Lote " + lote.getNumber());
		
	    // ret may be null; each step below keeps null as null.
	    String ret = call(emitente, head, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
	    
	    //Tratando erro do padrao usado no webservice no padrao ABRASF v2
	    ret = ret != null ? ret.replaceAll("&APOS;", "&apos;") : null;
	    // Upper-case entity names are lower-cased so unescapeXml can decode them: "&AMP;" becomes
	    // "&amp;", then "&".
	    ret = ret != null ? ret.replaceAll("&AMP;", "&amp;")    : null;
	    ret = ret != null ? ret.replaceAll("&QUOT;", "&quot;")  : null;
	    
	    
	    ret = ret != null ? StringEscapeUtils.unescapeXml(ret)   : null;
	    // Any ampersand left after decoding is dropped: "A & B" becomes "A  B", and "&amp;amp;"
	    // becomes "&amp;" and then "amp;".
	    ret = ret != null ? ret.replaceAll("&", "")              : null;
	    
	    LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
	    
	    return ret;
	}



}
