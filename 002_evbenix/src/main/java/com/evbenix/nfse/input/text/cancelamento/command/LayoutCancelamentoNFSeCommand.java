/*
 * Recognises a cancellation text file and hands it on. Both interface methods run the same check:
 * getScanner returns a text-line scanner, and getTypeFactory resolves the module factory from the
 * identification line and takes its cancellation factory. Both methods return null for any other
 * file.
 */
package com.evbenix.nfse.input.text.cancelamento.command;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.Collections;

/**
 * The shared cancellation layout: a text file whose first line identifies the municipality
 * (CODIGOMUNICIPIO|&lt;IBGE&gt;, as CancelamentoNFSeTypeFactory.geraDocumentoCancelamento writes it)
 * followed by a CANCELAMENTO line, whatever the file's name. It is read by the cancellation factory
 * of the municipality that the first line names.
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class LayoutCancelamentoNFSeCommand implements TypeFactoryFinder, ScannerFinder {

	public FilaScanner getScanner(String fileName, String content, Fila fila) {
		if (linhaIdentificador(fileName, content) != null) {
			return new TextFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		String linhaIdentificador = linhaIdentificador(fileName, content);
		if (linhaIdentificador != null) {
			// The whole identification line, for example CODIGOMUNICIPIO|1234567, is passed under
			// the key linhaIdentificador, and AbstractTypeFactory.getFactory picks the
			// municipality from it.
			return AbstractTypeFactory.getFactory(Collections.singletonMap("linhaIdentificador", linhaIdentificador))
					.getCancelamentoFactory();
		}
		return null;
	}

	/**
	 * The identification line when the file is in the cancellation layout, else null.
	 */
	private String linhaIdentificador(String fileName, String content) {
		// XML files are excluded by extension regardless of case, and so is null content. fileName
		// itself must not be null.
		if (fileName.toUpperCase().endsWith(".XML") || content == null) {
			return null;
		}
		// Surrounding blank lines are trimmed and both Unix and Windows line endings split lines.
		// Empty content gives a single empty line, which fails the match below.
		String[] linhas = content.trim().split("\r?\n");
		// The line is uppercased before matching, so "codigo_municipio|…" also counts. A pipe must
		// follow the keyword.
		if (!linhas[0].toUpperCase().matches("(CODIGOMUNICIPIO|CODIGO_MUNICIPIO|IDENTIFICADOR)\\|.*")) {
			return null;
		}
		// The CANCELAMENTO line may be any line after the first. The first line is returned in its
		// original case, not uppercased.
		for (String linha : linhas) {
			if (linha.toUpperCase().startsWith("CANCELAMENTO|")) {
				return linhas[0];
			}
		}
		return null;
	}
}
