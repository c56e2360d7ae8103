package com.evbenix.sped.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads eol-terminated lines from a byte stream, mapping each byte to a char 0-255.
 */
public class NGStreamReader {
	public static final String NG_VERSION = "$PRODUCTVERSION$2.00$COMPONENTVERSION$0006$";
	private final transient InputStream stream;
	private static final int SIZE = 512;
	private final transient char eol;
	private final transient byte[] buf = new byte[SIZE];
	private transient int len = -1;
	private transient int pos = 0;
	private transient int block = 0;
	private transient int offset = 0;
	
	public NGStreamReader(InputStream stream) {
		this(stream, '\n');
	}
	
	public NGStreamReader(InputStream stream, char eol) {
		this.stream = stream;
		this.eol = eol;
	}
	
	public void setBlock(int block) {
		this.block = block;
	}
	
	public String readLine() throws IOException {
		StringBuffer ret = new StringBuffer();
		readLine(ret);
		// Null only once no byte is left and the line is empty; available() is only an estimate of
		// what remains.
		if (ret.length() == 0 && stream.available() == 0) {
			return null;	
		}
		return ret.toString();
	}
	
	private void readLine(StringBuffer ret) throws IOException {
		boolean repeat;
		do
		{
			repeat = false;
			if (len == -1) {
				len = stream.read(buf);
				if (len == -1) {
					return;
				}
				pos = 0;
			}
			// Bytes are signed, so an eol above 127 never matches.
			for (;pos < len && buf[pos] != eol;pos++) {
				// With block > 0, records are block chars followed by two bytes that are dropped.
				// offset+pos is the absolute position: with block 3, bytes 3, 4, 8, 9 are skipped.
				if (block == 0 || (offset + pos) % (block + 2) < block) {
					ret.append((char)(buf[pos] & 0xff));
				}
			}
			if (pos == len) {
				offset += len;
				len = -1;
				repeat = true;
			} else {
				// When eol is '\n', a trailing '\r' is removed, so CRLF lines come out clean.
				if (eol == '\n' && ret.length() > 0 && ret.charAt(ret.length()-1) == '\r') {
					ret.deleteCharAt(ret.length()-1);
				}
				// Steps past eol so the next call starts on the next line.
				pos++;
			}
		} while (repeat);
	}
}
