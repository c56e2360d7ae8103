/*
 * Applies the EL city service's reply to a cancellation request. process re-parses the reply,
 * derives the cancellation status from the situation element and collects each mensagens entry as
 * a code and message pair. It then updates the cancellation, writes history for the document,
 * moves the document to cancelled or cancellation-error, and returns the result to the ERP. Any
 * exception is logged and swallowed, so the caller never sees a failure and any updates already
 * made stay in place.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeELProcessor extends RetornoCancelamentoNFSeProcessor {
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeELProcessor.class);

	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc,
						Cancelamento<NFSe> cancelamento) {

		try{
			// The reply is extracted and parsed again, so the XPath queries below run on a
			// standalone document.
			Document parsedDoc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));

			Node elNfseCancelada = XPathAPI.selectSingleNode(parsedDoc, "*//nfeRpsNotaFiscal");

			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;

			if(elNfseCancelada != null){
				// Only a last child whose text is exactly C counts as authorized; any other value,
				// or a missing nfeRpsNotaFiscal element, leaves the status as
				// CANCELAMENTO_COM_ERRO.
				String situacao = elNfseCancelada.getLastChild().getTextContent();

				if(situacao.equals("C")){
					status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO ;
				}
			}

			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			NodeList eventosNFSe = XPathAPI.selectNodeList(parsedDoc, "*//mensagens");
			// Index i counts mensagens elements across the whole reply, and the helpers look up
			// the same index among the document element's descendants, so each pair describes the
			// same element.
			for (int i = 0; i < eventosNFSe.getLength(); i++)
			{
				String codigo = getCodigoEvento(parsedDoc.getDocumentElement(), i);
				String mensagem = getMensagemEvento(parsedDoc.getDocumentElement(), i);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);

				// Only the last message survives in these two variables, and both stay null when
				// the reply has no mensagens.
				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}

			cancelamento.setStatus(status);
			// On success, the SEFAZ status and reason are fixed values: 101 and the homologated
			// text. On error they are the last message's code and text, which may be null.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");

			Node codigoVerificacao = XPathAPI.selectSingleNode(parsedDoc, "*//idNota");

			// The protocol comes from idNota and falls back to an empty string when that element
			// is missing.
			String nProt = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";

			Node dataHoraCancelamento = XPathAPI.selectSingleNode(parsedDoc, "*//DataHora");
			String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento.getTextContent() : "";

			java.sql.Date date = null;
			try
			{
				// The timestamp must match yyyy-MM-dd'T'HH:mm:ss. A value that fails to parse is
				// only logged, and the receipt date keeps whatever it held before.
				if(dataCancelamento != null && !dataCancelamento.isEmpty()){
					final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					date = new java.sql.Date(DATE_FORMAT.parse(dataCancelamento).getTime());
					cancelamento.setDataRecebimento(date);
				}else{
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			}
			catch (ParseException e)
			{
				LOGGER.error(e.getMessage());
			}

			cancelamento.setProtocolo(nProt);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());

			// The cancellation record is saved before the document is examined, so it is persisted
			// even when no document is found.
			CancelamentoDAO<NFSe> cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = this.daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();
			NFSe documento = (NFSe) cancelamento.getDocumento();

			// A missing document raises a notification naming the key, queue and emitente, and no
			// history or document status is written. retornarAoERP is still called, with a null
			// document.
			if (documento == null)
			{
				String erro = "Documento " + cancelamento.getChave() + " não encontrado.";

				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());

				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				LOGGER.error(erro);
			}
			else
			{

				// Every collected message is logged as an error entry, even when the cancellation
				// was authorized.
				for (@SuppressWarnings("rawtypes")
					 Map historico : historicos)
				{
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO)
				{
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
				{
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}

			retornarAoERP(cancelamento, documento);

		}catch (Exception e1){
			LOGGER.error(e1.getMessage(), e1);
		}
	}

	/**
	 * Returns the first four characters of the trimmed mensagens text at the given index; for
	 * example, ABCD - texto gives ABCD. Returns null if there is no such element or its text is
	 * blank. Text shorter than four characters throws, and process catches it.
	 */
	protected String getCodigoEvento(Element evento, int indexItem)
	{
		String codigo = null;

		if (evento.getElementsByTagName("mensagens").item(indexItem) != null)
		{
			codigo = evento.getElementsByTagName("mensagens").item(indexItem).getTextContent();

			if (codigo == null || codigo.trim().isEmpty())
			{
				return null;
			}

			codigo = codigo.trim().substring(0, 4);
		}

		return codigo;
	}

	/**
	 * Returns the trimmed text after the first seven characters, so ABCD - texto yields texto.
	 * Blank text gives null, a missing element gives an empty string, and text shorter than seven
	 * characters throws.
	 */
	protected String getMensagemEvento(Element evento, int indexItem)
	{
		String mensagem = null;

		if (evento.getElementsByTagName("mensagens").item(indexItem) != null)
		{
			mensagem = evento.getElementsByTagName("mensagens").item(indexItem).getTextContent();

			if (mensagem == null || mensagem.trim().isEmpty())
			{
				return null;
			}

			mensagem = mensagem.trim().substring(7);
		}

		return mensagem != null ? mensagem.trim() : "";
	}

}
