/*
 * Decides whether an incoming file is NDD text and, if it is, supplies the NDD queue scanner and
 * the NDD type factory. Both getters share one name-and-content test and return null for any other
 * file.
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

	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		if(isNDDFile(name, content)){
			return new NDDXMLFileFilaScanner(fila);
		}
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if(isNDDFile(fileName, content)){
			return new NDDTypeFactory();
		} else{
			return null;
		}
	}

	// An NDD file is a _ENVI.TXT or _CANC.TXT file whose first field is record 1000 or 2000
	private boolean isNDDFile(String name, String content) {
		
		
			// The suffix check ignores case. A null name throws NullPointerException here.
			if(name.toUpperCase().endsWith("_ENVI.TXT") || name.toUpperCase().endsWith("_CANC.TXT")){
				Scanner scanner = new Scanner(content);
				// Only ';' splits tokens, so "1000;A;B" yields "1000" and matches. A line break
				// before the first ';' becomes part of the token, which then fails.
				scanner.useDelimiter(";");
				// Empty content has no token, so it gives false.
				if(scanner.hasNext()){
					String reg = scanner.next();
					if("1000".equalsIgnoreCase(reg) || "2000".equalsIgnoreCase(reg)){
						return true;
				}
			}
		}
		return false;
	}

}
