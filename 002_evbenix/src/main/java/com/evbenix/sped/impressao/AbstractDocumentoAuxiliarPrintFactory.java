/*
 * Chooses and instantiates the printer class for an auxiliary document from configuration, keyed
 * on the document's model number. One overload reads the model from a boleto XML tree and the
 * other from the model objects. Both turn a property key into a class through getClass, which
 * reads the class name from ConfigCache, loads it with Class.forName and keeps it in a static map
 * per key. Reflection errors are logged and give null instead of a printer.
 */
package com.evbenix.sped.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.IDocumentoAuxiliar;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AbstractDocumentoAuxiliarPrintFactory {
	private static Logger LOGGER = Logger.getLogger(AbstractDocumentoAuxiliarPrintFactory.class);
	private static Map<String, Class<? extends DocumentoAuxiliarPrint>> classCache = new HashMap<String, Class<? extends DocumentoAuxiliarPrint>>();
	
	public static DocumentoAuxiliarPrint getDocumentoAuxiliarPrinter(Document docAux) {
		try {
			// The path is evaluated from the document node, so only a root element named boleto
			// matches; any other root returns null.
			Node boletoNode = XPathAPI.selectSingleNode(docAux, "boleto");
			
			if(boletoNode == null) {
				return null;
			}
			
			Node modeloNode = XPathAPI.selectSingleNode(boletoNode, "modelo");
			
			Integer modelo = 0;
			
			if(modeloNode != null && modeloNode.getTextContent() != null &&
					!modeloNode.getTextContent().equals("")) {
				// An absent or empty modelo leaves 0; non-numeric text throws
				// NumberFormatException, which none of the catches below handles.
				modelo = Integer.parseInt(modeloNode.getTextContent());
			}
			
			// For example, modelo 5 looks up BOLETO_DOCUMENT_PRINT_CLASS_5 and, if that key names
			// no class, falls through to the generic BOLETO_DOCUMENT_PRINT_CLASS.
			if(modelo != 0) {
				Class<? extends DocumentoAuxiliarPrint> clazz = 
						AbstractDocumentoAuxiliarPrintFactory.getClass("BOLETO_DOCUMENT_PRINT_CLASS_" + modelo);
				
				if(clazz != null) {
					return clazz.newInstance();
				}
			}
			
			Class<? extends DocumentoAuxiliarPrint> clazz = 
					AbstractDocumentoAuxiliarPrintFactory.getClass("BOLETO_DOCUMENT_PRINT_CLASS");
			
			if(clazz == null || clazz.getName().trim().isEmpty()) return null;
			
			return clazz.newInstance();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (ClassNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (InstantiationException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (IllegalAccessException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}

	}
	
	public static DocumentoAuxiliarPrint getDocumentoAuxiliarPrinter(IDocumentoAuxiliar docAux) {
		try {
			if(docAux instanceof IBoleto) {
				IBoleto boleto = ((IBoleto) docAux);
				
				// Unlike the XML overload, a nonzero model with no configured class returns null
				// here instead of falling back to the generic class.
				if (boleto.getModelo() != 0) {
					Class<? extends DocumentoAuxiliarPrint> clazz = getClass("BOLETO_DOCUMENT_PRINT_CLASS_" + boleto.getModelo());
					
					if (clazz != null) {
						return clazz.newInstance();
					} else {
						return null;
					}
				} else {
					// somente os bancos com leiaute padrão de boleto
					switch (boleto.getCodigoFebraban()) {
					case 1:
					case 237:
					case 341:
					case 399:
					case 33:
						Class<? extends DocumentoAuxiliarPrint> clazz = getClass("BOLETO_DOCUMENT_PRINT_CLASS");
						if (clazz != null) {
							return clazz.newInstance();
						} else {
							return null;
						}
					default:
						return null;
					}
				}
			} else {
				// Non-boleto documents are keyed by model alone, so model 2 reads
				// DOCUMENTO_AUXILIAR_PRINT_CLASS_2, with no generic fallback.
				Class<? extends DocumentoAuxiliarPrint> clazz = 
						AbstractDocumentoAuxiliarPrintFactory.getClass("DOCUMENTO_AUXILIAR_PRINT_CLASS_" + docAux.getModelo());
				
				if(clazz == null) return null;

				return clazz.newInstance();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Class<? extends DocumentoAuxiliarPrint> getClass(String propertyName) throws ClassNotFoundException {
		Class<? extends DocumentoAuxiliarPrint> clazz = classCache.get(propertyName);
		
		// Only keys that resolve to a class are cached, so an unset key is read from ConfigCache
		// again on every call.
		if(clazz == null) {
			String className = ConfigCache.INSTANCE.getString(propertyName);
			
			if(className != null && !className.equals("")) {
				// The cast is unchecked, so a configured class that does not extend
				// DocumentoAuxiliarPrint is not rejected at this point.
				clazz = (Class<? extends DocumentoAuxiliarPrint>) Class.forName(className);
				classCache.put(propertyName, clazz);
			}
		}
		return clazz;
	}
	
}
