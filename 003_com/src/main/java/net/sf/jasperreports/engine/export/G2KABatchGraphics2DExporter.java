/*
 * Draws one report page onto a Graphics2D supplied by the caller. The page is chosen by a page
 * index counted across every report in the print list. exportReport first reads the progress
 * monitor, input and requested index, then walks each report's pages until the running count
 * matches. That report becomes the current one and the index becomes local to it. Filter, text
 * renderer, drawers and zoom are then set up before drawing, and the export context is reset in a
 * finally block even when a step throws.
 */
package net.sf.jasperreports.engine.export;

import java.awt.Graphics2D;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.legacy.BorderOffset;
import net.sf.jasperreports.engine.util.JRProperties;

import unnamed.StringDecoder;

public class G2KABatchGraphics2DExporter extends JRGraphics2DExporter{
	private static final float DEFAULT_ZOOM = 1f;
	private static final String PROPERTY_PREFIX = "net.sf.jasperreports.export.graphics2d.";
	
	public G2KABatchGraphics2DExporter() throws JRException
    {
        super();
    }



    @Override
	public void exportReport() throws JRException
	{
		progressMonitor = (JRExportProgressMonitor)parameters.get(JRExporterParameter.PROGRESS_MONITOR);
	    setOffset(false);

		try
		{
			setInput();
			startPageIndex = (Integer)parameters.get(JRExporterParameter.PAGE_INDEX);
			// find the report holding the requested page across the whole print list
			int idx = 0;
			outer:
			for(Iterator it = jasperPrintList.iterator();it.hasNext();)
			{               			
				JasperPrint jasperPrint = (JasperPrint)it.next();
				for(int i = 0; i < jasperPrint.getPages().size(); i++)
				{
					if(idx == startPageIndex)
					{
						this.jasperPrint = jasperPrint;
						// The global index becomes a position within the matched report. Example:
						// with reports of 3 and 2 pages and index 4, idx reaches 4 at the second
						// report's i = 1, so page 1 of that report is drawn.
						startPageIndex = i;
						break outer;
					}
					idx++;
				}                
			}
			
			setExportContext();

			// A filter given by the caller is kept; otherwise one is built from properties under
			// the graphics2d prefix.
			if (!parameters.containsKey(JRExporterParameter.FILTER))
	        {
	          filter = createFilter(PROPERTY_PREFIX);
	        }

			setTextRenderer();

			grx = (Graphics2D)parameters.get(JRGraphics2DExporterParameter.GRAPHICS_2D);
			// Drawing needs a target, so a missing Graphics2D parameter ends the export with a
			// JRException.
			if(grx == null){
				throw new JRException(StringDecoder.decode(""));
			}     			

			boolean isLegacy = JRProperties.getBooleanProperty(
					jasperPrint, StringDecoder.decode(""), false);

			BorderOffset.setLegacy(isLegacy);

			setDrawers();

			Float zoomRatio = (Float)parameters.get(JRGraphics2DExporterParameter.ZOOM_RATIO); 
			if (zoomRatio != null){
				zoom = zoomRatio.floatValue();
				// A zero or negative zoom is rejected. When no ratio is given, pages are drawn at
				// 1:1.
				if (zoom <= 0){
					throw new JRException(StringDecoder.decode("") + zoom);
				}
			}
			else
			{
				zoom = DEFAULT_ZOOM;
			}

			exportReportToGraphics2D();
		}
		finally
		{
			resetExportContext();
		}
	}
}
