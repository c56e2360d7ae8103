/*
 * Recognises a queued text file as a Fiorilli return file and, only then, hands out a
 * TextFileFilaScanner or a RetornoFiorilliTypeFactory; otherwise both finder methods return null.
 * A file qualifies when its name ends in .TXT in any case, its opening characters hold a 14-digit
 * CNPJ, and that CNPJ belongs to a registered Emitente.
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
	
	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		if (isFiorilliReturnFile(name, content)){
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isFiorilliReturnFile(fileName, content)){
			return new RetornoFiorilliTypeFactory();
		}
		
		return null;
	}

	/**
	 * Two CNPJ positions are tried, and either one is enough. For example, content starting
	 * "12.345.678/0001-90" fails the raw check at offsets 2 to 15 but becomes "12345678000190"
	 * once its first 18 characters lose their non-digits.
	 */
	private boolean isFiorilliReturnFile(String name, String content){
		if (name.toUpperCase().endsWith(".TXT")){
			try {
				// Content shorter than 18 characters makes one of these substring calls throw,
				// which the catch below turns into false.
				String cnpjV = content.substring(2, 16);
				String cnpjE = content.substring(0, 18);
				
				Pattern patternCnpj = Pattern.compile("[0-9]{14}");
				
				Matcher matcherCnpjV = patternCnpj.matcher(cnpjV);
				Matcher matcherCnpjE = patternCnpj.matcher(cnpjE.replaceAll("[^0-9]", ""));
				
				if (!(matcherCnpjV.matches() || matcherCnpjE.matches())){
					return false;
				}
				
				// Only a candidate that matched is looked up, so the other one is never parsed.
				Emitente emiV = matcherCnpjV.matches() ? AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpjV)) : null;
				Emitente emiE = matcherCnpjE.matches() ? AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpjE.replaceAll("[^0-9]", ""))) : null;
				// A hit on either candidate is enough; the file is rejected only when both lookups
				// found no emitente.
				if (!(emiV == null && emiE == null)){
					return true;
				}
			}
			catch (Exception e) {
				// Any failure, such as short content or a DAO error, is logged only at debug
				// level, and the file counts as not Fiorilli.
				LOGGER.debug(e.getMessage(), e);
			}
		}
		return false;
	}
}
