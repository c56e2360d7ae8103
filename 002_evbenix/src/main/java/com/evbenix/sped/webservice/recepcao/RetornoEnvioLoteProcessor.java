package com.evbenix.sped.webservice.recepcao;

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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the response to sending a lote. Subclasses adapt it by overriding the field extractors,
 * getMensagensErro and sincronizarDocumento.
 */
public class RetornoEnvioLoteProcessor<T extends IDocumento> {
	protected static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessor.class);
	protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Responsável por tratar o retorno do documento efetuando todos os
	 * encaminhamentos necessários.
	 * 
	 * @param emitente
	 *            O emitente.
	 * @param loteNumber
	 *            O número do lote.
	 * @param document
	 *            O documento retornado pela Prefeitura.
	 * @param factory
	 *            A fábrica de DAOs.
	 * @throws Exception
	 */
	public void process(Emitente emitente, int loteNumber, final Document document, DAOFactory<T> factory) throws Exception {

		Element documentElement = document.getDocumentElement();

		// Recuperando os campos do XML de retorno.
		String codigoStatus = getCodigoStatus(documentElement);
		String informacoesRetorno = getInformacoesRetorno(documentElement);
		String motivo = getMotivo(documentElement, codigoStatus);
		Integer uf = getUF(documentElement);
		String infRec = getInformacoesRetorno(documentElement);
		String nRec = getNumeroRecibo(documentElement);

		Date date = null;
		try {
			String s = getDataHoraRecebimento(documentElement);
			// A missing or empty dhRecbto leaves the date null rather than the current time.
			date = (s == null || s.equals("")) ? null : DATE_FORMAT.parse(s.replaceAll("T", " "));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		DocumentoDAO<T> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<T> loteDAO = factory.getLoteDAO();

		// Recuperando o lote.
		Lote<T> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		// These values, and the recibo XML, are set before the A_ENVIAR check. This method only
		// saves them through loteDAO.update at the end.
		lote.setStatusSefaz(codigoStatus);
		// O XML de recibo.
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

		// Identificando e atribuindo o status do lote.
		LoteStatus status = retornarStatusLote(lote, codigoStatus);

		// cStat 105 returns here without updating the lote or any of its documents.
		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}

		// Histórico dos documentos.
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		// Fazendo o update do lote.
		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setInfRec(informacoesRetorno);
		lote.setUf(uf);
		lote.setDataRecebimento(date);
		lote.setNumeroRecibo(nRec);
		lote.setInfRec(infRec);
		// Recuperando os documentos do lote.
		List<T> documentos = lote.retornarDocumentos();
		// Only Error is caught, so one document's Error is logged and the loop goes on. An
		// exception such as SQLException leaves the method, and loteDAO.update is not called.
		for (T documento : documentos) {
			try {

				// Setando os atributos próprios de RetornoEnvioLote.
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);

				// Verificando se o lote recebido possuía erros
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					comportamentoAoReceberComErro(documento, document, motivo, historicoDAO, emitente);
					// Verificando se o lote foi recebido com sucesso.
				} else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
					comportamentoAoReceberComSucesso(loteNumber, lote, documento, document, historicoDAO, emitente);
				}

				// Runs after the handlers because they may change the document status.
				nfeDAO.update(documento);

			} catch (Error e) {
				// Registrando o erro no log
				LOGGER.error(e.getMessage(), e);
			}
		}
		loteDAO.update(lote);
	}

	protected void comportamentoAoReceberComSucesso(int loteNumber, Lote<T> lote, T documento, Document documentoPrefeitura, HistoricoDAO historicoDAO, Emitente emitente)
			throws DOMException, TransformerException, SQLException {
		// An alert coded 1476 overrides the lote status set in process, so loteDAO.update saves
		// PROCESSADO_COM_SUCESSO with cStat "100". The document is rejected with code and text
		// read from the first Alerta in the response.
		if (verificaNotaEnviadaAmbienteTestes(documentoPrefeitura)) {
			String codigoAlerta = XPathAPI.selectSingleNode(documentoPrefeitura, "//Alerta/Codigo").getTextContent();
			String mensagemAlerta = XPathAPI.selectSingleNode(documentoPrefeitura, "//Alerta/Descricao").getTextContent();
			lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
			lote.setStatusSefaz("100");
			lote.setMotivo("Lote processado com sucesso.");
			documento.setStatus(DocumentoStatus.REJEITADA);
			documento.setStatusSefaz(codigoAlerta);
			documento.setMotivo(mensagemAlerta);
			// Logando em histórico.
			historicoDAO.log(documento.getChave(), emitente, mensagemAlerta, HistoricoStatus.SUCESSO);
			// Gerando o XML de resposta de documento
			RetornoFactory.getRetornoDocumento(documento, false).run();
		} else {
			// Atribuindo enviada à SEFAZ.
			documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
			// Logando em histórico.
			historicoDAO.log(//
					documento.getChave(), //
					emitente, //
					String.format("Documento enviado para SEFAZ no lote %1s", loteNumber),//
					HistoricoStatus.SUCESSO);
		}
	}

	/**
	 * motivo must not be null, because trim() is called on it.
	 */
	protected void comportamentoAoReceberComErro(T documento, Document documentoPrefeitura, String motivo, HistoricoDAO historicoDAO, Emitente emitente) throws SQLException {
		documento.setStatus(DocumentoStatus.REJEITADA);
		// Gravando o histórico do erro.
		if (!motivo.trim().isEmpty()) {
			historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
		}
		List<String> mensagensErro = getMensagensErro(documentoPrefeitura.getDocumentElement(), documento);
		for (String msgErro : mensagensErro) {
			// Adicionando a mensagem no final do motivo.
			motivo += msgErro + "[quebra]";

			// Histórico do erro.
			historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
		}
		documento.setMotivo(motivo);
		sincronizarDocumento(documento);
		// Gerando o XML de resposta de documento
		RetornoFactory.getRetornoDocumento(documento, false).run();
	}

	/**
	 * True if any Alerta/Codigo equals "1476". An XPath failure is logged and treated as no match.
	 */
	private boolean verificaNotaEnviadaAmbienteTestes(Document document) {
		try {
			NodeList alertas = XPathAPI.selectNodeList(document, "//Alerta/Codigo");
			for (int i = 0; i < alertas.getLength(); i++) {
				Node alerta = alertas.item(i);
				if ("1476".equals(alerta.getTextContent())) {
					return true;
				}
			}
			return false;
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar lista de alertas do xml da DSF", e);
			return false;
		}
	}

	/**
	 * Permite que o documento possa ser sincronizado com outras fontes de
	 * informação.
	 * 
	 * @param documento
	 *            O documento.
	 */
	protected void sincronizarDocumento(T documento) {
	}

	/**
	 * Retorna a lista de mensagens de erro, podendo estar associada ao
	 * documento, caso seja por extração do XML de erro.
	 * 
	 * @param documentElement
	 *            O elemento raiz do XML de retorno.
	 * @param documento
	 *            O documento.
	 * @return A lista de mensagens de erro.
	 */
	protected List<String> getMensagensErro(Element documentElement, T documento) {
		return new ArrayList<String>();
	}

	protected String getInformacoesRetorno(Element documentElement) {
		return getString(documentElement, "infRec");
	}

	protected String getCodigoStatus(Element documentElement) {
		return getString(documentElement, "cStat");
	}

	protected String getNumeroRecibo(Element documentElement) {
		String nRecText = getString(documentElement, "nRec");
		return nRecText;
	}

	protected String getDataHoraRecebimento(Element documentElement) {
		return getString(documentElement, "dhRecbto");
	}

	protected String getMotivo(Element documentElement, String codigoStatus) {
		String motivo = getString(documentElement, "xMotivo");
		if (motivo == null && codigoStatus != null) {
			motivo = ErrorMessage.getString(codigoStatus);
		}
		return motivo;
	}

	protected Integer getUF(Element documentElement) {
		// Recuperando a UF.
		String strUf = getString(documentElement, "cUF");
		Integer uf = strUf == null ? null : Integer.valueOf(Integer.parseInt(strUf));
		return uf;
	}

	protected LoteStatus retornarStatusLote(Lote<T> lote, String codigoStatus) {
		// Interpretando o código de status do lote.
		int statusSefaz = Integer.parseInt(codigoStatus);

		LoteStatus status;

		// 201 to 999 maps to RECEBIDO_COM_ERRO and 105 to A_ENVIAR. Any other code goes to
		// LoteStatus.get, and a null from it also becomes RECEBIDO_COM_ERRO.
		if (statusSefaz >= 201 && statusSefaz <= 999) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		} else if (statusSefaz == 105) {
			status = LoteStatus.A_ENVIAR;
			LOGGER.debug("Lote em processamento: " + lote.getNumber());
		} else {
			status = LoteStatus.get(statusSefaz);
		}
		if (status == null) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		return status;
	}

	/**
	 * Unlike the inutilização version, empty text is returned as "" and not as null.
	 */
	protected static String getString(Element document, String tag) {
		NodeList elementsByTagName = document.getElementsByTagName(tag);
		if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
			Node node = elementsByTagName.item(0);
			if (node != null) {
				return node.getTextContent();
			}
		}
		return null;
	}

}
