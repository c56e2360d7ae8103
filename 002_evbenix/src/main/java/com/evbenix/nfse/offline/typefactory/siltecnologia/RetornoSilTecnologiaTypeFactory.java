/*
 * Imports a provider's off-line return XML, one NOTA_FISCAL per document. It finds the emitente
 * from a stamp line. It then matches the off-line RPS by NumeroRps and marks it authorised with
 * the values of the return. Most type-factory hooks are empty or constant, because nothing here is
 * sent or validated. Every value is read through getValor, which treats a missing or blank element
 * as null.
 */
package com.evbenix.nfse.offline.typefactory.siltecnologia;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Return file of the Sil Tecnologia system in off-line mode: one NOTA_FISCAL per file (the
 * command splits a file that holds several). The RPS stored off-line with NumeroRps is marked
 * authorised with the NFS-e number (NumeroNota) and validation key (ChaveValidacao) of the return.
 */
public class RetornoSilTecnologiaTypeFactory extends RetornoTypeFactory {

	private static final Logger logger = Logger.getLogger(RetornoSilTecnologiaTypeFactory.class);

	@Override
	public Type getTypeFor(String type) {
		// No record types: this factory reads XML, not a delimited text layout.
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {

	}

	/**
	 * The issuer is found by the municipal registration in TimbreContribuinteLinha4, the text
	 * between "Inscricao Municipal:" and "CPF/CNPJ", as the Sil Tecnologia type factory reads it.
	 */
	@Override
	public Emitente getEmitente(Document document, Document extendedDocument) {
		try {
			String timbre = getValor(document, "TimbreContribuinteLinha4");
			// Without "CPF/CNPJ" the substring cut below has no end point, so such a stamp gives
			// no emitente.
			if (timbre == null || !timbre.contains("CPF/CNPJ")) {
				return null;
			}
			// Example: "Inscricao Municipal: 123 CPF/CNPJ: ..." loses its label, is cut before
			// "CPF/CNPJ" and trimmed, leaving "123".
			String inscricao = timbre.replace("Inscricao Municipal:", "");
			inscricao = inscricao.substring(0, inscricao.indexOf("CPF/CNPJ")).trim();
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricao);
		} catch (Exception e) {
			logger.error("Erro ao localizar o emitente para Sil Tecnologia OffLine ", e);
			return null;
		}
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		String numeroRps = getValor(doc, "NumeroRps");
		// A return without NumeroRps cannot be matched to an RPS, so it is logged with its XML and
		// skipped.
		if (numeroRps == null) {
			logger.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(doc));
			return;
		}

		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		// Only RPS received off-line or already authorised off-line are matched, so a repeated
		// return overwrites the earlier authorisation data.
		NFSe nfse = nfseDAO.getDocumento(Long.valueOf(numeroRps.trim()), emitente, new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE });

		if (nfse != null) {
			String chaveValidacao = getValor(doc, "ChaveValidacao");
			// The same validation key is stored as both the send and the receive protocol.
			nfse.setProtocoloEnvio(chaveValidacao);
			nfse.setProtocoloRecebimento(chaveValidacao);
			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
			nfse.setChaveNFSe(getValor(doc, "NumeroNota"));
			// A fixed message code is stored for every imported return.
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			// The receive date is the note's issue date; it is null when that date is missing or
			// unparsable.
			nfse.setDataRecebimento(getDataEmissao(doc));
			nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
			// An RPS that is not found is left alone without a log entry.
			nfseDAO.update(nfse);
		}
	}

	private String getValor(Document doc, String tag) {
		try {
			// The path finds the first element of that name under any NOTA_FISCAL. The text
			// returned is untrimmed, so callers trim where needed.
			Node node = XPathAPI.selectSingleNode(doc, "//NOTA_FISCAL/" + tag);
			if (node == null || node.getTextContent().trim().isEmpty()) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao ler " + tag + " da nota padrão Sil Tecnologia Offline! ", e);
			return null;
		}
	}

	/**
	 * DataEmissao comes as "yyyy-MM-dd HH:mm:ss" or with a "T" between date and time.
	 */
	private Date getDataEmissao(Document doc) {
		String dataEmissao = getValor(doc, "DataEmissao");
		if (dataEmissao == null) {
			return null;
		}
		try {
			// "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-ddTHH:mm:ss". parse(String) may stop before
			// the end of the text, so trailing characters such as fractions of a second are
			// ignored.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dataEmissao.trim().replace(" ", "T"));
		} catch (ParseException e) {
			logger.error(e, e.getCause());
			return null;
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// Always true: no schema check applies to these returns.
		return true;
	}

	/**
	 * The same 41-character key as the off-line RPS: uf(2) + five characters of the emission date
	 * + cnpj(14) + serie(5) + numero(15), here with the NFS-e number.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		// Looks the emitente up again, so each call costs a database query.
		Emitente emitente = getEmitente(document, extendedDocument);
		Long numeroNota = getNNFIni(document, extendedDocument);
		if (emitente != null && numeroNota != null) {
			String uf = Byte.toString(emitente.getUf());
			// Left-pads with zeros: uf 5 becomes "05". The same pattern pads cnpj to 14, serie to
			// 5 and numero to 15.
			uf = "00".substring(0, 2 - uf.length()) + uf;
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			String dataEmissao = getValor(document, "DataEmissao");
			// Characters 2–6 of the raw value: a "yyyy-MM-dd..." date gives "yy-MM". A shorter or
			// missing date gives "00000".
			dataEmissao = dataEmissao != null && dataEmissao.length() >= 7 ? dataEmissao.substring(2, 7) : "00000";
			String serie = getSerie(document, extendedDocument);
			// The fixed serie "NFSe" is four characters, so it becomes "0NFSe".
			serie = "00000".substring(0, 5 - serie.length()) + serie;
			String numero = Long.toString(numeroNota);
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;
			return uf + dataEmissao + cnpj + serie + numero;
		}
		// An empty key, not null, when the emitente or NFS-e number is missing.
		return "";
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document extendedDocument) {
		// Every return uses the same serie, which getChave pads into the key.
		return "NFSe";
	}

	@Override
	public Long getNNFIni(Document document, Document extendedDocument) {
		String numeroNota = getValor(document, "NumeroNota");
		// NumeroNota is trimmed before conversion; a missing one gives null.
		return numeroNota != null ? Long.valueOf(numeroNota.trim()) : null;
	}

	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		// One note per document, so the range starts and ends on the same number.
		return getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// Documents pass through unchanged; no extra nodes are needed.
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {

	}

	@Override
	public String getDelimiter() {
		return null;
	}
}
