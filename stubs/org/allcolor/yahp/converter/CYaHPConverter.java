/*
 * Stand-in for the HTML-to-PDF converter org.allcolor.yahp (YaHP), which no registry serves: only
 * the members that RemoteDocumentPrinter calls. The HTML is laid out by iText's HTML parser
 * (HTMLWorker) on pages of the given size; headers, footers and renderer properties are not used.
 */
package org.allcolor.yahp.converter;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

public class CYaHPConverter {

	private static final float PONTOS_POR_MM = 72f / 25.4f;

	public void convertToPdf(String html, IHtmlToPdfTransformer.PageSize size, List<?> headerFooterList, String urlForBase,
			OutputStream out, Map<String, String> properties) throws IHtmlToPdfTransformer.CConvertException {
		Document document = new Document(new Rectangle((float) size.getWidth() * PONTOS_POR_MM,
				(float) size.getHeight() * PONTOS_POR_MM));
		try {
			PdfWriter.getInstance(document, out);
			document.open();
			for (Object element : HTMLWorker.parseToList(new StringReader(html), new StyleSheet())) {
				document.add((Element) element);
			}
			document.close();
		} catch (Exception e) {
			throw new IHtmlToPdfTransformer.CConvertException("Falha ao converter HTML em PDF: " + e.getMessage(), e);
		}
	}
}
