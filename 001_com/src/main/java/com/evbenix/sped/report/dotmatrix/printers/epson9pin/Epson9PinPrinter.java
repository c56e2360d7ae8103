package com.evbenix.sped.report.dotmatrix.printers.epson9pin;

import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;
import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;

public final class Epson9PinPrinter extends TextPrinter{
	private static final short CODE_128C_TYPE = 6;
	private static final short CONTROL_FLAG = 3;
	private static final short MODULE_WIDTH = 1;
	private static final byte[] BARCODE_COMMAND = {27, 40, 66, 43, 0, CODE_128C_TYPE, MODULE_WIDTH, 0, 21, 0, CONTROL_FLAG, 67};
	
	public Epson9PinPrinter() {
		super(new Epson9PinCommand());
		setFont(Font.Roman, "\u0000".getBytes());
		setFont(Font.SansSerif, "\u0001".getBytes());
		setFont(Font.Courier, "\u0002".getBytes());
		setFont(Font.Prestige, "\u0003".getBytes());
		setFont(Font.Script, "\u0004".getBytes());
		setFont(Font.OCR_B, "\u0005".getBytes());
		setFont(Font.OCR_A, "\u0006".getBytes());
		setFont(Font.Orator, "\u0007".getBytes());
		setFont(Font.Orator_S, "\u0008".getBytes());
		setFont(Font.Script_C, "\u0009".getBytes());
		setFont(Font.Draft, new byte[]{(byte)27 , (byte)120});
		
		setFontSize(FontSize.Big, new byte[] { 18, 27, 80 });
		setFontSize(FontSize.Normal, new byte[] { 18, 27, 77 });
		setFontSize(FontSize.Medium, new byte[] { 27, 15, 27, 80 });
		setFontSize(FontSize.Small, new byte[] { 27, 15, 27, 77 });
	}
	
	@Override
	public void printBarcode(String barcode){
		int length = barcode.length();
		byte[] data = new byte[BARCODE_COMMAND.length + length];
		System.arraycopy(BARCODE_COMMAND, 0, data, 0, BARCODE_COMMAND.length);
		
		data[3] = (byte) (((CODE_128C_TYPE + length) % 256) + 1);
		data[4] = (byte) ((CODE_128C_TYPE + length) / 256);
		
		data[8] = 15;
		data[9] = 0;
		System.arraycopy(barcode.getBytes(), 0, data, BARCODE_COMMAND.length, barcode.length());
		write(data);
	}
}
