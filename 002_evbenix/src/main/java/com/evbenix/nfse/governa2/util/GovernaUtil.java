/*
 * Looks up a prenota verification code for an RPS number by scanning a configured directory for
 * AIDF files of the emitter and reading fixed-column records from the chosen file. getCodVer reads
 * the directory from ConfigCache and filters file names through existeArquivoAidf. It prefers a
 * file whose name also carries the CNPJ over one keyed only by the inscription, and hands that
 * file to getCodigoVerificacao. When the directory key is absent or no matching file exists, it
 * raises an import-error notification and returns null.
 */
package com.evbenix.nfse.governa2.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public final class GovernaUtil {
	
	/** Armazena informações de log */
	private static final Logger LOGGER = Logger.getLogger(GovernaUtil.class);

	/**
	 * Construtor privado
	 */
	private GovernaUtil() {
		
	}
	
	/**
	 * Obtem a cod. de validacao da prenota que corresponde ao AIDF para importar no sistema
	 * 
	 * @param emitente
	 * @param numeroRps
	 */
	public static String getCodVer(final Emitente emitente, final String numeroRps) {		
		String diretorio = ConfigCache.INSTANCE.getString("DIR_GOVERNA_PRE_NOTA");
		
		if(LOGGER.isDebugEnabled()) {
			LOGGER.debug("Propriedade: DIR_GOVERNA_PRE_NOTA >> " + diretorio);
		}
		
		if(null != diretorio) {
			File diretorioDeArquivosPreNota = new File(diretorio);
			
			File[] listaArquivos = null;			
			final String cnpj = String.valueOf(emitente.getCnpj());
			// Left-pads the CNPJ to 14 digits so it matches file names, e.g. 1234567000190 becomes
			// 01234567000190; a value longer than 14 digits makes substring throw.
			final String cnpjFormatado = ("00000000000000".substring(0,14-cnpj.length())) + cnpj;
			final String insMun = emitente.getInscricaoEstadual();
			if(diretorioDeArquivosPreNota != null) {			
				listaArquivos = diretorioDeArquivosPreNota.listFiles(new FilenameFilter() {
					public boolean accept(File dir, String name) {
						return existeArquivoAidf(name, cnpjFormatado, insMun).get("existe");
					}
				});			
			}
			if(listaArquivos != null && listaArquivos.length>0) {
				File arquivoAidfPrim = null;
				File arquivoAidfSec = null;
						
				// A primary file ends the scan at once, while among secondary files the last one
				// listed wins, and listFiles gives no ordering guarantee.
				for (File file : listaArquivos) {
					boolean existe = existeArquivoAidf(file.getName(), cnpjFormatado, insMun).get("existe");
					boolean ehPrimario = existeArquivoAidf(file.getName(), cnpjFormatado, insMun).get("ehPrimario");

					if((existe) && (ehPrimario)) {					
						arquivoAidfPrim = file;
						break;
					}else if(existe && (!ehPrimario)) {					
						arquivoAidfSec = file;
					}
				}
				
				// Once a file is chosen its result is returned directly, with no notification,
				// even when it holds no record for the RPS and the result is an empty string.
				if(arquivoAidfPrim != null) {				
					return getCodigoVerificacao(arquivoAidfPrim, numeroRps);				
				}else if(arquivoAidfSec != null) {				
					return getCodigoVerificacao(arquivoAidfSec, numeroRps);
				}
			}
		}else {			
			LOGGER.error("Erro ao buscar diretorio de armazenamento dos arquivos de configuração de PRÉ-NOTAS > Governa");
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi configurado o diretorio de armazenamento dos arquivos de pré-notas. \n Por favor, crie a chave 'DIR_GOVERNA_PRE_NOTA' e especifique o diretorio de armazenagem dos xmls de pré-nota.");
		}
		
		SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi encontrado o codigo de validação da pré-nota. \n Por favor, verifique se foi feito o download do arquivo que contem a pré-nota nº " + numeroRps + ".");
		
		return null;
	}

	private static ConcurrentHashMap<String, Boolean> existeArquivoAidf(final String name, final String cnpj, final String insMun) {
		ConcurrentHashMap<String, Boolean> mapa = new ConcurrentHashMap<String, Boolean>();
		
		// With insMun 123 and cnpj 01234567000190, ARQUIVORPS12301234567000190.AIDF is primary and
		// ARQUIVORPS123.AIDF is secondary; only the file name is upper-cased before comparing.
		if((name.toUpperCase().endsWith("AIDF")) && (name.toUpperCase().startsWith("ARQUIVORPS"+insMun+cnpj))){						
			mapa.put("existe", true);
			mapa.put("ehPrimario", true);
		}else if((name.toUpperCase().endsWith("AIDF")) && (name.toUpperCase().startsWith("ARQUIVORPS"+insMun+".AIDF"))) {							
			mapa.put("existe", true);
			mapa.put("ehPrimario", false);
		}else {
			mapa.put("existe", false);
		}
		
		return mapa;
	}

	private static String getCodigoVerificacao(final File arquivoAidf, final String numeroRps) {		
		String retorno = "";		
		try {					
			// Reads with the platform default charset; only IOException is caught, and in that
			// case the empty string is returned.
			List<String> lines = FileUtils.readLines(arquivoAidf);			
			for (String line : lines) {
				if(line.startsWith("AIDF1")) {					
					// AIDF1 records hold the RPS number in zero-based columns 11 to 20 and the
					// code in columns 21 to 30, so a record shorter than 31 characters throws;
					// with no break, the last matching record wins.
					String rps = line.substring(11, 21);
					if(rps.equals(numeroRps)) {
						retorno = line.substring(21, 31);
					}
				}
			}
		} catch (IOException e) {
			LOGGER.error("Erro ao criar documento aidf a partir do diretorio: " + arquivoAidf.getAbsoluteFile());
			LOGGER.error(e.getMessage(),e);			
		}
		
		return retorno;
	}

}
