/*
 * Picks a callback URL for a document from its issuer's parameters based on the document status,
 * fills tokens in that URL with document fields, then calls it over HTTP and logs the response.
 * Cancelled and offline-received documents return before any lookup or request. A per-municipality
 * configuration property chooses between an extended token set (padded CNPJ, status code and name,
 * environment, dates, protocols) and a shorter default set. Every substitution uses
 * String.replaceAll, so each decoded token is read as a regular expression and '$' or '\' inside a
 * field value is read as replacement syntax.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * Retorno da NFSe por URL. Monta a URL de retorno conforme o status do documento e faz a requisição HTTP.
 */
public class RetornoDocumentoURLNFSe extends RetornoDocumento {

	/**
	 * Construtor da classe
	 * @param documento
	 * @param enviaRetorno
	 */
	public RetornoDocumentoURLNFSe(IDocumento documento,boolean enviaRetorno) {
		super(documento, EnNFSeDocumentType.ALL,enviaRetorno);
	}

	/**
	 * Shared by all instances; records the HTTP response and any failure of the call.
	 */
	private static Logger logger = Logger.getLogger(RetornoDocumentoURLNFSe.class);
	
	/**
	 * Runs in three steps: choose the URL by status, substitute tokens, then connect. The document
	 * must be an NFSe in both substitution branches, because each branch casts it to read the NFSe
	 * number and key.
	 */
	@Override
	public void retornar() {
		String url = null;
		IDocumento documento = this.getDocumento();
		ParametroEmitente parametroEmitente = documento.getEmitente().getParametro();
		
		DocumentoStatus status = documento.getStatus();
		// Online and offline authorizations share the same authorized-return URL.
		if(status == DocumentoStatus.AUTORIZADA || status == DocumentoStatus.AUTORIZADA_OFF_LINE) {
			url = parametroEmitente.getUrlRetornoAutorizada();
		}else if(status == DocumentoStatus.REJEITADA) {
			url = parametroEmitente.getUrlRetornoRejeitada();
		}else if(status == DocumentoStatus.CANCELADO || status == DocumentoStatus.RECEBIDA_OFF_LINE) {
			return;
		}else if(status == DocumentoStatus.DENEGADA) {
			url = parametroEmitente.getUrlRetornoDenegada();
		}else if(status == DocumentoStatus.ERRO_GERACAO) {
			url = parametroEmitente.getUrlErroGeracaoArquivoEnvio();
		}
		
		// The property is looked up under the issuer's municipality code, so each municipality can
		// choose its own format. A null value, or any text Boolean.valueOf does not read as "true"
		// (case-insensitive), takes the default branch.
		String customFactory = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(documento.getEmitente().getCodigoMunicipio()), StringDecoder.decode(""));
		if(customFactory!=null && Boolean.valueOf(customFactory)) {
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getNumeroDocumento()));
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getSerie()));
			url = url.replaceAll(StringDecoder.decode(""), documento.getChave()!=null?documento.getChave():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), ((NFSe)documento).getNumeroNFSe()!=null?String.valueOf(((NFSe)documento).getNumeroNFSe()):StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), ((NFSe) documento).getChaveNFSe()!=null? ((NFSe)documento).getChaveNFSe():StringDecoder.decode(""));
			if(documento.getEmitente()!=null) {
				// CNPJ completado com zeros à esquerda até 14 dígitos
				String cnpj = documento.getEmitente().getCnpj().toString();
				// Takes 14 minus the CNPJ length characters from a fixed prefix string; a 12-digit
				// CNPJ takes 2. A value longer than 14 digits gives a negative end index, and
				// substring then throws.
				cnpj = StringDecoder.decode("").substring(0, 14-cnpj.length())+cnpj;
				url = url.replaceAll(StringDecoder.decode(""), cnpj);
			}else {
				url = url.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			}
			url = url.replaceAll(StringDecoder.decode(""), documento.getEmitente()!=null?documento.getEmitente().getInscricaoEstadual():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getEmitente()!=null?documento.getEmitente().getCodigoMunicipio().toString():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getStatusSefaz()!=null?documento.getStatusSefaz():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getStatus()!=null?Integer.toString(documento.getStatus().getCode()):StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getStatus()!=null?documento.getStatus().name():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getMotivo()!=null?documento.getMotivo():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getAmbiente()!=null?documento.getAmbiente().toString():StringDecoder.decode(""));
			// Chooses one of two decoded labels, depending on whether the environment code equals
			// the PRODUCAO code.
			url = url.replaceAll(StringDecoder.decode(""), documento.getAmbiente()!=null&&documento.getAmbiente()==TipoAmbiente.PRODUCAO.getCode()?StringDecoder.decode(""):StringDecoder.decode(""));
			// Dates are formatted through ERPUtil.formatDate. A missing date falls back to a
			// decoded default.
			url = url.replaceAll(StringDecoder.decode(""), documento.getDataEmissao()!=null?ERPUtil.formatDate(documento.getDataEmissao()):StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getProtocoloEnvio()!=null?documento.getProtocoloEnvio():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getDataRecebimento()!=null?ERPUtil.formatDate(documento.getDataRecebimento()):StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), documento.getProtocoloRecebimento()!=null?documento.getProtocoloRecebimento():StringDecoder.decode(""));
		}else {
			// Here the CNPJ goes in as String.valueOf of the stored value, with no padding.
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getEmitente().getCnpj()));
			url = url.replaceAll(StringDecoder.decode(""), documento.getChave()!=null?documento.getChave():StringDecoder.decode(""));
			
			url = url.replaceAll(StringDecoder.decode(""), ((NFSe) documento).getChaveNFSe()!=null? ((NFSe)documento).getChaveNFSe():StringDecoder.decode(""));
			url = url.replaceAll(StringDecoder.decode(""), ((NFSe)documento).getNumeroNFSe()!=null?String.valueOf(((NFSe)documento).getNumeroNFSe()):StringDecoder.decode(""));
			
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getSerie()));
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getNumeroDocumento()));
			url = url.replaceAll(StringDecoder.decode(""), documento.getMotivo()!=null?documento.getMotivo():StringDecoder.decode(""));
			// String.valueOf turns a null SEFAZ status into the text "null" rather than a default.
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getStatusSefaz()));
			url = url.replaceAll(StringDecoder.decode(""), documento.getProtocoloRecebimento()!=null?String.valueOf(documento.getProtocoloRecebimento()):StringDecoder.decode(""));
			// The print type falls back to the send type when it is absent.
			Character tipoImpressao = documento.getTipoImpressao()!=null?documento.getTipoImpressao():documento.getTipoEnvio();
			url = url.replaceAll(StringDecoder.decode(""), tipoImpressao!=null?String.valueOf(tipoImpressao):StringDecoder.decode(""));
			// With no receipt date, the current time is formatted instead, so this token is always
			// filled.
			String dataRecibo = (documento.getDataRecebimento()!=null? ERPUtil.formatDate(documento.getDataRecebimento()): ERPUtil.formatDate(new Date(System.currentTimeMillis())));
			url = url.replaceAll(StringDecoder.decode(""), dataRecibo);
		}
		
		// Failures are logged and not rethrown, so the caller cannot tell whether the callback
		// reached its target.
		try {
			// The HTTP method comes from the issuer parameters. The response body is logged after
			// a decoded prefix.
			String response = ERPUtil.connect(url,parametroEmitente.getMetodoRequisicaoHttp());
			logger.info(StringDecoder.decode("")+response);
		} catch (MalformedURLException e) {
			logger.error(StringDecoder.decode(""),e);
		} catch (IOException e) {
			logger.error(StringDecoder.decode(""),e);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
	}
	

}
