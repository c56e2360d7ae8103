/*
 * Turns fiscal documents into printed output, PDF previews or remote print-queue entries. Each
 * document's stored XML is parsed and rendered by a DocumentPrint subclass chosen from a context
 * map, and its auxiliary documents and latest authorized event are rendered beside it. The list
 * print method routes each document one of two ways: to a remote spool grouped by queue, or to a
 * local printer, either directly or collected as JasperPrint objects per printer name. Spool
 * entries and Jasper batches are flushed only after the whole list has been processed. A shared
 * static parser and a replaceable singleton instance are used by every caller.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DPECDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.util.ConcatPDFFiles;
import com.sun.org.apache.xpath.internal.XPathAPI;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.G2KABatchPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * The constructor is protected, so subclasses can be installed through setInstance and chosen per
 * context by overriding getDocumentPrinterByContext.
 */
public class DocumentPrinter {


	/**
	 * Created lazily by getInstance unless setInstance has already stored one.
	 */
	private static DocumentPrinter instance;

    /**
     * Shared by both receipt builders to format the date appended to a receipt number.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

    /**
     * A single parser is reused for every parse, and generate locks on it because a
     * DocumentBuilder is not safe for concurrent use.
     */
    private static final DocumentBuilder documentBuilder; 
    private static Logger logger = Logger.getLogger(DocumentPrinter.class);
    
    static {
		// Runs once when the class loads; a configuration failure makes the class unusable,
		// because it is rethrown unchecked.
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// nao resolve entidades externas nem DTDs externos
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// External parameter entities are disabled as well, so entities in the document XML
			// cannot pull in outside content.
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Disables loading of external DTDs, so parsing does not depend on a DTD being
			// reachable.
			builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// XInclude processing is off, so include directives in the XML are not expanded.
			builderFactory.setXIncludeAware(false);
			documentBuilder = builderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
    }
    
	/**
	 * Passes null for the printer, the queue and the priority. The list overload then takes the
	 * queue from each document.
	 */
	public void print(IDocumento doc, int viasDoDocumento, int viasDocumentoContigencia, PrintMode printMode) throws EmContingenciaException {
	    print(doc, null, viasDoDocumento, viasDocumentoContigencia, null, printMode, null);
    }
    
    /**
     * Builds the receipt text shown on the printout. It returns null when the document has no
     * receipt protocol.
     */
    public String retornaReciboRecebimento(IDocumento doc) {
        String numeroRecibo = doc.getProtocoloRecebimento();
        
        if(numeroRecibo != null) {
            /*
             * remover zeros da esquerda
             */

        	try {
        		// Parsing to long drops leading zeros: "000123" becomes "123". A non-numeric value
        		// such as "ABC" throws here and is returned unchanged, with no date appended.
        		numeroRecibo = Long.valueOf(numeroRecibo).toString();
		        Date dataRecebimento = doc.getDataRecebimento();
		        if(dataRecebimento != null) {
		            // The separator and the receipt date are appended only when the receipt number
		            // parsed and the date is present.
		            numeroRecibo += StringDecoder.decode("") + dateFormat.format(dataRecebimento);
		        }
        	} catch(NumberFormatException nex) {
        		// recibo nao numerico: devolve o valor original
        	}
        	
        }
        // This is either null, the original text, the number without leading zeros, or that number
        // plus separator and date.
        return numeroRecibo;
    }
    
    /**
     * The second argument is passed on as the list overload's initiatorName, which is what
     * ImpressaoDAO.persist records.
     */
    public void print(IDocumento doc, String impressora, int viasDoDocumento, int viasDocumentoContigencia, Fila configuracoesDaFila, 
    		PrintMode printMode, Boolean prioridade ) throws EmContingenciaException {
    	// The document is wrapped in a one-element list so that all printing goes through the list
    	// overload.
    	List<IDocumento> docs = new ArrayList<IDocumento>();
    	docs.add(doc);
    	print(docs, impressora, viasDoDocumento, viasDocumentoContigencia, configuracoesDaFila, printMode, prioridade);
    }

