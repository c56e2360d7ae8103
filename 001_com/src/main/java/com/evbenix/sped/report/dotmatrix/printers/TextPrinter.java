/*
 * Builds printer output in an in-memory byte buffer, mixing text with control sequences taken from
 * a Command. Subclass constructors fill the font and font-size lookup maps through the protected
 * setters before the public setters read them. Callers run init, then issue formatting and write
 * calls in print order, and finally read all the bytes at once with getData.
 */
package com.evbenix.sped.report.dotmatrix.printers;

import com.evbenix.sped.report.dotmatrix.Command;
import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class TextPrinter {
	private final Map<Font, byte[]> fontMap = new HashMap<Font, byte[]>();
	private final Map<FontSize, byte[]> fontSizeMap = new HashMap<FontSize, byte[]>();
	private final ByteArrayOutputStream os = new ByteArrayOutputStream();
	/**
	 * Only init reads this field, so a new spacing takes effect at the next init; the default 0
	 * selects the non-1/8 branch in Epson9PinCommand.
	 */
	private float lineSpacing;
	private final Command command;
	
	protected TextPrinter(Command command){
		this.command = command;
	}
	
	public abstract void printBarcode(String barcode);
	
	public void write(byte[] data) {
		try {
			os.write(data);
			os.flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void init(){
		os.reset();
		write(command.setLineSpacing(lineSpacing));
	}
	
	public byte[] getData(){
		return os.toByteArray();
	}
	
	protected void setFont(Font font, byte[] value){
		fontMap.put(font, value);
	}
	
	protected void setFontSize(FontSize fontSize, byte[] value){
		fontSizeMap.put(fontSize, value);
	}
	
	public final void setFont(Font font){
		byte[] data = fontMap.get(font);
		// Draft only turns quality off, so its mapped bytes are never written; every other font
		// switches quality on, then sends the select-font command and its mapped byte.
		if(font.equals(Font.Draft)){
			setQuality(false);
		}else{
			setQuality(true);
			write(command.selectFont());
			write(data);
		}
	}
	
	public void setFont(String fontName){
	}
	
	public final void setFontSize(FontSize fontSize){
		write(command.setFontSize());
		// A size with no mapped bytes yields null here.
		write(fontSizeMap.get(fontSize));
	}
	
	public final void setLineSpacing(float lineS){
		lineSpacing = lineS;
	}
	
	public void setMargim(int margim){
		write(command.setMargin());
		// Only the low eight bits are sent, so 300 goes out as 44.
		write(new byte[] { (byte) margim });
	}
	
	public final void write(String value){
		// Encodes with the platform default charset, so non-ASCII text depends on the host.
		write(value.getBytes());
	}

	
	public final void writeln(String value) {
		write(value);
		write("\r\n");
	}
	
	public void bold() {
		write(command.bold());
	}
	
	
	public void unbold() {
		write(command.unbold());
	}
	
	public void italic() {
		write(command.italic());
	}
	
	public void unitalic() {
		write(command.unitalic());
	}
	
	public void reset() {
		write(command.reset());
	}
	
	public void newPage() {
		write(command.newPage());
	}
	
	public void condensed() {
		write(command.condensed());
	}
	
	public void uncondensed() {
		write(command.uncondensed());
	}
	
	public FontSize convertFontSize(int fontSize) {
		// These are inclusive upper bounds: 6 gives Small, 7 or 8 give Medium, 9 or 10 give
		// Normal, and 11 or more give Big.
		if ( fontSize <= 6 ){
			return FontSize.Small;
		} else if( fontSize <= 8 ){
			return FontSize.Medium;
		} else if( fontSize <= 10 ){
			return FontSize.Normal;
		}
		return FontSize.Big;
	}
	
	public void finish() {
		write(command.finish());
	}
	
	public void setQuality(boolean quality) {
		write(command.setQuality(quality));
	}
}
