/*
 * Recognizes pipe-delimited text return files that start with NFE, in any letter case, and carry a
 * fixed word in their tenth field. Matching files get a text queue scanner or a
 * RetornoIsIssTypeFactory. Both public methods share the check and return null when it fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.isiss.RetornoIsIssTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class IsIssCommand implements TypeFactoryFinder, ScannerFinder {
	
	public IsIssCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isIsIssReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isIsIssReturnFile(fileName, fileContent)) {
			return new RetornoIsIssTypeFactory();
		}
		
		return null;
	}
	
	private boolean isIsIssReturnFile(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT") && fileContent != null
				&& fileContent.toUpperCase().startsWith("NFE")) {
			// Splits on a literal pipe: "NFE|a|b|c|d|e|f|g|h|X" gives ten fields with X at index
			// 9. Content with fewer than ten fields is rejected before indexing.
			final String[] split = fileContent.split("[|]");
			
			if (split == null || split.length <= 9) {
				return false;
			}
			
			// The comparison ignores case but nothing else: trailing spaces or a line break inside
			// the field make it fail.
			if ("Eletr\u00f4nica".equalsIgnoreCase(split[9])) {
				return true;
			}
		}
		
		return false;
	}
	
}
