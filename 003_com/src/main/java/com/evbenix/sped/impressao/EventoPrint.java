/*
 * Base class for event printers whose concrete type is chosen at runtime: setInstance records a
 * subclass and newInstance creates it reflectively through its no-arg constructor. Subclasses
 * supply the report name and the generate, print and preview steps. getReport opens the report
 * file for a given prefix.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.model.Evento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

public abstract class EventoPrint {
	private static final Logger log = Logger.getLogger(EventoPrint.class);
	
	/**
	 * Shared by every caller of newInstance and null until setInstance has run.
	 */
	private static Class<? extends EventoPrint> instanceClass;
	
	public abstract void generate(String protocolo, final Document document, Map<String, Object> parameters);

	public abstract void print(PrinterType type, String printerName, String orientacao);
	
	public abstract JasperPrint getJasperPrint();
	public abstract byte[] preview();
	public abstract void generate(Evento evento);
	public abstract String getReportName();
	
	/**
	 * The classpath hit is used only when its URL names a file that exists on disk, so a resource
	 * packed inside a JAR falls back to the reports folder. A file missing from both places
	 * becomes a RuntimeException.
	 */
	public InputStream getReport(String prefixo) {
		String reportName = prefixo + getReportName();
		File file = null;
		
		URL fileUrl = getClass().getClassLoader().getResource(reportName);
		
		// prefer the classpath resource, otherwise look in the reports folder
		if (fileUrl != null && new File(fileUrl.getFile()).exists()) {
			file = new File(fileUrl.getFile());
		} else {
			file = new File(StringDecoder.decode(""), reportName);
		}
		
		try {
			return new FileInputStream(new File(file.getCanonicalPath()));
		} catch (Exception e) { 
			throw new RuntimeException(e);
		}
	}
	
	public static void setInstance(Class<? extends EventoPrint> clazz) {
		instanceClass = clazz;
	}
	
	/**
	 * Logs and returns null when setInstance was never called or the class cannot be instantiated,
	 * so callers must check the result.
	 */
	public static EventoPrint newInstance() {
		EventoPrint print = null;

		try {
			print = instanceClass.newInstance();
		} catch (InstantiationException e) {
			log.error(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			log.error(e.getMessage(), e);
		} catch (NullPointerException e) {
			log.error(e.getMessage(), e);
		}
		
		return print;
	}	
}
