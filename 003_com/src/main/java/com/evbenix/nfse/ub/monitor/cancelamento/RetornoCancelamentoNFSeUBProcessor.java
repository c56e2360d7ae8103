/*
 * Handles a cancellation reply. It collects each Erro and Alerta as a code/description pair,
 * decides whether the cancellation was accepted, and stores the reply XML, status and protocol on
 * the Cancelamento. The cancellation counts as accepted when the reply has a Nota or the last
 * message code is 1301. When an NFSe is attached, the cancellation row is replaced and each
 * message is logged to history. An accepted cancellation also marks the NFSe as cancelled. The
 * RetornoFactory task runs at the end, and an XPath failure is only printed and skips everything
 * after it.
 */
package com.evbenix.nfse.ub.monitor.cancelamento;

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

public class RetornoCancelamentoNFSeUBProcessor extends RetornoCancelamentoProcessor<NFSe> {
    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeUBProcessor.class);
    
    public RetornoCancelamentoNFSeUBProcessor() {
    	super("NFSe");
    }

	@Override
    @SuppressWarnings("unchecked")
	public void process(String msg, ParametroEmitente parametroEmitente, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
    	try {
    		String cStat = "";
    		String xMotivo = null;

    		List listaRetorno = new ArrayList();
    		
    		NodeList errorNodes = doc.getElementsByTagName("Erro");
    		// Each Erro needs Codigo and Descricao children. cStat and xMotivo keep the last
    		// message read, and alerts are read after errors, so Erro 100 followed by Alerta 1301
    		// leaves cStat at 1301.
    		for (int i = 0; i < errorNodes.getLength(); i++) {
    			Element errorElement = (Element) errorNodes.item(i);			
    			String strCodigo = errorElement.getElementsByTagName("Codigo").item(0).getTextContent();
    			String strDescricao = errorElement.getElementsByTagName("Descricao").item(0).getTextContent();
    			
    			Map map = new HashMap();
    			map.put("cStat", strCodigo);
    			map.put("motivo", strDescricao);
    			
    			listaRetorno.add(map);
    			cStat = strCodigo;
    			xMotivo = strDescricao;
    		}
    		
    		NodeList alertNodes = doc.getElementsByTagName("Alerta");
    		for (int i = 0; i < alertNodes.getLength(); i++) {
    			Element alertElement = (Element) alertNodes.item(i);			
    			String strCodigo = alertElement.getElementsByTagName("Codigo").item(0).getTextContent();
    			String strDescricao = alertElement.getElementsByTagName("Descricao").item(0).getTextContent();
    			
    			Map map = new HashMap();
    			map.put("cStat", strCodigo);
    			map.put("motivo", strDescricao);
    			
    			listaRetorno.add(map);
    			cStat = strCodigo;
    			xMotivo = strDescricao;
    		}

    		CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;	//Cancelamento invalido
    		
    		Element retornoWebElm = (Element) doc.getElementsByTagName("Nota").item(0);
    		// Code 1301 counts as acceptance even when there is no Nota.
    		if (retornoWebElm != null || cStat.equals("1301")) {
    			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;	//Cancelamento valido
    		}
    		
    		cancelamento.setStatus(status);
    		// An accepted cancellation records 101 and a fixed message. Otherwise the last code
    		// and description are stored, which stay "" and null when the reply had no messages.
    		cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "101" : cStat);
    		cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? "Cancelamento de NFS-e homologado" : xMotivo);

    		
    		cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());

    		Element codigoVerificacaoElm = null;
    		// The protocol comes from the Nota's CodigoVerificacao, or from the 1301 alert's
    		// ChaveNFe. If neither is found, the protocol is left as it was.
    		if (retornoWebElm != null) {
    			codigoVerificacaoElm = (Element) XPathAPI.selectSingleNode(retornoWebElm, "CodigoVerificacao");
    		} else if (status == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
    			codigoVerificacaoElm = (Element) XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"1301\"]/ChaveNFe/CodigoVerificacao");
    		}
    		
    		if (codigoVerificacaoElm != null) {
    			cancelamento.setProtocolo(codigoVerificacaoElm.getTextContent());
    		}
    		
    		DAOFactory daoFactory = AbstractDAOFactory.getFactory();
    		
    		CancelamentoDAO cancelamentoDao = daoFactory.getCancelamentoDAO();
    		NFSeDAO docDAO = (NFSeDAO) daoFactory.getDocumentoDAO();
    			
    		Long nDocumento = null;

    		// nDocumento is read only for the not-found log below. Without a Nota, a missing
    		// NumeroNFe gives 0.
    		if (retornoWebElm != null) {
    			nDocumento = new Long(retornoWebElm.getElementsByTagName("NumeroNota").item(0).getTextContent());
    		} else {
    			Node nNF = XPathAPI.selectSingleNode(doc, "*//NumeroNFe");
    			
    			nDocumento = new Long(nNF == null ? "0" : nNF.getTextContent());
    		}
    		
    		NFSe doc2 = (NFSe) cancelamento.getDocumento();
    		
    		if (doc2 != null) {
    			// The stored row is removed and inserted again with the NFSe's chave, rather than
    			// updated.
    			cancelamentoDao.remove(cancelamento);
    			
    			cancelamento.setChave(doc2.getChave());
    			cancelamentoDao.insert(cancelamento);
    			
    			// Every collected message is logged as "code - description" with ERRO status, even
    			// when the cancellation was accepted.
    			for (Iterator iterator = listaRetorno.iterator(); iterator.hasNext();) {
    				Map map = (Map) iterator.next();
    				String mensagem = (String) map.get("cStat");
    				mensagem += " - " + (String) map.get("motivo");
    				daoFactory.getHistoricoDAO().log(doc2.getChave(), parametroEmitente.getEmitente(), mensagem, HistoricoStatus.ERRO);
    			}

    			if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
    				doc2.setProtocoloCancelamento(cancelamento.getProtocolo());
    				doc2.setStatus(DocumentoStatus.CANCELADO);
    				
    				docDAO.update(doc2);
    				
    				daoFactory.getHistoricoDAO().log(doc2.getChave(), parametroEmitente.getEmitente(), "Cancelamento de NFS-e homologado", HistoricoStatus.SUCESSO);
    			}
    		} else {
    			// Without an attached NFSe, the cancellation is only updated as failed, and
    			// nothing is written to the history.
    			LOGGER.error("Documento " + nDocumento + " não encontrado para emitente: " + cancelamento.getEmitente());
    			cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
    			cancelamentoDao.update(cancelamento);
    		}

    		// Runs on the calling thread after persistence, whatever the outcome.
    		Runnable task = RetornoFactory.getRetornoCancelamento(cancelamento);
    		    		
    		task.run();
    		
    	} catch (TransformerException e) {
    		e.printStackTrace();
    	}
    }
}
