/*
 * Handles the reply to a number-voiding request. It reads cStat, xMotivo, cUF, nProt and dhRecbto
 * from the reply DOM and turns the status code into an InutilizacaoStatus, then saves the voiding
 * record. On success it marks each document in the voided range as INUTILIZADA and logs its
 * history. Last, it builds the return file. The voiding record is always written before any
 * document, so a failure while updating documents leaves the record already saved.
 */
package com.evbenix.sped.webservice.inutilizacao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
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
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Processador de retorno da inutilização.
 */
public final class RetornoInutilizacaoProcessor<T extends IDocumento> {

	/**
	 * Matches dhRecbto once its 'T' separator is replaced by a space; parse reads only as far as
	 * the pattern needs, so any text after the seconds is not parsed.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final Logger LOGGER = Logger.getLogger(RetornoInutilizacaoProcessor.class);

	/**
	 * Taken once per processor instance; it supplies the voiding, document and history DAOs used
	 * in process.
	 */
	private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();

	public void process(ParametroEmitente parametro, Document document, Inutilizacao<T> inutilizacao) throws SQLException {

		String codigoStatus = getString(document, "cStat");
		String motivo = getString(document, "xMotivo");
		// When xMotivo is absent, the reason becomes the stored message for the status code.
		if (motivo == null && codigoStatus != null) {
			motivo = ErrorMessage.getString(codigoStatus);
		}
		String uf = getString(document, "cUF");
		// When cUF is absent, the emitter's own UF is used, so the parseInt below gets a value.
		if (uf == null) {
			uf = String.valueOf(parametro.getEmitente().getUf());
		}
		String nProt = getString(document, "nProt");
		String dhRecbto = getString(document, "dhRecbto");
		Date date = null;
		try {
			// A reply without dhRecbto is stamped with the current time.
			if (dhRecbto == null) {
				date = new Date();
			} else {
				date = DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
			}
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		// cStat must be present and numeric; otherwise parseInt throws before anything is saved.
		int cStat = Integer.parseInt(codigoStatus);

		InutilizacaoStatus status;

		switch (cStat) {
			case 102:
				status = InutilizacaoStatus.INUTILIZADO_COM_SUCESSO;
				break;
			// For example, a request for 15 to 15 that gets 206 counts as success with a fixed
			// reason, while 15 to 20 with the same code is an error.
			case 206:
			case 256:
			case 563:
				// Se o número inicial e final são iguais, o número já foi
				// utilizado e podemos considerar como inutilizado.
				if (inutilizacao.getNumeroInicial() == inutilizacao.getNumeroFinal()) {
					status = InutilizacaoStatus.INUTILIZADO_COM_SUCESSO;
					motivo = "Inutilizacao de numero homologado";
				} else {
					status = InutilizacaoStatus.INUTILIZADO_COM_ERRO;
				}
				break;
			default:
				status = InutilizacaoStatus.INUTILIZADO_COM_ERRO;
		}

		inutilizacao.setStatus(status);
		inutilizacao.setStatusSefaz(cStat);
		inutilizacao.setMotivo(motivo);
		inutilizacao.setUf(Integer.parseInt(uf));

		// A stored protocol of 0 counts as absent, just like null.
		boolean protocoloInutilizacaoBaseNulo = inutilizacao.getProtocolo() == null || inutilizacao.getProtocolo() == 0;
		boolean protocoloInutilizacaoSefazNulo = nProt == null || nProt.isEmpty();

		// Atualiza o protocolo se a SEFAZ informou um e a base não tem nenhum,
		// ou se o protocolo difere entre SEFAZ e base.
		if ((protocoloInutilizacaoBaseNulo && !protocoloInutilizacaoSefazNulo) || //
				(!protocoloInutilizacaoBaseNulo && !protocoloInutilizacaoSefazNulo
						&& !nProt.equalsIgnoreCase(String.valueOf(inutilizacao.getProtocolo())))) {
			// For example, a stored 0 with nProt "123" becomes 123, and a stored 123 with nProt
			// "456" becomes 456. An empty nProt keeps the stored value.
			inutilizacao.setProtocolo(Long.parseLong(nProt));
		}
		inutilizacao.setDataRecebimento(date);
		// Stores the serialized reply as bytes, or null when there is no document.
		inutilizacao.setXmlRetorno(document != null ? FilaScanner.extractDocument(document).getBytes() : null);

		InutilizacaoDAO<T> inutilizacaoDAO = factory.getInutilizacaoDAO();
		inutilizacaoDAO.updateInutilizacao(inutilizacao);

		// Significa que deu certo e podemos atualizar os documentos.
		if (inutilizacao.getStatus() == InutilizacaoStatus.INUTILIZADO_COM_SUCESSO) {
			DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
			HistoricoDAO historicoDAO = factory.getHistoricoDAO();
			// Recuperando os documentos que devem ser marcados como INUTILIZADO.
			List<T> documentos = documentoDAO.getDocumentos(inutilizacao.getEmitente(), //
					inutilizacao.getNumeroInicial(), //
					inutilizacao.getNumeroFinal(), //
					inutilizacao.getSerie());
			// Each document of the emitter in the numbering range and series is set to
			// INUTILIZADA, saved, and logged with the record's reason, which may be the fixed one
			// set above.
			for (T documento : documentos) {
				documento.setStatus(DocumentoStatus.INUTILIZADA);
				documentoDAO.update(documento);
				historicoDAO.log(documento.getChave(), //
						documento.getEmitente(), //
						inutilizacao.getMotivo(), //
						HistoricoStatus.SUCESSO);
			}
		}
		// Gerar o arquivo de retorno
		RetornoFactory.getRetornoInutilizacao(inutilizacao).run();
	}

	/**
	 * Takes the text of the first element with this tag anywhere in the reply. An empty text comes
	 * back as null, so callers only need to check for null.
	 */
	private static String getString(Document document, String tag) {
		String value = null;
		NodeList elementsByTagName = document.getElementsByTagName(tag);
		if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
			Node node = elementsByTagName.item(0);
			if (node != null) {
				value = node.getTextContent();
			}
		}

		LOGGER.debug("Tag: " + tag);
		LOGGER.debug("Valor: " + value);

		return value != null && !value.isEmpty() ? value : null;
	}

}
