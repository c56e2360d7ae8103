/*
 * Resolves settings per municipality, keyed by IBGE code, and falls back to the application-wide
 * properties of Main. On first use, carregarPropriedades scans the system class path for every
 * copy of a shared properties resource. For each municipality code listed in a copy, it stores
 * that whole file under the code plus a suffix. It then stores any resource specific to that
 * municipality under the bare code. retornarPropriedade always runs that lazy load first, then
 * reads the bare-code entry, then the suffixed entry, then Main. So a municipality file overrides
 * the shared file, which overrides the global default.
 */
package com.evbenix.nfse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class ConfiguracaoNFSe {
	private static final Logger logger = Logger
			.getLogger(ConfiguracaoNFSe.class);
	
	/**
	 * Filled once by carregarPropriedades. Keys are IBGE codes: the bare code for municipality
	 * files, or the code with a suffix for the shared file that listed it.
	 */
	protected static Map<String, Properties> PROPRIEDADES_MUNICIPIO = null;
	
	public static String retornarPropriedade(String codigoIbge, String chave){
		String retorno = null;
		carregarPropriedades();
		Properties props = PROPRIEDADES_MUNICIPIO.get(codigoIbge);
		if (props != null) { retorno = props.getProperty(chave); }
		// Reached when the bare-code entry is absent or lacks the key. If the first lookup already
		// succeeded, props is unchanged and the next line just reads the same value again.
		if (retorno == null) { props = PROPRIEDADES_MUNICIPIO.get(codigoIbge+StringDecoder.decode("")); }
		if (props != null) { retorno = props.getProperty(chave); } 
		// A blank value counts as missing, so an empty municipal entry never hides the global
		// setting.
		if (retorno == null || retorno.trim().isEmpty()){
			retorno = Main.getProperty(chave);
		}
		return retorno;
	}
	
	/**
	 * Synchronized so that concurrent first calls build the cache only once. The null check makes
	 * every later call return at once.
	 */
	private synchronized static void carregarPropriedades(){
		if (PROPRIEDADES_MUNICIPIO == null) {
			logger.debug(StringDecoder.decode(""));
			InputStream stream = null;
			PROPRIEDADES_MUNICIPIO = new HashMap<String, Properties>();
			try {
				Properties props = null;
                Enumeration<URL> resources = ClassLoader.getSystemResources(StringDecoder.decode(""));
                logger.debug(StringDecoder.decode("")+resources.hasMoreElements());
                // Every class-path copy is processed. If two copies list the same code, the copy
                // read later replaces the earlier entry.
                while (resources.hasMoreElements()) {
                	URL url = resources.nextElement();
                	stream = url.openStream();
                	logger.debug(StringDecoder.decode("")+url.getPath());
                	props = new Properties();
                	props.load(stream);
                	stream.close();

                	logger.debug(StringDecoder.decode("")+url.getPath()+StringDecoder.decode(""));
                	String municipiosConfigurados = props.getProperty(StringDecoder.decode(""));
                	// A file without the municipality list is logged and skipped; it does not stop
                	// the other files from loading.
                	if(municipiosConfigurados==null || municipiosConfigurados.isEmpty()){
                		logger.error(StringDecoder.decode("")+url.getPath());
                		continue;
                	}
                	for (String codigoIbge : municipiosConfigurados.split(StringDecoder.decode(""))) {
						// Used only for the debug message.
						String nomeMunicipio = props.getProperty(codigoIbge);
						logger.debug(StringDecoder.decode("")+codigoIbge+StringDecoder.decode("")+nomeMunicipio+StringDecoder.decode("")+url.getPath());
						PROPRIEDADES_MUNICIPIO.put(codigoIbge+StringDecoder.decode(""), props);
						// Several resources may carry this code's name. Each is put under the same
						// bare key, so the last one enumerated wins.
						Enumeration<URL> resourcesCodMun = ClassLoader.getSystemResources(StringDecoder.decode("")+codigoIbge+StringDecoder.decode(""));
			                while (resourcesCodMun.hasMoreElements()) {
			                	InputStream streamCodMun = resourcesCodMun.nextElement().openStream();
			                	Properties propsCodMun = new Properties();
			                	propsCodMun.load(streamCodMun);
			                	streamCodMun.close();
			                	
			                	PROPRIEDADES_MUNICIPIO.put(codigoIbge, propsCodMun);
			                }
					}
				}
            } catch (IOException e) {
            	// A read failure surfaces as an unchecked exception. The map was already assigned,
            	// so later calls will not load it again.
            	throw new RuntimeException(e);
            }
		}
	}
}
