package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.util.FilePathProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.directwebremoting.ServerContext;
import org.directwebremoting.ServerContextFactory;

/**
 * Classe de utilidades
 */
public class Util {

	/**
	 * Retorna a propriedade solicitada do arquivo "config.properties".
	 * 
	 * @param property Propriedade a ser consultada.
	 * @return Valor da propriedade
	 */
	synchronized public static String getProperty(String property)
			throws FileNotFoundException, IOException {

		// The file is read again on every call and nothing is cached. Because the method is
		// synchronized, callers run one at a time. A missing key returns null.
		Properties prop = getProperties("config.properties");
		return prop.getProperty(property);

	}

	/**
	 * Carrega um arquivo de propriedades para um objeto Properties.
	 * Procura primeiro em "/../config/" e, se não existir, em "/WEB-INF/".
	 */
	public static Properties getProperties(String fileName) throws IOException, FileNotFoundException {

		String path = null;
		// When no DWR server context is available, FilePathProvider resolves the same relative
		// paths.
		ServerContext serverContext = ServerContextFactory.get();
		if (serverContext != null) {

			ServletContext ctx = serverContext.getServletContext();
			// This path sits one level above the web root, so a config folder there takes
			// precedence over the WEB-INF copy.
			path = ctx.getRealPath("/../config/" + fileName);

		} else {
			path = FilePathProvider.getInstance().getRealPath("/../config/" + fileName);
		}
		File f = new File(path);

		// The WEB-INF fallback is tried only when the outer file is absent. If both are missing,
		// FileInputStream throws FileNotFoundException.
		if (!f.exists()) {
			if (serverContext != null) {
				path = serverContext.getServletContext().getRealPath("/WEB-INF/" + fileName);
			} else {
				path = FilePathProvider.getInstance().getRealPath("/WEB-INF/" + fileName);
			}
			f = new File(path);
		}
		Properties props = new Properties();
		FileInputStream in = new FileInputStream(f);
		try {
			props.load(in);
		} finally {
			// The stream is closed in finally, so the handle is released even when load throws.
			in.close();
		}

		return props;
	}

}
