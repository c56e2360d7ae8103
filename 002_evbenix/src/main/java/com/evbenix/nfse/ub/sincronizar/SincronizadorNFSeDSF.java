/*
 * Looks up every stored batch for a document's key and resolves the consultaProtocolo endpoint
 * once for the issuer. It then queries each batch by its receipt and batch number, and passes any
 * reply that lists notes to a reply task. Any exception, whether from the lookup, the remote call
 * or the XPath, stops the remaining batches and is only logged, so the caller never sees a
 * failure.
 */
package com.evbenix.nfse.ub.sincronizar;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.ub.webservice.retorno.RetornoRPSUBTask;
import com.evbenix.nfse.ub.webservice.retrecepcao.WsRetRecepcaoNFSeUB;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Re-syncs a document of the DSF layout: queries each batch stored for its key and hands the
 * returned notes to the DSF reply task. Failures are logged.
 */
public class SincronizadorNFSeDSF extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeDSF.class);

	@Override
	public void sincronizar(IDocumento doc) {
		try {
			LoteDAO<IDocumento> loteDao = AbstractDAOFactory.getFactory().getLoteDAO();
			List<Lote<IDocumento>> lotes = loteDao.getLotesByDocumento(doc.getChave());
			if (lotes == null || lotes.isEmpty()) {
				LOGGER.info("Não foram encontrado lotes para a chave: " + doc.getChave());
				return;
			}
			Emitente emitente = doc.getEmitente();
			// The URL is resolved once from the service name and the issuer and is reused for
			// every batch in the loop.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			for (Lote<IDocumento> lote : lotes) {
				Document docRet = new WsRetRecepcaoNFSeUB(url, emitente).sendData(emitente.getParametro(), lote.getNumeroRecibo(), lote.getNumber());
				NodeList notas = XPathAPI.selectNodeList(docRet.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe/ConsultaNFSe");
				// A reply with no node at that path is skipped without being processed.
				if (notas != null && notas.getLength() > 0) {
					// A new task is built for each batch from the issuer's environment code and
					// scan flag.
					RetornoTask<NFSe> retorno = new RetornoRPSUBTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
					retorno.processReturn(emitente, lote.getNumber(), docRet);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ", e);
		}
	}
}
