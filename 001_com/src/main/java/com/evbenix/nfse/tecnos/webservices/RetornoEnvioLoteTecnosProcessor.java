/*
 * Processes the response to a lot (batch of RPS) submission and saves the result on the stored lot
 * and its documents. process reads the reception date and status code from the response, loads the
 * lot by emitter and number, and maps the code to a lot status with retornarStatusLote. Unless
 * that status is A_ENVIAR, it copies the response data to the lot and to each document, runs the
 * success or error behaviour per document, and persists both. getMensagensErro turns the
 * response's error nodes into readable strings.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteTecnosProcessor extends RetornoEnvioLoteRPsProcessor {
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteTecnosProcessor.class);

	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
		// Only the exact code "A0000" counts as success; any other value, including null, gives
		// RECEBIDO_COM_ERRO.
		if ("A0000".equals(statusSefaz)) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		return status;
	}

	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		Element documentElement = document.getDocumentElement();
		Date date = null;
		try {
			String dataRecebimento = getDataHoraRecebimento(documentElement);
			// A placeholder reception date of "0001-01-01T00:00:00" is replaced by the current
			// time, formatted in the same pattern so the parse below accepts it.
			if (dataRecebimento != null && "0001-01-01T00:00:00".equals(dataRecebimento)) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				dataRecebimento = dateFormat.format(new Date());
			}

			// The 'T' separator becomes a space before parsing with the inherited DATE_FORMAT, so
			// "2020-05-01T10:00:00" is parsed as "2020-05-01 10:00:00"; a null or empty date
			// leaves the lot's reception date null.
			date = (dataRecebimento == null || dataRecebimento.equals("")) ? null : DATE_FORMAT.parse(dataRecebimento.replaceAll("T", " "));
		} catch (ParseException e) {
			// A date that does not match aborts the whole call before the lot is loaded or
			// changed.
			throw new RuntimeException(e);
		}

		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		String codigoStatus = getCodigoStatus(documentElement);
		lote.setStatusSefaz(codigoStatus);
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes(Charset.forName("UTF-8")));
		LoteStatus status = retornarStatusLote(lote, codigoStatus);
		// Returning here leaves the lot and its documents unchanged in storage, although the
		// fields set above are already on the in-memory lot.
		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}

		lote.setStatus(status);
		lote.setDataRecebimento(date);
		String motivo = getMotivo(documentElement, codigoStatus);
		lote.setMotivo(motivo);
		String informacoesRetorno = getInformacoesRetorno(documentElement);
		lote.setInfRec(informacoesRetorno);
		Integer uf = getUF(documentElement);
		lote.setUf(uf);
		String nRec = getNumeroRecibo(documentElement);
		lote.setNumeroRecibo(nRec);
		String infRec = getInformacoesRetorno(documentElement);
		lote.setInfRec(infRec);
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		List<NFSe> documentos = lote.retornarDocumentos();
		// Each document is handled in its own try block, so one failure is logged and the rest are
		// still updated; the lot itself is saved afterwards in every case.
		for (NFSe documento : documentos) {
			try {
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);

				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					// The error behaviour gets an empty string in the third argument and the full
					// response document from which to read messages.
					comportamentoAoReceberComErro(documento, document, "", historicoDAO, emitente);
				} else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
					comportamentoAoReceberComSucesso(loteNumber, lote, documento, document, historicoDAO, emitente);
				}

				@SuppressWarnings("unchecked")
				DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
				nfeDAO.update(documento);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		loteDAO.update(lote);
	}

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		ArrayList<String> retorno = new ArrayList<String>();
		// Each Mensagem is paired with the Correcao under the same parent element, when there is
		// one.
		NodeList erros = TypeUtils.xpathNodeList(documentElement, "*//Mensagem");
		for (int i = 0; i < erros.getLength(); i++) {
			// getElementsByTagName searches every descendant of the Mensagem's parent, and only
			// the first Correcao found is used, e.g. Mensagem "X" with Correcao "Y" gives "X - Y";
			// without one the message stays "X".
			NodeList correcao = ((Element) erros.item(i).getParentNode()).getElementsByTagName("Correcao");
			String mensagem = erros.item(i).getTextContent();
			if (correcao.getLength() > 0) {
				mensagem += " - " + correcao.item(0).getTextContent();
			}
			retorno.add(mensagem);
		}
		return retorno;
	}

}
