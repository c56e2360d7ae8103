/*
 * Applies a cancellation response. It reads every Erro and Alerta and decides whether the
 * cancellation was authorized. It records status, code, message, raw XML and protocol on the
 * Cancelamento, then replaces its stored record and writes each error or alert to the history.
 * When the cancellation is authorized it marks the original NFS-e CANCELADO. It finally runs the
 * return handler that RetornoFactory builds for it.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeSPProcessor extends RetornoCancelamentoProcessor<NFSe>  {
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeSPProcessor.class);

	public RetornoCancelamentoNFSeSPProcessor() {
		super("NFSe");
	}

	@Override
	public void process(String servico, ParametroEmitente emit, Document doc, Cancelamento<NFSe> rps) throws SQLException {
		try {
			String codigo = "";
			String motivo = "";
			List<Map<String, String>> informouAlgum = new ArrayList<Map<String, String>>();
			// Erro and Alerta entries are gathered alike; codigo and motivo keep only the last one
			// read, alerts after errors, and stay empty when there are none.
			NodeList listErro = doc.getElementsByTagName("Erro");
			for (int x = 0; x < listErro.getLength(); x++) {
				Element nohErro = (Element) listErro.item(x);

				String nCodigo = nohErro.getElementsByTagName("Codigo").item(0).getTextContent();
				String nMotivo = nohErro.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> erroMap = new HashMap<String, String>();
				erroMap.put("cStat", nCodigo);
				erroMap.put("motivo", nMotivo);

				informouAlgum.add(erroMap);
				codigo = nCodigo;
				motivo = nMotivo;
			}
			NodeList listAlerta = doc.getElementsByTagName("Alerta");
			for (int x = 0; x < listAlerta.getLength(); x++) {
				Element nohAlerta = (Element) listAlerta.item(x);

				String nCodigo = nohAlerta.getElementsByTagName("Codigo").item(0).getTextContent();
				String nMotivo = nohAlerta.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> erroMap = new HashMap<String, String>();
				erroMap.put("cStat", nCodigo);
				erroMap.put("motivo", nMotivo);

				informouAlgum.add(erroMap);
				codigo = nCodigo;
				motivo = nMotivo;
			}

			// Authorized if the response has an NFe element, if the last code read is 1301, or if
			// Sucesso is true ignoring case; a 1301 followed by another alert does not count
			// through codigo.
			CancelamentoStatus cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			Element cancelamento = (Element) doc.getElementsByTagName("NFe").item(0);
			if (cancelamento != null || codigo.equals("1301")) {
				cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			Element sucesso = (Element) doc.getElementsByTagName("Sucesso").item(0);
			if (sucesso != null && sucesso.getTextContent() != null && !sucesso.getTextContent().isEmpty() && sucesso.getTextContent().equalsIgnoreCase("true")) {
				cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			rps.setStatus(cancelamentoStatus);
			// An authorized result always reports 101 and a fixed message; otherwise the last code
			// and description are stored.
			rps.setStatusSefaz(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "101" : codigo);
			rps.setMotivo(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "Cancelamento de NFS-e homologado" : motivo);
			rps.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			// The protocol is CodigoVerificacao inside NFe, or, without NFe but authorized, the
			// one under the 1301 alert's ChaveNFe; with neither, the protocol is left as it was.
			Element protocolo = null;
			if (cancelamento != null) {
				protocolo = (Element) XPathAPI.selectSingleNode(cancelamento, ".//CodigoVerificacao"); 
			} else if (cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
				protocolo = (Element) XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"1301\"]/ChaveNFe/CodigoVerificacao");
			}
			if (protocolo != null) {
				rps.setProtocolo(protocolo.getTextContent());
			}
			
			DAOFactory daoFactory = AbstractDAOFactory.getFactory();
			CancelamentoDAO cancelamentoDAO = daoFactory.getCancelamentoDAO();
			NFSeDAO documentoDAO = (NFSeDAO) daoFactory.getDocumentoDAO();
			Long numero = null;
			// The note number is used only in the not-found log message and is 0 when no NumeroNFe
			// exists.
			if (cancelamento != null) {
				numero = new Long(cancelamento.getElementsByTagName("NumeroNFe").item(0).getTextContent());
			} else {
				Node nNumero = XPathAPI.selectSingleNode(doc, "*//NumeroNFe"); 
				numero = new Long(nNumero == null ? "0" : nNumero.getTextContent());
			}
			NFSe docCancelamento = (NFSe) rps.getDocumento();
			if (docCancelamento != null) {
				// Remove then insert replaces the stored cancellation so it is saved under the
				// original document's key.
				cancelamentoDAO.remove(rps);
				rps.setChave(docCancelamento.getChave());
				cancelamentoDAO.insert(rps);

				// Each error or alert becomes an ERRO history entry, even when the cancellation
				// was authorized.
				for (Iterator<Map<String, String>> it = informouAlgum.iterator(); it.hasNext();) {
					Map<String, String> error = it.next();
					String descricao = error.get("cStat") + " - "+error.get("motivo");
					daoFactory.getHistoricoDAO().log(docCancelamento.getChave(), emit.getEmitente(), descricao, HistoricoStatus.ERRO);
				}
				if (rps.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					docCancelamento.setProtocoloCancelamento(rps.getProtocolo());
					docCancelamento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(docCancelamento);
					daoFactory.getHistoricoDAO().log(docCancelamento.getChave(), emit.getEmitente(), "Cancelamento de NFS-e homologado", HistoricoStatus.SUCESSO);
					
				}
			} else {
				// Without a linked document only the cancellation status is updated to error; the
				// history and the NFS-e are not touched.
				LOGGER.error("Documento "+numero+" não encontrado para emitente: "+ rps.getEmitente());
				rps.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
				cancelamentoDAO.update(rps);
			}
			RetornoFactory.getRetornoCancelamento(rps).run();

		} catch (TransformerException e) {
			// An XPath failure prints the stack trace and skips the return handler; SQLException
			// is not caught and reaches the caller.
			e.printStackTrace();
		}
	}
}
