/*
 * Interprets the MicroMap reply to a batch send and updates the lote and its NFS-e documents. The
 * status code is read from the resposta element: a null code or 100 counts as processed, and any
 * other code counts as received with error. The homologation ambiente always counts as received
 * with error. On error, each document is marked REJEITADA and logged with the description from the
 * codigo_rejeicao bundle; a processed lote is handed on to the configured return task.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.micromap.util.ErrorMessage;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Processador de Retorno para o envio de lotes no padrão Micromap
 */
public class RetornoEnvioLoteRPsMicroMapProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteRPsMicroMapProcessor.class);

	private static final String CODIGO_AUTORIZADO = "100";

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		List<String> listaMensagens = new ArrayList<>(0);

		String codigoStatus = getCodigoStatus(documentElement);
		// getMotivo never returns an empty string, so exactly one entry is produced when there is a
		// code.
		String motivo = codigoStatus == null ? null : getMotivo(documentElement, codigoStatus);
		if (StringUtils.isNotEmpty(motivo)) {
			listaMensagens.add(codigoStatus + " - " + motivo);
		}

		return listaMensagens;
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
		// Example: resposta 100 or a null code gives PROCESSADO_COM_SUCESSO, while resposta 205
		// gives RECEBIDO_COM_ERRO.
		if (statusSefaz == null || CODIGO_AUTORIZADO.equals(statusSefaz)) {
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		}
		return status;
	}

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) 
			throws Exception {

		Element documentElement = document.getDocumentElement();

		// atualizando o Lote e seus documentos
		String codigoStatus = getCodigoStatus(documentElement);
		// Motivo stays null when there is no code, so no description lookup happens.
		String motivo = codigoStatus == null ? null : getMotivo(documentElement, codigoStatus);
		Integer uf = getUF(documentElement);
		String infRec = getInformacoesRetorno(documentElement);
		String nRec = getNumeroRecibo(documentElement);
		Date date = null;
		try {
			String s = getDataHoraRecebimento(documentElement);
			// The T separator of the timestamp is turned into a space before DATE_FORMAT parses
			// it. Because getDataHoraRecebimento returns null in this class, date stays null.
			date = (s == null || s.equals("")) ? null : DATE_FORMAT.parse(s.replaceAll("T", " "));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(codigoStatus);
		// The whole reply is stored as the lote's recibo before the status is decided.
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
		
		LoteStatus status = retornarStatusLote(lote, codigoStatus);
		// In homologation, any reply, including code 100, is treated as an error.
		if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(uf);
		lote.setDataRecebimento(date);
		lote.setNumeroRecibo(nRec);
		lote.setInfRec(infRec);

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe documento : documentos) {
			try {
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);

				// On error, each document is rejected and logged with the motivo, then logged
				// again as "code - motivo" through getMensagensErro. After that the rejection
				// return runs, and both the document and the lote are saved.
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					documento.setStatus(DocumentoStatus.REJEITADA);
					historicoDAO.log(documento.getChave(), emitente,
							motivo, HistoricoStatus.ERRO);
					// grava os erros da NFSe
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
					// Appends a Situacao element with text 4 to the reply before the document is
					// passed to the return task.
					Element elSit = document.createElement("Situacao");
					elSit.setTextContent("4");
					document.getDocumentElement().appendChild(elSit);
					loteDAO.update(lote);
					// The return task comes from the factory selected for this emitente, using its
					// ambiente code and scan flag.
					RetornoTask<IDocumento> retornoTask = AbstractWsFactory
							.getFactory(Collections.singletonMap("emitente", emitente))
							.getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(),
									emitente.getParametro().isScan());
					retornoTask.processReturn(emitente, loteNumber, document);
					// break leaves the loop after the first document, so the Situacao element and
					// the return task are applied once for the whole lote.
					break;
				}
			} catch (SQLException e) {
				// An SQLException affects only the current document, and the loop continues with
				// the next one.
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	@Override
	protected String getCodigoStatus(Element documentElement) {
		// The status code is the text of a resposta element found anywhere in the reply.
		return xpath(documentElement, "//resposta");
	}

	/*
	 * Obtém a descrição do código de status a partir do arquivo de códigos de rejeição
	 */
	public String getMotivo(Element documentElement, String codigoStatus) {
		String msgRetorno = ErrorMessage.getString(codigoStatus);
		// Codes missing from the bundle get a generic message pointing to the prefeitura manual.
		if(StringUtils.isEmpty(msgRetorno)) {
			msgRetorno = "O arquivo contém erros, verifique o manual da prefeitura";
		}
		
		return msgRetorno;
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		// Neither receipt time nor recibo number is read from the reply, so the lote and its
		// documents receive null for both.
		return null;
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		return null;
	}

}
