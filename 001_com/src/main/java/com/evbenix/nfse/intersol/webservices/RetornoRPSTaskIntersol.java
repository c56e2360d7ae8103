/*
 * Reads Intersol lot-status replies for the RPS return task: getCodigoStatus pulls a status code
 * from the DOM and retornarStatusLote maps it to a LoteStatus. It also supplies the element names
 * for return messages, issue date and verification code, plus the yyyy-MM-dd format for dates.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.LoteStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRPSTaskIntersol extends RetornoRPSTask {

	private static final String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";

	public RetornoRPSTaskIntersol(Integer tipoAmbiente, boolean agendado) {
		super(tipoAmbiente, agendado);
	}

	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		LoteStatus status = null;

		// getCodigoStatus re-queries the document on each use; its erro result maps straight to
		// PROCESSADO_COM_ERRO.
		if (!getCodigoStatus(doc).isEmpty()) {
			if (getCodigoStatus(doc).equalsIgnoreCase("erro")) {
				return LoteStatus.PROCESSADO_COM_ERRO;
			}

		}

		int situacao = Integer.valueOf(getCodigoStatus(doc));

		// Any number outside 1 to 4 gives null, and a non-numeric code other than erro makes
		// Integer.valueOf throw NumberFormatException.
		switch (situacao) {
			case 1:
				status = LoteStatus.A_ENVIAR;
				break;
			case 2:
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 3:
			case 4:
				status = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
			default:
				break;
		}

		return status;
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		Node status = doc != null && doc.getElementsByTagName("Situacao") != null && doc.getElementsByTagName("Situacao").item(0) != null ? doc.getElementsByTagName("Situacao").item(0) : null;

		if (status != null && !status.getTextContent().trim().isEmpty()) {
			return status.getTextContent();
		} else {
			int length = 0;

			// For example, a reply with no Situacao but two MensagemRetorno elements counts 2 and
			// yields 3, which maps to PROCESSADO_COM_SUCESSO.
			if (doc != null && doc.getDocumentElement().getElementsByTagName("MensagemRetorno") != null && doc.getDocumentElement().getElementsByTagName("MensagemRetorno").getLength() > 0) {
				length = doc.getDocumentElement().getElementsByTagName("MensagemRetorno").getLength();
			}

			// Without a Situacao element, return messages mean the lot was processed
			if (length > 0)
				return "3";
		}

		return "erro";
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		// The document number is ignored: every MensagemRetorno in the reply is selected.
		return "//MensagemRetorno";
	}

	@Override
	public String[] getCodigosDuplicidade() {
		return new String[]{};
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		Node ndDate;
		ndDate = nfseElement.getElementsByTagName("DataEmissao").item(0);
		return ndDate.getTextContent();
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent().trim();
	}

	@Override
	protected DateFormat getDateFormat() {
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class.
		return new SimpleDateFormat(DATE_FORMAT_yyyyMMdd, Locale.getDefault());
	}
}
