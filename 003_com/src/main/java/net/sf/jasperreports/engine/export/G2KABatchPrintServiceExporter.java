/*
 * Prints a list of reports through a Java print service. Each page the printer asks for is drawn
 * by the batch Graphics2D exporter. exportReport resolves the service, sets up a PrinterJob with
 * this object as its Printable, and builds the delegate exporter from copied parameters. It then
 * either shows the print dialog or fits the default page to the report, prints, and records the
 * outcome in printStatus. While the job runs it calls print, which hands the page's graphics and
 * global index to the delegate. The inherited exporter field links the two methods, so print
 * relies on exportReport having created the delegate first.
 */
package net.sf.jasperreports.engine.export;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.print.JRPrinterAWT;

import unnamed.StringDecoder;

public class G2KABatchPrintServiceExporter extends JRPrintServiceExporter 
{
	/**
	 * Cleared at the start of each export, then set to a single entry: TRUE when printing was
	 * started, FALSE when the print dialog was cancelled. It stays null if the export throws.
	 */
	private Boolean[] printStatus;
	
	/**
	 * Holds the requested or looked-up service; after printing it is replaced by the service the
	 * job actually used.
	 */
	private PrintService printService;
	
	public Boolean[] getPrintStatus(){return this.printStatus;}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {

		// Thread.interrupted also clears the flag, and throwing here aborts the print job.
		if (Thread.interrupted())
		{
			throw new PrinterException(StringDecoder.decode(""));
		}

		// The page total is recomputed on every call across all reports. With reports of 3 and 2
		// pages, indexes 0 to 4 print and index 5 returns NO_SUCH_PAGE, which tells the job that
		// printing is done.
		int pages = 0;

		for(Iterator it = jasperPrintList.iterator();it.hasNext();)
		{
			JasperPrint print = (JasperPrint)it.next();
			pages += print.getPages().size();
		}

		if (pageIndex < 0 || pageIndex >= pages)
		{
			return Printable.NO_SUCH_PAGE;
		}

		// The delegate draws onto the graphics the job supplies for this page; the index stays
		// global and the delegate maps it to a report.
		exporter.setParameter(JRGraphics2DExporterParameter.GRAPHICS_2D, graphics);
		exporter.setParameter(JRExporterParameter.PAGE_INDEX, Integer.valueOf(pageIndex));

		try
		{
			exporter.exportReport();
		}
		catch (JRException e)
		{
			// Printable.print may only throw PrinterException, so the report error is passed on
			// through its message.
			throw new PrinterException(e.getMessage());
		}

		return Printable.PAGE_EXISTS;
	}
	
	
	@Override
	public void exportReport() throws JRException
	{
		setOffset();

		try
		{
			setExportContext();
			setInput();

			//Set pageRange parameters
			if(!isModeBatch)
			{
				setPageRange();
			}
			PrintServiceAttributeSet attrPrintSet = (PrintServiceAttributeSet)
					parameters.get(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET);

			if (attrPrintSet == null)
			{
				attrPrintSet = new HashPrintServiceAttributeSet();
			}
			
			Boolean parameter = (Boolean)parameters.get(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG);
			if (parameter != null)
			{
				displayPageDialog = parameter.booleanValue();
			}
			
			parameter = (Boolean)parameters.get(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG_ONLY_ONCE);			
			// The only-once flags are read only when their dialog is turned on.
			if (displayPageDialog && parameter != null)
			{
				displayPageDialogOnlyOnce = parameter;
			}
			
			parameter = (Boolean)parameters.get(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG);
			if (parameter != null)
			{
				displayPrintDialog = parameter.booleanValue();
			}
			
			parameter = (Boolean)parameters.get(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG_ONLY_ONCE);
			if (displayPrintDialog && parameter != null)
			{
				displayPrintDialogOnlyOnce = parameter;
			}

			PrinterJob printerJob = PrinterJob.getPrinterJob();
			JRPrinterAWT.initPrinterJobFields(printerJob);
			printerJob.setPrintable(this);

			printStatus = null;
			printService = (PrintService)parameters.get(JRPrintServiceExporterParameter.PRINT_SERVICE);

			if (printService == null)
			{
				// When no service was given, the first service matching the attribute set is used,
				// for any document flavor.
				PrintService[] services = PrintServiceLookup.lookupPrintServices(null, attrPrintSet);
				if (services.length > 0)
				{
					printService = services[0];
				}
			}

			if (printService == null)
			{
				throw new JRException(StringDecoder.decode(""));
			}

			try
			{
				printerJob.setPrintService(printService);
			}
			catch (PrinterException e)
			{
				throw new JRException(e);
			}

			// the print and page dialogs reject a null attribute set
			PrintRequestAttributeSet attrRequestSet = new HashPrintRequestAttributeSet();

			List printStatusList = new ArrayList();

			// The delegate gets the whole print list so that its page lookup spans every report.
			// Only the parameters copied below reach it.
			exporter = new G2KABatchGraphics2DExporter();
			exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jasperPrintList);
			exporter.setParameter(JRExporterParameter.PROGRESS_MONITOR, parameters.get(JRExporterParameter.PROGRESS_MONITOR));
			exporter.setParameter(JRExporterParameter.OFFSET_X, parameters.get(JRExporterParameter.OFFSET_X));
			exporter.setParameter(JRExporterParameter.OFFSET_Y, parameters.get(JRExporterParameter.OFFSET_Y));
			exporter.setParameter(JRGraphics2DExporterParameter.ZOOM_RATIO, parameters.get(JRGraphics2DExporterParameter.ZOOM_RATIO));

			exporter.setParameter(JRExporterParameter.CLASS_LOADER, parameters.get(JRExporterParameter.CLASS_LOADER));
			exporter.setParameter(JRExporterParameter.URL_HANDLER_FACTORY, parameters.get(JRExporterParameter.URL_HANDLER_FACTORY));
			exporter.setParameter(JRExporterParameter.FILE_RESOLVER, parameters.get(JRExporterParameter.FILE_RESOLVER));

			if (parameters.containsKey(JRExporterParameter.FILTER))
			{
				// The filter is forwarded only when the caller set one; otherwise the delegate
				// builds its own from properties.
				exporter.setParameter(JRExporterParameter.FILTER, filter);
			}
			exporter.setParameter(JRGraphics2DExporterParameter.MINIMIZE_PRINTER_JOB_SIZE, parameters.get(JRGraphics2DExporterParameter.MINIMIZE_PRINTER_JOB_SIZE));

			try
			{
				printerJob.setJobName(new StringBuilder(StringDecoder.decode("")).append(jasperPrint.getName()).toString());

				if (displayPageDialog)
				{
					printerJob.pageDialog(attrRequestSet);
				}

				if (displayPrintDialog)
				{
					// Cancelling the dialog prints nothing. TRUE is recorded before printing
					// starts, but if print throws, the exception leaves printStatus null.
					boolean okay = printerJob.printDialog(attrRequestSet);
					if (okay)
					{
					  printStatusList.add(Boolean.TRUE);
					  
						printerJob.print(attrRequestSet);
					} 
					else {
					  printStatusList.add(Boolean.FALSE);
					}
				} else
				{                               

				   // Without a dialog, the default page is resized to the current report's page
				   // size with no margins, and that one format applies to every page.
				   PageFormat pageFormat = printerJob.defaultPage();

				   // Get a new paper object
				   Paper paper = pageFormat.getPaper();

				   String propVal = StringDecoder.decode("");
				   // the result of this match is not used
				   propVal.matches(StringDecoder.decode(""));

				   switch(jasperPrint.getOrientationValue())
				   {
					   case LANDSCAPE:
						   // Landscape swaps the sides. A report page 842 wide and 595 high gives
						   // paper 595 by 842 with landscape orientation.
						   pageFormat.setOrientation(PageFormat.LANDSCAPE);
						   // Set the paper format to match report
						   paper.setSize(jasperPrint.getPageHeight(), jasperPrint.getPageWidth());
						   // Set the new page format arguments imageable params
						   paper.setImageableArea(0, 0, jasperPrint.getPageHeight(), jasperPrint.getPageWidth());
						   break;
					   case PORTRAIT :
					   default :
						   pageFormat.setOrientation(PageFormat.PORTRAIT);
						   // Set the paper format to match report
						   paper.setSize(jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
						   // Set the new page format arguments imageable params
						   paper.setImageableArea(0, 0, jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
						   break;
				    }
				   pageFormat.setPaper(paper);

				   // Printable is set again here so the job uses the fitted page format instead of
				   // the default one.
				   printerJob.setPrintable(this, pageFormat);
				   printerJob.print(attrRequestSet);
				   printStatusList.add(Boolean.TRUE);
				   }

			}
			catch (PrinterException e)
			{
				throw new JRException(e);
			}
			
			this.printStatus = (Boolean[])printStatusList.toArray(new Boolean[printStatusList.size()]);

			// Reading the service back picks up any printer the user chose in the dialog.
			printService = printerJob.getPrintService();
		}
		finally
		{
			resetExportContext();
		}
	}



	/**
	 * Returns null until an export has resolved a service.
	 */
	public PrintService getPrintService() {
		return printService;
	}
}
