/*
 * Base for event printers. A subclass is registered with setInstance, and newInstance creates a
 * fresh object of it. Subclasses build a report from either an event XML document plus report
 * parameters or an event object, then print or preview it. getReport finds their report template
 * by resolving recordPath plus getReportName, first on the classpath and then against the working
 * directory.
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

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public abstract class EventoPrint {
	
	private static final Logger LOGGER = Logger.getLogger(EventoPrint.class);
	
    private static Class <? extends EventoPrint> eventoPrint;
    
    public static void setInstance(Class<? extends EventoPrint> eventoPrint) {
        EventoPrint.eventoPrint = eventoPrint;
    }
    
    /**
     * Logs and returns null when no class was registered (the NullPointerException case) or when
     * the class cannot be instantiated through an accessible no-argument constructor.
     */
    public static EventoPrint newInstance() {
        
        try {
            return eventoPrint.newInstance();
        } catch (InstantiationException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (NullPointerException  e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        return null;
    }
    
    public abstract void generate (String recordPath, Document procEventoNFe, Map<String, Object> parametrosRelatorios);
    
    public abstract void generate (Evento evento);
    
    public abstract void print(PrinterType printerType, String recordPath, String reportName);
    
    public abstract byte[] preview();
    
    public abstract String getReportName();

    public abstract JasperPrint getJasperPrint();
    
    public abstract Document getXMLDocumento(Evento evento) throws Exception;
    
    public InputStream getReport (String recordPath) {

        final String filePath  = recordPath + getReportName();
        final URL urlFile = this.getClass().getClassLoader().getResource(filePath);
        File file = FileUtils.toFile(urlFile);

        // A missing resource, or one that is not a plain file such as a jar entry, gives a null
        // file, so the same path is tried relative to the working directory.
        if (file == null || !file.exists()) {
            file = new File(".", filePath);
        }

        try {
        	
            final String path = file.getCanonicalPath();
            file = new File(path);
            
            // The caller owns the returned stream and must close it. Any failure, including a
            // missing file, is wrapped in a RuntimeException.
            return new FileInputStream(file);
            
        } catch ( Exception e) {
        	
            throw new RuntimeException(e);
        }
    }
}
