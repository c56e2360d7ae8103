/*
 * Applies a number-voiding reply to its Inutilizacao record and to the documents it covers.
 * process reads status, reason, state code, protocol and receipt time from the first matching tags
 * of the reply, and maps the status to success or error. It stores the outcome and the reply XML
 * through the DAO. On success it marks each stored document in the voided range as voided and logs
 * a history entry for it, and in every case it then runs the handler from RetornoFactory.
 */
package com.evbenix.sped.webservice.inutilizacao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public final class RetornoInutilizacaoProcessor <T extends IDocumento> {

	private static final Logger log = Logger
			.getLogger(RetornoInutilizacaoProcessor.class);

	private static final DateFormat dateFormat = new SimpleDateFormat(
			StringDecoder.decode(""));

	private final DAOFactory<T> daoFactory = AbstractDAOFactory.getFactory();

	/**
	 * Reads the text of the first element with this tag. It returns null when the tag is missing
	 * or its text is empty, so callers only need to test for null.
	 */
	private static String getTagText(Document document, String tagName) {
		NodeList listaNFe = document.getElementsByTagName(tagName);
		String texto = null;
		if ((listaNFe != null) && (listaNFe.getLength() > 0)) {
			Node node = listaNFe.item(0);
			if (node != null) {
				texto = node.getTextContent();
			}
		}
		log.debug(StringDecoder.decode("") + tagName);
		log.debug(StringDecoder.decode("") + texto);
		return (texto != null) && (!texto.isEmpty()) ? texto : null;
	}

	public void process(ParametroEmitente parametro, Document retorno,
			Inutilizacao<T> inutilizacao) throws SQLException {

		// If the status tag is missing, xStatus stays null and Integer.parseInt below throws
		// NumberFormatException before any record is changed.
		String xStatus = RetornoInutilizacaoProcessor.getTagText(retorno,
				StringDecoder.decode(""));
		String xMotivo = RetornoInutilizacaoProcessor.getTagText(retorno,
				StringDecoder.decode(""));

		// The reason is looked up in ErrorMessage by status code only when the reply gives none.
		if ((xMotivo == null) && (xStatus != null)) {
			xMotivo = ErrorMessage.getString(xStatus);
		}

		String cUF = RetornoInutilizacaoProcessor.getTagText(retorno,
				StringDecoder.decode(""));

		// Without a state code in the reply, the emitente's UF is used. Either way it must be
		// numeric for the parseInt further down.
		if (cUF == null) {
			cUF = String.valueOf(parametro.getEmitente().getUf());
		}

		String nProt = RetornoInutilizacaoProcessor.getTagText(retorno,
				StringDecoder.decode(""));

		String dhRecbto = RetornoInutilizacaoProcessor.getTagText(retorno,
				StringDecoder.decode(""));

		Date timestamp = null;

		try {
			if (dhRecbto == null) {
				timestamp = new Date();
			} else {
				// The receipt time is rewritten with a decoded pattern before parsing. A time that
				// still can't be parsed becomes a RuntimeException, which also stops processing
				// before any update.
				dhRecbto = dhRecbto.replaceAll(StringDecoder.decode(""),
						StringDecoder.decode(""));
				timestamp = RetornoInutilizacaoProcessor.dateFormat
						.parse(dhRecbto);
			}
		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}

		int statusSefaz = Integer.parseInt(xStatus);

		InutilizacaoStatus istatus = null;

		// 102 is success. For 206, 256 and 563 the result depends on the range: a range of 5 to 5
		// is success with the reason replaced by a decoded text, while 5 to 9 is an error. Every
		// other code is an error.
		switch (statusSefaz) {
		case 102:
			istatus = InutilizacaoStatus.INUTILIZADO_COM_SUCESSO;
			break;
		case 206:
		case 256:
		case 563:
			// A single-number range counts as already voided
			if (inutilizacao.getNumeroInicial() == inutilizacao.getNumeroFinal()) {
				istatus = InutilizacaoStatus.INUTILIZADO_COM_SUCESSO;
				xMotivo = StringDecoder.decode("");
			} else {
				istatus = InutilizacaoStatus.INUTILIZADO_COM_ERRO;
			}
			break;
		default:
			istatus = InutilizacaoStatus.INUTILIZADO_COM_ERRO;

		}

		inutilizacao.setStatus(istatus);
		inutilizacao.setStatusSefaz(statusSefaz);
		inutilizacao.setMotivo(xMotivo);

		inutilizacao.setUf(Integer.parseInt(cUF));

		// A stored protocol of null or 0 counts as empty. It is replaced when the reply has a
		// non-empty protocol and the stored one is empty or different. For example, stored 0 with
		// reply 123 becomes 123, stored 123 with reply 123 stays, and stored 123 with no reply
		// protocol keeps 123.
		boolean nProtEmpty = (inutilizacao.getProtocolo() == null)
				|| (inutilizacao.getProtocolo() == 0);

		boolean nProtReturnEmpty = (nProt == null) || (nProt.isEmpty());

		if (((nProtEmpty) && (!nProtReturnEmpty))
				|| ((!nProtEmpty) && (!nProtReturnEmpty)
						&& (!nProt.equalsIgnoreCase(String.valueOf(inutilizacao
								.getProtocolo()))))) {
			inutilizacao.setProtocolo(Long.parseLong(nProt));
		}

		inutilizacao.setDataRecebimento(timestamp);

		inutilizacao.setXmlRetorno(retorno != null ? FilaScanner.extractDocument(retorno).getBytes()
				: null);

		// The record is saved before the documents are touched and before the handler runs.
		this.daoFactory.getInutilizacaoDAO().updateInutilizacao(inutilizacao);

		// Documents are selected by emitente, number range and series. Each history entry uses the
		// reason set above, including the replacement used for a single-number range.
		if (inutilizacao.getStatus() == InutilizacaoStatus.INUTILIZADO_COM_SUCESSO) {
			DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			Iterator<?> iterator = documentoDAO.getDocumentos(
					inutilizacao.getEmitente(),
					inutilizacao.getNumeroInicial(),
					inutilizacao.getNumeroFinal(), inutilizacao.getSerie()).iterator();
			while (iterator.hasNext()) {
				IDocumento documento = (IDocumento) iterator.next();
				documento.setStatus(DocumentoStatus.INUTILIZADA);
				documentoDAO.update(documento);
				historicoDAO.log(documento.getChave(), documento.getEmitente(),
						inutilizacao.getMotivo(), HistoricoStatus.SUCESSO);
			}
		}

		// The handler runs for both success and error outcomes.
		RetornoFactory.getRetornoInutilizacao(inutilizacao).run();

	}

}
