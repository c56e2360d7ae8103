/*
 * Runs an issuer-configured script that reports the outcome of an NFSe document. The script is
 * chosen by the document status. Its placeholders are filled from document and issuer fields, and
 * it is executed through ERPUtil.connect with the issuer's parameters. A per-municipality setting
 * chooses between a full placeholder set and a shorter one that also includes a print or send
 * type. Text values that may hold an apostrophe have it doubled, so a value placed inside a
 * single-quoted literal in the script stays within that literal.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class RetornoDocumentoScriptNFSe extends RetornoDocumento {

	private static Logger logger = Logger.getLogger(RetornoDocumentoScriptNFSe.class);


	/**
	 * montarScript is passed to the base class along with the document and the
	 * EnNFSeDocumentType.ALL type.
	 */
	public RetornoDocumentoScriptNFSe(IDocumento documento, boolean montarScript) {
		super(documento, EnNFSeDocumentType.ALL, montarScript);
	}

	@Override
	public void retornar() {
		IDocumento documento = getDocumento();

		ParametroEmitente parametroEmitente = documento.getEmitente().getParametro();
		DocumentoStatus status = documento.getStatus();
		String script = null;

		// Authorized and offline-authorized documents share one script. Rejected, denied and
		// generation-error statuses each have their own script.
		if (status == DocumentoStatus.AUTORIZADA || status == DocumentoStatus.AUTORIZADA_OFF_LINE) {
			script = parametroEmitente.getScriptRetornoAutorizada();
		} else if (status == DocumentoStatus.REJEITADA) {
			script = parametroEmitente.getScriptRetornoRejeitada();
		} else if (status == DocumentoStatus.DENEGADA) {
			script = parametroEmitente.getScriptRetornoDenegada();
		} else if (status == DocumentoStatus.ERRO_GERACAO) {
			script = parametroEmitente.getScriptErroGeracaoArquivoEnvio();
		} else if (status == DocumentoStatus.CANCELADO || status == DocumentoStatus.RECEBIDA_OFF_LINE) {
			// Cancelled documents and documents received offline run no script. The method returns
			// before any substitution or execution.
			return;
		}
		
		// The setting is keyed by the issuer's municipality code. Only "true", in any letter case,
		// enables the full placeholder set.
		String propriedadeMontagemAutomatica = ConfiguracaoNFSe.retornarPropriedade(
				String.valueOf(documento.getEmitente().getCodigoMunicipio()),
				StringDecoder.decode(""));

		if (propriedadeMontagemAutomatica != null && Boolean.valueOf(propriedadeMontagemAutomatica)) {
			// Apostrophes in the NFSe key are doubled before insertion. Number and series are
			// inserted with String.valueOf.
			script = script.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getNumeroDocumento()))
					.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getSerie()))
					.replaceAll(StringDecoder.decode(""), documento.getChave() != null ? documento.getChave() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe) documento).getNumeroNFSe() != null ? String.valueOf(((NFSe) documento).getNumeroNFSe()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe) documento).getChaveNFSe() != null ? ((NFSe) documento).getChaveNFSe().replace("'", "''") : StringDecoder.decode(""));
			if (documento.getEmitente() != null) {
				String cnpj = documento.getEmitente().getCnpj().toString();
				// pad the CNPJ to 14 characters
				cnpj = (StringDecoder.decode("").substring(0, 14 - cnpj.length())) + cnpj;
				// The padding adds the first 14 minus length characters of a decoded pad string.
				// For example, a 13-character CNPJ gets 1 character in front.
				script = script.replaceAll(StringDecoder.decode(""), cnpj);
			} else {
				script = script.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			}
			// In the motive, $ is escaped before apostrophes are doubled, because replaceAll reads
			// $ in a replacement string as a group reference. An ambiente value of 1 selects the
			// first of two decoded labels. Emission and reception dates are formatted with
			// ERPUtil.formatDate.
			script = script.replaceAll(StringDecoder.decode(""), documento.getEmitente() != null ? documento.getEmitente().getInscricaoEstadual() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							documento.getEmitente() != null ? documento.getEmitente().getCodigoMunicipio().toString() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getStatusSefaz() != null ? documento.getStatusSefaz().replace("'", "''") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getStatus() != null ? Integer.toString(documento.getStatus().getCode()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getStatus() != null ? documento.getStatus().name() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getMotivo() != null ? documento.getMotivo().replace("$", "\\$").replace("'", "''") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getAmbiente() != null ? documento.getAmbiente().toString() :  StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							documento.getAmbiente() != null && documento.getAmbiente().intValue() == 1 ? StringDecoder.decode("") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getDataEmissao() != null ? ERPUtil.formatDate(documento.getDataEmissao()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getProtocoloEnvio() != null ? documento.getProtocoloEnvio().replace("'", "''") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getDataRecebimento() != null ? ERPUtil.formatDate(documento.getDataRecebimento()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), documento.getProtocoloRecebimento() != null ? documento.getProtocoloRecebimento().replace("'", "''") : StringDecoder.decode(""));
		} else {
			// The short set inserts the CNPJ unpadded and uses the same quote doubling for the
			// NFSe key, status text and protocol as the full set.
			script = script.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getEmitente().getCnpj()))
					.replaceAll(StringDecoder.decode(""), documento.getChave() != null ? documento.getChave() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe) documento).getChaveNFSe() != null ? ((NFSe) documento).getChaveNFSe().replace("'", "''") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe) documento).getNumeroNFSe() != null ? String.valueOf(((NFSe) documento).getNumeroNFSe()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getSerie()))
					.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getNumeroDocumento()))
					.replaceAll(StringDecoder.decode(""), documento.getMotivo() != null ? documento.getMotivo().replace("$", "\\$").replace("'", "''") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), String.valueOf(documento.getStatusSefaz()).replace("'", "''"))
					.replaceAll(StringDecoder.decode(""), documento.getProtocoloRecebimento() != null ? String.valueOf(documento.getProtocoloRecebimento()).replace("'", "''") : StringDecoder.decode(""));

			// The print type takes priority over the send type. If both are null, the token gets
			// the decoded default.
			Character chTipo = documento.getTipoImpressao() != null ? documento.getTipoImpressao() : documento.getTipoEnvio();
			script = script.replaceAll(StringDecoder.decode(""), chTipo != null ? String.valueOf(chTipo) : StringDecoder.decode(""));

			// Without a reception date, the current time is formatted instead, so this token
			// always receives a date.
			String dataRecebimento = documento.getDataRecebimento() != null ? ERPUtil.formatDate(documento.getDataRecebimento()) :
				ERPUtil.formatDate(new Date(System.currentTimeMillis()));
			script = script.replaceAll(StringDecoder.decode(""), dataRecebimento);
		}

		try {
			// The issuer's parameters and the filled script go to ERPUtil.connect. An I/O error or
			// any other exception is logged and not rethrown.
			ERPUtil.connect(parametroEmitente, script);
		} catch (IOException e) {
			logger.error(StringDecoder.decode(""), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}

}
