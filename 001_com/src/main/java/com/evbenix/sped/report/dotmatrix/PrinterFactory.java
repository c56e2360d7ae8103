/*
 * Maps each supported PrinterType to a TextPrinter class, and builds a new, initialized printer
 * from that class on each request.
 */
package com.evbenix.sped.report.dotmatrix;

import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;
import com.evbenix.sped.report.dotmatrix.printers.epson9pin.Epson9PinPrinter;

import java.util.HashMap;
import java.util.Map;

public final class PrinterFactory {
	/**
	 * Only EPSON_9PIN_ESCP is registered, so NAO_MATRICIAL and null are not valid arguments to
	 * getPrinter.
	 */
	private static final Map<PrinterType, Class<? extends TextPrinter>> PRINTERS = new HashMap<>();
	
	static{
		PRINTERS.put(PrinterType.EPSON_9PIN_ESCP, Epson9PinPrinter.class);
	}
	
	public static TextPrinter getPrinter(PrinterType printerType){
		Class<? extends TextPrinter> clazz = PRINTERS.get(printerType);
		TextPrinter printer;
		try {
			// Uses reflection, so each registered class needs an accessible no-argument
			// constructor.
			printer = clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		// Must run after construction: it clears the buffer and writes the line-spacing command
		// first.
		printer.init();
		return printer;
	}
}
