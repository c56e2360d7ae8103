/*
 * Collects printer output as bytes in an in-memory buffer. Each formatting call asks the
 * subclass's Command for a byte sequence and appends it, text is appended as encoded bytes, and
 * getData returns all of it. Subclasses register font and size byte arrays, which the final
 * setFont and setFontSize look up.
 */
package com.evbenix.sped.report.dotmatrix.printers;

import com.evbenix.sped.report.dotmatrix.Command;
import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class TextPrinter
{
	private final Map<Font, byte[]> fontMap = new HashMap<Font, byte[]>();
	private final Map<FontSize, byte[]> fontSizeMap = new HashMap<FontSize, byte[]>();

	private final Command command;

	private final ByteArrayOutputStream os = new ByteArrayOutputStream();

	/**
	 * Starts at 0 and is read only by init, so setLineSpacing takes effect only on the next init,
	 * which also clears the buffer.
	 */
	private float lineSpacing;

	protected TextPrinter(final Command command)
	{
		this.command = command;
	}

	public abstract void printBarcode(final String barcode);

	public void write(final byte[] bytes)
	{
		try
		{
			os.write(bytes);
			os.flush();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public void init()
	{
		// Discards everything written so far, so calling init again restarts the output from the
		// line-spacing command.
		os.reset();
		write(command.setLineSpacing(lineSpacing));
	}

	public byte[] getData()
	{
		return os.toByteArray();
	}

	protected void setFont(final Font font, final byte[] cmd)
	{
		this.fontMap.put(font, cmd);
	}

	protected void setFontSize(final FontSize size, final byte[] cmd)
	{
		this.fontSizeMap.put(size, cmd);
	}

	public final void setFont(final Font font)
	{
		final byte[] bytes = fontMap.get(font);

		// Draft only switches quality off; its registered bytes and the select-font command are
		// not written.
		if (font.equals(Font.Draft))
		{
			setQuality(false); // deixa modo draft...
		}
		else
		{
			// Any other font forces letter quality first, then writes the select-font command
			// followed by the font's registered bytes.
			setQuality(true); // deixa modo LQ...
			write(command.selectFont());
			write(bytes);
		}
	}

	public final void setFontSize(final FontSize size)
	{
		write(command.setFontSize());
		write(fontSizeMap.get(size));
	}

	public final void setLineSpacing(final float spacing)
	{
		this.lineSpacing = spacing;
	}

	public final void write(final String msg)
	{
		// Encodes with the platform default charset.
		write(msg.getBytes());
	}

	public final void writeln(final String msg)
	{
		write(msg);
		write("\r\n");
	}

	/**
	 * Inicia a escrita em negrito.
	 */
	public void bold()
	{
		write(command.bold());
	}

	/**
	 * Finaliza a escrita do modo negrito.
	 */
	public void unbold()
	{
		write(command.unbold());
	}

	/**
	 * Inicia a escrita em itálico.
	 */
	public void italic()
	{
		write(command.italic());
	}

	/**
	 * Finaliza a escrita do modo itálico.
	 */
	public void unitalic()
	{
		write(command.unitalic());
	}

	/**
	 * Reseta as configurações da impressora.
	 */
	public void reset()
	{
		write(command.reset());
	}

	/**
	 * Habilita o comando de impressão condensada (impressora
	 * valerá até ser executado o cmd de descondensação).
	 */
	public void condensed()
	{
		write(command.condensed());
	}

	/**
	 * Desabilita a condensação da impressora.
	 */
	public void uncondensed()
	{
		write(command.uncondensed());
	}

	public FontSize convertFontSize(final int original)
	{
		FontSize dest = FontSize.Big;

		// Thresholds are inclusive: 6 gives Small, 8 gives Medium, 9 gives Normal, 11 gives Big.
		if (original <= 6)
		{
			dest = FontSize.Small;
		}
		else if (original <= 8)
		{
			dest = FontSize.Medium;
		}
		else if (original <= 10)
		{
			dest = FontSize.Normal;
		}

		return dest;
	}

	public void finish()
	{
		write(command.finish());
	}

	public void setQuality(final boolean printInLQ)
	{
		write(command.setQuality(printInLQ));
	}

	public void setFont(final String fontName)
	{
	}

	public void setMargim(final int nColumns)
	{
		write(command.setMargin());
		// The column count is cast to one byte, keeping only its low 8 bits: 300 is sent as 44.
		write(new byte[] { (byte) nColumns });
	}

	public void newPage()
	{
		write(command.newPage());
	}
}
