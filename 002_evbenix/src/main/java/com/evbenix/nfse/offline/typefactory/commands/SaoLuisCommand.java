/*
 * Recognises a municipality's plain-text file by its first line alone, whatever the file's name,
 * and supplies a line-based text scanner and that municipality's document type factory. Both
 * methods run the same check and return null when it fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.saoluis.typefactory.documento.NFSeSaoLuisTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

/**
 * A text file of São Luís - MA (IBGE 2111300): its first line identifies the municipality, whatever
 * the file's name. Its RPS is read by São Luís's own layout (the records of
 * saoluis.typefactory.documento.types.rps). A cancellation in the shared layout is taken before this
 * by LayoutCancelamentoNFSeCommand.
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class SaoLuisCommand implements TypeFactoryFinder, ScannerFinder {

	private static final String CODIGO_MUNICIPIO = "2111300";

	public FilaScanner getScanner(String fileName, String content, Fila fila) {
		if (isSaoLuisFile(fileName, content)) {
			return new TextFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isSaoLuisFile(fileName, content)) {
			return new NFSeSaoLuisTypeFactory();
		}
		return null;
	}

	private boolean isSaoLuisFile(String fileName, String content) {
		// XML files are ruled out first, so only text files reach the header test.
		if (fileName.toUpperCase().endsWith(".XML") || content == null) {
			return false;
		}
		// The content is trimmed before splitting, so leading blank lines are skipped. "\r?\n"
		// handles both CRLF and LF endings. Only the first line is split on "|".
		String[] campos = content.trim().split("\r?\n")[0].split("\\|");
		// A first line of "codigo_municipio|2111300|..." matches: the label is upper-cased and
		// must equal one of the three names in full, and the second field must be exactly the code
		// after trimming.
		return campos.length > 1
				&& campos[0].trim().toUpperCase().matches("CODIGOMUNICIPIO|CODIGO_MUNICIPIO|IDENTIFICADOR")
				&& CODIGO_MUNICIPIO.equals(campos[1].trim());
	}
}
