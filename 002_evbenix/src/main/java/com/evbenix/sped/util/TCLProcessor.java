/*
 * Converts text through an external tclsh process. The script is copied to a temporary file for
 * the interpreter to run; a helper thread streams the source into the process's standard input
 * while the calling thread copies its standard output to output. Standard error goes to a second
 * temporary file, and both temporary files are deleted whatever happens.
 */
package com.evbenix.sped.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Runs a Tcl conversion script (the text-to-XML maps, e.g. txt_to_xml.tcl) with the machine's
 * Tcl interpreter: the text goes in on the script's standard input and the script's standard
 * output is the XML. A missing script or interpreter, or a script that fails, gives an
 * IOException.
 */
public class TCLProcessor {

	/**
	 * The tclsh system property can name another interpreter; otherwise tclsh is looked up on the
	 * PATH.
	 */
	private static final String TCLSH = System.getProperty("tclsh", "tclsh");

	public void Txt2XML(InputStream source, InputStream script, OutputStream output) throws IOException, InterruptedException {
		if (script == null) {
			throw new IOException("Script TCL nao encontrado");
		}
		File file = File.createTempFile("tcl", ".tcl");
		File erros = File.createTempFile("tcl", ".err");
		try {
			FileUtils.copyInputStreamToFile(script, file);
			Process process = new ProcessBuilder(TCLSH, file.getAbsolutePath()).redirectError(erros).start();
			OutputStream stdin = process.getOutputStream();
			IOException[] falha = new IOException[1];
			// Writing stdin on its own thread avoids a deadlock in which the script blocks on a
			// full stdout pipe while this thread blocks writing stdin; closing stdin gives the
			// script its end of input.
			Thread escritor = new Thread() {
				@Override
				public void run() {
					try {
						try {
							IOUtils.copy(source, stdin);
						} finally {
							stdin.close();
						}
					} catch (IOException e) {
						falha[0] = e;
					}
				}
			};
			escritor.start();
			IOUtils.copy(process.getInputStream(), output);
			// The join makes falha readable only after the writer has finished. A non-zero exit
			// code is reported first, with the stderr text, before any write failure.
			escritor.join();
			if (process.waitFor() != 0) {
				throw new IOException("Erro no script TCL: " + FileUtils.readFileToString(erros, StandardCharsets.UTF_8));
			}
			if (falha[0] != null) {
				throw falha[0];
			}
		} finally {
			file.delete();
			erros.delete();
		}
	}
}
