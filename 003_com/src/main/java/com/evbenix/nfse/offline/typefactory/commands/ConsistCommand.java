/*
 * Recognizes fixed-width text return files by their layout: a state code at a fixed offset, then
 * an inscription field whose type flag picks how it is validated. Matching files get a text queue
 * scanner and a RetornoConsistTypeFactory; otherwise both methods return null. Both run the same
 * private check, and only its fallback branch touches the database and the NFS-e configuration.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.consist.RetornoConsistTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.regex.Pattern;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class ConsistCommand implements TypeFactoryFinder, ScannerFinder {
	
	public ConsistCommand() {
		
	}
	
	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isConsistReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(final String fileName, final String fileContent) {
		if (this.isConsistReturnFile(fileName, fileContent)) {
			return new RetornoConsistTypeFactory();
		}
		
		return null;
	}
	
	private boolean isConsistReturnFile(final String fileName, final String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT")) {
			// Content shorter than 458 characters is rejected before any substring is taken, so
			// the fixed offsets below stay in range.
			if (fileContent.length() < 458) {
				return false;
			}
			
			// The characters at indexes 241 and 242 must be one of the 27 two-letter state codes
			// listed below, compared after upper-casing.
			String siglaUF = fileContent.substring(241, 243);
			
			if (siglaUF != null) {
				siglaUF = siglaUF.toUpperCase();
			}
			
			if ("AC".equals(siglaUF) || "AL".equals(siglaUF) || "AM".equals(siglaUF) || "AP".equals(siglaUF) 
					|| "BA".equals(siglaUF) || "CE".equals(siglaUF) || "DF".equals(siglaUF) || "ES".equals(siglaUF)
					|| "GO".equals(siglaUF) || "MA".equals(siglaUF) || "MG".equals(siglaUF) || "MT".equals(siglaUF)
					|| "MS".equals(siglaUF) || "PA".equals(siglaUF) || "PB".equals(siglaUF) || "PE".equals(siglaUF)
					|| "PI".equals(siglaUF) || "PR".equals(siglaUF) || "RJ".equals(siglaUF) || "RN".equals(siglaUF)
					|| "RO".equals(siglaUF) || "RR".equals(siglaUF) || "RS".equals(siglaUF) || "SC".equals(siglaUF)
					|| "SE".equals(siglaUF) || "SP".equals(siglaUF) || "TO".equals(siglaUF)) {
				// Index 14 is a one-character type flag for the inscription held in indexes 0 to
				// 13; a blank flag rejects the file.
				final String tipoInscricao = fileContent.substring(14, 15);
				
				if (tipoInscricao != null && !tipoInscricao.trim().isEmpty()) {
					final String inscricao = fileContent.substring(0, 14).trim();
					
					if (tipoInscricao.equals("0")) {
						// With matches(), these quantifiers accept 13 or 14 digits and nothing
						// else, e.g. "12345678000190".
						final Pattern pattern = Pattern.compile("[0-9]{1,2}?[0-9]{3}?[0-9]{3}?[0-9]{4}?[0-9]{2}?");
						
						if (pattern.matcher(inscricao).matches()) {
							return true;
						}
					} else if (tipoInscricao.equals("1")) {
						// Accepts 10 or 11 digits only, e.g. "12345678901".
						final Pattern pattern = Pattern.compile("[0-9]{2,3}?[0-9]{3}?[0-9]{3}?[0-9]{2}?");
						
						if (pattern.matcher(inscricao).matches()) {
							return true;
						}
					} else {
						// For any other flag, the inscription must belong to a known emitter. That
						// emitter's municipality must also have a non-blank TEMPLATE_CONSIST
						// property that contains the municipality's own code.
						final Emitente emitente = AbstractDAOFactory
							.getFactory()
							.getEmitenteDAO()
							.getEmitenteByInscricao(inscricao);
						
						if (emitente != null) {
							final String template = ConfiguracaoNFSe.retornarPropriedade(
								String.valueOf(emitente.getCodigoMunicipio()), "TEMPLATE_CONSIST");
							
							if (template != null && !template.trim().isEmpty()
									&& template.contains(String.valueOf(emitente.getCodigoMunicipio()))) {
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}

}
