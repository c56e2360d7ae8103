/*
 * Builds the Elotech document query request for a single RPS and reads the emission date from a
 * query response. getBody gathers the requester identification from the emitter's parameters and
 * takes the series and RPS number from the key through the inherited getSerie and getNumero. It
 * hands these to WsConsultaDocumentoBuilder together with the namespace from getXmlNs.
 * getDataEmissao works separately, on an already parsed response Document.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.nfse.elotech.builder.IdentificacaoRequerenteData;
import com.evbenix.nfse.elotech.builder.WsConsultaDocumentoBuilder;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.util.Ambiente;

import java.text.ParseException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsConsultaDocumentoNFSeElotech extends WsConsultaDocumentoNFSe {
	
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeElotech.class);
	
	/**
	 * Kept so getBody can read the emitter's parameters on each call.
	 */
	private final Emitente emitente;
	
	public WsConsultaDocumentoNFSeElotech(final String url, final Emitente emitente, final String serviceName) {
		super(url, emitente, serviceName, url);
		this.emitente = emitente;
	}
	
	/**
	 * Builds the document query message for the given key; returns an empty string if the message cannot be built.
	 */
	public String getBody( String chave ){
		 
		 // The CNPJ and registration come from the parameter's own emitter, not directly from the
		 // field.
		 final ParametroEmitente parametro = emitente.getParametro();
		 final String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		 // The InscricaoMunicipal value is filled from the inscricao estadual property.
		 final String inscricaoMunicipal = parametro.getEmitente().getInscricaoEstadual();
		 final String senha = parametro.getSenhaUrl();
		 // Stays "false" unless the environment code equals the homologation code, in which case
		 // it becomes "true".
		 String homologa = Boolean.FALSE.toString(); 
		 
		 // flag the request as a test when running in the homologation environment
		 if (emitente.getParametro().getTipoAmbiente().getCode() == Ambiente.HOMOLOGACAO.getCode() ){
			 homologa =  Boolean.TRUE.toString();
		 }
		 
		 // Both values are derived from the key by the inherited parsers, so the key format must
		 // match what they expect.
		 final String serie = getSerie( chave );
		 final String numeroRps = getNumero( chave );
		 
		 final IdentificacaoRequerenteData identificacaoRequerente = new IdentificacaoRequerenteData();
		 identificacaoRequerente.setCnpj(cnpj);
		 identificacaoRequerente.setInscricaoMunicipal(inscricaoMunicipal);
		 identificacaoRequerente.setSenha(senha);
		 identificacaoRequerente.setHomologa(homologa);
		 
		 final WsConsultaDocumentoBuilder consultaDocumento  = new WsConsultaDocumentoBuilder(getXmlNs(), identificacaoRequerente, numeroRps, serie);
		 
		 // Any failure while building is logged and an empty string is returned, so callers must
		 // treat "" as "no message".
		 String body = "";
		try {
			// The built bytes are decoded with the platform default charset.
			body = new String( consultaDocumento.buildMessage());
		} catch (Exception e) {
			LOGGER.error("Erro ao construir a mensagem de ConsultaLoteRps para o padrão Elotech",e);
		}
		 
		 return body;
		
	}

	/**
	 * Returns null when no DataEmissao element exists or its text cannot be parsed; the parse
	 * error is only logged.
	 */
	protected String getDataEmissao( final Document document ) throws TransformerException{

		// The XPath looks for DataEmissao anywhere below a child of the root element, and only the
		// first match is used.
		Element dataEmissaoEl = (Element) XPathAPI.selectSingleNode( document.getDocumentElement(), "*//DataEmissao" );
		String dataEmissao = null;
		 
		if(dataEmissaoEl != null) {
			try {
				dataEmissao = DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDate(dataEmissaoEl.getTextContent())); 		
			} catch (ParseException e) {
				LOGGER.error("Erro no parser da data. ",e);
			} 
		}
		 return dataEmissao;		
	}	
	
	/**
	 * This namespace is passed to the builder as the XML namespace of the request.
	 */
	protected String getXmlNs() {
		return "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";
	}
}
