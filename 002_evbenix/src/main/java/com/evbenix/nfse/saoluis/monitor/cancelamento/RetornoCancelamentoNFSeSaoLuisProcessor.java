/*
 * Reads the municipal service's reply to an NFS-e cancellation and records the result. process
 * collects every Erro and then every Alerta as a code/description history entry, keeping the last
 * one seen. Because alerts are read after errors, an alert code overrides an error code. The
 * status comes from whether a Nota element exists and from that last code. The Cancelamento is
 * then stored again under the document key and the history is logged. The NFSe status is updated
 * to match, and the stored cancellation is reloaded before RetornoFactory builds the reply.
 */
package com.evbenix.nfse.saoluis.monitor.cancelamento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeSaoLuisProcessor extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeSaoLuisProcessor.class);

	public RetornoCancelamentoNFSeSaoLuisProcessor() {
		super("NFSe");
	}

	/**
	 * XPath TransformerExceptions are caught and printed, while SQLException goes to the caller.
	 * Each Erro and Alerta is expected to have Codigo and Descricao children.
	 */
	public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<NFSe> cancelamento) throws SQLException {

		try {
			// Starts as an empty string so the equals checks below work when the reply has no Erro
			// or Alerta; the motive then stays null.
			String ultimoCodigoStatusSefaz = "";
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// MAPEIA OS ERROS
			NodeList erros = document.getElementsByTagName("Erro");
			for (int i = 0; i < erros.getLength(); i++) {
				Element erro = (Element) erros.item(i);
				String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				
				historicos.add(historico);

				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}
			
			// O CODIGO 1301 (CANCELAMENTO COM SUCESSO) VEM NOS ALERTAS E NAO COMO ERRO
			NodeList alertas = document.getElementsByTagName("Alerta");
			for (int i = 0; i < alertas.getLength(); i++) {
				Element alerta = (Element) alertas.item(i);
				String codigo = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = alerta.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				
				historicos.add(historico);

				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}
			

			// Without a Nota, a last code of 1301 means authorized and any other code means error.
			// A Nota also means authorized. The 1474/1475 check runs afterwards, so those codes
			// switch to awaiting acceptance even when a Nota is present.
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			Element nota = (Element) document.getElementsByTagName("Nota").item(0);
			
			if (nota != null || ultimoCodigoStatusSefaz.equals("1301")) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			
			
			
			if("1474".equals(ultimoCodigoStatusSefaz) || "1475".equals(ultimoCodigoStatusSefaz)) {
				status = CancelamentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO;
			}

			cancelamento.setStatus(status);
			// An authorized result gets status "101" and a fixed message. Any other status keeps
			// the last code and motive, which are "" and null when the reply had no messages.
			cancelamento.setStatusSefaz( (status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) ? "101" : ultimoCodigoStatusSefaz);
			cancelamento.setMotivo( (status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) ? "Cancelamento de NFS-e homologado" : ultimoMotivo);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(document).getBytes());
			
			// SE FOI POSSIVEL CANCELAR A NOTA, INCLUIR O PROTOCOLO DE CANCELAMENTO
			Element elCodigoAutorizacaoCancelamento = null;
			// The protocol comes from the Nota's CodigoVerificacao, or from the ChaveNFe of the
			// 1301 alert. With awaiting acceptance plus a Nota, the protocol is still set from the
			// Nota.
			if (nota != null) {
				 elCodigoAutorizacaoCancelamento = (Element) XPathAPI.selectSingleNode(nota, "CodigoVerificacao");
			} else if (status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO){
				elCodigoAutorizacaoCancelamento = (Element) XPathAPI.selectSingleNode(document, "*//Alerta[Codigo=\"1301\"]/ChaveNFe/CodigoVerificacao");
			}
			if (elCodigoAutorizacaoCancelamento != null) {
				cancelamento.setProtocolo(elCodigoAutorizacaoCancelamento.getTextContent());
			}

			// ATUALIZA O CANCELAMENTO COM OS DADOS OBTIDOS
			final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
			CancelamentoDAO<NFSe> cancelamentoDAO = factory.getCancelamentoDAO();
			NFSeDAO documentoDAO = (NFSeDAO) factory.getDocumentoDAO();

			// The number only appears in the log message. With no Nota and no NumeroNFe it is 0.
			Long numeroNota = null;
			if (nota != null) {
				numeroNota = new Long(nota.getElementsByTagName("NumeroNota").item(0).getTextContent());
			} else {
				Node nroN = XPathAPI.selectSingleNode(document, "*//NumeroNFe");
				numeroNota = new Long(nroN == null ? "0" : nroN.getTextContent());
			}

			NFSe documento = (NFSe) cancelamento.getDocumento();
			// With no linked document, only the status is forced to error and updated in place.
			// The key is not reset and no history is written.
			if (documento == null) {
				LOGGER.error("Documento " + numeroNota + " não encontrado para emitente: " + cancelamento.getEmitente());

				cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
				cancelamentoDAO.update(cancelamento);
			} else {
				// REMOVE O CANCELAMENTO ANTIGO E O INSERE NOVAMENTE
				cancelamentoDAO.remove(cancelamento);

				cancelamento.setChave(documento.getChave());
				cancelamentoDAO.insert(cancelamento);

				
				// Every error and alert, including a 1301 alert, is logged with ERRO history
				// status before any success entry.
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					factory.getHistoricoDAO().log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				// ATUALIZA O PROTOCOLO DE CANCELAMENTO E O STATUS DO DOCUMENTO CONFORME O STATUS DO CANCELAMENTO
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {

					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);

					factory.getHistoricoDAO().log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFS-e homologado", HistoricoStatus.SUCESSO);
				} else if (cancelamento.getStatus() == CancelamentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO) {
				 
                    // SE FOR AGUARDANDO ACEITE, O DOCUMENTO FICA AGUARDANDO ACEITE DO CANCELAMENTO
				    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO);
                    documentoDAO.update(documento);
                    factory.getHistoricoDAO().log(documento.getChave(), parametro.getEmitente(), ultimoMotivo, HistoricoStatus.ERRO);
                } else if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                	// SE DEU ERRO, MARCA O DOCUMENTO COM ERRO DE CANCELAMENTO
				    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);

					factory.getHistoricoDAO().log(documento.getChave(), parametro.getEmitente(), ultimoMotivo, HistoricoStatus.ERRO);
				}
			}

			// Reloads from the DAO so the return builder sees the stored state, not the in-memory
			// object.
			cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
			
			// MONTAR O RETORNO DO CANCELAMENTO
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
}
