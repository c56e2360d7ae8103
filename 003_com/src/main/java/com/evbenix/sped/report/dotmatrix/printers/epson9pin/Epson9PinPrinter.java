/*
 * TextPrinter for the 9-pin model, backed by Epson9PinCommand. Its constructor registers the font
 * number bytes and size byte sequences. printBarcode builds a command by patching a fixed header
 * with length-derived bytes and appending the barcode text.
 */
package com.evbenix.sped.report.dotmatrix.printers.epson9pin;

import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;
import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;

public final class Epson9PinPrinter extends TextPrinter
{
	private static final byte[] BARCODE_COMMAND =
	{ 0x1b, 0x28, 0x42, 0x2b, 0x00, 0x06, 0x01, 0x00, 0x15, 0x00, 0x03, 0x43 };

	private static final short CODE_128C_TYPE = 0x06;
	private static final short CONTROL_FLAG = 0x03;
	private static final short MODULE_WIDTH = 0x01;

	public Epson9PinPrinter()
	{
		// The font and size maps must be filled here, because setFont and setFontSize only look
		// them up.
		super(new Epson9PinCommand());

		setFont(Font.Roman, new byte[] { 0x00 }); // 0.
		setFont(Font.SansSerif, new byte[] { 0x01 }); // 1.
		setFont(Font.Courier, new byte[] { 0x02 }); // 2.
		setFont(Font.Prestige, new byte[] { 0x03 }); // 3.
		setFont(Font.Script, new byte[] { 0x04 }); // 4.
		setFont(Font.OCR_B, new byte[] { 0x05 }); // 5.
		setFont(Font.OCR_A, new byte[] { 0x06 }); // 6.
		setFont(Font.Orator, new byte[] { 0x07 }); // 7.
		setFont(Font.Orator_S, new byte[] { 0x08 }); // 8.
		setFont(Font.Script_C, new byte[] { 0x09 }); // 9.
		setFont(Font.Draft, new byte[] { 0x1B, 0x78 });

		setFontSize(FontSize.Big, new byte[] { 0x12, 0x1B, 0x50 }); // 10cpp
		setFontSize(FontSize.Normal, new byte[] { 0x12, 0x1B, 0x4D }); // 12cpp
		setFontSize(FontSize.Medium, new byte[] { 0x1B, 0x0F, 0x1B, 0x50 }); // 17cpp.
		setFontSize(FontSize.Small, new byte[] { 0x1B, 0x0F, 0x1B, 0x4D }); // 20cpp.
	}

	@Override
	public void printBarcode(final String barcode)
	{
		int barcodeLength = barcode.length();

		// The output is the header followed by one slot per character of the barcode.
		byte[] cmd = new byte[BARCODE_COMMAND.length + barcodeLength];

		System.arraycopy(BARCODE_COMMAND, 0, cmd, 0, BARCODE_COMMAND.length);

		// Worked example for "1234" (length 4): cmd[3] is (6+4)%256+1 = 11 and cmd[4] is 10/256 =
		// 0. For length 300, the values are 306%256+1 = 51 and 1.
		cmd[3] = (byte) ((CODE_128C_TYPE + barcodeLength) % 256 + MODULE_WIDTH);
		cmd[4] = (byte) ((CODE_128C_TYPE + barcodeLength) / 256);
		// 0x0f | 0x03 equals 0x0f, so this byte is always 0x0f.
		cmd[8] = (byte) (0x0f | CONTROL_FLAG);
		cmd[9] = (byte) 0x00;

		// Copies as many encoded bytes as the string has characters, placed right after the
		// 12-byte header.
		System.arraycopy(barcode.getBytes(), 0, cmd, BARCODE_COMMAND.length,
				barcode.length());

		write(cmd);
	}
}
