/*
 * Decides which type factories the NFSe module hands out. The document and cancellation factories
 * can be replaced by classes named in application properties; otherwise the module's default
 * singletons are used. getFactoryByContext finds a municipality code from an issuer, a CNPJ string
 * or an XML element in the context map. getFactoryByMunicipio then maps that code to a configured
 * class, whose instance is cached. When no code is found or any step fails, the module factory
 * itself is returned.
 */
package com.evbenix.nfse.input.text;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.NFSeMonitorFactory;
import com.evbenix.sped.Main;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.input.typefactory.InutilizacaoTypeFactory;
import com.evbenix.sped.input.typefactory.MonitorFactory;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class NFSeModuleTypeFactory extends AbstractTypeFactory {
	
	
	private final static Logger logger = Logger
			.getLogger(NFSeModuleTypeFactory.class);

	/**
	 * Set once by the static block; while it is null, the default NFSe document factory is used.
	 */
	private static Class<? extends NFSeTypeFactory> documentoFactoryClass = null;

	/**
	 * Plays the same role for cancellation; null selects CancelamentoNFSeTypeFactory.
	 */
	private static Class<? extends CancelamentoTypeFactory> cancelamentoFactoryClass = null;
	/**
	 * Keyed by class name rather than by municipality, so municipalities configured with the same
	 * class share one instance; entries are never removed.
	 */
	private static final Map<String, AbstractTypeFactory> factoryCache = new HashMap<String, AbstractTypeFactory>(); 
	
	static{
		// Runs when the class loads. An unset property keeps its class null, but a property naming
		// a class that cannot be found becomes a RuntimeException, which makes class
		// initialisation fail.
		try {
			String typeFactoryClassName = null;
			if ((typeFactoryClassName = Main.getProperty(StringDecoder.decode(""))) != null) {
				documentoFactoryClass = (Class<? extends NFSeTypeFactory>) Class.forName(typeFactoryClassName);
			}
			typeFactoryClassName = null;
			if ((typeFactoryClassName = Main.getProperty(StringDecoder.decode(""))) != null) {
				cancelamentoFactoryClass = (Class<? extends CancelamentoTypeFactory>) Class.forName(typeFactoryClassName);
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * The configured class must offer a public static method that takes an NFSeTypeFactory; it is
	 * passed the default singleton and returns the factory to use. Any reflection or invocation
	 * failure is rethrown unchecked.
	 */
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		if (documentoFactoryClass != null) {
			try {
				return (DocumentoTypeFactory) documentoFactoryClass.getMethod(StringDecoder.decode(""),
						NFSeTypeFactory.class).invoke(null, NFSeTypeFactory.getInstance());
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}
		
		return NFSeTypeFactory.getInstance();
	}

	/**
	 * The configured cancellation class needs a public static no-argument method that returns the
	 * factory.
	 */
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		if (cancelamentoFactoryClass != null) {
			try {
				return (CancelamentoTypeFactory)cancelamentoFactoryClass.getMethod(StringDecoder.decode("")).invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}
		return CancelamentoNFSeTypeFactory.getInstance();
	}

	@Override
	public InutilizacaoTypeFactory getInutilizacaoFactory() {
		throw new UnsupportedOperationException(StringDecoder.decode(""));
	}

	/**
	 * This module supplies no return, incoming-document or event factories, so callers receive
	 * null here and below.
	 */
	@Override
	public RetornoTypeFactory getRetornoTypeFactory() {
		return null;
	}

	@Override
	public EntradaDocumentoTypeFactory getEntradaCancelamentoFactory() {
		return null;
	}

	@Override
	public EntradaDocumentoTypeFactory getEntradaDocumentoFactory() {
		return null;
	}

	@Override
	public EventoTypeFactory<NFSe> getEventoTypeFactory() {
		return null;
	}

	@Override
	public MonitorFactory getMonitorFactory() {
		return NFSeMonitorFactory.getInstance();
	}

	
	/**
	 * Reads the class name configured for the code under a fixed key and creates the class with
	 * its no-argument constructor on first use. A missing name or class throws, and
	 * getFactoryByContext turns that into returning itself.
	 */
	private AbstractTypeFactory getFactoryByMunicipio(Integer municipioCodigo) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		String typeFactoryClassName = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(municipioCodigo), StringDecoder.decode(""));
		
		AbstractTypeFactory factory;
		if ((factory = factoryCache.get(typeFactoryClassName)) == null) {
			factory = ((AbstractTypeFactory) Class.forName(typeFactoryClassName)
					.newInstance());
			factoryCache.put(typeFactoryClassName, factory);
		}
		
		return factory;
	}
	
	@Override
	public AbstractTypeFactory getFactoryByContext(Map<? extends Object, ? extends Object> context) {
		try {
			// Sources are tried in order: Emitente, then the CNPJ string, then XML. The first
			// source present decides, and a failure in it does not fall through to the next.
			Emitente emitente = (Emitente)context.get(StringDecoder.decode(""));
			if (emitente != null) {
				return getFactoryByMunicipio(emitente.getCodigoMunicipio());
			}
			
			String cnpj = (String)context.get(StringDecoder.decode(""));
			
			if (cnpj != null) {
				// The code is the second field of the split string after a replacement pass. Fewer
				// than two fields, or a non-numeric field, throws and ends in the fallback.
				return getFactoryByMunicipio(Integer.parseInt(cnpj.split(StringDecoder.decode(""))[1].replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))));
			}
			
			String xml = (String)context.get("xml");
			if (xml == null) {
				return this;
			}
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// external entities are never resolved while reading the supplied XML
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// getBytes uses the platform default charset, so the XML must decode correctly with
			// it.
			Document loadedDocument = documentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));
			// Only the first matching element is read, and its whole text must parse as an
			// integer; surrounding whitespace makes parseInt fail.
			Node nodeCidade = loadedDocument.getElementsByTagName(StringDecoder.decode("")).item(0);
			if (nodeCidade == null || nodeCidade.getTextContent() == null) {
				return this;
			}
			return getFactoryByMunicipio(Integer.parseInt(nodeCidade.getTextContent()));
		} catch (Exception e) {
			// Failures are logged only at debug level, and the caller quietly gets the module
			// factory.
			logger.debug(e.getMessage(), e);
		}
		
		return this;
	}
}
