/*
 * Chooses the TypeFactory for an incoming file from its name. The default provider builds a
 * context for AbstractTypeFactory.getFactory: the whole content under "xml" for .xml names,
 * otherwise only the first line under "linhaIdentificador". It then picks one of that factory's
 * getters by name prefix or suffix. A provider installed with setInstance replaces the default.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.model.Produto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class TypeFactoryProvider {
	private static final Logger logger = Logger.getLogger(TypeFactoryProvider.class);
	/**
	 * Not cached when unset: getInstance builds a new DefaultTypeFactoryProvider on every call
	 * until setInstance is used.
	 */
	private static TypeFactoryProvider INSTANCE;

	protected TypeFactoryProvider() {
	}

	public static void setInstance(final TypeFactoryProvider instance) {
		TypeFactoryProvider.INSTANCE = instance;
	}

	public static TypeFactoryProvider getInstance() {
		return (TypeFactoryProvider.INSTANCE == null ? new DefaultTypeFactoryProvider()
				: TypeFactoryProvider.INSTANCE);
	}

	public abstract TypeFactory getTypeFactory(String fileName, String content)
			throws Exception;

	public static class DefaultTypeFactoryProvider extends TypeFactoryProvider {
		@Override
		public TypeFactory getTypeFactory(String fileName, String content)
				throws Exception {

			Map<String,String> contexto = new HashMap<String,String>();
			
			if (fileName.toUpperCase().endsWith(".XML")){
				contexto.put("xml",content);
			}
			else {
				String firstLine = content;
				
				try {
					BufferedReader reader = new BufferedReader(new StringReader(content));
					// readLine returns null for empty content, so the identifier stored in the
					// context can be null.
					firstLine =  reader.readLine();
				} catch (IOException e) {
					logger.error(e,e.getCause());
				}
				contexto.put("linhaIdentificador",firstLine);
			}
			
			// Prefix checks are case-sensitive and the first match wins, so a name like
			// ENV_CAN.TXT goes to the document factory. The active product's module name is
			// upper-cased before comparing.
			if (fileName.startsWith("ENV")|| fileName.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase())
					|| fileName.endsWith("ENVIO.TXT")) {
				return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			} else {
				if (fileName.startsWith("CAN")
						|| fileName.endsWith("-PED-CAN.TXT")) {
					return AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
				} else {
					if (fileName.startsWith("INU")
							|| fileName.endsWith("-PED-INU.TXT")) {
						return AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
					} else if (fileName.startsWith("IMP")) {
						return AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
					}else if(fileName.endsWith("PROCNFE.XML")) {
						return AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory();
					}
					else if(fileName.endsWith("PROCCANCNFE.XML")) {
						return AbstractTypeFactory.getFactory(contexto).getEntradaCancelamentoFactory();
					}else if (fileName.startsWith("CONS")){
						return AbstractTypeFactory.getFactory(contexto).getConscadTypeFactory();
					}	
					else if(fileName.startsWith("CCE")){
						return AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
					}
					else {
						// No known pattern matched, so the caller receives null and must handle
						// it.
						return null;
					}
				}
			}
		}
	}
}
