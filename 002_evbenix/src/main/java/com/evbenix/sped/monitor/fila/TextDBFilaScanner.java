/*
 * Polls database integration records every five seconds, either for one queue or, when built
 * without a queue, for every active queue fetched again on each run. For each queue not marked for
 * remote capture, the records returned by getEntradas are marked LIDO and stored as entries with
 * their ISO-8859-1 bytes and the entry type that getTypeFactory derives from the record's
 * integration type. documentoAtual holds the record in hand, so getTypeFactory and rejectToSource
 * act on it. read turns text content into XML documents and passes each one to process.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Rotina de monitoramento de registros do banco de dados para fila de processamento. 
 */
public class TextDBFilaScanner extends FilaScanner {
	
    private static Logger logger = Logger.getLogger(TextDBFilaScanner.class);
    
    /**
     * Record being handled; set by the polling loop before getTypeFactory runs, and read by
     * rejectToSource.
     */
    private DocumentoDB documentoAtual;
	private Timer timer = null;
    /**
     * Kept apart from the queue given to the superclass; in shared mode the run loop reassigns it
     * to each active queue in turn.
     */
    private Fila fila;
    /**
     * Fixed at construction: true only when no queue was given.
     */
    private final boolean shared;
	
    /**
     * Cada scanner trabalhara em sua fila, ignorando as demais; sem fila, percorre todas as filas ativas.
     * @param fila Fila responsavel pelo processo
     */
    public TextDBFilaScanner(Fila fila) {
		super(fila);
		this.fila = fila;
		this.shared = fila == null;
	}
    
    @Override
    public Fila getFila() {
    	// Returns the local field, so in shared mode it reports the queue most recently visited by
    	// the run loop.
    	return this.fila;
    }
    
    public void setFila(Fila fila) {
    	this.fila = fila;
    }
    
    @Override
    public void stop(){
        if (timer != null) {
           timer.cancel();
        }
        // With no queue the message reads "filas ativas", otherwise it names the queue.
        logger.info("Finalizando monitoramento da tabela ENTDOC para fila" + 
        		(getFila() == null ? "s ativas" : " "+getFila().getNome()));
    }
    
    @Override
    public void start() {
    	if (timer != null) { // cancela o timer anterior se chamado mais de uma vez
    		timer.cancel();
    	}
        logger.info("Iniciando monitoramento da tabela ENTDOC para fila" + 
     		   (getFila() == null ? "s ativas" : " "+getFila().getNome()));
        

        timer = new Timer(getFila() == null ? "Filas ativas" : " "+getFila().getNome());
        // Fixed-delay: 5000 ms before the first run and between the starts of later runs.
        timer.schedule(new DBScannerTimer(), 5 * 1000, 5 * 1000);
    }
    
    /**
     * Tarefa para efetuar o scanner continuo das filas e a insercao de documentos SPED recebidos
     * para processamento.
     */
    private class DBScannerTimer extends TimerTask {

    	public void run() {
    		try {
    			List<Fila> filas;
    		    // Active queues are queried again on every run, so newly activated queues are
    		    // included.
    		    if (shared) {
    		    	filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
    		    }
    		    else {
    		    	filas = new ArrayList<Fila>();
    		    	filas.add(fila);
    		    }
    		    for (Fila f: filas) {
		    	   if (f.isCapturaRemota()) {
		    		   continue;
		    	   }
    		       // Sets the current queue so that getFila and the TextFileFilaScanner built
    		       // below use this queue.
    		       TextDBFilaScanner.this.setFila(f);
    		       DocumentoDBDAO documentoDBDAO = AbstractDAOFactory.getFactory().getDocumentoDBDAO();
    		       List<DocumentoDB> listaDocumento = documentoDBDAO.getEntradas(getFila(), 5);
	      		    	
   		           for (DocumentoDB doc : listaDocumento) {
   		        	   
   		        	   // Must be set before getTypeFactory, which throws when no record is
   		        	   // current.
   		        	   documentoAtual = doc;
   		        	   long startTime = System.currentTimeMillis();

   		                // Alterando o status para lido.
   		                documentoAtual.setStatus(DocumentoIntegracaoStatus.LIDO);
   		                // The LIDO status is persisted before the entry is created.
   		                documentoDBDAO.atualizar(documentoAtual);
   		                
   	  	            // Processando
   		                AbstractDAOFactory.getFactory().getEntryDAO().createEntry( 
   		                	documentoAtual.getDocument().getBytes("ISO-8859-1"), 
   		                	   new TextFileFilaScanner(fila), getTypeFactory().getEntryType() );
   		                // Logs the elapsed time per record, covering the status update and the
   		                // entry creation.
   		                logger.info(String.format("Document %1s received in %1s milliseconds", 
   	   		                documentoAtual.getCodigo(), System.currentTimeMillis()-startTime));
    			  }
              }
    		}
            catch (Exception e) {
   	           // Any exception ends the whole run; remaining records and queues wait for the next
   	           // run.
   	           logger.error(e.getMessage(), e);
    		}
    	}
    	
    }
    	
	@Override
	/**
	 * Caso tenham sido inseridos dados indevidos no banco de dados para processamento, o campo 
	 * 'status' do registro sera alterado para 'Rejeitado'.
	 */
	protected void rejectToSource() {
        // Does nothing until the polling loop has taken a record.
        if (documentoAtual != null) {
            DocumentoDBDAO documentoDBDAO = AbstractDAOFactory.getFactory().getDocumentoDBDAO();
            documentoAtual.setStatus(DocumentoIntegracaoStatus.REJEITADO);
            documentoDBDAO.atualizar(documentoAtual);
        }
	}
	

