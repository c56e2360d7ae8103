/*
 * Small file helpers used when writing returns: write a string or bytes to a file, turning I/O
 * errors into RuntimeException, and resolve an issuer's return directory, creating it when absent.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FileUtil {

	private static Logger logger = Logger.getLogger(FileUtil.class); 

	public static void createFile(String conteudo, File file){
		// getBytes() encodes with the platform default charset, so the file's encoding follows the
		// JVM setting.
		createFile(conteudo.getBytes(), file); 
	}

	/**
	 * Writes the bytes over any existing file. A file that cannot be opened or written raises a
	 * RuntimeException.
	 */
	public static void createFile(byte[] dados, File file){
		FileOutputStream fos = null;
		try {
			logger.debug("Criando arquivo: " + file); 
			fos = new FileOutputStream(file); 
			fos.write(dados);
		} catch (FileNotFoundException e) {
			logger.error("Erro ao criar arquivo de retorno", e); 
			throw new RuntimeException(e); 
		} catch (IOException e) {
			logger.error("Erro ao criar arquivo de retorno", e); 
			throw new RuntimeException(e); 
		} finally {
			// Close errors are only logged, so a failed flush or close here does not reach the
			// caller once the write itself succeeded.
			try {  
				if(fos != null){
					fos.flush(); 
					fos.close(); 
					logger.debug("Fechando arquivo: " + file); 
				}
			} catch (IOException e) {
				logger.error("Erro ao fechar arquivo", e); 
			}
		}
	}

	/**
	 * Creates the configured directory with mkdirs when missing, without checking whether that
	 * succeeds; a null directory setting raises RuntimeException instead of falling back to any
	 * default.
	 */
	public static File getBaseDir(ParametroEmitente parametro){
		if (parametro.getDiretorioRetorno() != null) {
			File diretorioRetorno = new File(parametro.getDiretorioRetorno());
			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}
			return diretorioRetorno; 
		}
		
		throw new RuntimeException("Emitente sem diretorio de retorno definido");
	} 
	
	/**
	 * Same rule as getBaseDir, applied to the input-side issuer parameters.
	 */
	public static File getBaseDirEntrada(ParametroEmitenteEntrada parametro){
		if (parametro.getDiretorioRetorno() != null) {
			File diretorioRetorno = new File(parametro.getDiretorioRetorno());
			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}
			return diretorioRetorno; 
		}
		
		throw new RuntimeException("Emitente sem diretorio de retorno definido");
	}
	
}
