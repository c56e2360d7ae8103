/*
 * Builds the XML body of an RPS-based NFSe query from an access key, a stored document and the
 * emitente. getBody first tries the database through getDocumentoByChave and falls back to series
 * and number parsed from the key. It then fills the provider block, preferring key fields over the
 * emitente's data. The root gets a namespace attribute only when getXmlNsBody returns a non-null
 * value.
 */
package com.evbenix.nfse.webservice.consultadocumento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * ABRASF 2.01 query of an NFSe by its RPS (ConsultarNfseRpsEnvio, in the ABRASF namespace, with the
 * provider's CNPJ under CpfCnpj). Providers override the service's namespace, SOAP action and
 * operation name.
 */
public class WsConsultaDocumentoNFSeAbrasf201 extends WsConsultaDocumentoNFSe {

	/**
	 * Logs lookup and CNPJ formatting failures, and logs the finished body at debug level.
	 */
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeAbrasf201.class);

	public WsConsultaDocumentoNFSeAbrasf201(final String url, final Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Series and number come from the stored document, or from the key when the lookup fails or
	 * finds nothing. The CNPJ and municipal registration in the key take precedence over the
	 * issuer's.
	 */
	@Override
	public String getBody(final String chave) {
		// Stays null when the lookup throws, so a database error degrades to key-derived values
		// instead of failing the query.
		NFSe doc = null;
		try {
			doc = getDocumentoByChave(chave);
		} catch (final SQLException e) {
			LOGGER.error("Não foi possível localizar o documento a partir da chave de acesso: " + chave, e);
		}
		// Series and number always come from the same source: both from the found document, or
		// both from the key.
		final String serie = doc == null ? getSerie(chave) : doc.getSerie();
		// The stored number is a long rendered in decimal without padding; for example, 42 becomes
		// "42".
		final String numero = doc == null ? getNumero(chave) : Long.toString(doc.getNumeroDocumento());

		// The emitente's CNPJ is numeric, so Long.toString drops leading zeros; for example,
		// 01234567000100 becomes "1234567000100" before the formatter below reparses it.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(getEmitente().getCnpj());
		try {
			// Only CNPJInvalidoException is caught, so any other runtime error from parse or
			// format propagates out of getBody.
			cnpj = CNPJFormatter.formatCNPJ(CNPJFormatter.parse(cnpj));
		} catch (final CNPJInvalidoException e) {
			// An invalid CNPJ is sent unformatted.
			LOGGER.error("Erro ao formatar o CNPJ para gerar o XML de consulta de NFSe por RPS", e);
		}
		// Uses the same precedence as the CNPJ: imPrestador from the key first, otherwise
		// getInscricaoMunicipal of the emitente.
		final String inscricao = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(getEmitente());

		final StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio");
		// Without a namespace the root tag is closed with a bare '>' and the children are
		// unqualified.
		sb.append(getXmlNsBody() != null ? " xmlns=\"" + getXmlNsBody() + "\">" : ">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// Tipo is fixed at 1 for every query this class builds.
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>").append(cnpj).append("</Cnpj></CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(inscricao).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		// Passes the builder itself; log4j turns it into text through toString only when debug
		// output is rendered.
		LOGGER.debug(sb);
		return sb.toString();
	}
}
