/*
 * Chooses the FilaScanner for a file. setInstance installs a replacement provider; until one is
 * installed, getInstance returns a new DefaultScannerProvider, which picks the text or XML scanner
 * by the name's suffix.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.model.Fila;

import unnamed.StringDecoder;

public abstract class ScannerProvider {

	private static ScannerProvider instance;

	public static void setInstance(ScannerProvider instance) {
		ScannerProvider.instance = instance;
	}
	
	public static ScannerProvider getInstance() {
		// Without an installed instance, a new default is built on every call and never cached.
		return instance == null ? new DefaultScannerProvider() : instance;
	}

	public abstract FilaScanner getScanner(String fileName, String fileContents, Fila fila);
	
	public static class DefaultScannerProvider extends ScannerProvider {

		/* (non-Javadoc)
		 * @see com.evbenix.sped.monitor.fila.ScannerProvider#getScanner(java.lang.String, java.lang.String, com.evbenix.sped.model.Fila)
		 */
		@Override
		public FilaScanner getScanner(String fileName, String fileContents,
				Fila fila) {
			// fileContents is ignored here; a null result makes FileFilaScanner.process skip the
			// file.
			fileName = fileName.toUpperCase();
			
			if (fileName.endsWith(StringDecoder.decode(""))) 
				return new TextFileFilaScanner(fila);
			else if (fileName.endsWith(StringDecoder.decode("")))
				return new XMLFileFilaScanner(fila);
			else return null;
		}
		
	}
	
}
