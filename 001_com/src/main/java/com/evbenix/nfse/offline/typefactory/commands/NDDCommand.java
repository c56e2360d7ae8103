/*
 * Recognises NDD text files by name suffix and leading record code, and for those files hands out
 * an NDD queue scanner and an NDD type factory; any other file gets null from both.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.NDDXMLFileFilaScanner;

import java.util.Scanner;

@ScannerFinderID
public class NDDCommand extends AbrasfCommand {

	public FilaScanner getScanner(String name, String content, Fila fila) {
		if (isNDDFile(name, content)) {
			return new NDDXMLFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isNDDFile(fileName, content)) {
			return new NDDTypeFactory();
		}
		return null;
	}

	private boolean isNDDFile(String name, String content) {
		boolean isNdd = false;
		// The suffix check is case-insensitive; the content check takes the text up to the first
		// ';', so "a_Envi.txt" starting "1000;x" matches but " 1000;x" does not.
		if (name.toUpperCase().endsWith("_ENVI.TXT") || name.toUpperCase().endsWith("_CANC.TXT")) {		
		Scanner scanner = new Scanner(content);			
		scanner.useDelimiter(";");
			if (scanner.hasNext()) {
				String reg = scanner.next();
				if ("1000".equalsIgnoreCase(reg) || "2000".equalsIgnoreCase(reg)) {
					isNdd = true;
				}
			}
		scanner.close();
		}
		return isNdd;
	}

}
