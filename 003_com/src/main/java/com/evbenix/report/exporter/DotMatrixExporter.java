/*
 * Renders JasperReports pages as fixed-width text for a dot-matrix printer, with printer command
 * bytes spliced into the text. exportPage resets the row buffer and command map, then
 * exportElements walks the elements, recursing into frames, and exportText writes each text into
 * its row and records the command string for its position. The commands are then inserted into the
 * rows in position order. The rows are written with CRLF endings, followed by the printer's
 * new-page data. exportText sets currentComponent before calling calculateXCoord, which reads that
 * field.
 */
package com.evbenix.report.exporter;

import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;
import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;

public class DotMatrixExporter extends JRTextExporter {

	/**
	 * Command strings keyed by row in the upper 32 bits and column in the lower bits, so sorting
	 * the keys orders by row and then by column.
	 */
	private final Map<Long, String> formatacao = new HashMap<Long, String>();
	private final Map<Integer, List<FontSize>> formatacaoPorLinha = new HashMap<Integer, List<FontSize>>();
	/**
	 * One builder per text row, at index row-1, grown on demand by exportText.
	 */
	private StringBuilder[] page;
	private TextPrinter printer = null;
	private JRPrintText currentComponent = null;

	public DotMatrixExporter(final TextPrinter printer) {
		this.printer = printer;
	}

	protected void exportText(final JRPrintText text) {
		final boolean isBarCode = text.getKey() != null && text.getKey().startsWith("barcode");
		final FontSize componentFontSize = printer.convertFontSize(text.getFontSize());
		Font componentFont = Font.Draft;

		// Resets the printer buffer so that getData returns only this element's commands.
		printer.init();
		byte[] print;
		if (isBarCode) {
			printer.printBarcode(text.getText());
			print = printer.getData();
			printer.init();
		} else {
			printer.setFontSize(componentFontSize);
			if (text.isBold())
				printer.bold();
			else
				printer.unbold();

			if (text.isItalic())
				printer.italic();
			else
				printer.unitalic();

			printer.setFont(componentFont);
			print = printer.getData();
		}

		// Must precede calculateXCoord, which picks its column count from this element's font
		// size.
		currentComponent = text;

		final int x = calculateXCoord(text.getX() + getOffsetX());
		// Row is clamped to at least 1 so that page[y - 1] is never negative; an element at y=0
		// lands on row 1.
		final int y = Math.max(1, calculateYCoord(text.getY() + getOffsetY()));

		if (print.length > 0) {
			final String printS = new String(print);
			// row in the high 32 bits, column in the low bits
			long key = (long) y << 32 | x;
			formatacao.put(key, printS);

			List<FontSize> aux = (formatacaoPorLinha.get(y));
			if (aux == null) {
				aux = new ArrayList<FontSize>();
			}
			if (!aux.contains(componentFontSize))
				aux.add(componentFontSize);
		}

		final String textS = (text.getText() == null ? "" : text.getText()).replaceAll("\n", "\r\n").replaceAll("&amp;", "&").replaceAll("\r\r", "\r");
		final int textLen = textS.length();

		final int width = calculateXCoord(text.getWidth());

		if (page.length < y) { // ensure line exists
			// The new length equals y, which makes index y-1 valid.
			StringBuilder[] newLines = new StringBuilder[page.length + (y - page.length)];
			System.arraycopy(page, 0, newLines, 0, page.length);
			page = newLines;
		}
		StringBuilder line = page[y - 1];
		if (line == null) {
			line = new StringBuilder();
			page[y - 1] = line;
		}
		if (line.length() < x + width) {
			// pad line to x + width
			char[] end = new char[x + width - line.length()];
			Arrays.fill(end, ' ');
			line.append(end);
		}

		if (!isBarCode) {
			// Overwrites the padded span [x, x+width) with the text. If the text is shorter, the
			// line shrinks and spaces are reinserted by alignment. With width 10 and text "abcd",
			// six spaces go before the text for right alignment, or after it for left alignment.
			line.replace(x, x + width, textS);
			if (textS.length() < width) {
				// fill to end
				char[] end = new char[width - textS.length()];
				Arrays.fill(end, ' ');
				if (text.getHorizontalAlignment() == JRPrintText.HORIZONTAL_ALIGN_RIGHT) {
					line.insert(x, end); // make right adjust
				} else if (text.getHorizontalAlignment() == JRPrintText.HORIZONTAL_ALIGN_LEFT) {
					line.insert(x + textLen, end);
				} else if (text.getHorizontalAlignment() == JRPrintText.HORIZONTAL_ALIGN_CENTER) {
					// Center splits the padding: for 6 spaces, 3 go after the text and 3 go before
					// it.
					line.insert(x + textLen, end, end.length / 2, end.length / 2);
					line.insert(x, end, 0, end.length / 2);
				}
			}
		}
	}

