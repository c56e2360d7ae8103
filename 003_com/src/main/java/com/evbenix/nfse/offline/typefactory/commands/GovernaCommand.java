/*
 * Recognizes text return files that contain the three markers AIDF0, AIDF1 and AIDF9, and answers
 * with a text queue scanner or a RetornoGovernaTypeFactory. The check is a plain string test with
 * no parsing or database access, and both public methods return null when it fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.governa.RetornoGovernaTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class GovernaCommand implements TypeFactoryFinder, ScannerFinder {
	
	public GovernaCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isGovernaReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isGovernaReturnFile(fileName, fileContent)) {
			return new RetornoGovernaTypeFactory();
		}
		
		return null;
	}
	
	private boolean isGovernaReturnFile(String fileName, String fileContent) {
		// The markers may appear anywhere and in any order, and the match is case-sensitive. A
		// name ending in .txt, in any letter case, is also required.
		if (fileName.toUpperCase().endsWith(".TXT") && fileContent != null
				&& fileContent.contains("AIDF0") && fileContent.contains("AIDF1")
				&& fileContent.contains("AIDF9")) {
			return true;
		}
		
		return false;
	}
	
}
