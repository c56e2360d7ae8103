/*
 * Lists and finds the print services known to the JVM by a cleaned name: the service name passed
 * through a decoded replaceAll pattern and trimmed. The same formatting is used for listing and
 * for matching, so any name returned by retornarNomeImpressorasDisponiveis can be passed back to
 * retornarImpressora.
 */
package com.evbenix.sped.util;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class PrinterUtil {

	private static Logger logger = Logger.getLogger(PrinterUtil.class);

	public static String[] retornarNomeImpressorasDisponiveis() {
	    PrintService[] impressoras = PrintServiceLookup.lookupPrintServices(null, null);
	    List<String> listaNomes = new ArrayList<String>();
	    for (PrintService closeable : impressoras) {
	    	// Services whose name contains both decoded substrings are logged at debug level and
	    	// left out of the list.
	    	if (closeable.getName().contains(StringDecoder.decode("")) && closeable.getName().contains(StringDecoder.decode(""))) {
				logger.debug(StringDecoder.decode("") + closeable.getName() + StringDecoder.decode(""));
	    		continue;
	    	}
	    	listaNomes.add(formatPrinterName(closeable));
		}
	    return listaNomes.toArray(new String[0]);
	}
	
	@SuppressWarnings("unused")
	private PrinterUtil() {
		
	}
	
	private static String formatPrinterName(PrintService printService) {
		return printService.getName().replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).trim();
	}
	
	public static PrintService retornarImpressora(String impressora) {
		 PrintService[] impressoras = PrintServiceLookup.lookupPrintServices(null, null);
		 for (PrintService printService : impressoras) {
			// Matching ignores case and returns the first hit, or null when none matches; a null
			// argument throws NullPointerException once at least one printer exists.
			if (impressora.equalsIgnoreCase(formatPrinterName(printService))) {
				return printService;
			}
		}
		 return null;
	}
	
}
