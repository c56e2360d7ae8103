/*
 * Packs the files of one report subdirectory into an in-memory ZIP archive and returns its bytes.
 * Only files whose upper-cased names end in one of two suffixes are included. A second helper
 * normalizes an XSD standard name for the report folders.
 */
package com.evbenix.sped.impressao;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.StringDecoder;

public final class ReportUtils {

	/**
	 * The subdirectory is resolved against a fixed base directory; each accepted file becomes one
	 * archive entry.
	 */
	public static byte[] criarZipDeReport(String subDiretorio) throws IOException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(bos));
		// Usar buffer de 2k
		byte buffer[] = new byte[2048];

		File[] files = new File(StringDecoder.decode(""), subDiretorio).listFiles(new FileFilter() {

			@Override
			public boolean accept(File arquivo) {

				// The file name is upper-cased before the suffix test, so the case of the name on
				// disk does not matter.
				if (arquivo.getName().toUpperCase().endsWith(StringDecoder.decode(""))) {
					return true;
				} else if (arquivo.getName().toUpperCase().endsWith(StringDecoder.decode(""))) {
					return true;
				} else {
					return false;
				}
			}
		});

		for (int i = 0; i < files.length; i++) {
			FileInputStream fi = null;
			BufferedInputStream bis = null;
			int count;
			fi = new FileInputStream(files[i]);
			bis = new BufferedInputStream(fi, 2048);

			// Entries use the bare file name, so the archive is flat; two files with the same name
			// cannot both be present.
			ZipEntry entry = new ZipEntry(files[i].getName());
			zos.putNextEntry(entry);

			// Copies the file in chunks of up to 2048 bytes; the last read may return fewer bytes,
			// hence count.
			while ((count = bis.read(buffer, 0, 2048)) != -1) {
				zos.write(buffer, 0, count);
			}

			bis.close();
		}
		// Closing writes the ZIP central directory and flushes the buffered stream; toByteArray
		// before this would return an incomplete archive.
		zos.close();

		return bos.toByteArray();
	}

	/**
	 * The XSD standard (the emitente's schema package) as the report resource folders name it:
	 * lower case, no surrounding blanks.
	 */
	public static String formatarPadraoXsd(String padraoXsd) {
		return padraoXsd.trim().toLowerCase();
	}

}
