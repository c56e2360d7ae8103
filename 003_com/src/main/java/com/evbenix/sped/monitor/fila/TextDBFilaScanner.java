/*
 * Polls the database instead of a directory. Every 5 seconds a timer task fetches entries per
 * queue with getEntradas, picks a TypeFactory from each document's integration type, turns the
 * text into header/content XML pairs and passes each pair to process, then stores the status LIDO.
 * Built with a null queue, it scans every active queue; otherwise it scans only the given one.
 * currentFila and currentDocumento are shared state set by the timer before getTypeFactory and
 * rejectToSource read them.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class TextDBFilaScanner extends FilaScanner {

	private Timer timer = null;
	
	/**
	 * Fixed at construction; it is true only when the constructor got a null queue.
	 */
	private final boolean scanAllFilas;
	
	/**
	 * Overwritten by the timer for each queue it visits; getFila returns this instead of the queue
	 * given to the superclass.
	 */
	private Fila currentFila;
	
	/**
	 * Document now being handled; getTypeFactory throws while it is null.
	 */
	private DocumentoDB currentDocumento;
	
	@Override
	protected Fila getFila() {
		return currentFila;
	}
	
	/**
	 * Stores the document's first line that differs from a decoded constant under a decoded key
	 * and builds a factory from it. The integration type then chooses the sub-factory;
	 * ENTRADA_NFE, ENTRADA_CTE and ENTRADA_NFSE share one, and any unlisted type throws
	 * IllegalArgumentException.
	 */
	@Override
	protected TypeFactory getTypeFactory() {
		if (currentDocumento == null)
			throw new IllegalArgumentException(StringDecoder.decode(""));
		
		Map <String, String> parameters = 
			new HashMap<String, String> ();
		
		try
		{		
			BufferedReader contentReader = 
				new BufferedReader (new StringReader(currentDocumento.getDocument()));
			String line = contentReader.readLine();
			// If every line equals the constant, line ends as null and null is stored.
			while (line != null && line.equals(StringDecoder.decode("")))
				line = contentReader.readLine();
			
			contentReader.close();
			
			parameters.put(StringDecoder.decode(""), line);
			
		}
		catch (IOException exception)
		{
			// After an IOException, the map is left without the entry.
			logger.error(exception.getMessage(), exception);
		}
		
		if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.SAIDA)
			return AbstractTypeFactory.getFactory(parameters).getDocumentoFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CANCELAMENTO)
			return AbstractTypeFactory.getFactory(parameters).getCancelamentoFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.INUTILIZACAO)
			return AbstractTypeFactory.getFactory(parameters).getInutilizacaoFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_NFE || currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_CTE
										|| currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.ENTRADA_NFSE)
			return AbstractTypeFactory.getFactory(parameters).getEntradaDocumentoFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.IMPRESSAO)
			return AbstractTypeFactory.getFactory(parameters).getImpressaoTypeFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CONSCAD)
			return AbstractTypeFactory.getFactory(parameters).getConscadTypeFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.EMAIL)
			return AbstractTypeFactory.getFactory(parameters).getEmailTypeFactory();
		else if (currentDocumento.getTipoDocumentoIntegracao() == TipoDocumentoIntegracao.CCE)
			return AbstractTypeFactory.getFactory(parameters).getEventoTypeFactory();
		
		throw new IllegalArgumentException(StringDecoder.decode("") + currentDocumento.getTipoDocumentoIntegracao());
		
	}
	
	/**
	 * Entry factories get all lines joined with no separator, parsed as one XML document and
	 * passed as both header and content. Other factories get transformer pairs, ordered by the
	 * factory, then processed. Every caught exception is only logged, so DBScannerTimer goes on to
	 * set the status LIDO.
	 */
	@Override
	public void read (Reader documentReaderSource, TypeFactory typeFactory, String jobId) {
		
		try
		{
			
			BufferedReader documentReader = new BufferedReader (documentReaderSource);
			
			if (typeFactory instanceof EntradaDocumentoTypeFactory)
			{
				StringBuffer buffer = new StringBuffer();
				String line = null;
				while ((line = documentReader.readLine()) != null )
					buffer.append(line);
								
				documentReader.close();
				
				Document document = createDocument(buffer.toString());
				process (typeFactory, document, document, jobId);
				
				return;
			}
						
			List<Document[]> documents = 
				TextToXmlTransformer.transform(documentReader, typeFactory);
			
			documentReader.close();
			
			if (documents == null)
				return;
									
			for (Document [] documentPair: documents)
			{	
				
				Document [] orderedDocumentPair = 
					typeFactory.orderDocuments(documentPair[0], documentPair[1]);
				
				Document header = orderedDocumentPair[0];
				Document content = orderedDocumentPair[1];
				
				// The guard avoids serializing both documents when debug logging is off.
				if (logger.isDebugEnabled())
				{
					logger.debug(StringDecoder.decode("") + extractDocument(header));
					logger.debug(StringDecoder.decode("") + extractDocument(content));
					
				}
				
				process (typeFactory, header, content, jobId);	
			}
		}
		catch (IOException exception)
		{
			logger.error(StringDecoder.decode(""), exception);
		} 
		catch (ParserConfigurationException exception) 
		{
			logger.error(StringDecoder.decode(""), exception);
		} 
		catch (TransformerException exception) 
		{
			logger.error(StringDecoder.decode(""), exception);
		} catch (SQLException exception) 
		{			
			logger.error(StringDecoder.decode(""), exception);			
		} catch (SAXException exception) {
			
			logger.error(StringDecoder.decode(""), exception);			
		} catch (ParseException exception)
		{			
			logger.error(StringDecoder.decode(""), exception);
		}
		catch (java.lang.Error e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			logger.error(e.getMessage(), e);
		}
	}
	
	
	private class DBScannerTimer extends TimerTask
	{

		@Override
		public void run() {
			try
			{
				List<Fila> filas = null;
				// The active queues are queried again on each tick, so a newly activated queue is
				// picked up without a restart.
				if (scanAllFilas)
					filas = 
						AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
				else
				{
					filas = new ArrayList<Fila>();
					filas.add(currentFila);
				}
				
				for (Fila fila: filas)
				{
					if (fila.isCapturaRemota())
						continue;
					
					// Must come before getEntradas and getTypeFactory, because both use getFila.
					setFila(fila);
					
					DocumentoDBDAO documentoDBDAO = 
						AbstractDAOFactory.getFactory().getDocumentoDBDAO();
					List<DocumentoDB> entradas = documentoDBDAO.getEntradas(getFila(), 5);
					
					for (DocumentoDB documentoDB: entradas)
					{
						// Set before getTypeFactory, which needs it.
						currentDocumento = documentoDB;
						
						long inicio = System.currentTimeMillis();
						
						// An exception here goes to the outer catch, ending this tick for the
						// remaining documents and queues with their status unchanged.
						TypeFactory tipoDocumentoIntegracao = getTypeFactory();
						
						BufferedReader bufferedReader = 
							new BufferedReader(new StringReader(currentDocumento.getDocument()));
						read(bufferedReader, tipoDocumentoIntegracao, 
								StringDecoder.decode("") + currentDocumento.getCodigo());
						
						currentDocumento.setStatus(DocumentoIntegracaoStatus.LIDO);
						documentoDBDAO.atualizar(currentDocumento);
						
						logger.info(String.format(StringDecoder.decode(""), 
								currentDocumento.getCodigo(), System.currentTimeMillis() - inicio));
					}
				}				
			}
			catch (Throwable e)
			{
				logger.error (e.getMessage(), e);
			}			
		}		
	}

	public void setFila(Fila fila) {
		this.currentFila = fila;		
	}

	public TextDBFilaScanner (Fila fila)
	{
		super(fila);
		this.currentFila = fila;
		// A null queue switches the timer to scanning all active queues.
		this.scanAllFilas = fila == null;
	}
	
	@Override
	public void start() {
		
		// Cancelling first means a repeated start never leaves two timers polling.
		if (timer != null)
			timer.cancel();
		
		logger.info(StringDecoder.decode("")
				+ (getFila() == null ? 
						StringDecoder.decode("") 
						: StringDecoder.decode("") + getFila().getNome()));
		
		timer = new Timer (getFila() == null ? 
				StringDecoder.decode("") 
				: StringDecoder.decode("") + getFila().getNome());
		
		
		// First run after 5 s, then every 5 s.
		timer.schedule(new DBScannerTimer(), 5000, 5000);		
	}
	
	/**
	 * Marks the current document REJEITADO and saves it; it does nothing before any document has
	 * been loaded.
	 */
	@Override
	protected void rejectToSource() {
		if (currentDocumento != null)
		{
			DocumentoDBDAO documentoDBDAO = 
				AbstractDAOFactory.getFactory().getDocumentoDBDAO();
			currentDocumento.setStatus(DocumentoIntegracaoStatus.REJEITADO);
			documentoDBDAO.atualizar(currentDocumento);
		}
	}
	
	@Override
	public void stop()
	{
		if (timer != null)
			timer.cancel();
		
		logger.info(StringDecoder.decode("") + (getFila() == null ? StringDecoder.decode("") : getFila().getNome()));
	};

	
	private static Logger logger = Logger.getLogger(TextDBFilaScanner.class);
}