	protected int calculateYCoord(int y) {
		// Pixel y divided by the character height gives the row, e.g. y=36 with height 12 gives
		// row 3.
		return (int) (y / ((Float) parameters.get(JRTextExporterParameter.CHARACTER_HEIGHT)));
	}

	protected int calculateXCoord(int x) {
		FontSize fs = printer.convertFontSize(currentComponent.getFontSize());

		// columns per line for each font size
		final int columns;
		switch (fs) {
		case Big:
			columns = 80;
			break;
		case Normal:
			columns = 96;
			break;
		case Medium:
			columns = 137;
			break;
		case Small:
			columns = 160;
			break;
		default:
			columns = 160;
			break;
		}
		// Scales pixels to columns of the chosen font, e.g. Normal with x=300 on a 600-wide page
		// gives 96*300/600 = 48.
		return columns * x / jasperPrint.getPageWidth();
	}

	protected void exportPage(JRPrintPage page) throws IOException {
		this.page = new StringBuilder[1];
		formatacao.clear();
		exportElements(page.getElements());
		// Starting from the last index, counts down past trailing rows that are blank after
		// trimming, so that only rows up to the last used one are written.
		int pageLen = this.page.length - 1;
		for (int i = this.page.length; i > 0; i--) {
			String line = this.page[i - 1] == null ? "" : this.page[i - 1].toString().trim();
			if (line.isEmpty()) {
				pageLen--;
			} else {
				break; // search only till last used
			}
		}

		List<String> aux = new ArrayList<String>();
		for (StringBuilder s : this.page) {
			if (s == null)
				aux.add(null);
			else
				aux.add(s.toString());
		}

		String[] lines = aux.toArray(new String[] {});

		List<Long> keys = new ArrayList<Long>(formatacao.keySet());
		Collections.sort(keys);
		int lastRow = keys.isEmpty() ? 0 : (int) ((keys.get(0)) & 0x7FFFFFFF);
		int inc = 0;
		String lastFormat = "";
		// inc sums the lengths of commands already inserted on the current row, so that later
		// columns shift right by that much.
		for (long key : keys) {
			String format = formatacao.get(key);
			int col = (int) (key & 0x7FFFFFFF);
			int row = (int) (key >> 32);
			// shift by the formatting commands already inserted in this row
			if (row == lastRow) {
				col += inc;
			}

			if (lastFormat.equals(format)) {
				continue;
			}

			if (lines.length < row) {
				continue;
			}
			String targetLine = lines[row - 1];
			try {
				// An out-of-range column is reported and the row is left unchanged.
				targetLine = targetLine.substring(0, col) + format + targetLine.substring(col);
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			lines[row - 1] = targetLine;
			if (row != lastRow) {
				lastRow = row;
				inc = 0;
			} 
			lastFormat = format;
			inc += format.length();
		}

		// Null rows are written as empty lines.
		for (int i = 0; i <= pageLen; i++) {
			final String pageStr = lines[i];
			if (pageStr != null)
				writer.write(pageStr);
			writer.write("\r\n");
		}

		// new page
		printer.newPage();
		// new String uses the platform default charset to turn the command bytes into text.
		writer.write(new String(printer.getData()));
	}

	protected void exportElements(List elements) {
		for (int i = 0; i < elements.size(); i++) {
			Object element = elements.get(i);
			if (element instanceof JRPrintText) {
				JRPrintText text = (JRPrintText) element;
				exportText(text);
			} else if (element instanceof JRPrintFrame) {
				JRPrintFrame frame = (JRPrintFrame) element;
				// Offsets child coordinates by the frame position; finally restores them even if
				// export throws.
				setFrameElementsOffset(frame, false);
				try {
					List elements1 = frame.getElements();
					exportElements(elements1);
				} finally {
					restoreElementOffsets();
				}
			}
		}
	}

}
