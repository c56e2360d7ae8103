/*
 * Sends one stored batch to the reception web service as a Runnable, usually run on another
 * thread. It reads the version and idLote from the batch XML, counts and persists the attempt, and
 * then either gives up on the batch or sends it. The reply goes to RetornoEnvioLoteProcessor. When
 * the batch is given up, every document in it is rejected, the return is triggered, and a history
 * entry is logged. Communication failures and unexpected errors mark the emitente's contingency
 * monitor as false; XML parse errors are only logged.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class EnviarLote<T extends IDocumento> implements Runnable{
	private static Logger logger = Logger.getLogger(EnviarLote.class);

	private final Lote<T> lote;
	private final Emitente emitente;
	private final EnviarDocumentosMonitor<T> monitor;
	
	/**
	 * The emitente is taken from the batch once, here, and is used for the URL, the header, the
	 * send and the contingency status.
	 */
	public EnviarLote(EnviarDocumentosMonitor<T> monitor, Lote<T> lote){
		this.monitor = monitor;
		this.lote = lote;
		this.emitente = lote.getEmitente();
	}
	
	public void run(){
		

		try{
			long start = System.currentTimeMillis();
			
			Map<String,Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "recepcao");
			contexto.put("emitente", emitente);
			// The first context carries serviceName "recepcao" for the URL lookup. It is replaced
			// below by a context that holds only the emitente, which is used to choose the web
			// service factory.
			String url = getURL(lote, contexto);

			byte[] data = lote.getData(); //Pega o xml diretamente do objeto

			//Pega atributos do xml do lote
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			Document loteDoc = XMLUtils.parse(bais);
			// The root element name is built from the active product's enum name, so for NFe it is
			// enviNFe. If that element or idLote is missing, item(0) returns null, and the
			// resulting NullPointerException ends in the generic catch.
			Node versao = loteDoc.getElementsByTagName("envi"+Produto.getActiveProduct().name()).item(0).getAttributes().getNamedItem("versao");
			String idLote = loteDoc.getElementsByTagName("idLote").item(0).getTextContent();
			String textVersao = versao.getTextContent(); //Pega dinamicamente a versao do XML
			
			contexto = new HashMap<String, Object>();
			contexto.put("emitente", emitente);
			WSRecepcaoLote wsRecepcaoLote = AbstractWsFactory.getFactory(contexto).getWsRecepcaoLote(url, emitente);
			
			//Abaixo a chamada ao WS...
			String head = CabecMsg.getCabecalho(textVersao, Produto.getActiveProduct().getModuleName() , emitente.getUf() );
			String body = new String(data);

			LoteDAO<T> loteDao = AbstractDAOFactory.getFactory().getLoteDAO();

			//*********** INICIO Controle do numero de lotes enviados para o SEFAZ *****************
			Integer qtdTentativasdoLote = lote.getQtdTentativasEnvio() != null ? lote.getQtdTentativasEnvio() : 0;
			// The counter is persisted before the send, so a send that throws still counts as an
			// attempt.
			lote.setQtdTentativasEnvio(qtdTentativasdoLote+1);
			loteDao.update(lote);

			String propriedadeQtdEnvioLotes = ConfigCache.INSTANCE.getString("QTD_TENTATIVAS_LOTE"); 
			// The check uses the count before this run's increment. With QTD_TENTATIVAS_LOTE = 3,
			// runs with stored counts 0, 1 and 2 send, and the fourth run (stored 3) gives up. An
			// empty or absent property disables the limit, and a non-numeric value throws
			// NumberFormatException into the generic catch.
			if ( propriedadeQtdEnvioLotes != null && !propriedadeQtdEnvioLotes.isEmpty() && qtdTentativasdoLote >= Integer.parseInt(propriedadeQtdEnvioLotes) ){
				logger.error("Envio do lote "+lote.getNumber()+ " interrompido devido ao excesso de solicitacoes: "+ propriedadeQtdEnvioLotes);
				
				lote.setStatus(LoteStatus.DESISTIDO);
				loteDao.update(lote);

				List<T> documentosLote = lote.retornarDocumentos();

				DocumentoDAO<T> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO(); 
				for (T d : documentosLote) {
					String motivo = "Ultrapassado o limite de " + propriedadeQtdEnvioLotes + " requisicoes junto a SEFAZ. Inutilize esta numeracao ("+d.getNumeroDocumento() +"- "+d.getSerie()+") e digite uma nova nota fiscal";
					d.setStatus(DocumentoStatus.REJEITADA);
					// Each document is rejected with status "999" and a message asking for the
					// number to be voided. The document return then runs synchronously before the
					// history entry is written.
					d.setStatusSefaz("999");
					d.setMotivo(motivo);
					documentoDAO.update(d);
					
					RetornoFactory.getRetornoDocumento(d,false).run();
					
					HistoricoDAO historico = AbstractDAOFactory.getFactory().getHistoricoDAO();
					historico.log(d.getChave(), d.getEmitente(), motivo , HistoricoStatus.ERRO );
					
					logger.error(motivo);
				}
				// Returning here skips the send, so a given-up batch is never sent again from this
				// run.
				return;
			}
			//*********** FIM Controle do numero de lotes enviados para o SEFAZ *****************
			
			
			String retEnvNfe = wsRecepcaoLote.sendDocumento(emitente.getParametro(), head, body, Integer.valueOf(lote.getNumber()) );
			bais = new ByteArrayInputStream(retEnvNfe.getBytes());
			Document retDoc = XMLUtils.parse(bais);
			
			
			ProfilerLogger.trace("Tempo para enviar o lote: "+(System.currentTimeMillis() - start) + " milisegundos" );
			start = System.currentTimeMillis();
			
			//Processa o retorno...
			new RetornoEnvioLoteProcessor<T>().process(emitente, Integer.parseInt(idLote), retDoc, AbstractDAOFactory.getFactory());
			
			ProfilerLogger.trace("Tempo para processar o retorno do ENVIO do lote: "+(System.currentTimeMillis() - start ) + " milisegundos" );
	
		}catch(SAXException e){
			logger.error("Erro no parse do XML: "+e.getMessage(), e);
		}catch(RemoteException e){
			logger.error("O WebService está indisponível para "+lote+":"+e.getMessage());
			logger.debug("O WebService está indisponível para "+lote, e);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		}catch(IOException e){
			logger.error("Erro de IO para "+lote+":"+e.getMessage());
			logger.debug("Erro de IO para "+lote, e);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		}catch(ServiceException e){
			logger.error("Ocorreu um erro no acesso ao WebService para "+lote+":"+e.getMessage());
			logger.debug("Ocorreu um erro no acesso ao WebService para "+lote, e);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		}
	}
	
	/**
	 * In SCAN mode the URL comes from the SCAN settings for the monitor's environment type, and
	 * the context is ignored. Otherwise ServiceLocator resolves the URL from the context.
	 */
	public String getURL(Lote<T> lote, Map<String,Object> contexto) throws SQLException{
		if (monitor.isScan()){
			return ScanFactory.getScanFactory(monitor.getTipoAmbiente()).getWsRecepcao();
		}
		return ServiceLocator.getInstance().getURL(contexto); 
	}
	
	
}
