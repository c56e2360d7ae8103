/*
 * Sends the text of a cancellation result through the integration layer as a text payload.
 * retornar builds the same labelled lines as the database variant. The per-municipality
 * installation property chooses the long NFSe layout or the short four-line one. It then passes
 * the text to IntegrationFactory together with the emitter's parameters, the key, the note number,
 * the trimmed series, the text extension constant and the cancellation's queue. Errors while
 * sending are logged and not rethrown.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.RetornoCancelamento;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class RetornoCancelamentoTextoNFSe extends RetornoCancelamento {
	
	private static Logger logger = Logger.getLogger(RetornoCancelamentoTextoNFSe.class); 

	public RetornoCancelamentoTextoNFSe(Cancelamento<IDocumento> cancelamento) {
		super(cancelamento);
	}

	public void retornar() {

		Cancelamento cancelamento = getCancelamento();

		StringBuilder builder = new StringBuilder();

		String confInstalacao = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()), 
				StringDecoder.decode(""));

		// Only the text true, in any case, selects the long layout, which casts the document to
		// NFSe.
		if (confInstalacao != null  &&  Boolean.valueOf(confInstalacao)){

			builder.append(StringDecoder.decode(""));
			builder.append(((NFSe) cancelamento.getDocumento()).getNumeroDocumento());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(((NFSe) cancelamento.getDocumento()).getSerie());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(((NFSe) cancelamento.getDocumento()).getChave());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(((NFSe) cancelamento.getDocumento()).getNumeroNFSe());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(((NFSe) cancelamento.getDocumento()).getChaveNFSe());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));

			if (cancelamento.getEmitente() != null) {
				String numCNPJ = cancelamento.getEmitente().getCnpj().toString();

				String zeroLeft = StringDecoder.decode("");
				// Pads the CNPJ on the left to 14 characters from the start of the decoded padding
				// string; e.g. 13 digits take 1 character. More than 14 digits cannot be padded.
				numCNPJ = zeroLeft.substring(0, (14 - numCNPJ.length())) + numCNPJ;
				builder.append(numCNPJ);
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getEmitente().getInscricaoEstadual());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if (cancelamento.getEmitente().getCodigoMunicipio() != null) {
				builder.append(cancelamento.getEmitente().getCodigoMunicipio());
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if (cancelamento.getStatusSefaz() != null) {
				builder.append(cancelamento.getStatusSefaz());
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if ((cancelamento.getDocumento() != null) && (cancelamento.getDocumento().getStatus() != null)) {
				builder.append(cancelamento.getDocumento().getStatus().getCode());
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if ((cancelamento.getDocumento() != null) && (cancelamento.getDocumento().getStatus() != null)
					&& (cancelamento.getDocumento().getStatus().name() != null)) {
				builder.append(cancelamento.getDocumento().getStatus().name());
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if (cancelamento.getMotivo() != null) {
				builder.append(cancelamento.getMotivo());
			}
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getTipoAmbiente());
			RetornoTextoUtil.novaLinha(builder);

			// One of two decoded texts is written, depending on whether the environment code
			// equals the production code.
			builder.append(StringDecoder.decode(""));
			builder.append((cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode()) ? StringDecoder.decode("") : StringDecoder
					.decode(""));
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if (cancelamento.getDataRecebimento() != null)
				builder.append(ERPUtil.formatDate(cancelamento.getDataRecebimento()));
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			if (cancelamento.getProtocolo() != null)
				builder.append(cancelamento.getProtocolo());

		} else {
			// Values in the short layout are appended without null checks, so a null is written as
			// the text null.
			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getDocumento().getChave());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getMotivo());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getStatusSefaz());
			RetornoTextoUtil.novaLinha(builder);

			builder.append(StringDecoder.decode(""));
			builder.append(cancelamento.getEmitente().getCnpj());
			RetornoTextoUtil.novaLinha(builder);
		}

		// Everything below runs inside the try, so a null document or series throws here and ends
		// up only in the log.
		try {
			String numeroNota = String.valueOf(cancelamento.getDocumento().getNumeroDocumento());
			String serieNota = cancelamento.getDocumento().getSerie();

			// Strips the decoded prefix from the front of the series as many times as it repeats;
			// e.g. a series of two copies followed by a digit keeps only the digit.
			while ((serieNota.startsWith((StringDecoder.decode("")))))
				serieNota = serieNota.substring(1);

			// The text extension constant tags the payload, and the queue value is passed through
			// unchanged from the cancellation.
			IntegrationFactory.getFactory().sendCancelamentoReturnNFSe(builder.toString(),
					cancelamento.getEmitente().getParametro(), cancelamento.getChave(),
					numeroNota, serieNota, IntegrationFactory.EXTENSAO_TEXTO, cancelamento.getFila());
			
		} catch (Exception e) {
			// Any exception, including one from the factory, is logged with a decoded message, and
			// the method returns normally.
			logger.error(StringDecoder.decode(""), 
					e);
		}

	}

}
