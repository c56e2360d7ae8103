/*
 * Recognizes SigIss return files by file name and content, and for a match hands out a
 * TextFileFilaScanner over the given queue and a RetornoSigIssTypeFactory. Both getters share one
 * check and return null for any other file.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.sigiss.RetornoSigIssTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class SigIssCommand implements TypeFactoryFinder, ScannerFinder {

	public FilaScanner getScanner(String nomeArquivo, String conteudo,
			Fila fila) {
		if (isSigIssReturnFile(nomeArquivo, conteudo)) return new TextFileFilaScanner(fila);
		return null;
	}

	public TypeFactory getTypeFactory(String nomeArquivo, String conteudo) {
		if (isSigIssReturnFile(nomeArquivo, conteudo)) return new RetornoSigIssTypeFactory();
		return null;		
	}
	
	/**
	 * The name checks ignore case but the content check does not. The name must be exactly 24
	 * characters, so 12 remain after the 8-character prefix and the 4-character extension, as in
	 * NFE_EXP-123456789012.txt. A null name throws NullPointerException.
	 */
	private boolean isSigIssReturnFile(String nomeArquivo, String conteudo){
		if (nomeArquivo.toUpperCase().endsWith(".TXT") &&
			nomeArquivo.toUpperCase().startsWith("NFE_EXP-") &&
			nomeArquivo.length() == 24 &&
			conteudo != null &&
			conteudo.contains("NFE_EXP")) return true;
		
		return false;
	}

}
