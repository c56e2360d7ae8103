/*
 * Picks the concrete type factories used for NFS-e: its own defaults, optionally replaced or
 * wrapped by classes named in configuration, or a per-municipality factory found from a context
 * map. The static block loads the configured classes once, and the getters then reach them through
 * static getInstance methods by reflection. getFactoryByContext takes the municipality code from
 * the issuer, else from the identifier line, else from the XML. getFactory maps that code to a
 * configured class, creating each class once and caching it by name. When no code is found or
 * anything fails, this instance is returned.
 */
package com.evbenix.nfse.input.text;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.NoOperationCancelamentoTypeFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.NFSeMonitorFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.input.typefactory.InutilizacaoTypeFactory;
import com.evbenix.sped.input.typefactory.MonitorFactory;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeModuleTypeFactory extends AbstractTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeModuleTypeFactory.class);

	/**
	 * These stay null when the config key is absent, and the getters then fall back to the default
	 * factories.
	 */
	private static Class<? extends NFSeTypeFactory> nfseTypeFactoryDecoratorClass = null;
	private static Class<? extends CancelamentoTypeFactory> cancelamentoTypeFactoryClass = null;

	/**
	 * Static and keyed by class name, so municipalities configured with the same class share one
	 * instance.
	 */
	private static final Map<String, AbstractTypeFactory> cache = new HashMap<String, AbstractTypeFactory>();

	static {
		try {
			String className = ConfigCache.INSTANCE.getString("DECORATOR_NFSE_TYPE_FACTORY_CLASS");
			if(className != null)
				nfseTypeFactoryDecoratorClass = (Class<? extends NFSeTypeFactory>) Class.forName(className);

			className = null;
			className = ConfigCache.INSTANCE.getString("CANCELAMENTO_TYPE_FACTORY_CLASS");
			if(className != null)
				cancelamentoTypeFactoryClass = (Class<? extends CancelamentoTypeFactory>) Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// An unloadable configured class fails class initialization, so this factory cannot be
			// used at all.
			throw new RuntimeException(e);
		}
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		if(cancelamentoTypeFactoryClass != null) {
			try {
				// getMethod finds only public methods and invoke(null) works only for static ones,
				// so the configured class needs a public static no-argument getInstance.
				return (CancelamentoTypeFactory) cancelamentoTypeFactoryClass.getMethod("getInstance").invoke(null);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return CancelamentoNFSeTypeFactory.getInstance();
	}

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		if(nfseTypeFactoryDecoratorClass != null) {
			try {
				// The decorator's getInstance must take exactly one NFSeTypeFactory parameter, and
				// it receives the default factory to wrap.
				return (DocumentoTypeFactory) nfseTypeFactoryDecoratorClass.getMethod("getInstance", NFSeTypeFactory.class).invoke(null,
					NFSeTypeFactory.getInstance()
				);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return NFSeTypeFactory.getInstance();
	}

	@Override
	public EntradaDocumentoTypeFactory getEntradaDocumentoFactory() {
		return null;
	}

	/**
	 * Unlike the other unsupported getters, this throws rather than returning null.
	 */
	@Override
	public InutilizacaoTypeFactory getInutilizacaoFactory() {
		throw new UnsupportedOperationException("Nao ha suporte para inutilizacao de NFSe");
	}

	@Override
	public MonitorFactory getMonitorFactory() {
		return NFSeMonitorFactory.getInstance();
	}

	@Override
	public AbstractTypeFactory getFactoryByContext(Map<? extends Object, ? extends Object> contexto) {
		try {
			Emitente emitente = (Emitente) contexto.get("emitente");

			// An issuer in the context takes precedence over the other keys.
			if(emitente != null) {
				Integer codigoMunicipio = emitente.getCodigoMunicipio();
				return getFactory(codigoMunicipio);
			}

			String linhaIdentificador = (String)contexto.get("linhaIdentificador");

			if(linhaIdentificador != null) {
				// The code is the second pipe-separated field: "1|1234567|..." gives 1234567. A
				// line without a pipe throws and ends in the fallback.
				String codMunicipio = linhaIdentificador.split("\\|")[1].replaceAll("\\|", "");
				return getFactory(Integer.parseInt(codMunicipio.trim()));
			}
			
			String xml = (String) contexto.get("xml");
			if(xml == null) return this;

			/* parser sem resolucao de entidades externas */
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setXIncludeAware(false);
			documentBuilderFactory.setExpandEntityReferences(false);

			Document documento = null; 
			try {
				// The first parse decodes with the platform default charset; on any failure the
				// text is re-encoded with the encoding XMLUtil detects and parsed again.
				documento = documentBuilderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes()));
			}
			catch(Exception e) {
				documento = documentBuilderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(XMLUtil.getXMLEncoding(xml.getBytes()))));
			}
			
			Attr versao = documento.getDocumentElement().getAttributeNode("versao");
			// A root with versao="2" gets a new, uncached factory whose getters all return null
			// except cancellation, which yields a no-op implementation.
			if(versao != null && "2".equals(versao.getTextContent())) {
				return new AbstractTypeFactory() {

					@Override
					public RetornoTypeFactory getRetornoTypeFactory() {
						 return null;
					}

					@Override
					public MonitorFactory getMonitorFactory() {
						 return null;
					}
		
					@Override
					public InutilizacaoTypeFactory getInutilizacaoFactory() {
						 return null;
					}
		
					@Override
					public AbstractTypeFactory getFactoryByContext(Map<? extends Object, ? extends Object> contexto) {
						 return null;
					}
		
					@Override
					public EventoTypeFactory getEventoTypeFactory() {
						 return null;
					}
		
					@Override
					public EventoTypeFactory getEventoEPECTypeFactory() {
						 return null;
					}
		
					@Override
					public EntradaDocumentoTypeFactory getEntradaDocumentoFactory() {
						 return null;
					}
		
					@Override
					public EntradaDocumentoTypeFactory getEntradaCancelamentoFactory() {
						 return null;
					}

					@Override
					public DocumentoTypeFactory getDocumentoFactory() {
						 return null;
					}

					@Override
					public com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoFactory() {
						return new NoOperationCancelamentoTypeFactory<>();
					}
				};

			}

			Node identificador = documento.getElementsByTagName("Identificador").item(0);
			if(identificador == null || identificador.getTextContent() == null)
				return this;
			
			// The text must be digits only, or parseInt throws and the fallback applies. Four
			// digits, e.g. 1234, are taken as SIAFI and converted, while seven digits such as
			// 1234567 go to getFactory as they are.
			Integer codigoMunicipio = Integer.parseInt(identificador.getTextContent());
			/* converte SIAFI -> IBGE */
			if(codigoMunicipio != null && String.valueOf(codigoMunicipio).length() == 4) {
				codigoMunicipio = Util.deParaCodigoCidades(codigoMunicipio, "SIAFI", "IBGE");
			}
			return getFactory(codigoMunicipio);
		}
		catch (Exception e) {
			// Any failure is logged only at debug level and leaves the caller with this default
			// factory.
			LOGGER.debug(e.getMessage(), e);
			return this;
		}
	}

	private AbstractTypeFactory getFactory(Integer codigoMunicipio) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		// Class.forName(...).newInstance needs an accessible no-argument constructor on the
		// configured class.
		String clazzName = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, "MODULE_TYPE_FACTORY");
		AbstractTypeFactory factory = cache.get(clazzName);
		if(factory == null) {
			factory = (AbstractTypeFactory) Class.forName(clazzName).newInstance();
			cache.put(clazzName, factory);
		}
		return factory;
	}

	/**
	 * Like the entry-document getter, these remaining getters provide nothing for NFS-e here and
	 * return null.
	 */
	@Override
	public EntradaDocumentoTypeFactory getEntradaCancelamentoFactory() {
		return null;
	}

	@Override
	public EventoTypeFactory<NFSe> getEventoTypeFactory() {
		return null;
	}

	@Override
	public RetornoTypeFactory getRetornoTypeFactory() {
		return null;
	}

	@Override
	public EventoTypeFactory<?> getEventoEPECTypeFactory() {
		return null;
	}

}
