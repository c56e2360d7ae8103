/*
 * Recognizes fixed-width text return files by a state code at offset 321 and a punctuated
 * municipal inscription just before it. Matching files get a text queue scanner or a
 * RetornoNfEletronicaTypeFactory. No database or configuration is consulted; both public methods
 * share the check and return null when it fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.nf_eletronica.RetornoNfEletronicaTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class NF_EletronicaCommand implements TypeFactoryFinder, ScannerFinder {
	
	public NF_EletronicaCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isNF_EletronicaReturnFile(fileName, fileContent)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isNF_EletronicaReturnFile(fileName, fileContent)) {
			return new RetornoNfEletronicaTypeFactory();
		}
		
		return null;
	}
	
	private boolean isNF_EletronicaReturnFile(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".TXT")) {
			// At least 323 characters are needed so both substrings below stay in range.
			if (fileContent.length() < 323) {
				return false;
			}
			
			// Indexes 321 and 322 hold the state code, matched after upper-casing against the 27
			// codes listed below.
			String siglaUF = fileContent.substring(321, 323);
			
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
				// Indexes 273 to 290 (18 characters), trimmed, must match one of the two
				// punctuated shapes below.
				String inscricaoMunicipal = fileContent.substring(273, 291).trim();
				// Two or three digits, then groups of three, three and two, separated by dot, dot
				// and hyphen, e.g. "123.456.789-01".
				final Pattern pattern1 = Pattern.compile("[0-9]{2,3}?\\.[0-9]{3}?\\.[0-9]{3}?\\-[0-9]{2}?");
				// One or two digits, then groups of three, three, four and two, separated by dot,
				// dot, slash and hyphen. For example, "12.345.678/0001-90" fills the whole
				// 18-character field.
				final Pattern pattern2 = Pattern.compile("[0-9]{1,2}?\\.[0-9]{3}?\\.[0-9]{3}?\\/[0-9]{4}?\\-[0-9]{2}?");
				final Matcher matcher1 = pattern1.matcher(inscricaoMunicipal);
				final Matcher matcher2 = pattern2.matcher(inscricaoMunicipal);
				
				if (matcher1.matches() || matcher2.matches()) {
					return true;
				}
			}
		}
		
		return false;
	}
	
}