    /**
     * Envia os relatorios para a impressora; falhas na exportacao sao apenas registradas em log.
     */
    private void sendToPrinter(List<JasperPrint> dadosRelatorio, String impressora) {
    	
        // Every batch is requested on ISO A4 paper under a fixed job name.
        PrintRequestAttributeSet printReq = new HashPrintRequestAttributeSet();
        printReq.add(MediaSizeName.ISO_A4);
        printReq.add(new JobName(String.format(StringDecoder.decode("")), null));
        HashPrintServiceAttributeSet printService = new HashPrintServiceAttributeSet();
        // The print service is selected by printer name. The name is the key of the batch built in
        // the list print method.
        printService.add(new PrinterName(impressora, null));

        // Exports the whole list of reports in one job, so every copy collected for this printer
        // goes out together.
        G2KABatchPrintServiceExporter exporter = new G2KABatchPrintServiceExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, dadosRelatorio);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printReq);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printService);
        // Both dialogs are off so printing runs without user interaction.
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);

        try {
			// Failures are logged and not rethrown, so one printer's failure does not stop the
			// other batches.
			exporter.exportReport();
		} catch (JRException e) {
			logger.error(e.getMessage(), e);
		}

    }


	/**
	 * This is a protected hook returning the document's stored extended data, which generate
	 * parses as XML. Subclasses can supply other bytes.
	 */
	protected byte[] getXmlImpressao(IDocumento doc) {
		byte[] xmlImpressao = doc.getDadosExtendidos();
		return xmlImpressao;
	}
	
	/**
	 * Parses the XML and builds the report parameter map. It then resolves the report template and
	 * renders the document into out, returning the DocumentPrint that did the rendering. Callers
	 * keep the returned object to print copies or to read its map, orientation and record path.
	 */
	public DocumentPrint generate(Class<? extends DocumentPrint> clazz, String pReciboRecebimento, String pReciboDPEC,
            byte[] xmlImpressao, boolean preImpressao, DocumentoStatus docStatus, Character tipoEnvio,
            Character tipoImpressao, byte[] pLogo, String modeloRelatorio, ByteArrayOutputStream out, PrinterType printerType, Map<String,Object> additionalData) 
    		throws org.xml.sax.SAXException, IOException, ParserConfigurationException {
		
		// On the fallback path this stream is replaced, because the first one may already be
		// partly consumed.
		ByteArrayInputStream bis = new ByteArrayInputStream(xmlImpressao); 
		Document xmlDoc = null;
		try {
			// Locks on the shared parser, so concurrent calls parse one at a time.
			synchronized(documentBuilder) {
				xmlDoc = documentBuilder.parse(bis);
			}
		} catch(Exception e) {
			// se o parse falhar, ajusta o conteudo e tenta novamente
			xmlImpressao = new String(xmlImpressao).replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).getBytes();
			// The repaired bytes also replace xmlImpressao for the rest of the method.
			bis = new ByteArrayInputStream(xmlImpressao);
			synchronized(documentBuilder) {
				xmlDoc = documentBuilder.parse(bis);
			}
		} 
		// The subclass passed in decides how tpImp, tpAmb and the template names are read.
		DocumentPrint docPrint = DocumentPrint.newInstance(clazz);
		// A non-numeric tpImp throws NumberFormatException out of this method.
		int valorTpImp = Integer.parseInt(docPrint.getTpImp(xmlDoc));
		// Only the value 1 gives portrait. Any other number, for example 2, gives landscape.
		DocumentPrint.Orientacao orientacao = valorTpImp == 1 ? DocumentPrint.Orientacao.RETRATO : DocumentPrint.Orientacao.PAISAGEM;
		
		Map<String, Object> parametrosAdicionais = additionalData;
		parametrosAdicionais.putAll(additionalData); 
		// Writes into the caller's map, so the caller sees every parameter added below.
		parametrosAdicionais.put(StringDecoder.decode(""), preImpressao);

		boolean pIsContingencia = false;
		boolean pIsDPEC = false;
		
		
		// Contingency ('C') is checked before DPEC ('D'), so 'C' wins over 'D'. For example,
		// tipoEnvio 'D' with tipoImpressao 'C' sets only pIsContingencia. Null characters count as
		// neither.
		if(((tipoEnvio != null && tipoEnvio.charValue() == 'C')) || ((tipoImpressao != null) && (tipoImpressao.charValue() == 'C'))) 
			pIsContingencia = true;
		else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || ((tipoImpressao != null) && (tipoImpressao.charValue() == 'D')))
			pIsDPEC = true;
		
		// Both flags are always stored, so the report can read them as false when neither case
		// matched.
		parametrosAdicionais.put(StringDecoder.decode(""), pIsDPEC);
		parametrosAdicionais.put(StringDecoder.decode(""), pIsContingencia);
		// This default is kept unless the selected element carries a non-empty attribute.
		String nfseJustificativaCancelamento = StringDecoder.decode("");
		
		// The XPath depends on the currently active product, so different products read different
		// element paths.
		String nfseXmlElementPath = StringDecoder.decode("")+Produto.getActiveProduct();
		
		// XPathAPI.selectSingleNode returns the first matching node or null. The cast assumes the
		// match is an element.
		try {
			Element el = (Element) XPathAPI.selectSingleNode(xmlDoc,
					StringDecoder.decode("")+nfseXmlElementPath);
			// Under DOM rules getAttribute returns an empty string when the attribute is absent,
			// so the emptiness test is what actually decides.
			if (el != null && el.getAttribute(StringDecoder.decode("")) != null
					&& !el.getAttribute(StringDecoder.decode("")).isEmpty())
				nfseJustificativaCancelamento = el.getAttribute(StringDecoder.decode("")); //$NON-NLS-1$
		} catch (TransformerException e) {
			// XPath errors become unchecked and abort rendering.
			throw new RuntimeException(e);
		}
		parametrosAdicionais.put(StringDecoder.decode(""), nfseJustificativaCancelamento);
		
		// The decision rules are in isSemValorFiscal. Its result is stored and also passed to
		// docPrint.setAditionalData below.
		boolean semValorFiscal = isSemValorFiscal(docPrint, docStatus, xmlDoc, tipoImpressao);
		parametrosAdicionais.put(StringDecoder.decode(""), semValorFiscal);
		
		// Tells the report whether the document is cancelled.
		parametrosAdicionais.put("", docStatus == DocumentoStatus.CANCELADO);
		
		// A logo of zero or one byte is treated as absent and no logo parameter is set.
		if(pLogo != null && pLogo.length > 1) {
			parametrosAdicionais.put(StringDecoder.decode(""), new ByteArrayInputStream(pLogo));
		}
		
		//Busca o diretorio com os modelos
		String caminhoDosRepor = StringDecoder.decode("");
		
		// With no template name, the base reports directory is used as it is.
		if(modeloRelatorio != null) {
			caminhoDosRepor += (StringDecoder.decode(""));
			caminhoDosRepor+=(modeloRelatorio);
		} 
		
		// Looks on the classpath first. The resource is used only when it resolves to an existing
		// file, so a resource inside a jar falls through to the plain file path.
		URL resource = DocumentPrinter.class.getClassLoader().getResource(StringDecoder.decode("")+caminhoDosRepor);
		File caminhoDosReportsFile = null;
		if(resource != null && new File(resource.getPath()).exists()) {
			caminhoDosReportsFile = new File(resource.getPath()); 
		} else {
			/*
			 * reports dir não está no classpath
			 */
			caminhoDosReportsFile = new File(StringDecoder.decode("")+caminhoDosRepor);
		}
		
		// The absolute directory is given to the report so that relative sub-report references can
		// be resolved.
		parametrosAdicionais.put(StringDecoder.decode(""), caminhoDosReportsFile.getAbsolutePath());

		String caminhoDoRepor = StringDecoder.decode("");
		if(orientacao == DocumentPrint.Orientacao.RETRATO) {
			// getCanonicalPath can throw IOException, which propagates to the caller.
			caminhoDoRepor = new File(caminhoDosReportsFile, docPrint.getModeloRetrato(printerType)).getCanonicalPath();
		} else if(orientacao == DocumentPrint.Orientacao.PAISAGEM) {
			caminhoDoRepor = new File(caminhoDosReportsFile, docPrint.getModeloPaisagem(printerType)).getCanonicalPath();
		}
		// Normalizes the template path before it is used as the lookup key for the
		// auxiliary-document configuration.
		caminhoDoRepor = caminhoDoRepor.replace(StringDecoder.decode(""), StringDecoder.decode(""));
		
		DocumentoAuxiliarConfig daConfig = null;

		try {
			// A missing or broken configuration is not fatal. The report is still generated, just
			// without that parameter.
			daConfig = DocumentoAuxiliarConfigFactory.getConfig(caminhoDoRepor);
		} catch (Exception e) {
			/*
			 * sem configuracao, segue adiante e apenas registra a exception
			 */
			logger.debug(StringDecoder.decode("")+caminhoDoRepor+StringDecoder.decode(""), e); //$NON-NLS-1$
		}

		// When daConfig is null, no entry is put. The remote path in the list print method later
		// removes this key and passes its value separately.
		if(daConfig != null) {
			parametrosAdicionais.put(StringDecoder.decode(""), daConfig);
		}

		// Merged last, so values supplied by the DocumentPrint subclass replace any earlier
		// entries with the same key.
		parametrosAdicionais.putAll(docPrint.setAditionalData(pIsContingencia, pReciboDPEC, pReciboRecebimento, semValorFiscal, xmlDoc));
		// Rendering uses the relative directory string, while the report parameters above carry
		// the absolute path.
		docPrint.generate(xmlDoc, parametrosAdicionais, orientacao, caminhoDosRepor, printerType);
		// Writes the rendered output into the caller's stream. Preview relies on this, and the
		// print method discards that stream.
		docPrint.export(out);
		
		return docPrint;
		
	}
	
	/**
	 * Replaces the singleton, for example with a subclass. Later getInstance calls return whatever
	 * this printer's getDocumentPrinterByContext yields.
	 */
	public static void setInstance(DocumentPrinter pInstance) {
		instance = pInstance;
		
	}
	
	/**
	 * Builds one remote spool entry carrying everything the remote side needs to re-render the
	 * document: bytes, template name, copies, parameters, auxiliary data and event data.
	 */
	protected PrintSpool.Impressao addDocumentToPrinterSpool(IDocumento doc, byte[] docBytes, PrinterType printerType, String modeloRelatorio, 
			String pReciboRecebimento, int copies, Fila fila, DocumentoAuxiliarConfig daConfig, Map<String, Object> paramsAdicionais, PrintMode printMode,
			Evento<? extends IDocumento> evento) {

		// Remote queues are required. A local queue is rejected with IllegalArgumentException.
		if(!fila.isImpressaoRemota()) {
			throw new IllegalArgumentException(StringDecoder.decode("")+fila+StringDecoder.decode("")); //$NON-NLS-1$
		}

		// criarImpressao seeds the entry with the map from criaParametrosAdicionais. The setter
		// below then replaces that map with paramsAdicionais.
		PrintSpool.Impressao spool = criarImpressao(doc, fila);
		spool.setCopias(copies);
		// The number of auxiliary copies is read from the document's own queue, not from the fila
		// argument.
		spool.setCopiasDocumentoAuxiliar(doc.getFila().getViasDocumentoAuxiliar());
		spool.setDadosExtendidos(docBytes);
		// Despite the parameter name, the list print method passes docPrint.getRecordPath() here.
		spool.setRecordPath(pReciboRecebimento);
		spool.setReportName(modeloRelatorio);
		spool.setTipoEnvio(doc.getTipoEnvio());
		spool.setParametrosAdicionais(paramsAdicionais);
		spool.setCodigoEmitente(doc.getEmitente().getCodigo());
		spool.setChave(doc.getChave());
				
		spool.setPrinterType(printerType);
		
		List<String> serializedDAs = new ArrayList<String>();
		
		// Auxiliary data is serialized only when the mode includes auxiliary documents, which
		// means not DOCUMENTO_FISCAL and not EVENTOS. Otherwise an empty list is stored.
		if(printMode != PrintMode.DOCUMENTO_FISCAL && printMode != PrintMode.EVENTOS) {
			
			for(IDocumentoAuxiliar da : doc.getDocumentosAuxiliares()) {
				serializedDAs.add(da.getDadosDocumentoAuxiliar());
			}
			
		}
		
		spool.setDadosDocumentosAuxiliares(serializedDAs);
		
		Emitente emitente = doc.getEmitente();
		/*
		 * save config data and ignore any non-mandatory information
		 */
		if(emitente != null) {
			ParametroEmitente params = emitente.getParametro();
			if(params != null) {
				Character tipoImpresso = doc.getTipoImpressao();
				// Uses the send type just copied onto the spool entry, which equals
				// doc.getTipoEnvio().
				Character tipoEnvio = spool.getTipoEnvio();
			
				String motivoContingencia = null;
				Date dataEntrada = null;
				
				// As in generate, 'C' takes priority over 'D'.
				if(((tipoEnvio != null && tipoEnvio.charValue() == 'C')) || (tipoImpresso != null && tipoImpresso.charValue() == 'C')) {
					motivoContingencia = params.getMotivoContingencia();
					dataEntrada = params.getDataEntradaContingencia();
				} else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || (tipoImpresso != null && tipoImpresso.charValue() == 'D')) {
					motivoContingencia = params.getMotivoContingenciaDpec();
					dataEntrada = params.getDataEntradaContingencia();
				}
				// Null values are skipped, so the entry keeps whatever defaults it had.
				if(motivoContingencia != null) {
					spool.setMotivoContingencia(motivoContingencia);
				}
				if(dataEntrada != null) {
					spool.setDataEntradaContingencia(dataEntrada);
				}
							
			}
		}

		spool.setDaConfig(daConfig);
		
		// Event data is attached only when the mode includes events, which means not
		// DOCUMENTO_AUXILIAR and not DOCUMENTO_FISCAL.
		if(printMode != PrintMode.DOCUMENTO_AUXILIAR && printMode != PrintMode.DOCUMENTO_FISCAL) {
			if(evento != null) {
				
				// Builds the event's distribution XML. A fresh empty map is passed to the factory
				// lookup.
				Document geraDocumentoDistribuicao = AbstractTypeFactory.getFactory(new HashMap<String, String>()).getEventoTypeFactory().
					geraDocumentoDistribuicao(evento);
				// The event XML is stored as bytes together with the event id, in the map that is
				// now the entry's parameter map.
				spool.getParametrosAdicionais().put(StringDecoder.decode(""), FilaScanner.extractDocument(geraDocumentoDistribuicao).getBytes()); //$NON-NLS-1$
				spool.getParametrosAdicionais().put(StringDecoder.decode(""), evento.getId()); //$NON-NLS-1$
				
			}
		}
		
		return spool;
	}

	/**
	 * Returns the contingency reason and entry date for the document. Both keys are always
	 * present, and both values are null when neither 'C' nor 'D' applies.
	 */
	public Map<? extends Object, ? extends Object> getParametros(IDocumento doc) {

		Map<Object,Object> parametros = new HashMap<Object,Object>();

		Character tipoEnvio = doc.getTipoEnvio();
		Character tipoImpresso = doc.getTipoImpressao();
		
		String motivoContingencia = null;
		Date dataEntrada = null;
		
		// Assumes the document has an emitente with parameters whenever 'C' or 'D' is set.
		if(((tipoEnvio != null && tipoEnvio.charValue() == 'C')) || (tipoImpresso != null && tipoImpresso.charValue() == 'C')) {
			motivoContingencia = doc.getEmitente().getParametro().getMotivoContingencia();
			dataEntrada = doc.getEmitente().getParametro().getDataEntradaContingencia();
		} else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || ((tipoImpresso != null) && (tipoImpresso.charValue() == 'D'))) {
			// DPEC uses its own reason but the same entry-date field as contingency.
			motivoContingencia = doc.getEmitente().getParametro().getMotivoContingenciaDpec();
			dataEntrada = doc.getEmitente().getParametro().getDataEntradaContingencia();
		}
		parametros.put(StringDecoder.decode(""), motivoContingencia);
		parametros.put(StringDecoder.decode(""), dataEntrada);

		return parametros;
	}
	
	/**
	 * Creates the default instance on first use. It then asks the current instance to pick a
	 * printer for the context, which by default is itself.
	 */
	public static DocumentPrinter getInstance(Map<? extends Object, ? extends Object> docContext) {
		if(instance == null) {
			instance = new DocumentPrinter();
		}
		return instance.getDocumentPrinterByContext(docContext);
	}

	/**
	 * Renders the document to PDF bytes without printing. It works in three phases, one per part
	 * of the output allowed by printMode: fiscal document, latest authorized event, and auxiliary
	 * documents.
	 */
	public byte[] preview(IDocumento doc, PrintMode printMode, Fila fila, Boolean prioridade) {

        ByteArrayOutputStream impressaoBAOStream = new ByteArrayOutputStream();
        
        
        try {
            
			// The fiscal document is rendered unless the mode is DOCUMENTO_AUXILIAR or EVENTOS.
			if(printMode != PrintMode.DOCUMENTO_AUXILIAR && printMode != PrintMode.EVENTOS) {

				byte[] xmlBytes = getXmlImpressao(doc);
				boolean preImp = doc.getFila().isPreImpressao();
				DocumentoStatus status = doc.getStatus();
				Character tipoEnvio = doc.getTipoEnvio();
				Character tipoImpressao = doc.getTipoImpressao();
				Emitente emitente = doc.getEmitente();
				// Throws NullPointerException if the emitente has no attachment record, because
				// getLogo is called directly.
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
				byte[] logo = anexoEmitente.getLogo();
				String modeloRelatorio = StringDecoder.decode("");
				Character tipoEnvio1 = doc.getTipoEnvio();
				// The template comes from the document's queue. 'C' picks the contingency
				// template, 'N' or 'D' the normal one, and any other value keeps the initial one.
				if(tipoEnvio1.charValue() == 'C') {
					modeloRelatorio = doc.getFila().getModeloContingencia();
				} else if(tipoEnvio1.charValue() == 'N' || tipoEnvio1.charValue() == 'D') {
					modeloRelatorio = doc.getFila().getModeloNormal();
				}
				
				Map<String,Object> parametrosAdicionais = criaParametrosAdicionais(doc);
				
				Map<? extends Object, ? extends Object> parametros = this.getParametros(doc);
				
	            String motivoContingencia = (String) parametros.get(StringDecoder.decode(""));
	            Date dataEntradaContingencia = (Date) parametros.get(StringDecoder.decode(""));
	            
	            if(motivoContingencia != null)
	                parametrosAdicionais.put(StringDecoder.decode(""), motivoContingencia);
	            
	            if(dataEntradaContingencia != null)
	                parametrosAdicionais.put(StringDecoder.decode(""), dataEntradaContingencia);
	        	
				String pRecibRecebimento = retornaReciboRecebimento(doc);
				String pReciboDPEC = retornaReciboDPEC(doc);

	            Map<Object, Object> parametrosDoc = new HashMap<Object,Object>();
	            parametrosDoc.put(StringDecoder.decode(""), doc.getEmitente());
	            parametrosDoc.put(StringDecoder.decode(""), doc);
	            // The fila argument only influences which DocumentPrint class is chosen. It falls
	            // back to the document's own queue.
	            parametrosDoc.put(StringDecoder.decode(""), fila != null ? fila : doc.getFila() );
	            parametrosDoc.put(StringDecoder.decode(""), prioridade != null ? prioridade : null );
	            Class<? extends DocumentPrint> docClass = DocumentPrint.getDocumentClass(parametrosDoc);
				// Previews are always rendered for a non-dot-matrix printer, whatever the queue is
				// configured for.
				generate(docClass, pRecibRecebimento, pReciboDPEC, xmlBytes, preImp, status, tipoEnvio, tipoImpressao, logo, 
						modeloRelatorio, impressaoBAOStream, PrinterType.NAO_MATRICIAL, parametrosAdicionais);
			
			} 
			
			// The event phase runs unless the mode is DOCUMENTO_AUXILIAR or DOCUMENTO_FISCAL.
			if(printMode != PrintMode.DOCUMENTO_AUXILIAR && printMode != PrintMode.DOCUMENTO_FISCAL) {
                Evento<?> evento = AbstractDAOFactory.getFactory().getEventoDAO().getUltimoEventoAutorizado(doc.getChave(), doc.getEmitente().getCodigo());
            	if(evento != null) {
            	    
            		EventoPrint eventoPrint = EventoPrint.newInstance();
            		eventoPrint.generate(evento);
            		byte[] eventoBytes = eventoPrint.preview();
            		// When nothing was rendered before, for example in EVENTOS mode, the event PDF
            		// alone becomes the output.
            		byte[] joinedBytes = eventoBytes;
            		List<byte[]> files4concat = new ArrayList<byte[]>();
            		// junta o documento ja gerado com o evento
            		if(impressaoBAOStream.size() > 0) {
            			files4concat.add(impressaoBAOStream.toByteArray());
            			files4concat.add(eventoBytes);
            			joinedBytes = ConcatPDFFiles.concat(false, files4concat);
            		}
            		// The stream is replaced by one holding the joined PDF. Closing a
            		// ByteArrayOutputStream has no effect, so toByteArray still works on it later.
            		impressaoBAOStream = new ByteArrayOutputStream();
            		impressaoBAOStream.write(joinedBytes);
            		impressaoBAOStream.flush();
            		impressaoBAOStream.close();
            	}
                
			}
			
            // The auxiliary phase runs unless the mode is DOCUMENTO_FISCAL or EVENTOS. It returns
            // directly and never reaches the final return.
            if(printMode != PrintMode.DOCUMENTO_FISCAL && printMode != PrintMode.EVENTOS) {
        		
    			byte[] docType = impressaoBAOStream.toByteArray();
    			
    			List<byte[]> files4concat = new ArrayList<byte[]>();
    			// An empty stream is left out so that the concatenation receives only real PDFs.
    			if(docType.length > 0) {
    				files4concat.add(docType);
    			}
    			
                Set<IDocumentoAuxiliar> _docAuxiliars = doc.getDocumentosAuxiliares();
                // A null set is treated as having no auxiliary documents.
                List<IDocumentoAuxiliar> docAuxiliars = Arrays.asList(_docAuxiliars == null
                		? new IDocumentoAuxiliar[0]
                		: _docAuxiliars.toArray(new IDocumentoAuxiliar[0]));
                // Sorts ascending by getOrdem, which must be non-null. For example, orders 3 and 1
                // compare to 1, so order 1 is printed first.
                Collections.sort(docAuxiliars, new Comparator<IDocumentoAuxiliar>() {
                    @Override
                    public int compare(IDocumentoAuxiliar first, IDocumentoAuxiliar passive) {
                       if(first.getOrdem().intValue() > passive.getOrdem().intValue()) {
                           return 1;
                       } else if(passive.getOrdem().intValue() > first.getOrdem().intValue()) {
                           return -1;
                       }
                       return 0;
                    }
                });
                for(IDocumentoAuxiliar pDocumentoAuxiliar : docAuxiliars) {
                    DocumentoAuxiliarPrint auxPrint = AbstractDocumentoAuxiliarPrintFactory.getDocumentoAuxiliarPrinter(pDocumentoAuxiliar);
                    auxPrint.generate(pDocumentoAuxiliar);
                    byte[] generated = auxPrint.preview();
                    // Auxiliary documents that render to nothing are skipped instead of breaking
                    // the concatenation.
                    if(generated != null && generated.length > 0)
                    	files4concat.add(generated);
                    
                }            
                
    			// If nothing was rendered at all, an empty array is returned instead of calling
    			// the concatenation.
    			byte[] joinedPdfFiles = files4concat.size() > 0 ? ConcatPDFFiles.concat(false, files4concat) : new byte[]{};
    			return joinedPdfFiles;
        	} 
			
		} catch (SAXException e) {
			// Checked failures from rendering or database access become unchecked. No partial PDF
			// is returned.
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} 
		
		// Reached only in DOCUMENTO_FISCAL or EVENTOS mode, returning what the first two phases
		// produced.
		return impressaoBAOStream.toByteArray();

	}

	/**
	 * Decides whether the report is marked as having no fiscal value. A tpAmb of 2 always marks
	 * it.
	 */
	protected boolean isSemValorFiscal(DocumentPrint docPrint, DocumentoStatus status, Document xmlDoc, Character tipoImpresso) {
		boolean semValorFiscal = false;
		// A non-numeric tpAmb throws NumberFormatException.
		int tpAmb = Integer.parseInt(docPrint.getTpAmb(xmlDoc));
		if(tpAmb == 2) {
			semValorFiscal = true;
		}
		else if(status != DocumentoStatus.EM_CONTINGENCIA) {
			if(status != DocumentoStatus.AUTORIZADA && (tipoImpresso == null || tipoImpresso.charValue() != 'C')) {
				semValorFiscal = true;
			}
		}
		return semValorFiscal;
	}
	
    /**
     * Prints a list of documents. Each one is rendered, its print is persisted, and it is then
     * either spooled for its remote queue or printed locally. Remote spool entries and Jasper
     * batches are flushed after the loop.
     */
    public void print(List<IDocumento> docs, String initiatorName, int viasDoDocumento,
    		int viasDocumentoContigencia, Fila configuracoesDaFila, PrintMode printMode, Boolean prioridade )
    		throws EmContingenciaException {

		// These are declared outside the loop but reassigned for every document before use.
		String chave = null;
		String impressora = null;
		PrinterType printerType = null;
		// Groups JasperPrint objects by printer name, so every copy for one printer goes out in a
		// single sendToPrinter call.
		Map<String, List<JasperPrint>> jasperPrintsPorImpressora = new HashMap<String, List<JasperPrint>>();
		Map<Fila, List<PrintSpool.Impressao>> spoolPorFila = new HashMap<Fila, List<PrintSpool.Impressao>>();

		Fila _configuracoesDoCliente = null;
		
		DAOFactory factory = AbstractDAOFactory.getFactory();
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		// When this property is "true", local copies are collected for batch export instead of
		// being printed one by one.
		boolean usarJasper = Boolean.valueOf(Main.getProperty(StringDecoder.decode("")));
		
		for(IDocumento doc : docs) {
			
			EventoPrint eventoPrint = null;
			Evento evento = null;
			String chaveEvento = null;
			
			Emitente emitente = doc.getEmitente();
			// An explicitly given queue applies to every document; otherwise each document's own
			// queue is used.
			_configuracoesDoCliente = configuracoesDaFila != null ? configuracoesDaFila : doc.getFila() ;
			
			try {
				
				DocumentoStatus erro = doc.getStatus();
				
				// A document whose generation failed stops the whole call through
				// EmContingenciaException. Nothing collected so far is spooled or sent.
				if(erro == DocumentoStatus.ERRO_GERACAO) {
					throw new EmContingenciaException();
				}
				
				int copias = 0;
				String modeloRelatorio;
				Character tipoImpressao = doc.getTipoImpressao();
				Character tipoEnvio = doc.getTipoEnvio();
				
				boolean preImpressao = doc.getFila().isPreImpressao();
				chave = doc.getChave();
				String recordPath = StringDecoder.decode("");
				String impressoraDaFila = _configuracoesDoCliente.getImpressoraDocumentoAuxiliar();
				
				// Contingency printing needs either a contingency printer or a remote queue;
				// otherwise the whole call aborts.
				if(tipoImpressao != null && tipoImpressao.charValue() == 'C') {
					if(_configuracoesDoCliente.getImpressoraContingencia() != null || _configuracoesDoCliente.isImpressaoRemota()) {
						modeloRelatorio = _configuracoesDoCliente.getModeloContingencia();
						impressora = _configuracoesDoCliente.getImpressoraContingencia();
						copias = viasDocumentoContigencia;
						printerType = _configuracoesDoCliente.getTpImpressoraContingencia();
					} else {
						logger.error(StringDecoder.decode(""));
						throw new EmContingenciaException();
					}
				} else {
					modeloRelatorio = _configuracoesDoCliente.getModeloNormal();
					impressora = _configuracoesDoCliente.getImpressoraNormal();
					printerType = _configuracoesDoCliente.getTpImpressoraNormal();
					// Copy count: 'C' and 'D' use viasDocumentoContigencia, any other type uses
					// viasDoDocumento. For example, with 2 normal and 3 contingency copies, a 'D'
					// document prints 3.
					if(tipoImpressao != null && tipoImpressao.charValue() == 'D') {
						copias = viasDocumentoContigencia;
					}
					else {
						copias = viasDoDocumento;
					}
				}
				
				// Only generate writes to this stream. Printing uses docPrint itself, so the
				// rendered bytes are not read here.
				ByteArrayOutputStream impressaoBAOStream = new ByteArrayOutputStream();

				DocumentPrint docPrint = null;
	            List<DocumentoAuxiliarPrint> auxiliars = null;
				
				// The same mode rules as preview apply: the fiscal document is skipped for
				// DOCUMENTO_AUXILIAR and EVENTOS.
				if(printMode != PrintMode.DOCUMENTO_AUXILIAR && printMode != PrintMode.EVENTOS) {
        		
					logger.debug(StringDecoder.decode(""));
                    
					byte[] xmlBytes = getXmlImpressao(doc);
	                DocumentoStatus status = doc.getStatus();
	                AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
					
	                byte[] logo = anexoEmitente.getLogo();
	                
	                String pRecibRecebimento = retornaReciboRecebimento(doc);
	                String pReciboDPEC = retornaReciboDPEC(doc);
	                
	                Map<String, Object> parametrosAdicionais = criaParametrosAdicionais(doc);
	                
                    Map<? extends Object, ? extends Object> parametros = this.getParametros(doc);
                    
                    String motivoContingencia = (String) parametros.get(StringDecoder.decode(""));
                    Date dataEntradaContingencia = (Date) parametros.get(StringDecoder.decode(""));
                    
                    if(motivoContingencia != null)
                        parametrosAdicionais.put(StringDecoder.decode(""), motivoContingencia);
                    if(dataEntradaContingencia != null)
                        parametrosAdicionais.put(StringDecoder.decode(""), dataEntradaContingencia);
                    
                    Map<Object, Object> parametrosDoc = new HashMap<Object, Object>();
                    
                    parametrosDoc.put(StringDecoder.decode(""), emitente);
                    parametrosDoc.put(StringDecoder.decode(""), doc);
                    parametrosDoc.put(StringDecoder.decode(""), _configuracoesDoCliente);
                    parametrosDoc.put(StringDecoder.decode(""), prioridade);
                    
                    Class<? extends DocumentPrint> docClass = DocumentPrint.getDocumentClass(parametrosDoc);
                    // The printer type passed for rendering is the queue's normal type, even when
                    // the contingency branch chose another printerType.
                    docPrint = generate(docClass, pRecibRecebimento, pReciboDPEC, xmlBytes, preImpressao, status, tipoEnvio, tipoImpressao, logo, 
                                        modeloRelatorio, impressaoBAOStream, _configuracoesDoCliente.getTpImpressoraNormal(), parametrosAdicionais);

    				logger.debug(StringDecoder.decode(""));
				
				} 
				
	            // auxiliars stays null when the mode excludes auxiliary documents. The local
	            // printing branches below test for that.
	            if(printMode != PrintMode.DOCUMENTO_FISCAL && printMode != PrintMode.EVENTOS) {
				
                    auxiliars = new ArrayList<DocumentoAuxiliarPrint>();
                    Set<IDocumentoAuxiliar> _docAuxiliars = doc.getDocumentosAuxiliares();
                    List<IDocumentoAuxiliar> docAuxiliars = new ArrayList<IDocumentoAuxiliar>();

                    // Copying the set into a list lets it be sorted by getOrdem, the same way
                    // preview does.
                    for(IDocumentoAuxiliar auxiliar : _docAuxiliars) {
                    	docAuxiliars.add(auxiliar);
                    }
                    
                    Collections.sort(docAuxiliars, new Comparator<IDocumentoAuxiliar>() {
						@Override
						public int compare(IDocumentoAuxiliar first, IDocumentoAuxiliar passive) {
                           if(first.getOrdem().intValue() > passive.getOrdem().intValue()) {
                               return 1;
                           } else if(passive.getOrdem().intValue() > first.getOrdem().intValue()) {
                               return -1;
                           }
                           return 0;
                        }
                    });

                    for(IDocumentoAuxiliar auxiliar : docAuxiliars) {
                        logger.debug(StringDecoder.decode(""));
                        // A null printer from the factory means this auxiliary document is skipped
                        // and only logged.
                        DocumentoAuxiliarPrint auxPrint = generate(auxiliar);
                        if(auxPrint != null) {
                            auxPrint.generate(auxiliar);
                            auxiliars.add(auxPrint);  
                            logger.debug(StringDecoder.decode(""));
                        } else {
                        	logger.debug(StringDecoder.decode(""));
                        }


                    }
	            }
	            
	            
                
				// The latest authorized event is looked up only when the mode includes events.
				if(printMode != PrintMode.DOCUMENTO_FISCAL && printMode != PrintMode.DOCUMENTO_AUXILIAR) {

                    evento = AbstractDAOFactory.getFactory().getEventoDAO().getUltimoEventoAutorizado(doc.getChave(), doc.getEmitente().getCodigo());

                	if(evento != null) {
                		eventoPrint = EventoPrint.newInstance();
                		eventoPrint.generate(evento);
                    	chaveEvento = evento.getId();
					}
                    
				}               
				
				ImpressaoDAO daoImpressao = factory.getImpressaoDAO();

				// The print is recorded before routing, so a later failure for this document still
				// leaves this record.
				daoImpressao.persist(doc, initiatorName, new Date());

				// A remote queue takes priority over local printing, even when a printer name is
				// configured.
				if(_configuracoesDoCliente.isImpressaoRemota()) {
	                logger.info(StringDecoder.decode("")+_configuracoesDoCliente.getNome()+StringDecoder.decode("")); //$NON-NLS-1$

	                DocumentPrint.Orientacao pOrientacao = docPrint == null ? null : docPrint.getOrient();
	                String pNomeRepor= docPrint == null ? null : docPrint.getNameRepor(pOrientacao, printerType);
					String pRecordPath = docPrint == null ? null : docPrint.getRecordPath();
	                // Without a rendered fiscal document, the entry carries raw XML and an empty
	                // parameter map.
	                Map<String,Object> pParametrosAdicionais = docPrint == null ? new HashMap<String,Object>() : docPrint.getMap();
	                // The auxiliary configuration is removed from the map and passed separately.
	                // The second removal keeps its key out of the spooled parameters as well.
	                Object removedDAConfig = pParametrosAdicionais.remove(StringDecoder.decode(""));
	                Object removedHasDA =  pParametrosAdicionais.remove(StringDecoder.decode(""));
	                
	                PrintSpool.Impressao impressao = addDocumentToPrinterSpool(doc, docPrint == null ? getXmlImpressao(doc) : docPrint.getDadosImpressao(doc),
	                		printerType, pNomeRepor, pRecordPath, copias, _configuracoesDoCliente, (DocumentoAuxiliarConfig) removedDAConfig, pParametrosAdicionais, printMode, evento);
	                
	                
	                // Entries are grouped per queue so that each queue receives its list in one
	                // PrintSpool.add call after the loop.
	                List<PrintSpool.Impressao> spool = spoolPorFila.get(_configuracoesDoCliente);
	                if(spool == null) {
	                    spool = new ArrayList<PrintSpool.Impressao>();
	                    spoolPorFila.put(_configuracoesDoCliente, spool);
	                }
	                
	                spool.add(impressao);
	                logger.info(StringDecoder.decode("")+_configuracoesDoCliente.getNome()+StringDecoder.decode("")); //$NON-NLS-1$
	                
	                
	                historicoDAO.log(doc.getChave(), emitente, StringDecoder.decode("")+_configuracoesDoCliente.getNome()+StringDecoder.decode(""), HistoricoStatus.SUCESSO); //$NON-NLS-1$ //$NON-NLS-2$
				} else if(impressora == null) {
					throw new IllegalStateException(StringDecoder.decode("")); //$NON-NLS-1$
				} else {
					{
						List<JasperPrint> jasperPrints = jasperPrintsPorImpressora.get(impressora);
						if(jasperPrints == null) {
							jasperPrints = new ArrayList<JasperPrint>();
							jasperPrintsPorImpressora.put(impressora, jasperPrints);
						}
						// The counter restarts for each document and runs up to the chosen copy
						// count.
						int i = 0;
						logger.info(StringDecoder.decode("")+impressora); //$NON-NLS-1$
						if(docPrint != null && auxiliars != null) {
	                        for(; i< copias; i++) {
	                        	// Direct printing sends the fiscal document, the event, and each
	                        	// auxiliary document to the auxiliary printer once per copy.
	                        	if(!usarJasper) {
		                        	docPrint.print(printerType, impressora, chave);
		                        	if(eventoPrint != null) {
		                        		eventoPrint.print(printerType, impressora, chaveEvento);
		                        	}
		                            for(DocumentoAuxiliarPrint auxiliar : auxiliars) {
		                                auxiliar.print(printerType, impressoraDaFila, StringDecoder.decode("")+chave); //$NON-NLS-1$
		                            }
	                        	} else {
	                        		// In batch mode only the fiscal document and event pages are
	                        		// queued for this printer.
	                        		jasperPrints.add(docPrint.getJasperPrint());
	                        		if(eventoPrint != null) {
		                        		jasperPrints.add(eventoPrint.getJasperPrint());
	                        		}
	                        	}
	                        }
						} else if(docPrint != null) {
	                        for(; i< copias; i++) {
	                        	if(!usarJasper) {
	                        		docPrint.print(printerType, impressora, chave);
	                        	} else {
	                        		jasperPrints.add(docPrint.getJasperPrint());
	                        	}
	                        }
						} else if(auxiliars != null) {
                            for(DocumentoAuxiliarPrint auxiliar : auxiliars) {
                                auxiliar.print(printerType, impressoraDaFila, StringDecoder.decode("")+chave);
                            }
						}
						logger.info(StringDecoder.decode("")+impressora); //$NON-NLS-1$
						// Success is logged after the loop, although batched copies are sent only
						// later by sendToPrinter.
						historicoDAO.log(chave, emitente, StringDecoder.decode(""), HistoricoStatus.SUCESSO);
					}
				}
				
			} catch (EmContingenciaException re) {
				// This is rethrown so the caller learns of contingency conditions. Documents not
				// yet processed are left untouched.
				throw re;
			} catch(Throwable t) {
				// Any other failure is logged and the loop moves on to the next document.
				logger.error(t.getMessage(), t);
			}
	
		}
		
		// Spooled entries are handed over only after every document has been processed.
		for(Map.Entry<Fila, List<PrintSpool.Impressao>> spool : spoolPorFila.entrySet()) {
			PrintSpool.getInstance().add(spool.getKey(), spool.getValue());
		}
		for(Map.Entry<String, List<JasperPrint>> jasperPrints : jasperPrintsPorImpressora.entrySet()) {
			try {
				// Empty lists are skipped. A failure for one printer is logged and the other
				// printers are still tried.
				if(jasperPrints.getValue().size() > 0) {
					sendToPrinter(jasperPrints.getValue(), jasperPrints.getKey());
				}
			} catch(Exception pEx) {
				logger.error(pEx.getMessage(), pEx);
			}
		}
	}

	/**
	 * Returns null when the factory has no DPEC DAO or there is no DPEC record for this emitente
	 * and key.
	 */
	public String retornaReciboDPEC(IDocumento doc) {
		DPEC dpec = null;
		DPECDAO dao = null;
		if((dao = AbstractDAOFactory.getFactory().getDPECDAO()) != null) {
			dpec = dao.retornarDPECDocumento(doc.getEmitente(), doc.getChave());
			if(dpec != null) {
				// The registration number goes through long, so leading zeros disappear, and it is
				// then joined to the formatted registration date.
				String numeroRecibo = Long.valueOf(dpec.getNumeroRegistro().longValue()).toString();
	            numeroRecibo += StringDecoder.decode("") + dateFormat.format(dpec.getDataRegistro());
	            return numeroRecibo;
			}
		}
		return null;
	}

	/**
	 * The default implementation ignores the context and returns this printer. Subclasses can
	 * override it to choose another.
	 */
	public DocumentPrinter getDocumentPrinterByContext(Map<? extends Object, ? extends Object> arguments) {
		return this;
	}
	
	public void print(IDocumento doc) throws EmContingenciaException {
		print(doc, doc.getFila().getViasNormal(), 
			  doc.getFila().getViasContingencia(), PrintMode.TODOS);
	}

	protected DocumentPrinter() {
	}
	
	/**
	 * A protected hook for creating spool entries. The queue argument is not used here.
	 */
	protected PrintSpool.Impressao criarImpressao(IDocumento doc, Fila fila) {
		PrintSpool.Impressao spool = new PrintSpool.Impressao();
		spool.setParametrosAdicionais(criaParametrosAdicionais(doc));
		return spool;
	}
	
    /**
     * Returns the factory's printer for this auxiliary document. The list print method skips
     * auxiliary documents for which this is null.
     */
    public DocumentoAuxiliarPrint generate(IDocumentoAuxiliar docAuxiliar) {
	    return AbstractDocumentoAuxiliarPrintFactory.getDocumentoAuxiliarPrinter(docAuxiliar);
    }
	
    /**
     * A protected hook that returns a new, mutable, empty map on each call. Callers add their own
     * parameters to it.
     */
    protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {
        return new HashMap<String,Object>();
    }

}
