/*
 * Writes text content to files and resolves the return directory configured on an emitter
 * parameter, creating it when absent; every failure reaches the caller as an unchecked
 * RuntimeException.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class FileUtil {

	private static Logger logger = Logger.getLogger(FileUtil.class);
	
	/**
	 * Any existing file is overwritten, and the content is written as bytes in the platform
	 * default charset. Open or write failures are logged and rethrown wrapped in RuntimeException,
	 * while a failure during close is only logged.
	 */
	public static void createFile(String conteudo,File file){
		FileOutputStream fos = null;
		try {
			logger.debug(StringDecoder.decode("")+file);
			fos = new FileOutputStream(file);
			fos.write(conteudo.getBytes());
		}catch(FileNotFoundException e){
			logger.error(StringDecoder.decode(""),e);
			throw new RuntimeException(e);
		}catch(IOException e) {
			logger.error(StringDecoder.decode(""),e);
			throw new RuntimeException(e);
		} finally {
			// This runs on success and on failure, so the stream is flushed and closed whenever it
			// was opened; fos is still null if the constructor threw, and then nothing is closed.
			try{
				if(fos!=null){
					fos.flush();
					fos.close();
					logger.debug(StringDecoder.decode("")+file);
				}
			}catch(IOException e){
				logger.error(StringDecoder.decode(""),e); 
			}						
		}		
	}
	/**
	 * This works like getBaseDir but for incoming-document parameters. A null directory aborts
	 * with RuntimeException before any File is built, and the result of mkdirs is not checked.
	 */
	public static File getBaseDirEntrada(ParametroEmitenteEntrada parametro){
		if(parametro.getDiretorioRetorno()==null){
			throw new RuntimeException(StringDecoder.decode(""));
		}
		File dir = new File(parametro.getDiretorioRetorno());
		if(!dir.exists()){
			dir.mkdirs();			
		}
		return dir;
	}
	
	public static File getBaseDir(ParametroEmitente parametro){
		if(parametro.getDiretorioRetorno()==null){
			throw new RuntimeException(StringDecoder.decode(""));
		}
		File dir = new File(parametro.getDiretorioRetorno());
		if(!dir.exists()){
			dir.mkdirs();			
		}
		return dir;
	}
}
