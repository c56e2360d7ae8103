/*
 * Interprets the provider's reply to a lot submission and updates the lot and its documents.
 * process reads the status code from the first codigo element, maps it to a lot status and stores
 * it with the reply XML on the lot. It then walks the lot's documents: on error each one is
 * rejected, logged and saved; on success the reply is marked with a Situacao element and handed to
 * a return task. The overrides here give a fixed reason text and null receipt date and number.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPsMicroMapProcessor extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		// With this class's getMotivo the reason is never empty, so the list holds one entry, e.g.
		// code 205 gives "205 - O arquivo contém erros...".
		final List<String> listaMensagens = new ArrayList<String>(0);
		String codigoStatus = getCodigoStatus(documentElement);
		String motivo = getMotivo(documentElement, codigoStatus);
		if (!"".equals(motivo)) {
			listaMensagens.add(codigoStatus + " - " + motivo);
		}
		return listaMensagens;
	}

	@Override
	protected LoteStatus retornarStatusLote(final Lote<NFSe> lote, final String statusSefaz) {
		// A missing code or exactly 100 means processed successfully; any other code, e.g. 205,
		// means received with error.
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
		if (statusSefaz == null || statusSefaz.equals("100")) {
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		}
		return status;
	}

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory)
			throws Exception {
		Element documentElement = document.getDocumentElement();

		String codigoStatus = getCodigoStatus(documentElement);

		String motivo = getMotivo(documentElement, codigoStatus);

		Integer uf = getUF(documentElement);
		String infRec = getInformacoesRetorno(documentElement);

		String nRec = getNumeroRecibo(documentElement);

		Date date = null;

		try {
			final String dataHora = getDataHoraRecebimento(documentElement);
			// getDataHoraRecebimento returns null here, so date stays null. A non-empty value
			// would have T replaced by a space before parsing, and a parse failure is rethrown
			// unchecked.
			date = dataHora != null && !dataHora.equals("") ? DATE_FORMAT.parse(dataHora.replaceAll("T", " ")) : null;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		final DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		final LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		// The lot is found by emitter and number, and gets the status code and the whole reply
		// document as bytes before its status is decided.
		final Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(codigoStatus);
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

		LoteStatus status = retornarStatusLote(lote, codigoStatus);

		if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
			// Se estiver em homologacao retorna o lote como erro
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}

		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}

		final HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(uf);
		lote.setDataRecebimento(date);
		lote.setNumeroRecibo(nRec);
		lote.setInfRec(infRec);

		final List<NFSe> documentos = lote.retornarDocumentos();
		// Each document gets the receipt number, status code and reason before branching, and the
		// lot is saved again inside each branch, once per document.
		for (final NFSe documento : documentos) {
			try {
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					// Rejected documents log the reason and then each code-plus-reason message,
					// and run their return runnable before being saved.
					documento.setStatus(DocumentoStatus.REJEITADA);
					historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
					for (String msgErro : getMensagensErro(document.getDocumentElement(), documento)) {
						historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
					}
					RetornoFactory.getRetornoDocumento(documento, false).run();
					nfeDAO.update(documento);
					loteDAO.update(lote);
				} else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
					documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
					historicoDAO.log(documento.getChave(), emitente,
							String.format("Documento enviado para SEFAZ no lote %1s", loteNumber),
							HistoricoStatus.SUCESSO);
					nfeDAO.update(documento);
					loteDAO.update(lote);
				} else if (status.equals(LoteStatus.PROCESSADO_COM_SUCESSO)) {
					// A Situacao element with text 4 is appended to the reply root on each loop
					// pass, so a lot with several documents gets one per document, and the return
					// task runs once per document.
					Element elSit=document.createElement("Situacao");
					elSit.setTextContent("4");
					document.getDocumentElement().appendChild(elSit);
					loteDAO.update(lote);
					RetornoTask<IDocumento> retornoTask = AbstractWsFactory
							.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(
									emitente.getParametro().getTipoAmbiente().getCode(),
									emitente.getParametro().isScan());
					retornoTask.processReturn(emitente, loteNumber, document);					
				}
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

	}

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// Takes the first codigo element anywhere in the reply.
		return xpath(documentElement,"//codigo");
	}

	@Override
	public String getMotivo(Element documentElement, String codigoStatus) {
		return new String("O arquivo contém erros, verifique o manual da prefeitura");
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		return null;
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		return null;
	}

}
