/*
 * Builds a ready-to-use TextPrinter for a PrinterType. It looks up the registered implementation
 * class, creates it through its no-argument constructor, then calls init so the buffer starts with
 * the line-spacing command.
 */
package com.evbenix.sped.report.dotmatrix;

import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;
import com.evbenix.sped.report.dotmatrix.printers.epson9pin.Epson9PinPrinter;

import java.util.HashMap;
import java.util.Map;

public final class PrinterFactory
{
	private static final Map<PrinterType, Class<? extends TextPrinter>> PRINTERS = new HashMap<PrinterType, Class<? extends TextPrinter>>();

	static
	{
		PRINTERS.put(PrinterType.EPSON_9PIN_ESCP, Epson9PinPrinter.class);
	}

	public static TextPrinter getPrinter(final PrinterType type)
	{
		// Only EPSON_9PIN_ESCP is registered; any other type, or null, yields a null class, and
		// newInstance then throws NullPointerException.
		final Class<? extends TextPrinter> printerClass = PRINTERS.get(type);

		TextPrinter printer;

		try
		{
			printer = printerClass.newInstance();
		}
		catch (InstantiationException e)
		{
			throw new RuntimeException(e);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}

		printer.init();
		return printer;
	}
}
