/*
 * Recognizes text return files by looking up the emitter whose inscription sits at the start of
 * the content. The file is accepted only when that emitter belongs to the municipality code in the
 * check. A match yields a text queue scanner and a RetornoBarueriTypeFactory; anything else yields
 * null. Both methods share the same private check, so each call costs one database lookup.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.barueri.RetornoBarueriTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import org.apache.log4j.Logger;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class BarueriCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(BarueriCommand.class);
	
	public BarueriCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isBarueriReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isBarueriReturnFile(fileName, fileContent)) {
			return new RetornoBarueriTypeFactory();
		}
		
		return null;
	}
	
	/**
	 * Any exception, including content shorter than eight characters or a failing DAO call, is
	 * logged at debug and ends in false.
	 */
	private boolean isBarueriReturnFile(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT")) {
			try {
				// Takes the seven characters at indexes 1 to 7, skipping the first character; for
				// content "X1234567..." the inscription is "1234567".
				final String inscricao = fileContent.substring(1, 8);
				final Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricao);
				
				// 3505708: codigo IBGE de Barueri
				if (emitente == null || emitente.getCodigoMunicipio().intValue() != 3505708) {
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
