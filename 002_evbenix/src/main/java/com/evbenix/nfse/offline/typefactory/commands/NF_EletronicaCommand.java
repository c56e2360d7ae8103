/*
 * Decides whether an incoming file is an NF-Eletronica return text file and, only then, supplies
 * the scanner and type factory that process it. Both lookups apply the same check and return null
 * otherwise. The check is a .TXT name plus a fixed-position layout holding a state code and a
 * formatted CPF or CNPJ.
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

	/**
	 * Returns a text scanner bound to the given queue entry for recognised files, and null for
	 * anything else.
	 */
	@Override
	public FilaScanner getScanner(String nomeArquivo, String conteudoArquivo, Fila fila) {
		
		if (isNF_EletronicaReturnFile(nomeArquivo, conteudoArquivo)) {
			return new TextFileFilaScanner(fila);
		}
		
		return null;
	}

	/**
	 * Uses the same test as getScanner, so any file accepted here also gets a TextFileFilaScanner.
	 */
	public TypeFactory getTypeFactory(String nomeArquivo, String conteudoArquivo) {
		if (isNF_EletronicaReturnFile(nomeArquivo, conteudoArquivo)) {
			return new RetornoNfEletronicaTypeFactory();    
		}else{
			return null;		
		}
	}
	private boolean isNF_EletronicaReturnFile(String nomeArquivo, String conteudoArquivo) {
		boolean result = false;

		// The extension check ignores case, so both "retorno.txt" and "RETORNO.TXT" pass.
		if (nomeArquivo.toUpperCase().endsWith(".TXT")) {
			// Guards the substring calls below: 323 characters is the shortest content that still
			// holds index 322.
			if (conteudoArquivo.length() < 323) {
				return false;
			}

			// UF nas posicoes 321-323 e CPF/CNPJ formatado nas posicoes 273-291
			String uf = conteudoArquivo.substring(321, 323).toUpperCase();
			if (   ("AC".equals(uf))
				|| ("AL".equals(uf))
				|| ("AM".equals(uf))
				|| ("AP".equals(uf))
				|| ("BA".equals(uf))
				|| ("CE".equals(uf))
				|| ("DF".equals(uf))
				|| ("ES".equals(uf))
				|| ("GO".equals(uf))
				|| ("MA".equals(uf))
				|| ("MG".equals(uf))
				|| ("MT".equals(uf))
				|| ("MS".equals(uf))
				|| ("PA".equals(uf))
				|| ("PB".equals(uf))
				|| ("PE".equals(uf))
				|| ("PI".equals(uf))
				|| ("PR".equals(uf))
				|| ("RJ".equals(uf))
				|| ("RN".equals(uf))
				|| ("RO".equals(uf))
				|| ("RR".equals(uf))
				|| ("RS".equals(uf))
				|| ("SC".equals(uf))
				|| ("SE".equals(uf))
				|| ("SP".equals(uf))
				|| ("TO".equals(uf))){
				
				String cpfcnpj = conteudoArquivo.substring(273, 291).trim();
				
				// The lazy quantifiers do not change a full matches() test. For example
				// "123.456.789-09" fits this CPF pattern and "12.345.678/0001-95" fits the CNPJ
				// one, while bare digits match neither.
				Pattern pCpf = Pattern.compile("[0-9]{2,3}?\\.[0-9]{3}?\\.[0-9]{3}?\\-[0-9]{2}?");
				Matcher mCpf = pCpf.matcher(cpfcnpj);
				
				Pattern pCnpj = Pattern.compile("[0-9]{1,2}?\\.[0-9]{3}?\\.[0-9]{3}?\\/[0-9]{4}?\\-[0-9]{2}?");
				Matcher mCnpj = pCnpj.matcher(cpfcnpj);
				
				if (mCpf.matches() || mCnpj.matches()) {
					result = true;
				}

			}
		}

		return result;
	}
}
