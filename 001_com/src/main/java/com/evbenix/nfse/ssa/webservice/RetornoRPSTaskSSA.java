package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Salvador-specific handling of RPS lot returns.
 */
public class RetornoRPSTaskSSA extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskSSA.class);

	public RetornoRPSTaskSSA(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected boolean isCodigoErro(String cStat){
		// Only the first character is checked, without trimming, so "E160" and "a12" are errors,
		// while "I2" or " E1" with a leading space are not. Null or blank is never an error.
		if (cStat != null && !cStat.trim().isEmpty()) {
			List<String> codigosErro = Arrays.asList(getCodigosErro());
			if (codigosErro.contains(cStat.substring(0, 1))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String[] getCodigosErro() {
		return new String[] {"E", "e", "L", "l", "A", "a"};
	}

	/**
	 * Codes are trimmed and upper-cased, so " i2" also means unprocessed; a return with no
	 * messages counts as processed.
	 */
	@Override
	protected boolean isLoteProcessado(Document doc, Lote<NFSe> lote) {
		// uma mensagem de retorno com c\u00f3digo I2 indica que o lote ainda n\u00e3o foi processado
		NodeList eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
		LOGGER.debug("Tamanho da lista de enventos: " + eventosNFSe.getLength());
		for (int i = 0; i < eventosNFSe.getLength(); i++) {
			Element evento = (Element) eventosNFSe.item(i);
			String codigo = getCodigoEvento(evento);
			if (codigo != null && codigo.trim().toUpperCase().equals("I2")) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// Returns the first CompNfse whose RPS number matches, or null.
		Element el = (Element)XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");
		return el;
	}

	/**
	 * Processa o resultado
	 *
	 */
	@Override
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente, Map<String, Object> dadosDocumento) {
		String cStat = (String)dadosDocumento.get("cStat");
		String chave = (String)dadosDocumento.get("chave");
		String motivo = (String)dadosDocumento.get("motivo");
		NFSe documento = null;

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe doc : documentos) {
			if (doc.getChave().equals(chave)) {
				documento = doc;
				break;
			}
		}

		// Automatic synchronisation takes precedence over every other outcome and ends processing.
		if (SincronizacaoAutomaticaUtil.isSincronismo(cStat, emitente)) {
			processaSincronismoAutomatico(emitente,cStat,motivo,documento);
			return;
		}

		// Duplicidade ou erro espec\u00edfico de Salvador: sincroniza o documento
		if (isDuplicidade(cStat)||isErroSalvador(cStat)) {
			try {
				// A failed synchronisation is only logged; the document is not updated in this
				// branch.
				new SincronizadorNFSe().sincronizar(documento);
			} catch (SincronizacaoException e) {
				LOGGER.error(e.getMessage(), e);
			}
			return;
		}

		Date dtRetorno = (Date)dadosDocumento.get("dtRetorno");
		String numeroProtocolo = (String)dadosDocumento.get("numeroProtocolo");
		byte[] dadosRetorno = (byte[])dadosDocumento.get("dadosRetorno");
		byte[] dadosNFSe = (byte[])dadosDocumento.get("dadosExtendidos");
		String codMsg = (String)dadosDocumento.get("codigoMensagem");
		String desMsg = (String)dadosDocumento.get("descricaoMensagem");

		try {
			if (codMsg != null && !codMsg.equals("") &&
					desMsg != null && !desMsg.equals("")) {
				// Logged as success when the code is "100" or the lot's document is already
				// authorized.
				historicoDAO.log(chave, emitente, codMsg + " - " + desMsg,
						("100".equals(codMsg) || (documento != null && documento.getStatus().equals(
								DocumentoStatus.AUTORIZADA)))?HistoricoStatus.SUCESSO:HistoricoStatus.ERRO);
			}
			// A null cStat also forces the reload, replacing the instance found in the lot.
			if (documento == null || cStat == null) {
					LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
					documento = (NFSe) factory.getDocumentoDAO().getDocumento(chave, emitente);
				if (documento == null) {
					LOGGER.error("Documento nao localizado: " + chave);
					return;
				}
			}
			DocumentoStatus statusDoc = retornarStatusDocumento(cStat);
			documento.setStatus(statusDoc);
			documento.setStatusSefaz(cStat);
			if (motivo == null) {
				motivo = ErrorMessage.getString(cStat);
			}
			if (motivo != null) {
				documento.setMotivo(motivo);
			}
			if (dtRetorno != null) {
				documento.setDataRecebimento(dtRetorno);
			}
			// The protocol is always overwritten, even with null; the other fields change only
			// when present.
			documento.setProtocoloRecebimento(numeroProtocolo);
			if (dadosRetorno != null) {
				documento.setDadosRetorno(dadosRetorno);
			}
			if (codMsg != null) {
				documento.setCodigoMensagemSefaz(codMsg);
			}
			if (desMsg != null) {
				documento.setMensagemSefaz(desMsg);
			}
			if (dadosNFSe != null) {
				// The NFSe XML is kept only for authorized documents.
				if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
					documento.setXmlDadosNFSe(dadosNFSe);
				}
			}
			atualizarReprocessamento(documento, numeroProtocolo);
			updateDocument(documentoDAO, documento);
			// Saved a second time through the global factory DAO after updateDocument.
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);

			List<Map<String, String>> historicos = (List<Map<String, String>>)dadosDocumento.get("historicos");
			if (historicos != null && historicos.size() > 0) {
				// Each extra message is logged as an error, using codigo and mensagem when it has
				// no cStat.
				for (Map<String, String> historico: historicos) {
					String mensagem = null;
					if (historico.get("cStat") == null) {
						mensagem = historico.get("codigo") + " - " + historico.get("mensagem");
					} else {
						mensagem = historico.get("cStat") + " - " + historico.get("motivo");
					}
					historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
				}
			}
			historicoDAO.log(chave, emitente, motivo,
					statusDoc == DocumentoStatus.AUTORIZADA?HistoricoStatus.SUCESSO:HistoricoStatus.ERRO
			);
			long start = System.currentTimeMillis();
			RetornoFactory.getRetornoDocumento(documento, true).run();
			ProfilerLogger.trace("Tempo para gerar o retorno para o erp: "+(System.currentTimeMillis()-start));
	 	} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Sem dados da NFSe n\u00e3o h\u00e1 o que verificar
		if (dadosNFSe == null) {
			return;
		}

		Document document = FilaScanner.createDocument(new String(dadosNFSe));
		// Marks the document canceled with status 101, then records or updates the matching
		// cancellation.
		if (isCancelada(document)) { // A prefeitura cancelou o documento...
			try {
				documento.setStatus(DocumentoStatus.CANCELADO);
				documento.setStatusSefaz("101");
				documento.setCodigoMensagemSefaz("101");
				documento.setMotivo("NFSe cancelada na prefeitura!");
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				historicoDAO.log(chave, emitente, documento.getMotivo(), HistoricoStatus.SUCESSO);

				boolean isNew = false;
				Cancelamento<IDocumento> canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
				// An existing cancellation is reused; isNew tells updateCancelamento whether to
				// insert.
				if (canc == null) {
					canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
					canc.setChave(documento.getChave());
					canc.setEmitente(emitente);
					canc.setDocumento(documento);
					canc.setFila(documento.getFila());
					isNew = true;
				}
				canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
				canc.setDataRecebimento(documento.getDataRecebimento());
				canc.setXmlRetorno(dadosNFSe);
				canc.setStatusSefaz("101");
				// Counters reset so that email and return delivery start over.
				canc.setTentativasEmail(0);
				canc.setTentativasRetorno(0);
				canc.setTipoAmbiente(documento.getAmbiente());

				updateCancelamento(canc, isNew);

				RetornoFactory.getRetornoCancelamento(canc).run();
			} catch (Exception e) {
				LOGGER.error("Erro ao modificar documento autorizado para cancelado.", e);
			}
		}
	}

	/**
	 * Exact match ignoring case, so "e4" matches but "E41" does not.
	 */
	public boolean isErroSalvador(String cStat){
		if (cStat != null) {
		String[] codigoErroSalvador = { "E87", "E4" };
			for (String codigo : codigoErroSalvador) {
				if (cStat.equalsIgnoreCase(codigo)) {
					return true;
				}
			}
		}
		return false;
	}

}
