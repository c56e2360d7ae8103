/*
 * Synchronizes an NFS-e's status by querying every batch (Lote) tied to the document's key and
 * replaying the returned notes through the São Luís return task. For each batch it resolves the
 * "consultaProtocolo" service URL for the emitter, sends the batch's receipt and number, and
 * checks the response for ConsultaNFSe entries. Only a response that has such entries is logged
 * and handed to RetornoRPSSaoLuisTask. A batch with no entries is skipped without a message.
 */
package com.evbenix.nfse.saoluis.sincronizar;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saoluis.webservice.retorno.RetornoRPSSaoLuisTask;
import com.evbenix.nfse.saoluis.webservice.retrecepcao.WsRetRecepcaoNFSeSaoLuis;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SincronizadorNFSeSaoLuis extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeSaoLuis.class);
	
	@Override
	public void sincronizar(IDocumento doc) {
			
			// One try wraps the whole loop, so an exception on any batch stops the remaining
			// batches, and the caller never sees the error.
			try {
				LoteDAO<IDocumento> loteDao = AbstractDAOFactory.getFactory().getLoteDAO();
				
				List<Lote<IDocumento>> listaLotes = loteDao.getLotesByDocumento(doc.getChave());
				
				if(listaLotes != null && !listaLotes.isEmpty()){
					for(Lote<IDocumento> lote : listaLotes){
						Emitente emi = doc.getEmitente();
						
						Map<String, Object> contexto = new HashMap<String, Object>();
						contexto.put("serviceName","consultaProtocolo");
						contexto.put("emitente",emi);
						// The URL is resolved again for each batch from the service name and the
						// emitter, even though the emitter is the same on every pass.
						String url = ServiceLocator.getInstance().getURL(contexto);
						WsRetRecepcaoNFSeSaoLuis consultaLote = new WsRetRecepcaoNFSeSaoLuis(url, emi);				
						Document docRet = consultaLote.sendData(emi.getParametro(),lote.getNumeroRecibo(), lote.getNumber());
						
						// The absolute path only matches when RetornoConsultaLote is the root
						// element, so a response with a different root yields no nodes and the
						// batch is skipped.
						NodeList listaNFSe = XPathAPI.selectNodeList(docRet.getDocumentElement(),"/" + "RetornoConsultaLote" + "/" + "ListaNFSe" + "/" + "ConsultaNFSe");
						
						if(listaNFSe != null && listaNFSe.getLength() > 0){
							// Casting doc to NFSe assumes the caller passes an NFS-e; any other
							// type throws a ClassCastException, which the outer catch logs.
							LOGGER.info("Sincronizando nota padrão DSF: \n De: \n" + new String(((NFSe)doc).getXmlDadosNFSe()) + " \n Para: \n" + FilaScanner.extractDocument(docRet));
							// The task is built from the emitter's environment type code and scan
							// flag, then processes the whole response for this batch number.
							RetornoTask<NFSe>	retorno = new RetornoRPSSaoLuisTask(emi.getParametro().getTipoAmbiente().getCode(),emi.getParametro().isScan());
							retorno.processReturn(emi, lote.getNumber(), docRet);
						}					
					}
				}
				else{
					LOGGER.info("Não foram encontrado lotes para a chave: " + doc.getChave());
				}
				
									
			} catch (Exception e) {
				LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ",e);
			}
		

	}

}
