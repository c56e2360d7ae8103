/*
 * Submits an RPS lot to an Elotech service. sendDocumento removes the XML declaration from the lot
 * XML and wraps the result in an EnviarLoteRpsEnvio element. The wrapper starts with an
 * IdentificacaoRequerente block built from the emitter parameters. The whole message goes through
 * the inherited call as a RECEPCAO message under the EnviarLoteRps operation. Every exception,
 * including missing credentials, is caught and logged, and null is returned.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.exception.AutenticacaoPrefeituraException;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeElotech extends WSRecepcaoLote {
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeElotech.class);
	

	public WsRecepcaoLoteNFSeElotech(final String url, final Emitente emitente) {
		// The same name serves both operation arguments, and the document type covers all NFSe
		// documents.
		super(url, emitente,EnNFSeDocumentType.ALL, "EnviarLoteRps", "EnviarLoteRps", Produto.NFSe.getModuleName() );
	} 
	
	 
	/**
	 * Wraps the lot in an EnviarLoteRpsEnvio envelope with the requester identification and sends it.
	 * Returns null if anything fails.
	 */
	public String sendDocumento(final ParametroEmitente parametro, final String header, String body, final Number number) throws ServiceException, IOException {
		try {
			
			// The lot is nested inside another element, where an XML declaration may not appear;
			// only this exact double-quoted UTF-8 form is removed.
			body = body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
			
			final String usuario = parametro.getUsuarioUrl();
			final String senha = parametro.getSenhaUrl();
			
			// Both user and password are required, although only the password is written into the
			// message.
			if(usuario==null || senha==null) {
				throw new AutenticacaoPrefeituraException("Usuário ou Senha para autenticação na prefeitura não foi informado");
			}
			
			 final StringBuilder sb = new StringBuilder();	
			sb.append("<EnviarLoteRpsEnvio xmlns=\"http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd\">");
			sb.append("<IdentificacaoRequerente>");
			sb.append("<CpfCnpj>");
				sb.append("<Cnpj>");
					// The CNPJ is numeric here, so it is converted with longValue before
					// formatting.
					sb.append(CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj().longValue()));
				sb.append("</Cnpj>");
			sb.append("</CpfCnpj>");
			sb.append("<InscricaoMunicipal>");
				sb.append(parametro.getEmitente().getInscricaoEstadual());				
			sb.append("</InscricaoMunicipal>");
			sb.append("<Senha>");
			// The stored password is passed through Cripto.decode before it is written into the
			// Senha element.
			sb.append(Cripto.decode(senha));
		
			sb.append("</Senha>");
			// Homologa is "1" for the homologation code of TipoAmbiente and "0" for any other
			// environment.
			String homolog = "0";
			if (parametro.getTipoAmbiente().getCode() == TipoAmbiente.HOMOLOGACAO.getCode() ){
				homolog = "1" ;
			}			
			sb.append("<Homologa>");
				sb.append(homolog);
			sb.append("</Homologa>");
		
			sb.append("</IdentificacaoRequerente>");
			sb.append(body);
			sb.append("</EnviarLoteRpsEnvio>");
			
			// The assembled envelope is passed as both the header and the body argument, with the
			// lot number as the message reference.
			final String ret = this.call(
					parametro.getEmitente(), sb.toString(), sb.toString(), getOperationName(),
					getModuleName(),
					false,
					MessageType.RECEPCAO,
					number.toString()
				);			
			
			LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
			return ret;
			
		} catch (Exception e) {
			// Logs and falls through to return null; a null number would also end here, because
			// number.toString throws inside the try.
			LOGGER.error(e, e.getCause());			
		} 
		return null;
	}
	
	/**
	 * Returns the same namespace that is written literally into the EnviarLoteRpsEnvio element
	 * above.
	 */
	protected String getXmlNs() {
		return "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";
	}
}
