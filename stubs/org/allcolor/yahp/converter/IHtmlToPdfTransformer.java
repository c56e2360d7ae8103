/*
 * Stand-in for the HTML-to-PDF converter org.allcolor.yahp (YaHP), which no registry serves: only
 * the members that RemoteDocumentPrinter calls. The conversion is iText's HTML parser.
 */
package org.allcolor.yahp.converter;

public interface IHtmlToPdfTransformer {

	/** A page size in millimetres. */
	final class PageSize {
		private final double width;
		private final double height;

		public PageSize(double width, double height) {
			this.width = width;
			this.height = height;
		}

		public double getWidth() {
			return width;
		}

		public double getHeight() {
			return height;
		}
	}

	/** US letter, portrait. */
	PageSize LETTERP = new PageSize(215.9, 279.4);

	class CConvertException extends Exception {
		private static final long serialVersionUID = 1L;

		public CConvertException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
