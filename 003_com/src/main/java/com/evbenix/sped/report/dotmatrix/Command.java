/*
 * Provides the raw byte sequences for printer control operations; TextPrinter appends each
 * returned array to its output buffer.
 */
package com.evbenix.sped.report.dotmatrix;

public interface Command
{
	byte[] setLineSpacing(float lineSpacing);

	byte[] esc();

	byte[] reset();

	byte[] bold();

	byte[] unbold();

	byte[] italic();

	byte[] unitalic();

	byte[] selectFont();

	byte[] setFontSize();

	byte[] condensed();

	byte[] uncondensed();

	byte[] finish();

	byte[] setQuality(boolean quality);

	byte[] setMargin();

	byte[] newPage();
}
