/*
 * Recognizes text return files by a 14-digit CNPJ, found in one of two header positions, that
 * belongs to a registered emitter. A match yields a text queue scanner and a
 * RetornoFiorilliTypeFactory; otherwise both methods return null. Both call the same private
 * check, which may query the emitter DAO up to twice per call.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.fiorilli.RetornoFiorilliTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class FiorilliCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(FiorilliCommand.class);
	
	public FiorilliCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isFiorilliReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isFiorilliReturnFile(fileName, fileContent)) {
			return new RetornoFiorilliTypeFactory();
		}
		
		return null;
	}
	
	private boolean isFiorilliReturnFile(final String fileName, final String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT")) {
			try {
				// There are two candidate layouts: 14 characters at indexes 2 to 15, or the first
				// 18 characters with every non-digit removed. In the second, "12.345.678/0001-90"
				// becomes "12345678000190". Content under 18 characters throws here and is caught
				// as false.
				final String cnpjInicio = fileContent.substring(2, 16);
				final String cnpjFim = fileContent.substring(0, 18);
				final Pattern pattern = Pattern.compile("[0-9]{14}");
				final Matcher matcherInicio = pattern.matcher(cnpjInicio);
				final Matcher matcherFim = pattern.matcher(cnpjFim.replaceAll("[^0-9]", ""));
				
				// This step passes if either candidate is exactly 14 digits.
				if (!matcherInicio.matches() && !matcherFim.matches()) {
					return false;
				}
				
				// Only a candidate that passed the pattern is looked up. Any exception is logged at debug
				// and yields false.
				final Emitente emitenteInicio = !matcherInicio.matches() ? null : AbstractDAOFactory
					.getFactory()
					.getEmitenteDAO()
					.getEmitenteByCNPJ(new Long(cnpjInicio));
				final Emitente emitenteFim = !matcherFim.matches() ? null : AbstractDAOFactory
					.getFactory()
					.getEmitenteDAO()
					.getEmitenteByCNPJ(new Long(cnpjFim.replaceAll("[^0-9]", "")));
				
				// One registered emitter from either candidate is enough.
				if (emitenteInicio == null && emitenteFim == null) {
					return false;
				}
				
				return true;
			} catch (Exception exception) {
				LOGGER.debug(exception.getMessage(), exception);
			}
		}
		
		return false;
	}
	
}
