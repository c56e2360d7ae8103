/*
 * Renders each JasperReports page as a grid of text lines for a dot-matrix printer and splices the
 * printer's control sequences into that grid. exportPage resets the grid, and exportElements walks
 * the page's elements and frames. For each text element, exportText writes the text into its line
 * buffer and records, by line and column, the command bytes the shared TextPrinter produced for
 * it. Once all elements are placed, exportPage inserts those commands into the lines in position
 * order, writes the lines up to the last non-blank one, and ends with the printer's new-page data.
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
     * Command strings by position. The key holds the 1-based line in the upper 32 bits and the
     * column in the lower ones, so sorting the keys orders them by line, then by column. The map
     * is cleared at the start of each page.
     */
    private final Map<Long, String> formatacao = new HashMap<Long, String>();
    private final Map<Integer, List<FontSize>> formatacaoPorLinha = new HashMap<Integer, List<FontSize>>();
    /**
     * Line buffers of the current page: index y - 1 holds line y, and the array grows as texts
     * land on lower lines.
     */
    private StringBuilder[] page;
    private TextPrinter printer = null;
    private JRPrintText currentComponent = null;

    public DotMatrixExporter(TextPrinter printer) {
        this.printer = printer;
    }

    @Override
    protected void exportText(JRPrintText text) {
        // An element whose key starts with "barcode" is sent as a barcode command, and its text is
        // not written into the grid.
        boolean barcode = text.getKey() != null && text.getKey().startsWith("barcode");
        FontSize fontSize = printer.convertFontSize(text.getFontSize());
        // init resets the printer so that getData returns only this element's commands; the
        // barcode branch resets it again afterwards.
        printer.init();

        byte[] data;
        if (barcode) {
            printer.printBarcode(text.getText());
            data = printer.getData();
            printer.init();
        } else {
            printer.setFontSize(fontSize);

            if (text.isBold()) {
                printer.bold();
            } else {
                printer.unbold();
            }

            if (text.isItalic()) {
                printer.italic();
            } else {
                printer.unitalic();
            }

            Font font = Font.Draft;
            printer.setFont(font);
            data = printer.getData();
        }

        // getWidthInChars reads the font size from this field, so it must be set before the column
        // and width are computed.
        currentComponent = text;
        int x = getWidthInChars(text.getX() + getOffsetX());
        int y = Math.max(1, getHeightInChars(text.getY() + getOffsetY()));

        if (data.length > 0) {
            // line in the upper 32 bits, column in the lower ones
            long key = ((long) y << 32) | x;
            formatacao.put(key, new String(data));

            List<FontSize> list = formatacaoPorLinha.get(y);
            if (list == null) {
                list = new ArrayList<FontSize>();
            }

            if (!list.contains(fontSize)) {
                list.add(fontSize);
            }
        }

        // Line breaks become CR LF; an existing CR LF would become CR CR LF, which the next
        // replace collapses back to CR LF.
        String value = (text.getText() == null ? "" : text.getText()).replaceAll("\n", "\r\n").replaceAll("&amp;", "&");
        value = value.replaceAll("\r\r", "\r");
        int columnCount = getWidthInChars(text.getWidth());

        // Grows the array to exactly y entries so that page[y - 1] exists; the new slots stay
        // null.
        if (page.length < y) {
            StringBuilder[] newPage = new StringBuilder[page.length + (y - page.length)];
            System.arraycopy(page, 0, newPage, 0, page.length);
            page = newPage;
        }

        StringBuilder line = page[y - 1];
        if (line == null) {
            line = new StringBuilder();
            page[y - 1] = line;
        }

        // Pads with spaces so the target columns exist. Example: a 3-char line with x = 5 and
        // columnCount = 4 gets 6 spaces, reaching length 9.
        if (line.length() < x + columnCount) {
            char[] restante = new char[(x + columnCount) - line.length()];
            Arrays.fill(restante, ' ');
            line.append(restante);
        }

        if (!barcode) {
            // replace removes columnCount chars and inserts value, so a shorter value pulls the
            // later columns left by the difference.
            line.replace(x, x + columnCount, value);

            // Reinserts the removed spaces according to the alignment value: 3 puts them before
            // the text, 1 after it, and 2 splits them between both sides.
            if (value.length() < columnCount) {
                char[] restante = new char[columnCount - value.length()];
                Arrays.fill(restante, ' ');

                if (text.getHorizontalAlignmentValue().getValue() == 3) {
                    line.insert(x, restante);
                } else if (text.getHorizontalAlignmentValue().getValue() == 1) {
                    line.insert(x + value.length(), restante);
                } else if (text.getHorizontalAlignmentValue().getValue() == 2) {
                    line.insert(x + value.length(), restante, (restante.length / 2), (restante.length / 2));
                    line.insert(x, restante, 0, (restante.length / 2));
                }
            }
        }
    }

    @Override
    protected int getHeightInChars(int y) {
        float characterWidth = (Float) parameters.get(JRTextExporterParameter.CHARACTER_HEIGHT);
        return (int) (y / characterWidth);
    }

    @Override
    protected int getWidthInChars(int x) {
        // The number of columns across the page width depends on the font size of
        // currentComponent: Big 80, Normal 96, Medium 137, and any other size 160.
        FontSize fontSize = printer.convertFontSize(currentComponent.getFontSize());
        int characterWidth = 160;
        
        switch (fontSize) {
            case Big:
                characterWidth = 80;
                break;
            case Normal:
                characterWidth = 96;
                break;
            case Medium:
                characterWidth = 137;
                break;
        }

        // Scales the position proportionally and truncates: with Normal and a page width of 595, x
        // = 297 gives 96 * 297 / 595 = 47.
        return (characterWidth * x) / jasperPrint.getPageWidth();
    }

    @Override
    protected void exportPage(JRPrintPage page) throws IOException {
        this.page = new StringBuilder[1];
        formatacao.clear();

        List<?> elements = page.getElements();
        exportElements(elements);

        // top ends as the index of the last line with non-blank text, or -1 if every line is
        // blank, so trailing blank lines are not written.
        int top = this.page.length - 1;

        for (int i = this.page.length; i > 0; i--) {
            String text = this.page[i - 1] == null ? "" : this.page[i - 1].toString().trim();
            if (text.isEmpty()) {
                top--;
            } else {
                break;
            }
        }

        List<String> tempLines = new ArrayList<String>();
        for (StringBuilder sb : this.page) {
            if (sb == null) {
                tempLines.add(null);
            } else {
                tempLines.add(sb.toString());
            }
        }

        String[] lines = tempLines.toArray(new String[0]);
        List<Long> keySet = new ArrayList<Long>(formatacao.keySet());
        // Sorting puts the commands in line order and, within a line, left to right, which the
        // increment logic relies on.
        Collections.sort(keySet);
        int lastY = keySet.isEmpty() ? 0 : (int) (keySet.get(0) & 0x7FFFFFFF);
        // increment counts the command characters already inserted into the current line, so later
        // columns are shifted past them.
        int increment = 0;
        String lastCommandInLine = "";

        for (long key : keySet) {

            String formato = formatacao.get(key);
            int x = (int) (key & 0x7FFFFFFF);
            int y = (int) (key >> 32);

            if (y == lastY) {
                x += increment;
            }

            // A command equal to the one just inserted is skipped.
            if (lastCommandInLine.equals(formato)) {
                continue;
            }

            if (lines.length < y) {
                continue;
            }

            String line = lines[y - 1];
            // If the column lies beyond the line's end, the exception is printed and the line is
            // kept without this command.
            try {
                line = line.substring(0, x) + formato + line.substring(x);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            
            lines[y - 1] = line;

            // Moving to a new line resets the shift, and the current command's length is then
            // counted toward it.
            if (y != lastY) {
                lastY = y;
                increment = 0;
            }

            lastCommandInLine = formato;
            increment += formato.length();
        }

        // Null entries are lines that no text reached; they are written as empty lines.
        for (int i = 0; i <= top; i++) {
            String stringBuilder = lines[i];
            if (stringBuilder != null) {
                writer.write(stringBuilder);
            }
            writer.write("\r\n");
        }

        // Appends the printer's new-page commands after the page's text.
        printer.newPage();
        writer.write(new String(printer.getData()));
    }

    @Override
    protected void exportElements(List elements) {
        for (int i = 0; i < elements.size(); i++) {
            Object element = elements.get(i);
            if (element instanceof JRPrintText) {
                exportText((JRPrintText) element);
            } else if (element instanceof JRPrintFrame) {
                JRPrintFrame frame = (JRPrintFrame) element;
                // Offsets the frame's children by the frame's position, and the finally block
                // restores the offsets even if a child fails. Element types other than text and
                // frame are ignored.
                setFrameElementsOffset(frame, false);

                try {
                    exportElements(frame.getElements());
                } finally {
                    restoreElementOffsets();
                }
            }
        }
    }
}
