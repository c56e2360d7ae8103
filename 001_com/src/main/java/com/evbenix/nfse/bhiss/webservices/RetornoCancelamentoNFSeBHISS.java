/*
 * Applies a cancellation response to the stored cancellation and its document. The response is
 * extracted and parsed again. A Confirmacao element means the cancellation was authorized;
 * otherwise each ListaMensagemRetorno entry becomes an error history line, and the first entry
 * sets the status code and reason. The cancellation is saved, the document is marked cancelled or
 * in cancellation error, and the result is reported back through retornarAoERP. Any failure is
 * rethrown as SQLException.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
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

public class RetornoCancelamentoNFSeBHISS extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeBHISS.class);

	private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

	public RetornoCancelamentoNFSeBHISS() {
		super(Produto.NFSe.getModuleName());
	}

	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento)
			throws SQLException {
		try {
			// The string from FilaScanner.extractDocument is parsed again, so the XPath queries
			// below run on the extracted content rather than on doc.
			Document parsedDoc = XMLUtils
					.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			String primeiroCodigoErro = "";
			String primeiraMensagemErro = "";
			// Matches any Confirmacao below the root element; only its presence decides
			// authorization, and its content is not read.
			Node nodeConfirmacao = XPathAPI.selectSingleNode(parsedDoc, "*//Confirmacao");
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			if(nodeConfirmacao == null){
				status=CancelamentoStatus.CANCELAMENTO_COM_ERRO;

				NodeList listaRetorno = XPathAPI.selectNodeList(parsedDoc, "*//ListaMensagemRetorno");

				for (int i = 0; i < listaRetorno.getLength(); i++) {
					Element elMensagem = (Element) listaRetorno.item(i);
					// Tags are matched by their prefixed names; if either is missing, item(0) is
					// null and the resulting exception ends in the catch as an SQLException.
					String codigo = elMensagem.getElementsByTagName("nfse:Codigo").item(0).getTextContent();
					String mensagem = elMensagem.getElementsByTagName("nfse:Mensagem").item(0).getTextContent();

					Map<String, String> historico = new HashMap<String, String>();
					historico.put("cStat", codigo);
					historico.put("motivo", mensagem);
					historicos.add(historico);

					// Only the first message sets the cancellation's code and reason, while every
					// message is kept for history.
					if (i==0) {
						primeiroCodigoErro = codigo;
						primeiraMensagemErro = mensagem;
					}

				}

			}

			cancelamento.setStatus(status);
			// On success the code is 101 with a fixed reason; on error with no messages both stay
			// empty strings.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? primeiroCodigoErro : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? primeiraMensagemErro : "Cancelamento de NFs-e homologado");
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());

			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();

			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

			// A missing document is only logged; the cancellation update above is kept and
			// retornarAoERP still runs with a null document.
			if (documento == null) {
				LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
			} else {
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				} else {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
					if (historicos != null && historicos.size() > 0) {
						for (Map<String, String> historico : historicos) {
							String mensagem = null;
							// Each history line is code and reason, e.g. cStat E4 with motivo Nota
							// inexistente gives E4 - Nota inexistente.
							if (historico.get("cStat") == null) {
								mensagem = historico.get("codigo") + " - " + historico.get("mensagem");
							} else {
								mensagem = historico.get("cStat") + " - " + historico.get("motivo");
							}

							// Errors are logged under the chave argument, while success uses the
							// document's own key.
							historicoDAO.log(chave, parametro.getEmitente(), mensagem, HistoricoStatus.ERRO);
						}
					}
				}
			}

			retornarAoERP(cancelamento, documento);
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
			// SQLExceptions pass through unchanged; anything else is wrapped with its message.
			throw e1 instanceof SQLException ? (SQLException) e1 : new SQLException(e1.getMessage(), e1);
		}
	}
}
