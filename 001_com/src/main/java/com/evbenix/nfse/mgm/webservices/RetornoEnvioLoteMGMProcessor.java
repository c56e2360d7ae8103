package com.evbenix.nfse.mgm.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe que processa o retorno do envio de lote efetuado pela prefeitura
 * 
 */

public class RetornoEnvioLoteMGMProcessor extends RetornoEnvioLoteRPsProcessor {
    
	/** Logger */
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteMGMProcessor.class);
	
	/**
	 * Override
	 */
    public void process(Emitente emitente,
            int loteNumber, Document document,
            DAOFactory<NFSe> factory) throws Exception {
        
        // 1 only when the okk tag reads exactly "OK", otherwise 0; the lot stores it as "1" or
        // "0".
        int codigoStatus = getResultadoStatus(document);
        
        // DAOs 
        DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
        LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
        // A null lot throws here and propagates to the caller, unlike per-document failures, which
        // are logged.
        Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
        lote.setEmitente(emitente);
        lote.setStatusSefaz(String.valueOf(codigoStatus));
        
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();
        
        // Define o status do lote
        lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
        
        // Motivo: texto da tag okk em caso de erro
        String motivo = null;     
        // On rejection the okk text becomes the reason, or null if the tag is absent; on success a
        // fixed message is used.
        if(codigoStatus==0) {
        	Node node = XPathAPI.selectSingleNode(document, "//okk");
        	if(node!=null) {
        		 motivo = node.getTextContent();
        	}
        }else {
        	motivo = "Nota autorizada pela prefeitura.";
        }
       
        lote.setMotivo(motivo);
     
        //Atualizo o Lote
        loteDAO.update(lote);
         
        // Busco os documentos associados a este lote processado
        List<NFSe> documentos = lote.retornarDocumentos();
          
        // Atualiza os documentos processados
        for (NFSe documento : documentos) {
             
            try {
                // Each document of an accepted lot is confirmed by its own query call.
                if(codigoStatus==1) {
                
	                Map<String, Object> contexto = new HashMap<String, Object>();
		            contexto.put("serviceName", "consultaProtocolo");
		            contexto.put("emitente", emitente);
		            String url = ServiceLocator.getInstance().getURL(contexto);
		            WSConsultaDocumento wsConsultaDocumento  = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, emitente);
		            
					if (wsConsultaDocumento==null) {
						// Returns from the whole method, so the remaining documents of the lot are
						// neither updated nor saved.
						return;
					}
					
					Map<String, Object> retorno = wsConsultaDocumento.sendData(emitente.getParametro(), documento.getChave());
					// With a null reply the document keeps its status, but the history entry, save
					// and ERP return still happen.
					if(retorno!=null) {
						Date dataRecebimento = (Date)retorno.get("dataHoraRecebimento");
						if(dataRecebimento!=null) {
							documento.setDataRecebimento(dataRecebimento);
						}
						
						String protocoloRecebimento = (String)retorno.get("protocoloRecebimento");
						if(protocoloRecebimento!=null) {
							documento.setProtocoloRecebimento(protocoloRecebimento);
						}
						documento.setStatus(DocumentoStatus.AUTORIZADA);
						// Print and e-mail counters restart at zero on authorisation.
						documento.setQuantidadeImpressoes(0);
						documento.setTentativasEmail(0);
						documento.setStatusSefaz("100");//CSTAT AUTORIZADO
						documento.setCodigoMensagemSefaz("100");//CSTAT AUTORIZADO
						documento.setMotivo("NFSe emitida pela prefeitura!");
						
						String xmlRetorno = (String)retorno.get("xmlRetorno");
			        	if(xmlRetorno!=null){
			        		// The return XML is stored only if it parses as a document.
			        		Document xmlDocument = FilaScanner.createDocument(xmlRetorno);
			        		if(xmlDocument!=null) {        		      
				        		byte[] bytesXml = xmlRetorno.getBytes();
				        		documento.setXmlDadosNFSe(bytesXml);
			        		}
			        	}
			        	
			        	Long numeroNFSe = (Long)retorno.get("numeroNFSe");
						if(numeroNFSe!=null) {
							documento.setNumeroNFSe((Long)retorno.get("numeroNFSe"));
						}
						
						//Calcula a nova chave fiscal
			        	String chave = Util.getChave(documento.getEmitente(),
								documento.getDataRecebimento(), documento.getSerie(), documento.getNumeroNFSe());
						
			        	// The key uses the receipt date and NFSe number, which keep their earlier
			        	// values if the reply lacked them.
			        	documento.setChaveNFSe(chave);
					}
					 //Gerando um histórico
	                historicoDAO.log(documento.getChave(),
	                		emitente,
	                		documento.getCodigoMensagemSefaz() + " - " + documento.getMotivo(), 
	                		HistoricoStatus.SUCESSO);
                 
	            } else {
	            	
	            	//Caso esteja duplicada, sincronizar.
	            	if(motivo!=null && motivo.contains("já cadastrado neste contribuinte!")) {
	            		// A rejection saying the note is already registered is synchronised
	            		// instead of rejected; status and reason are not set here.
	            		new SincronizadorNFSe().sincronizar(documento);
	            	}else {
		                // Every other rejection gets code E00 and the okk text as reason.
		                documento.setStatusSefaz("E00");
		                documento.setStatus(DocumentoStatus.REJEITADA);
		                
		                documento.setMotivo(motivo);
		                
		                historicoDAO.log(documento.getChave(),
		                        emitente,
		                        codigoStatus + " - " + motivo, HistoricoStatus.ERRO);
	            	}
                }
             
                // Persistindo as alterações 
                nfeDAO.update(documento);
                // Save and ERP return run per document; an exception is logged and the loop moves
                // on to the next document.
                RetornoFactory.getRetornoDocumento(documento, false).run();
                 
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
             
        }
        
    }
    
    /**
     * Any XPath error counts as rejection and returns 0.
     */
    protected int getResultadoStatus(Document document) {
        
    	try {
    		Node node = XPathAPI.selectSingleNode(document, "//okk");
    		if (node != null && node.getTextContent().equals("OK")) { return 1; } else { return 0; }
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    	}
    	
        return 0;
        
    }    
    
}
