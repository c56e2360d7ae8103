package com.evbenix.sped.report.dotmatrix.printers.epson9pin;

import com.evbenix.sped.report.dotmatrix.Command;

/**
 * Supplies the fixed byte sequences TextPrinter writes for each Command operation. Every method
 * returns a shared static array without copying, so changing a returned array would alter all
 * later output. Only setLineSpacing and setQuality choose between two arrays, based on their
 * argument.
 */
public final class Epson9PinCommand implements Command
{
	private static final byte[] ESC = { (byte) 0x1b };

	private static final byte[] CMD_RESET = { (byte) 0x1b, (byte) '@' };

	private static final byte[] CMD_BOLD_ON = { (byte) 0x1b, (byte) 'E' };

	private static final byte[] CMD_BOLD_OFF =
	{ (byte) 0x1b, (byte) 'F' };

	private static final byte[] CMD_LINE_SPACING_1_6 =
	{ (byte) 0x1b, (byte) '2' };

	private static final byte[] CMD_LINE_SPACING_1_8 =
	{ (byte) 0x1b, (byte) '0' };

	private static final byte[] CMD_ITALIC_ON = { (byte) 0x1b, (byte) '4' };

	private static final byte[] CMD_ITALIC_OFF = { (byte) 0x1b, (byte) '5' };

	private static final byte[] CMD_CONDENSED_ON = { (byte) 0x1b, (byte) '\017' };

	private static final byte[] CMD_CONDENSED_OFF = { (byte) '\022' };

	/**
	 * TextPrinter follows this with the font's registered number byte.
	 */
	private static final byte[] CMD_SELECT_FONT = { (byte) 0x1b, (byte) 'k' };

	/**
	 * TextPrinter follows this with the size bytes registered for the chosen FontSize.
	 */
	private static final byte[] CMD_PITCH = { 0x1b, 0x23 };

	private static final byte[] CMD_QUALITY =
	{ (byte) 0x1b, (byte) 'x', (byte) 0x01 };

	private static final byte[] CMD_DRAFT =
	{ (byte) 0x1b, (byte) 'x', (byte) 0x00 };

	private static final byte[] CMD_FINISH =
	{ (byte) 0x7f, (byte) 0x7f };

	/**
	 * TextPrinter follows this with a single byte holding the column count.
	 */
	private static final byte[] CMD_MARGIN = { (byte) 0x1b, (byte) 'l' };

	private static final byte[] NEW_PAGE = { (byte) 0x0c };

	@Override
	public byte[] setLineSpacing(final float lineSpacing)
	{
		// Falls back to 1/6 unless the value exactly equals 1.0f/8. So 0.125f selects 1/8, while
		// 0.1f and the initial 0 both select 1/6.
		byte[] bytesSpacing = CMD_LINE_SPACING_1_6;

		if (lineSpacing == (1.0f / 8))
		{
			bytesSpacing = CMD_LINE_SPACING_1_8;
		}

		return bytesSpacing;
	}

	@Override
	public byte[] esc()
	{
		return ESC;
	}

	@Override
	public byte[] reset()
	{
		return CMD_RESET;
	}

	@Override
	public byte[] bold()
	{
		return CMD_BOLD_ON;
	}

	@Override
	public byte[] unbold()
	{
		return CMD_BOLD_OFF;
	}

	@Override
	public byte[] italic()
	{
		return CMD_ITALIC_ON;
	}

	@Override
	public byte[] unitalic()
	{
		return CMD_ITALIC_OFF;
	}

	@Override
	public byte[] selectFont()
	{
		return CMD_SELECT_FONT;
	}

	@Override
	public byte[] setFontSize()
	{
		return CMD_PITCH;
	}

	@Override
	public byte[] condensed()
	{
		return CMD_CONDENSED_ON;
	}

	@Override
	public byte[] uncondensed()
	{
		return CMD_CONDENSED_OFF;
	}

	@Override
	public byte[] finish()
	{
		return CMD_FINISH;	
	}

	@Override
	public byte[] setQuality(final boolean printInLQ)
	{
		// False keeps draft, true selects letter quality.
		byte[] cmdQuality = CMD_DRAFT;

		if (printInLQ)
		{
			cmdQuality = CMD_QUALITY;
		}

		return cmdQuality;
	}

	@Override
	public byte[] setMargin()
	{
		return CMD_MARGIN;
	}

	@Override
	public byte[] newPage()
	{
		return NEW_PAGE;
	}

}