	@Override
	/**
	 * Le um conteudo texto e o transforma em XML conforme a especificacao,
	 * enviando os documentos resultantes para processamento.
	 */
	public void read(Reader reader, TypeFactory typeFactory, String observacao) throws PersistenceEventoException {
	    
		try {
		    BufferedReader bufferedReader = new BufferedReader(reader);
			StringBuffer stringContent = new StringBuffer();

			String line = null;
			// Every line, blank ones included, is kept and ended with "\n".
			while ((line = bufferedReader.readLine()) != null) {
				stringContent.append(line).append("\n");
			}
		    bufferedReader.close();
			
			// The full content is dumped only when debug logging is on.
			if (logger.isDebugEnabled()) {
				String marcador = 
					"****************************************************************************";
				logger.debug(marcador);
				logger.debug(">>>>>>>>>>>>> In\u00edcio do Arquivo Importado. <<<<<<<<<<<<<");
				logger.debug(stringContent.toString());
				logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
				logger.debug(marcador);
			}
			if (typeFactory instanceof EntradaDocumentoTypeFactory) {
			    // Entry documents are built into a single Document by createDocument, passed as
			    // both the normal and the extended document.
			    Document normalDocument = createDocument(stringContent.toString());	
			    process(typeFactory, normalDocument, normalDocument, observacao);
			}
			else {
				if (typeFactory instanceof DocumentoTypeFactory) {
					try {
						ProcessIncomingFileFactory processIncomingFileFactory = 
							ProcessIncomingFileFactoryProvider.getInstance().
								getProcessIncomingFileFactory();
						// The StringBuffer itself is handed to the incoming-file processor, and
						// that same buffer is then logged and transformed; a failure here is
						// logged and transformation still proceeds.
						processIncomingFileFactory.getProcessIncomingTextFile(stringContent).process();
						if (logger.isDebugEnabled()) {
							String marcador = 
								"****************************************************************************";
							logger.debug(marcador);
							logger.debug(">>>>>>>>>>>>> In\u00edcio do Arquivo convertido ap\u00f3s processamento. <<<<<<<<<<<<<");
							logger.debug(stringContent.toString());
							logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
							logger.debug(marcador);
						}
					}
					catch (Exception e) {
						logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
					}
				}
			   List<Document[]> documents = TextToXmlTransformer.transform(
				   new BufferedReader(new StringReader(stringContent.toString())), typeFactory);
			    bufferedReader.close();
			    
			    if (documents != null) {
			    	for (Document[] document : documents) {
			            // Each pair is reordered by the factory, then position 0 is treated as the
			            // normal document and position 1 as the extended one.
			            document = typeFactory.orderDocuments(document[0], document[1]);
			    		Document normalDocument = document[0];
			    		Document extendedDocument = document[1];
			    		if (logger.isDebugEnabled()){
			    			logger.debug("Dados normais   : " + extractDocument(normalDocument));
			    			logger.debug("Dados extendidos: " + extractDocument(extendedDocument));		    			
			    		}
			    		process(typeFactory, normalDocument, extendedDocument, observacao);
			    	}
			    }
			}
		}
		catch (Exception e) {
			// Exceptions are logged and not rethrown, so callers do not see a failure.
			logger.error(e.getMessage(), e);
		}
			
	}
	
    /**
	 * Retorna um TypeFactory de acordo com o tipo de integracao do documento atual.
	 */
	protected TypeFactory getTypeFactory() {
		if (documentoAtual == null) {
			throw new IllegalArgumentException("Documento de integra\u00e7\u00e3o n\u00e3o pode ser nulo");
		}

		Map<String, String> contexto = new HashMap<String, String>();

	   try { 
        BufferedReader fr = new BufferedReader(new StringReader(documentoAtual
		            .getDocument()));
        String line = fr.readLine();
		    
        // Skips only exactly empty lines; e.g. "\n\nXYZ..." yields "XYZ..." as the identifying
        // line, and a document of only empty lines yields null.
        while (line != null && line.equals("")) {
            line = fr.readLine();
        }
        fr.close();
		    
        contexto.put("linhaIdentificador", line);
	   } catch (IOException e) {
        logger.error(e.getMessage(), e);
	   }
		
		// Integration type to factory: SAIDA documents, CANCELAMENTO cancellations, INUTILIZACAO
		// inutilization, the three ENTRADA types entry documents, then IMPRESSAO, CONSCAD, EMAIL
		// and CCE their own factories.
		if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.SAIDA) {
			return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
		} else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CANCELAMENTO) {
			return AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
		} else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.INUTILIZACAO) {
			return AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
		}
		else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_NFE ||
				 documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_CTE ||
				 documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_NFSE) {
			return AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory();
		}
        else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.IMPRESSAO) {
            return AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
        }
		else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CONSCAD) {
	        return AbstractTypeFactory.getFactory(contexto).getConscadTypeFactory();
		}
		else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.EMAIL) {
	        return AbstractTypeFactory.getFactory(contexto).getEmailTypeFactory();
		}
		else if (documentoAtual.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CCE){
			return AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
		}
		else {
			// Any other type throws; in the polling loop that ends the current run.
			throw new IllegalArgumentException("Tipo de integra\u00e7\u00e3o invalido: "+
			   documentoAtual.getTipoDocumentoIntegracao());
		}
	}	
}
