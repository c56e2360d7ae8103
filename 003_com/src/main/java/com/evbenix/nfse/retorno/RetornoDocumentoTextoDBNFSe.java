/*
 * Builds a plain-text return record for an NFSe document and saves it through the return DAO under
 * the document key as an outgoing (SAIDA) record. A configuration flag read for the issuer's
 * municipality code chooses the layout. When the flag is set, the text has eighteen fixed labelled
 * lines; otherwise it has a shorter layout whose line count varies. The finished text then either
 * updates the existing row found for the key or is inserted as a new row, and in both cases the
 * row is marked as not yet read.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.RetornoDocumentoNFSeDBTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;

import java.text.SimpleDateFormat;

import unnamed.StringDecoder;

public class RetornoDocumentoTextoDBNFSe extends RetornoDocumento {

	public RetornoDocumentoTextoDBNFSe(final IDocumento documento, boolean automatico) {
		super(documento, EnNFSeDocumentType.ALL, automatico);
	}

	/**
	 * Public entry point that both builds the text and stores it. The text must be complete before
	 * the DAO record is filled, because the record is given `sb.toString()`.
	 */
	public void retornar() {

		IDocumento nfse = getDocumento();
		StringBuilder sb = new StringBuilder();
		
		// The property is looked up per municipality, so issuers in different municipalities can
		// get different layouts. The municipality code is turned into a string with
		// `String.valueOf`, so a null code becomes the text "null".
		String nfseCompletaStr = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(nfse.getEmitente().getCodigoMunicipio()), StringDecoder.decode(""));

		// `Boolean.valueOf` is true only for "true", ignoring case. Any other value, or a missing
		// property, falls through to the short layout.
		if (nfseCompletaStr != null && Boolean.valueOf(nfseCompletaStr)) {

			// 01 - nota #
			sb.append(StringDecoder.decode(""));
			// The document is cast to `NFSe` to reach the NFSe-only getters, so a non-NFSe
			// document fails here with a `ClassCastException`.
			sb.append(((NFSe)nfse).getNumeroDocumento());
			RetornoTextoUtil.novaLinha(sb);

			// 02 - serie
			sb.append(StringDecoder.decode(""));
			sb.append(((NFSe)nfse).getSerie());
			RetornoTextoUtil.novaLinha(sb);

			// 03 - chave NFSe
			sb.append(StringDecoder.decode(""));
			sb.append(((NFSe)nfse).getChave());
			RetornoTextoUtil.novaLinha(sb);

			// 04 - número da NFSe
			sb.append(StringDecoder.decode(""));
			// When an optional value is null, its label is still written with nothing after it, so
			// the full layout always has exactly eighteen lines.
			if (((NFSe)nfse).getNumeroNFSe() != null)
				sb.append(((NFSe)nfse).getNumeroNFSe());
			RetornoTextoUtil.novaLinha(sb);

			// 05 - chave da NFSe
			sb.append(StringDecoder.decode(""));
			if (((NFSe)nfse).getChaveNFSe() != null)
				sb.append(((NFSe)nfse).getChaveNFSe());
			RetornoTextoUtil.novaLinha(sb);

			// 06 - CNPJ do emitente, completado até 14 posições
			sb.append(StringDecoder.decode(""));
			if (nfse.getEmitente() != null) {
				String cnpj = nfse.getEmitente().getCnpj().toString();
				// The CNPJ is left-padded with a prefix of the decoded filler text, taking 14
				// minus the CNPJ length characters. For example, a 12-character CNPJ gets the
				// first 2 filler characters, making 14 in all.
				sb.append((StringDecoder.decode("").substring(0, 14 - cnpj.length())) + cnpj);
			}
			RetornoTextoUtil.novaLinha(sb);

			// 07 - IE
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getEmitente().getInscricaoEstadual());
			RetornoTextoUtil.novaLinha(sb);

			// 08 - cod. municipio
			sb.append(StringDecoder.decode(""));
			if (nfse.getEmitente().getCodigoMunicipio() != null)
				sb.append(nfse.getEmitente().getCodigoMunicipio());
			RetornoTextoUtil.novaLinha(sb);

			// 09 - cod. resposta Sefaz
			sb.append(StringDecoder.decode(""));
			if (nfse.getStatusSefaz() != null)
				sb.append(nfse.getStatusSefaz());
			RetornoTextoUtil.novaLinha(sb);

			// 10 - cod. status de integração
			sb.append(StringDecoder.decode(""));
			if (nfse.getStatus() != null)
				sb.append(nfse.getStatus().getCode());
			RetornoTextoUtil.novaLinha(sb);

			// 11 - status de integração
			sb.append(StringDecoder.decode(""));
			if (nfse.getStatus() != null)
				sb.append(nfse.getStatus().name());
			RetornoTextoUtil.novaLinha(sb);

			// 12 - mensagem de status de integração
			sb.append(StringDecoder.decode(""));
			if (nfse.getMotivo() != null)
				sb.append(nfse.getMotivo());
			RetornoTextoUtil.novaLinha(sb);

			// 13 - código do ambiente
			sb.append(StringDecoder.decode(""));
			if (nfse.getAmbiente() != null)
				sb.append(nfse.getAmbiente().toString());
			RetornoTextoUtil.novaLinha(sb);

			// 14 - ambiente
			sb.append(StringDecoder.decode(""));
			// One of two decoded texts is chosen by whether the environment's int value equals the
			// code of `TipoAmbiente.PRODUCAO`.
			if (nfse.getAmbiente() != null)
				sb.append(nfse.getAmbiente().intValue() == TipoAmbiente.PRODUCAO.getCode() ? StringDecoder.decode("") : StringDecoder.decode(""));
			RetornoTextoUtil.novaLinha(sb);

			// 15 - data de emissão
			sb.append(StringDecoder.decode(""));
			if (nfse.getDataEmissao() != null)
				sb.append(ERPUtil.formatDate(nfse.getDataEmissao()));
			RetornoTextoUtil.novaLinha(sb);

			// 16 - protocolo de envio
			sb.append(StringDecoder.decode(""));
			if (nfse.getProtocoloEnvio() != null)
				sb.append(nfse.getProtocoloEnvio());
			RetornoTextoUtil.novaLinha(sb);

			// 17 - data de recebimento
			sb.append(StringDecoder.decode(""));
			if (nfse.getDataRecebimento() != null)
				sb.append(ERPUtil.formatDate(nfse.getDataRecebimento()));
			RetornoTextoUtil.novaLinha(sb);

			// 18 - protocolo de recebimento
			sb.append(StringDecoder.decode(""));
			// This last field is not followed by `novaLinha`, so the full layout ends without a
			// trailing line break.
			if (nfse.getProtocoloRecebimento() != null)
				sb.append(nfse.getProtocoloRecebimento());
			
		} else {

			// In the short layout, `novaLinha` comes before each later field instead of after it,
			// so this layout also ends without a trailing line break.
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getChave());

			Long nota = ((NFSe) nfse).getNumeroNFSe();
			// The NFSe number and NFSe key lines appear only when those values are non-null. For
			// example, with both null the text has six lines after the key line instead of eight.
			if (nota != null) {
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode(""));
				sb.append(nota);
			}

			String chave = ((NFSe) nfse).getChaveNFSe();
			if (chave != null) {
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode(""));
				sb.append(chave);
			}

			// mensagem
			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getMotivo() == null ? StringDecoder.decode("") : nfse.getMotivo());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getStatusSefaz());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			// Prints the print type if it is set, else the send type if that is set, else a
			// decoded default.
			sb.append((nfse.getTipoImpressao() == null) ? (nfse.getTipoEnvio() != null) ? (Object) nfse.getTipoEnvio() : (Object) StringDecoder.decode("") : (Object) nfse.getTipoImpressao());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getProtocoloEnvio() == null ? StringDecoder.decode("") : nfse.getProtocoloEnvio());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			sb.append(nfse.getProtocoloRecebimento() == null ? StringDecoder.decode("") : nfse.getProtocoloRecebimento());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			// Prints the raw CNPJ object with no padding, unlike the 14-character form in the full
			// layout.
			sb.append(nfse.getEmitente() == null ? (Object) StringDecoder.decode("") : (Object) nfse.getEmitente().getCnpj());

			RetornoTextoUtil.novaLinha(sb);
			sb.append(StringDecoder.decode(""));
			Boolean nfseBoolean = nfse != null;
			Boolean dataRecebimentoBoolean = nfse.getDataRecebimento() != null;
			// A new `SimpleDateFormat` is built from a decoded pattern on every call, so no
			// formatter instance is shared between calls.
			String dataRecebimento = nfseBoolean && dataRecebimentoBoolean ? new SimpleDateFormat(StringDecoder.decode("")).format(nfse.getDataRecebimento()) : StringDecoder.decode("");
			// The date is appended only when formatting produced non-empty text; otherwise the
			// label is the last thing written.
			if (dataRecebimento != null && !dataRecebimento.isEmpty()) {
				sb.append(dataRecebimento);
			}
		}

		RetornoDocumentoDAO retornoDao = AbstractDAOFactory.getFactory().getRetornoDAO();

		// Looks up an existing return by document key and the SAIDA type. This pair is what makes
		// a repeated call overwrite one record instead of adding another.
		RetornoDocumentoDB retornoTO = retornoDao.getRetornoByChave(nfse.getChave(), TipoDocumentoIntegracao.SAIDA);

		final boolean novo = (retornoTO == null);

		// A fresh `RetornoDocumentoNFSeDBTO` is used only when no row exists. The same setters
		// below then fill both new and existing records.
		if (novo) {
			retornoTO = new RetornoDocumentoNFSeDBTO();
		}
		retornoTO.setChNFe(nfse.getChave());
		retornoTO.setNfeInicial(nfse.getNumeroDocumento());
		// The initial and final numbers are both set to this one document's number, so the record
		// covers a range of exactly one note.
		retornoTO.setNfeFinal(nfse.getNumeroDocumento());
		retornoTO.setRetorno(sb.toString());
		retornoTO.setSerie(nfse.getSerie());
		retornoTO.setCnpj(nfse.getEmitente().getCnpj());
		// Setting `NAO_LIDO` on every call resets an already-read record to unread whenever its
		// text is rebuilt.
		retornoTO.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
		retornoTO.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.SAIDA);

		// Persist and update are serialized on the DAO object returned by the factory. The earlier
		// lookup happens outside this lock.
		synchronized (retornoDao) {
			if (novo)
				retornoDao.persistir(retornoTO);
			else 
				retornoDao.atualizar(retornoTO);
		}
	}
	
}
