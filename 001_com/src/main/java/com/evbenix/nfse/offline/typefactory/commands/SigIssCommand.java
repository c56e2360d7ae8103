/*
 * Recognizes SigISS return text files by their name and content, then hands back either a
 * text-file queue scanner or the SigISS return type factory for them. Both getters share one check
 * and return null for any other file, so callers can move on to other finders.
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

@ScannerFinderID
@TypeFactoryCommandAnnotation
public class SigIssCommand implements TypeFactoryFinder, ScannerFinder {

	public FilaScanner getScanner(String nomeArquivo, String conteudo, Fila fila) {
		if (isSigIssReturnFile(nomeArquivo, conteudo)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	public TypeFactory getTypeFactory(String nomeArquivo, String conteudo) {
		if (isSigIssReturnFile(nomeArquivo, conteudo)) {
			return new RetornoSigIssTypeFactory();
		}
		
		return null;
	}

	private boolean isSigIssReturnFile(String nomeArquivo, String conteudo){
		// The name must end in .TXT and start with NFE_EXP-, both checked case-insensitively, and
		// be exactly 24 characters long; the content must be non-null and contain NFE_EXP. A null
		// name throws NullPointerException at toUpperCase.
		if (nomeArquivo.toUpperCase().endsWith(".TXT") && nomeArquivo.toUpperCase().startsWith("NFE_EXP-") 
				&& nomeArquivo.length() == 24 && conteudo != null && conteudo.contains("NFE_EXP")) {
			return true;
		}
		
		return false;
	}

}
