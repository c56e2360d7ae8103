/*
 * Picks and instantiates the DocumentoAuxiliarPrint implementation for a document, given either a
 * model object or a parsed XML Document. Both entry points build a property key and hand it to
 * findPrinterClass, which resolves the key through Main.getProperty and caches the loaded class.
 * The key is a decoded prefix plus a model number, or a fixed decoded key. Each entry point
 * returns a new instance, or null when nothing is configured or loading fails.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.Main;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class AbstractDocumentoAuxiliarPrintFactory {

	private static Logger logger = Logger.getLogger(AbstractDocumentoAuxiliarPrintFactory.class);
	/**
	 * Keyed by the property key passed to findPrinterClass. Only keys that resolved to a class are
	 * stored, so an unconfigured key is looked up again on every call.
	 */
	private static Map<String, Class<? extends DocumentoAuxiliarPrint>> classCache = new HashMap<String, Class<? extends DocumentoAuxiliarPrint>>();

	public static DocumentoAuxiliarPrint getDocumentoAuxiliarPrinter(IDocumentoAuxiliar documento) {
		try {
			Class<?> printClass = null;
			
			if(documento instanceof IBoleto) {
				IBoleto boleto = (IBoleto)documento;
				
				// A nonzero boleto model picks a model-specific key: for example, model 3 gives
				// the decoded prefix followed by "3". If that key is unconfigured, null is
				// returned without trying the shared key.
				if(boleto.getModelo() != 0) {
					printClass = findPrinterClass(StringDecoder.decode("") + boleto.getModelo());
					
					if(printClass != null) {
						return (DocumentoAuxiliarPrint)printClass.newInstance();
					}
				} else if(boleto.getCodigoFebraban() == 1 || boleto.getCodigoFebraban() == 237 || 
						boleto.getCodigoFebraban() == 341 || boleto.getCodigoFebraban() == 399) {
					// Model 0 with one of the four listed bank codes uses a single shared key. Any
					// other code with model 0 yields null.
					printClass = findPrinterClass(StringDecoder.decode(""));
					
					if(printClass != null) { 
						return (DocumentoAuxiliarPrint)printClass.newInstance();
					}
				}
			} else {
				// Non-boleto documents always use the prefixed-model key; a model of 0 gets no
				// special handling here.
				printClass = findPrinterClass(StringDecoder.decode("") + documento.getModelo());
				
				if(printClass != null) { 
					return (DocumentoAuxiliarPrint)printClass.newInstance();
				}
			}
		} catch (Exception e) {
			// Any failure is logged and turned into a null result, including a configured class
			// that is not a DocumentoAuxiliarPrint or has no accessible no-argument constructor.
			logger.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	public static DocumentoAuxiliarPrint getDocumentoAuxiliarPrinter(Document document) {
		try {
			Node node;
			Integer model = 0;
			
			// Without this outer node, null is returned. If the node exists but its model child is
			// missing or blank, model stays 0 and only the fallback key is tried.
			if((node = XPathAPI.selectSingleNode(document, StringDecoder.decode(""))) !=  null) {
				Node node_modelo = XPathAPI.selectSingleNode(node, StringDecoder.decode(""));
				
				if(node_modelo != null && node_modelo.getTextContent() != null && !node_modelo.getTextContent().equals(StringDecoder.decode(""))) {
					// Non-numeric model text throws NumberFormatException, which none of the catch
					// clauses below handle, so it reaches the caller.
					model = Integer.parseInt(node_modelo.getTextContent());
				}
			} else {
				return null;
			}
			
			Class<?> printClass = null;
			
			// The model-specific key is tried first; for example, model 65 with no configured
			// entry falls through to the fallback key.
			if(model != 0 && (printClass = findPrinterClass(StringDecoder.decode("") + model)) != null) {
				return (DocumentoAuxiliarPrint)printClass.newInstance();
			}
			
			if((printClass = findPrinterClass(StringDecoder.decode(""))) != null && !printClass.getName().trim().isEmpty()) {
				return (DocumentoAuxiliarPrint)printClass.newInstance();
			} 
			
			return null;
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			logger.error(e.getMessage(), e);
		} catch (InstantiationException e) {
			logger.error(e.getMessage(), e);
		} catch(IllegalAccessException e) {
			logger.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private static Class<? extends DocumentoAuxiliarPrint> findPrinterClass(String model) throws ClassNotFoundException {
		Class<? extends DocumentoAuxiliarPrint> classe;
		
		if((classe = classCache.get(model)) == null) {
			String printerClassName;
			
			if((printerClassName = Main.getProperty(model)) != null && !printerClassName.equals(StringDecoder.decode(""))) {
				classe = (Class<? extends DocumentoAuxiliarPrint>)Class.forName(printerClassName);
				classCache.put(model, classe);
			}
		}
		
		return classe;
	}

}
