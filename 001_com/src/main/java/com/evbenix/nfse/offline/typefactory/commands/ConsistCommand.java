package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe responsável pela verificação dos arquivos de retorno da forma Consist
 * 
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class ConsistCommand implements TypeFactoryFinder, ScannerFinder {

	@Override
	public FilaScanner getScanner(String nome, String conteudo, Fila fila) {
		
		// Only files that pass the Consist check get a scanner; null means this file is not a
		// Consist return.
		if(isConsistReturnFile(nome, conteudo)){
			return new TextFileFilaScanner(fila);
		}
		return null;
	}
	
	@Override
	public TypeFactory getTypeFactory(String nomeArquivo, String firstLine) {
		
		// Same check as getScanner, but here only the first line is examined, so all fields it
		// reads must be on that line.
		if(isConsistReturnFile(nomeArquivo, firstLine)){
			return new RetornoConsistTypeFactory();
		}
		
		return null;	
	}
	
	/**
	 * Método réspónsavel em avaliar se o arquivo é o arquivo de retorno da Consist
	 */
	private boolean isConsistReturnFile(String nome, String conteudo){
		//verificando se o arquivo é um .TXT
		if(nome.toUpperCase().endsWith(".TXT")){
			//ps: se não possuir pelo meno 458 caracteres, nem faz o tratamento da string
			//pois o metodo throws uma exceção
			if(conteudo.length() < 458)
				return false;
			//obtendo a UF
			String uf = conteudo.substring(241, 243).toUpperCase();
			//verificando se é uma UF valida de uma cidade do Brasil
			final String[] ufs = { "AC","AL","AM","AP","BA","CE","DF","ES","GO","MA","MG","MT","MS","PA","PB","PE","PI","PR","RJ","RN","RO","RR","RS","SC","SE","SP","TO"};
			// Linear search over the 27 UF codes that stops at the first match; anything else
			// rejects the file.
			int i = 0;
			boolean encontrouUF = false;
			while(!encontrouUF && i < ufs.length){
				if(uf.equals(ufs[i]))
					encontrouUF = true;
				i++;
			}
			if(!encontrouUF)
				return false;
			String tipoIdentificacao = conteudo.substring(14, 15);//inscricao/cnpj
			if(tipoIdentificacao == null || tipoIdentificacao.trim().isEmpty())
				return false;
			// Characters 0 to 13 hold the identifier; trimming drops padding, so a shorter number
			// still matches.
			String cpfCnpjIm = conteudo.substring(0, 14).trim();
			if(tipoIdentificacao.equals("0")){//13 a 14 digitos
				// matches() needs the whole trimmed identifier to be digits only, so punctuation
				// such as dots or slashes rejects it.
				String strPattern = "[0-9]{1,2}?[0-9]{3}?[0-9]{3}?[0-9]{4}?[0-9]{2}?";
				Pattern pattern = Pattern.compile(strPattern);
				Matcher matcher = pattern.matcher(cpfCnpjIm);
				if(matcher.matches())
					return true;
			}else if(tipoIdentificacao.equals("1")){//10 a 11 digitos
				String strPattern = "[0-9]{2,3}?[0-9]{3}?[0-9]{3}?[0-9]{2}?";
				Pattern pattern = Pattern.compile(strPattern);
				Matcher matcher = pattern.matcher(cpfCnpjIm);
				if(matcher.matches())
					return true;
			}else {//caso contrário, buscamos o emitente pela inscrição e verificamos se o município utiliza o template Consist
				Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(cpfCnpjIm);
				if(emitente != null){
					String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
					// The file is accepted only if the issuer's municipality is set to the CONSIST
					// template.
					if("CONSIST".equalsIgnoreCase(template) == true){
						return true;
					}
				}
			}
		}
		
		return false;
	}
}
