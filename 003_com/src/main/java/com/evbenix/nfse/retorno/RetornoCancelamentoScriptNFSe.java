/*
 * Builds a command script for a cancellation result and hands it, with the emitter's parameters,
 * to ERPUtil.connect. retornar uses the emitter's success script when the cancellation is
 * authorized and its error script otherwise, then fills it through a chain of regex replaceAll
 * calls. A per-municipality installation property chooses one of two fill layouts. The first draws
 * on the NFSe document, the emitter and the environment. The second draws on the cancellation's
 * own key, series and status. Failures from connect are logged, not thrown.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.RetornoCancelamento;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class RetornoCancelamentoScriptNFSe extends RetornoCancelamento {
	
	private static Logger logger = Logger.getLogger(RetornoCancelamentoScriptNFSe.class); 

	public RetornoCancelamentoScriptNFSe(Cancelamento<IDocumento> cancelamento) {
		super(cancelamento);
	}

	public void retornar() {
		
		Cancelamento cancelamento = getCancelamento();
		ParametroEmitente param = cancelamento.getEmitente().getParametro();
		
		String script = param.getScriptRetornoCancelada();
		
		// Any status other than CANCELAMENTO_AUTORIZADO swaps in the error script, and both
		// branches below then fill whichever script was chosen.
		if (cancelamento.getStatus() != CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
			script = param.getScriptErroGeracaoArquivoCancelamento();
		
		// The property is read under the emitter's municipality code. Boolean.valueOf yields true
		// only for the text true, in any case, so an absent or different value takes the else
		// layout.
		String confInstalacao = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()), StringDecoder.decode(""));
		
		if (confInstalacao != null  &&  Boolean.valueOf(confInstalacao)){

			// replaceAll reads its first argument as a regular expression and its second as a
			// replacement text in which $ and backslash are special.
			String parteScript = script.replaceAll(StringDecoder.decode(""), String
					.valueOf(cancelamento.getDocumento().getNumeroDocumento()));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""),
					String.valueOf(cancelamento.getDocumento().getSerie()));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getDocumento()
					.getChave() != null) ? cancelamento.getDocumento().getChave() : StringDecoder.decode(""));
			
			// Casting the document to NFSe means this layout requires an NFSe document. A null
			// NFSe number or key is replaced by the decoded default.
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), 
					(((NFSe) cancelamento.getDocumento()).getNumeroNFSe() != null) ? String
					.valueOf(((NFSe) cancelamento.getDocumento()).getNumeroNFSe()) : StringDecoder.decode(""));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), 
					(((NFSe) cancelamento.getDocumento()).getChaveNFSe() != null) ? ((NFSe) cancelamento.getDocumento())
					.getChaveNFSe() : StringDecoder.decode(""));
			

			if (cancelamento.getEmitente() != null) {
				String cnpj = cancelamento.getEmitente().getCnpj().toString();
				
				String zeroLeft = StringDecoder.decode("");
				
				// Left-pads the CNPJ to 14 characters with the start of the decoded padding
				// string; e.g. a 12-digit CNPJ takes the first 2 padding characters. This needs a
				// CNPJ of at most 14 digits.
				cnpj = zeroLeft.substring(0, (14 - cnpj.length())) + cnpj;
				
				parteScript = parteScript.replaceAll(StringDecoder.decode(""), cnpj);
			} else {
				parteScript = parteScript.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			}
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getEmitente() != null) ? cancelamento
					.getEmitente().getInscricaoEstadual() : StringDecoder.decode(""));
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getEmitente() != null) ? cancelamento
					.getEmitente().getCodigoMunicipio().toString() : StringDecoder.decode(""));
			// Single quotes are doubled so the status text can sit inside a quoted literal in the
			// script.
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getStatusSefaz() != null) ? cancelamento
					.getStatusSefaz().replace("'", "''") : StringDecoder.decode(""));
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), 
					(cancelamento.getDocumento() != null) ? (cancelamento.getDocumento().getStatus() != null) ? Integer
					.toString(cancelamento.getDocumento().getStatus().getCode()) : StringDecoder.decode("") : StringDecoder.decode(""));
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getDocumento() != null) ? (cancelamento
					.getDocumento().getStatus() != null) ? (cancelamento.getDocumento().getStatus().name() != null) ? cancelamento.getDocumento()
					.getStatus().name() : StringDecoder.decode("") : StringDecoder.decode("") : StringDecoder.decode(""));

			// The reason gets $ escaped as \$ so replaceAll inserts a literal dollar sign rather
			// than reading a group reference, and its single quotes are doubled.
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getMotivo() != null) ? cancelamento
					.getMotivo().replace("$", "\\$").replace("'", "''") : StringDecoder.decode(""));

			parteScript = parteScript.replaceAll(StringDecoder.decode(""),
					Integer.toString(cancelamento.getTipoAmbiente()));
			parteScript = parteScript.replaceAll(StringDecoder.decode(""),
					(cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode()) ? StringDecoder.decode("") : StringDecoder.decode(""));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""),
					(cancelamento.getDataRecebimento() != null) ? ERPUtil.formatDate(cancelamento.getDataRecebimento()) : StringDecoder.decode(""));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getProtocolo() != null) ? cancelamento
					.getProtocolo().replace("'", "''") : StringDecoder.decode(""));
			
			script = parteScript;

		} else {

			String parteScript = script.replaceAll(StringDecoder.decode(""), 
					String.valueOf(cancelamento.getEmitente().getCnpj()));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), 
					cancelamento.getChave());
			
			// Everything from index 26 of the key is parsed as the document number; e.g. a tail of
			// 000123 yields 123, dropping leading zeros. A key of 26 characters or fewer gives the
			// decoded default. A non-digit tail throws NumberFormatException before the try below.
			Long nfeNumero = (cancelamento.getChave() != null && cancelamento.getChave().length() > 26) ? Long.parseLong(cancelamento.getChave()
					.substring(26)) : null;

			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (nfeNumero != null) ? String.valueOf(nfeNumero)
					: StringDecoder.decode(""));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), cancelamento.getMotivo().replace("$", "\\$").replace("'", "''"));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getSerie() != null) ? cancelamento
					.getSerie() : StringDecoder.decode(""));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), String
					.valueOf(cancelamento.getStatusSefaz()).replace("'", "''"));
			
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), (cancelamento.getProtocolo() != null) ? String
					.valueOf(cancelamento.getProtocolo()).replace("'", "''") : StringDecoder.decode(""));

			// Without a receipt date the current time is formatted instead, unlike the first
			// layout, which substitutes the decoded default.
			String dataRecebimento = (cancelamento.getDataRecebimento() != null) ? ERPUtil.formatDate(cancelamento.getDataRecebimento()) : ERPUtil
					.formatDate(new Date(System.currentTimeMillis()));
			parteScript = parteScript.replaceAll(StringDecoder.decode(""), dataRecebimento);

			script = parteScript;

		}
		
		// IOException is logged under its own decoded message and any other exception under its
		// own message, so retornar returns normally either way.
		try {
			ERPUtil.connect(param, script);
		} catch (IOException e) {
			logger.error(StringDecoder.decode(""), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} 
		
	}
	
}
