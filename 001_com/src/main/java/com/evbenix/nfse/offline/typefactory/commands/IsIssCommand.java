/*
 * Recognises IsIss text return files. The name must end in .TXT, the content must start with NFE
 * in any case, and the tenth pipe-separated field must equal "Eletrônica" ignoring case. A match
 * yields a TextFileFilaScanner or a RetornoIsIssTypeFactory, otherwise null.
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

/**
 * Classe responsavel por identificar qual o tipo do arquivo
 * 
 *
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class IsIssCommand implements TypeFactoryFinder, ScannerFinder {

	@Override
	public FilaScanner getScanner(String arquivoRetornado, String content, Fila fila) {
		if (isIsIssReturnFile(arquivoRetornado, content))
			return new TextFileFilaScanner(fila);
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isIsIssReturnFile(fileName, content)) {
			return new RetornoIsIssTypeFactory();
		}
		return null;
	}

	private boolean isIsIssReturnFile(String fileName, String content) {
		boolean ret = true;

		if (fileName.toUpperCase().endsWith(".TXT") && content != null && content.toUpperCase().startsWith("NFE")) {
			// The pipe is escaped as a character class because split takes a regex. In
			// "NFE|a|b|c|d|e|f|g|h|Eletrônica", index 9 is the tenth field and matches. Content
			// with fewer than ten fields returns false.
			String[] dados = content.split("[|]");
			if (dados != null && dados.length > 9 && "Eletrônica".equalsIgnoreCase(dados[9])) {
				ret = true;
			} else
				ret = false;
		} else
			return false;

		return ret;
	}

}
