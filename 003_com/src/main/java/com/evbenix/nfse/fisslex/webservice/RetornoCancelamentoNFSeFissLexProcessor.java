/*
 * Interprets the municipality's reply to an NFS-e cancellation, records the outcome on the
 * Cancelamento, and carries it to the stored document and its history. process re-parses the reply
 * and collects every MensagemRetorno as a code and message event. It decides authorization from a
 * Confirmacao element or an E79 code, then stores status, protocol, reception time and reply XML
 * through the cancellation DAO. Finally it logs the events, marks the NFSe as cancelled when
 * authorized, and runs the cancellation return hook from RetornoFactory.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeFissLexProcessor extends RetornoCancelamentoProcessor<NFSe> {

    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeFissLexProcessor.class);
	/**
	 * DAO factory obtained once per processor instance and used for the cancellation, document and
	 * history DAOs.
	 */
	private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();    

	public RetornoCancelamentoNFSeFissLexProcessor() {
		
		super("NFSe");
	}

	/**
	 * Parser factory with external general and parameter entities, external DTD loading, XInclude
	 * and entity expansion turned off, so parsing a reply does not resolve external entities or
	 * fetch DTDs.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {

		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}
	
    /**
     * Every failure, including DAO errors, is logged and reaches the caller as an SQLException, and
     * a failure before the update leaves the cancellation unchanged.
     */
    public void process(final String arquivoOriginal, final ParametroEmitente parametroEmitente, final Document retornoDocument, final Cancelamento<NFSe> cancelamento) throws SQLException {
    	
    	try {
                        
	        // Re-parses the response from its UTF-8 text form.
	        final Document document   = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(retornoDocument, "UTF-8").getBytes("UTF-8")));
	        // Finds any Confirmacao element below the root; its presence alone marks the
	        // cancellation as authorized further down.
	        final Node nodeConfirmacao = XPathAPI.selectSingleNode(document, "*//Confirmacao");
	
	        // Obtem os eventos de retorno
	        NodeList nodeListMensagem = XPathAPI.selectNodeList(document, "*//MensagemRetorno");	        
	
	        String codigo   = null;
	        String mensagem = null;
	        
	        List<Map<String, String>> eventos = new ArrayList<Map<String, String>>();
	        
	        for (int indice = 0; indice < nodeListMensagem.getLength(); indice++) {
	
	            final Element mensagemRetorno = (Element) nodeListMensagem.item(indice);
	            
	            // Accepts both Codigo and codigo child names, preferring the capitalized one; the
	            // same holds for Mensagem and mensagem.
	            String codigoAux 	= XPathAPI.selectSingleNode(mensagemRetorno, "Codigo") == null 	? XPathAPI.selectSingleNode(mensagemRetorno, "codigo").getTextContent() : XPathAPI.selectSingleNode(mensagemRetorno, "Codigo").getTextContent();
	            String mensagemAux 	= XPathAPI.selectSingleNode(mensagemRetorno, "Mensagem") == null ? XPathAPI.selectSingleNode(mensagemRetorno, "mensagem").getTextContent() : XPathAPI.selectSingleNode(mensagemRetorno, "Mensagem").getTextContent();
	
	            final Map<String, String> eventoAux = new HashMap<String, String>();
	            eventoAux.put("cStat", 			codigoAux);
	            eventoAux.put("motivo",   		mensagemAux);
	            
	            eventos.add(eventoAux);
	            
	            // Only the last message stays in codigo and mensagem; these become the error
	            // status and motive when the cancellation fails.
	            codigo   		= codigoAux;
	            mensagem 		= mensagemAux;
	        }
	        
            // Error is the default; only a Confirmacao element or an E79 code promotes it to
            // authorized.
            CancelamentoStatus cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
	        
            // O codigo E79 no retorno indica cancelamento homologado e e tratado como sucesso
            Node   codigoE79     = XPathAPI.selectSingleNode(document, "*//Codigo");
            String codigoE79Aux  = codigoE79 != null ? codigoE79.getTextContent() : null;
            boolean isHomologado = false;
            if((codigoE79Aux != null) && (!codigoE79Aux.isEmpty())){
            	
            	if (codigoE79Aux.trim().equalsIgnoreCase("E79")){
            		
            		isHomologado = true;
            	}
            }        
            
	        if (nodeConfirmacao != null || isHomologado){	        
	        	
	        	cancelamentoStatus = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;        	
	        }
            
            cancelamento.setStatus(cancelamentoStatus);
            // On failure the status and motive come from the last MensagemRetorno and are null if
            // there was none; on success the fixed values 101 and the homologation text are
            // stored.
            cancelamento.setStatusSefaz(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? codigo : "101");
            cancelamento.setMotivo(cancelamentoStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? mensagem : "Cancelamento de NFs-e homologado");
            
            Node   codigoVerificacao    = XPathAPI.selectSingleNode(document, "*//CodigoVerificacao");
            // A missing CodigoVerificacao yields an empty protocol rather than null.
            String codigoVerificacaoStr = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";

            Node   dataHoraConfirmacao     = XPathAPI.selectSingleNode(document, "*//DataHoraCancelamento");
            String dataHoraConfirmacaoStr  = dataHoraConfirmacao != null ? dataHoraConfirmacao.getTextContent() : "";
            
            
            // Converte a data e hora enviados como retorno para data e hora do sistema
            Date dataEnvio = null;
            
            try {
            
            	if ((dataHoraConfirmacaoStr != null) && (!dataHoraConfirmacaoStr.isEmpty())){
            	
            		// The pattern has no zone or fraction; parse(String) stops after the seconds,
            		// so trailing text such as an offset is ignored and the time is read in the
            		// JVM's default zone.
            		DateFormat sdfRetorno = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
   
            		java.util.Date date = sdfRetorno.parse(dataHoraConfirmacaoStr);
		    		dataEnvio = new Date( date.getTime() );
		    		
		    		cancelamento.setDataRecebimento(dataEnvio);
            	
            	}else{
            	
            		LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
            	}
				
			} catch (ParseException e) {
				
				// An unparsable time is only logged; the cancellation keeps its previous reception
				// date and processing continues.
				LOGGER.error(e.getMessage());
			}            
            
            
            
            cancelamento.setProtocolo(codigoVerificacaoStr);
            // Stores the re-parsed reply as bytes in the platform default charset.
            cancelamento.setXmlRetorno(FilaScanner.extractDocument(document).getBytes());           
            
            // The cancellation is persisted before the document lookup, so its status is saved
            // even when no document is found.
            this.daoFactory.getCancelamentoDAO().update(cancelamento);

            // Registra os eventos no historico e atualiza o documento se o cancelamento foi autorizado
            final DocumentoDAO documentoDAO = this.daoFactory.getDocumentoDAO();
            final HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();
            
            @SuppressWarnings("unchecked")
			final NFSe documento = (NFSe) documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
            
            if (documento != null) {
                
                for (Map<String, String> evento : eventos) {
                
                    final String descricao = evento.get("cStat") + " - " + evento.get("motivo");
                    // Every returned message is logged with ERRO status, even when the
                    // cancellation is authorized.
                    historicoDAO.log(documento.getChave(), parametroEmitente.getEmitente(), descricao, HistoricoStatus.ERRO);
                }
                
                // Uses the status set above, so only on authorization is the document marked
                // cancelled and given the verification code as its cancellation protocol.
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);

                    documentoDAO.update(documento);

                    historicoDAO.log(documento.getChave(), parametroEmitente.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
                }                
                
            } else {
                
                LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
            }
            
            // Executa a implementacao do retorno do cancelamento
            RetornoFactory.<NFSe>getRetornoCancelamento(cancelamento).run();        
    	
    	} catch (Exception e) {
    		
			LOGGER.error(e.getMessage(), e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
    }    
}
