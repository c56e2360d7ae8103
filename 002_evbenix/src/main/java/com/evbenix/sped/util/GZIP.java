/*
 * Compresses and uncompresses whole byte arrays in memory, with no shared state.
 */
package com.evbenix.sped.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of the documents' stored contents. Null stays null; uncompressing bytes that
 * are not GZIP data throws IllegalArgumentException.
 */
public final class GZIP {

	private GZIP() {
	}

	public static byte[] compress(byte[] data) {
		if (data == null) {
			return null;
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the GZIP stream at the end of the try block writes the trailer, so out is read
		// only after the block.
		try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
			gzip.write(data);
		} catch (IOException e) {
			// Any I/O failure is rethrown unchecked, as IllegalStateException.
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	public static byte[] uncompress(byte[] data) {
		if (data == null) {
			return null;
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in chunks of 8192 bytes until end of stream. An empty array, a bad header or
		// truncated data raise an IOException, which is reported as content that is not GZIP.
		try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
			final byte[] buffer = new byte[8192];
			int lidos;
			while ((lidos = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, lidos);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Conteúdo não está compactado em GZIP", e);
		}
		return out.toByteArray();
	}
}
