/*
 * Reports the outcome of an NFSe cancellation by calling an HTTP endpoint that the issuer
 * configures. retornar takes the success or error URL template from the issuer's parameters, based
 * on the cancellation status. A per-municipality setting then decides which placeholders get
 * filled. When the setting is on, a full set of document, issuer and cancellation fields is
 * substituted. When it is off, a shorter set is used, built mainly from the cancellation key. The
 * finished URL is requested with the issuer's HTTP method, and both the response and any failure
 * are only logged.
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
import java.net.MalformedURLException;
import java.util.Date;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class RetornoCancelamentoURLNFSe extends RetornoCancelamento {

	private static Logger logger = Logger.getLogger(RetornoCancelamentoURLNFSe.class);


	public RetornoCancelamentoURLNFSe(Cancelamento<IDocumento> cancelamento) {
		super(cancelamento);
	}

	@Override
	public void retornar() {
		Cancelamento<?> cancelamento = getCancelamento();

		ParametroEmitente parametroEmitente = cancelamento.getEmitente().getParametro();
		String url = parametroEmitente.getUrlRetornoCancelada();

		// Only an authorized cancellation keeps the success URL. Every other status reports
		// through the error URL.
		if (cancelamento.getStatus() != CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
			url = parametroEmitente.getUrlErroGeracaoArquivoCancelamento();
		}
		
		// The setting is looked up by municipality code. Boolean.valueOf is true only for "true"
		// in any letter case, so a missing or different value selects the short substitution set.
		String propriedadeMontagemAutomatica = ConfiguracaoNFSe.retornarPropriedade(
				String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()),
				StringDecoder.decode(""));
		if (propriedadeMontagemAutomatica != null && Boolean.valueOf(propriedadeMontagemAutomatica)) {
			// replaceAll treats each decoded token as a regex and replaces every match. Absent
			// optional values become a decoded default instead of the text "null". The document is
			// cast to NFSe to reach its NFSe number and NFSe key.
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(cancelamento.getDocumento().getNumeroDocumento()))
					.replaceAll(StringDecoder.decode(""), String.valueOf(cancelamento.getDocumento().getSerie()))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getDocumento().getChave() != null ? cancelamento.getDocumento().getChave() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe)cancelamento.getDocumento()).getNumeroNFSe() != null ? String.valueOf(((NFSe)cancelamento.getDocumento()).getNumeroNFSe()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							((NFSe)cancelamento.getDocumento()).getChaveNFSe() != null ? ((NFSe)cancelamento.getDocumento()).getChaveNFSe() : StringDecoder.decode(""));
			if (cancelamento.getEmitente() != null) {
				String cnpj = cancelamento.getEmitente().getCnpj().toString();
				// pad the CNPJ to 14 characters
				cnpj = (StringDecoder.decode("").substring(0, 14 - cnpj.length())) + cnpj;
				// The padding adds the first 14 minus length characters of a decoded pad string.
				// For example, a 12-character CNPJ gets 2 characters in front, giving 14.
				url = url.replaceAll(StringDecoder.decode(""), cnpj);
			} else {
				url = url.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			}
			// The remaining tokens are: issuer data, the document status as both numeric code and
			// enum name, the motive, and the environment code. They also include a label chosen by
			// comparing that code with the production code, the formatted reception date and the
			// protocol.
			url = url.replaceAll(StringDecoder.decode(""),
					cancelamento.getEmitente() != null ? cancelamento.getEmitente().getInscricaoEstadual() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getEmitente() != null ? cancelamento.getEmitente().getCodigoMunicipio().toString() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getStatusSefaz() != null ? cancelamento.getStatusSefaz() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getDocumento() != null ? (cancelamento.getDocumento().getStatus() != null ? Integer.toString(cancelamento.getDocumento().getStatus().getCode()) : StringDecoder.decode("")) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getDocumento() != null ? (cancelamento.getDocumento().getStatus() != null ? (cancelamento.getDocumento().getStatus().name() != null ? cancelamento.getDocumento().getStatus().name() : StringDecoder.decode("")) : StringDecoder.decode("")) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getMotivo() != null ? cancelamento.getMotivo() : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), Integer.toString(cancelamento.getTipoAmbiente()))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode() ? StringDecoder.decode("") : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getDataRecebimento() != null ? ERPUtil.formatDate(cancelamento.getDataRecebimento()) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getProtocolo() != null ? cancelamento.getProtocolo() : StringDecoder.decode(""));
		} else {
			// The short set inserts the CNPJ unpadded and uses the cancellation's own key rather
			// than the document's key.
			url = url.replaceAll(StringDecoder.decode(""), String.valueOf(cancelamento.getEmitente().getCnpj()))
					.replaceAll(StringDecoder.decode(""), cancelamento.getChave());

			// the NFSe number is the part of the key after position 26
			Long numeroNFSe =
					cancelamento.getChave() != null && cancelamento.getChave().length() > 26 ?
							Long.parseLong(cancelamento.getChave().substring(26)) : null;
			// numeroNFSe is read from the key. For a 30-character key, characters 26 to 29 are
			// parsed as a long, so leading zeros are dropped. A missing key, or one of 26
			// characters or fewer, fills the token with the decoded default.
			url = url.replaceAll(StringDecoder.decode(""),
					numeroNFSe != null ? String.valueOf(numeroNFSe) : StringDecoder.decode(""))
					.replaceAll(StringDecoder.decode(""), cancelamento.getMotivo())
					.replaceAll(StringDecoder.decode(""), String.valueOf(cancelamento.getStatusSefaz()))
					.replaceAll(StringDecoder.decode(""),
							cancelamento.getProtocolo() != null ? String.valueOf(cancelamento.getProtocolo()) : StringDecoder.decode(""));

			// Without a reception date, the current time is formatted instead, so this token
			// always gets a date.
			String dataRecebimento = cancelamento.getDataRecebimento() != null ? ERPUtil.formatDate(cancelamento.getDataRecebimento()) :
				ERPUtil.formatDate(new Date(System.currentTimeMillis()));
			url = url.replaceAll(StringDecoder.decode(""), dataRecebimento);
		}

		try {
			// The issuer's parameters supply the HTTP method. The response body is written to the
			// info log.
			String retorno = ERPUtil.connect(url, parametroEmitente.getMetodoRequisicaoHttp());
			logger.info(StringDecoder.decode("")+retorno);
		} catch (MalformedURLException e) {
			logger.error(StringDecoder.decode(""), e);
		} catch (IOException e) {
			logger.error(StringDecoder.decode(""), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}

}
