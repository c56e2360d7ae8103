/*
 * Supplies the fixed byte sequences that TextPrinter writes for each formatting action on an
 * ESC/P-style 9-pin printer. Each method returns one of these static arrays rather than building a
 * new one, so all callers share the same arrays, and changing one would change all later output.
 * Some of these sequences are only prefixes that TextPrinter completes with extra bytes.
 */
package com.evbenix.sped.report.dotmatrix.printers.epson9pin;

import com.evbenix.sped.report.dotmatrix.Command;

public final class Epson9PinCommand implements Command {
	private static final byte[] ESC = { 27 };
	private static final byte[] CMD_RESET = { 27, 64 };
	private static final byte[] CMD_BOLD_ON = { 27, 69 };
	private static final byte[] CMD_BOLD_OFF = { 27, 70 };
	private static final byte[] CMD_LINE_SPACING_1_6 = { 27, 50 };
	private static final byte[] CMD_LINE_SPACING_1_8 = { 27, 48 };
	private static final byte[] CMD_ITALIC_ON = { 27, 52 };
	private static final byte[] CMD_ITALIC_OFF = { 27, 53 };
	private static final byte[] CMD_CONDENSED_ON = { 27, 15 };
	private static final byte[] CMD_CONDENSED_OFF = { 18 };
	/**
	 * TextPrinter follows this with the byte mapped for the chosen font.
	 */
	private static final byte[] CMD_SELECT_FONT = { 27, 107 };
	/**
	 * Followed by the size bytes that the subclass maps for each FontSize.
	 */
	private static final byte[] CMD_PITCH = { 27, 35 };
	/**
	 * Differs from CMD_DRAFT only in its last byte; setQuality picks one of the two.
	 */
	private static final byte[] CMD_QUALITY = { 27, 120 , 1 };
	private static final byte[] CMD_DRAFT = { 27, 120, 0 };
	private static final byte[] CMD_FINISH = { 127, 127 };
	/**
	 * Incomplete on its own; setMargim appends the single margin-value byte.
	 */
	private static final byte[] CMD_MARGIN = { 27, 108 };
	private static final byte[] NEW_PAGE = { 12 };

	@Override
	public byte[] setLineSpacing(float spacing) {
		// Uses exact float equality: only 0.125f selects the 1/8 spacing, while 0, 0.12f and any
		// other value get 1/6.
		if (spacing == 0.125f) {
			return CMD_LINE_SPACING_1_8;
		} else {
			return CMD_LINE_SPACING_1_6;
		}
	}

	@Override
	public byte[] esc() {
		return ESC;
	}

	@Override
	public byte[] reset() {
		return CMD_RESET;
	}

	@Override
	public byte[] bold() {
		return CMD_BOLD_ON;
	}

	@Override
	public byte[] unbold() {
		return CMD_BOLD_OFF;
	}

	@Override
	public byte[] italic() {
		return CMD_ITALIC_ON;
	}

	@Override
	public byte[] unitalic() {
		return CMD_ITALIC_OFF;
	}
	
	@Override
	public byte[] selectFont() {
		return CMD_SELECT_FONT;
	}

	@Override
	public byte[] setFontSize() {
		return CMD_PITCH;
	}

	@Override
	public byte[] condensed() {
		return CMD_CONDENSED_ON;
	}

	@Override
	public byte[] uncondensed() {
		return CMD_CONDENSED_OFF;
	}

	@Override
	public byte[] finish() {
		return CMD_FINISH;
	}

	@Override
	public byte[] setQuality(boolean quality) {
		if(quality){
			return CMD_QUALITY;
		}else{
			return CMD_DRAFT;
		}
	}

	@Override
	public byte[] setMargin() {
		return CMD_MARGIN;
	}

	/**
	 * Nova pagina
	 */
	@Override
	public byte[] newPage() {
		// A single-byte sequence, unlike most of the other commands, which are two or three bytes
		// long.
		return NEW_PAGE;
	}
}
