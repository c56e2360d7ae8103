/*
 * Downloads a PDF over HTTP and sends it to a local printer named by a Fila. The URL and Fila come
 * from a document or from setters. print calls downloadFile, loads the bytes with PDFBox, and
 * prints them on A4 using the queue's normal printer and copy count. Downloads use proxy settings
 * read from the system parameters when a server is configured.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;

import g2ka.nfe.encode.cripto.Cripto;

import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;
import org.pdfbox.pdmodel.PDDocument;

public class RemoteDocumentPrinter {
	
	private static Logger LOGGER = Logger.getLogger(RemoteDocumentPrinter.class);
	
	private String url;
	private Fila fila;
	
	/**
	 * Leaves fila null, so print needs setFila first; downloadFile works without it.
	 */
	public RemoteDocumentPrinter(String url) {
		this.url = url;
	}
	
	public RemoteDocumentPrinter(IDocumento documento) {		
		this.url = documento.getUrlImp();
		this.fila = documento.getFila();
	}
	
	public static void main(String[] args) {
		
		RemoteDocumentPrinter printer = new RemoteDocumentPrinter("https://nfse.example/print/nfse/?cnpj=00000000000000&numnfe=1&codval=CODIGO");
			
		try {
			printer.print();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Any failure is logged and rethrown, and the document is closed whenever it was loaded.
	 */
	public void print() throws Exception {
								
		PDDocument document = null;
		
		try {
			
			PrinterJob printJob = PrinterJob.getPrinterJob();
			PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
						
			document = PDDocument.load(new ByteArrayInputStream(downloadFile()));
			
			printJob.setJobName("DANFS-e Prefeitura");		
			// getPrinter yields null when no installed print service has exactly this name.
			printJob.setPrintService(getPrinter(getFila().getImpressoraNormal()));
			printJob.setPageable(document);
			printJob.setCopies(getFila().getViasNormal());
			
			aset.add(MediaSizeName.ISO_A4);
						
			printJob.print(aset);
			
		} catch (Exception e) {
			
			LOGGER.error(e.getMessage(), e);
			
			throw e;
		} finally {
			if (document != null) {				
				document.close();
			}
		}
	}
	
	/**
	 * Compares names exactly and case-sensitively; if several services share the name, the last
	 * one found wins.
	 */
	private PrintService getPrinter(String nomeImpressora) {
		
		PrintService selectedPrinter = null;
	    
	    PrintService[] printers = PrinterJob.lookupPrintServices();
	     
	    for (PrintService printer : printers) {
	    	if (printer.getName().equals(nomeImpressora)) {	    		
	    		selectedPrinter = printer;
	    	}
	    }
	    
		return selectedPrinter;
	}
	
	/**
	 * Configures the client for the current url and proxy settings, reads the full body of a GET
	 * response, then releases the connection.
	 */
	public byte[] downloadFile() throws Exception {
				
		HttpClient client = new HttpClient();
		
		HttpUtils.configureHttpClient(client, getUrl(), getProxySettings());
		
		HttpMethod method = new GetMethod(getUrl());
		
		client.executeMethod(method);
		
		byte[] responseBody = method.getResponseBody();

        method.releaseConnection();
        
        return responseBody;
	}
	
	/**
	 * Replaces the stored url, so later print and download calls use this one.
	 */
	public byte[] downloadFile(String url) throws Exception {
		setUrl(url);		
		return downloadFile();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}
	
	/**
	 * Returns null when no proxy server is configured or when reading the parameters fails; such a
	 * failure is logged by message only. The stored password is passed through Cripto.decode
	 * before use.
	 */
	private NFSECredentials getProxySettings() {
		
		NFSECredentials credentials = null;
		
		try {
			ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO(); 
			ParametroSistema param = paramDAO.getParametroSistema();
			
			if (param.getServer() != null) {
		        credentials = new NFSECredentials(param.getUser(), 
		        		Cripto.decode(param.getPassword()), param.getServer(), param.getDomain(), param.getPort());
			}
		} catch (Exception e) {
			
			LOGGER.error(e.getMessage());
		}
		
		return credentials;
	}
}
