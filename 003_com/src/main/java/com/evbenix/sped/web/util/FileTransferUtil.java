/*
 * Copies a FileTransfer's input into a stream or byte array one byte at a time. It flushes every
 * 10240 bytes and closes both streams afterwards.
 */
package com.evbenix.sped.web.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.directwebremoting.io.FileTransfer;

public class FileTransferUtil {
	
	public static byte[] fileTransferToByteArray(FileTransfer fileTransfer) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		fileTransferToOutPutStream(fileTransfer, baos);
		
		return baos.toByteArray();
	}

	public static void fileTransferToOutPutStream(FileTransfer fileTransfer,
			OutputStream os) throws IOException {
		// A null transfer writes nothing and leaves os open, so fileTransferToByteArray then
		// returns an empty array.
		if (fileTransfer == null)
			return;

		InputStream is = fileTransfer.getInputStream();

		int i = 0;
		int b; 
		
		while ((b = is.read()) != -1) {
			i++;
			os.write((byte) b);
			if (i % 10240 == 0) {
				os.flush();
			}
		}

		is.close();
		os.flush();
		os.close();
	}
	
}
