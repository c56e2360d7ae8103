/*
 * Merges PDFs in two passes: every input is opened first so the total page count is known, then
 * each page is imported in order and, when numbering is on, stamped before it is added. Everything
 * stays in memory, and the merged bytes are returned once the document is closed.
 */
package com.evbenix.sped.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins PDF files, in list order, into one PDF; with paginate, each page gets "n de total" at
 * its foot. A PDF that cannot be read throws IllegalArgumentException.
 */
public final class ConcatPDFFiles {

	private ConcatPDFFiles() {
	}

	public static byte[] concat(boolean paginate, List<byte[]> pdfs) {
		List<PdfReader> readers = new ArrayList<PdfReader>();
		int total = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document document = new Document();
		try {
			// A reader failure here throws before any output is written. For example, inputs of 2
			// and 3 pages give a total of 5.
			for (byte[] pdf : pdfs) {
				PdfReader reader = new PdfReader(pdf);
				readers.add(reader);
				total += reader.getNumberOfPages();
			}
			PdfCopy copy = new PdfCopy(document, out);
			document.open();
			int pagina = 0;
			for (PdfReader reader : readers) {
				for (int i = 1; i <= reader.getNumberOfPages(); i++) {
					PdfImportedPage page = copy.getImportedPage(reader, i);
					if (paginate) {
						// The label is centred at half the page's width, 15 units above the
						// bottom; with inputs of 2 and 3 pages the labels run from "1 de 5" to "5
						// de 5" across both files.
						PdfCopy.PageStamp stamp = copy.createPageStamp(page);
						float x = reader.getPageSize(i).getWidth() / 2;
						ColumnText.showTextAligned(stamp.getOverContent(), Element.ALIGN_CENTER,
								new Phrase(++pagina + " de " + total), x, 15, 0);
						// alterContents must run before addPage, or the label is not written onto
						// the copied page.
						stamp.alterContents();
					}
					copy.addPage(page);
				}
			}
			// Closing writes the remaining PDF structure into out, so toByteArray is complete only
			// after this call.
			document.close();
		} catch (DocumentException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return out.toByteArray();
	}
}
