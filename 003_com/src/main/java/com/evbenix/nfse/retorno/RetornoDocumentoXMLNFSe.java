/*
 * Produces the XML return for an NFSe and hands it to the integration layer through
 * sendDocumentoReturnNFSe, tagged with the issuer parameters, series, number, key, XML extension
 * and queue. The per-municipality property also read by the URL return chooses one of two paths.
 * One path builds a flat DOM with one child element per field under a single root. The other
 * regenerates the document's stored return data through the type factory's document factory. On
 * the regeneration path, nothing is sent when the document has no stored return data.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.util.ERPUtil;

import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

/**
 * Retorno da NFSe em XML. Monta o XML de retorno do documento e o envia para a integração.
 */
public class RetornoDocumentoXMLNFSe extends RetornoDocumento{

	/**
	 * Shared by all instances; logs XML build and regeneration failures.
	 */
	private static final Logger logger = Logger.getLogger(RetornoCancelamentoXMLNFSe.class);
	
	/**
	 * The document must be an NFSe on the custom path, since several fields are read through
	 * casts.
	 */
	@Override
	public void retornar() {
		IDocumento documento = this.getDocumento();
		
		// If this value is null or does not parse as true, the factory regeneration path below is
		// taken.
		String customFactory = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(documento.getEmitente().getCodigoMunicipio()), StringDecoder.decode(""));
		if(customFactory!=null && Boolean.valueOf(customFactory)) {
			// Only ParserConfigurationException is caught here. When it occurs, nothing is sent.
			try {
				DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
				Document document = documentBuilder.newDocument();
				Element root = document.createElement(StringDecoder.decode(""));
				document.appendChild(root);
				
				// Children are appended in a fixed order: number, series, key, NFSe number, NFSe
				// key, CNPJ, state registration, municipality, SEFAZ status, status code, status
				// name, reason, environment code, environment label, emission date, send protocol,
				// receipt date and receipt protocol. That order is the order in the output.
				Element ele = document.createElement(StringDecoder.decode(""));
				ele.setTextContent(Long.toString(((NFSe)documento).getNumeroDocumento()));
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				ele.setTextContent(((NFSe)documento).getSerie());
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				ele.setTextContent(((NFSe)documento).getChave());
				root.appendChild(ele);
			
				ele = document.createElement(StringDecoder.decode(""));
				// An element is appended even when its value is null; it is then left without
				// text, so the element set stays the same for every document.
				if(((NFSe)documento).getNumeroNFSe()!=null)
					ele.setTextContent(Long.toString(((NFSe)documento).getNumeroNFSe()));
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(((NFSe)documento).getChaveNFSe()!=null)
					ele.setTextContent(((NFSe)documento).getChaveNFSe());
				root.appendChild(ele);
				
				//dados emitente
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getEmitente()!=null) {
					// CNPJ completado com zeros à esquerda até 14 dígitos
					String cnpj = documento.getEmitente().getCnpj().toString();
					// Pads with characters from a fixed prefix string up to 14; a 12-digit CNPJ
					// takes 2. A CNPJ longer than 14 makes substring throw.
					cnpj = StringDecoder.decode("").substring(0, 14-cnpj.length())+cnpj;
					ele.setTextContent(cnpj);
				}
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				ele.setTextContent(documento.getEmitente().getInscricaoEstadual());
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getEmitente().getCodigoMunicipio()!=null)
					ele.setTextContent(documento.getEmitente().getCodigoMunicipio().toString());
				root.appendChild(ele);
				
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getStatusSefaz()!=null)
					ele.setTextContent(documento.getStatusSefaz());
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getStatus()!=null)
					ele.setTextContent(Integer.toString(documento.getStatus().getCode()));
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getStatus()!=null)
					ele.setTextContent(documento.getStatus().name());
				root.appendChild(ele);
				
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getMotivo()!=null)
					ele.setTextContent(documento.getMotivo());
				root.appendChild(ele);
				
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getAmbiente()!=null)
					ele.setTextContent(documento.getAmbiente().toString());
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getAmbiente()!=null)
					ele.setTextContent(documento.getAmbiente()==1?StringDecoder.decode(""):StringDecoder.decode(""));
				root.appendChild(ele);
				
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getDataEmissao()!=null)
					ele.setTextContent(ERPUtil.formatDate(documento.getDataEmissao()));
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getProtocoloEnvio()!=null)
					ele.setTextContent(documento.getProtocoloEnvio());
				root.appendChild(ele);

				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getDataRecebimento()!=null)
					ele.setTextContent(ERPUtil.formatDate(documento.getDataRecebimento()));
				root.appendChild(ele);
				ele = document.createElement(StringDecoder.decode(""));
				if(documento.getProtocoloRecebimento()!=null)
					ele.setTextContent(documento.getProtocoloRecebimento());
				root.appendChild(ele);
				
				//Enviar para processamento
				IntegrationFactory.getFactory().sendDocumentoReturnNFSe(
						FilaScanner.extractDocument(document), 
						documento.getEmitente().getParametro(), 
						documento.getSerie(), 
						String.valueOf(documento.getNumeroDocumento()), 
						documento.getChave(), 
						IntegrationFactory.EXTENSAO_XML, 
						documento.getFila());
			} catch (ParserConfigurationException e) {
				// Logs the exception together with its cause.
				logger.error(e,e.getCause());
			}
		}else {
			//Gerar novo XML
			if(documento.getDadosRetorno()!=null) {
				try {
					// Looks up the type factory with a single-entry map that holds the issuer. It
					// generates the return DOM for this document, serializes it and stores the
					// bytes in place of the previous return data, using the platform default
					// charset.
					documento.setDadosRetorno(FilaScanner.extractDocument(AbstractTypeFactory.getFactory(Collections.singletonMap(StringDecoder.decode(""), documento.getEmitente())).getDocumentoFactory().geraDocumentoRetorno(documento)).getBytes());
				} catch (ParserConfigurationException e) {
					// Only the message is logged. The earlier return data stays in place and is
					// still sent below.
					logger.error(e.getMessage());
				}
			}else {
				// Documents without stored return data produce no return at all.
				return;
			}
			
			//Enviar para processamento
			StringBuilder xml = new StringBuilder(new String(documento.getDadosRetorno()));
			// Sends the regenerated text with the same metadata used on the custom path.
			IntegrationFactory.getFactory().sendDocumentoReturnNFSe(
					xml.toString(), 
					documento.getEmitente().getParametro(), 
					documento.getSerie(), 
					String.valueOf(documento.getNumeroDocumento()), 
					documento.getChave(), 
					IntegrationFactory.EXTENSAO_XML, 
					documento.getFila());
		}
	}
	

	/**
	 * Construtor da classe
	 * @param documento
	 * @param enviaRetorno
	 */
	public RetornoDocumentoXMLNFSe(IDocumento documento,boolean enviaRetorno) {
		super(documento, EnNFSeDocumentType.ALL,enviaRetorno);
	}

}
