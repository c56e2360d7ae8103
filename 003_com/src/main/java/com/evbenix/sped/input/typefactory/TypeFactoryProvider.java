package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.model.Produto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * O provedor de Type's, implementadas atraves de design Factory.<BR />
 * @see {@link DefaultTypeFactoryProvider#getTypeFactory(String, String)}
 *
 */
public abstract class TypeFactoryProvider {

	private static final Logger LOGGER = Logger.getLogger(
			TypeFactoryProvider.class);
	
	protected TypeFactoryProvider() {}

	private static TypeFactoryProvider instance;
	
	
	/**
	 * Obtem a {@link TypeFactory} ideal para
	 * processamento do arquivo e o Type's necessarios para parsear.
	 *
	 * @param filename nome do arquivo
	 * @param fileContent conteudo do arquivo
	 * @return A fabrica ideal para parsear o arquivo
	 */
	public abstract TypeFactory getTypeFactory(String filename, String fileContent) throws Exception;

	public static TypeFactoryProvider getInstance() {
		return instance == null ? new DefaultTypeFactoryProvider() : instance;
	}
	
	public static void setInstance(TypeFactoryProvider typeFactoryProvider) {
		instance = typeFactoryProvider;
	}
	
	public static class DefaultTypeFactoryProvider extends TypeFactoryProvider {

		@Override
		public TypeFactory getTypeFactory(String filename, String fileContent) throws Exception {

			Map<String,String> values = new HashMap<String,String>();
			
			if(filename.toUpperCase().endsWith(StringDecoder.decode(""))){
				values.put("xml", fileContent);
			}else{
				// Para arquivos texto somente a primeira linha e usada
				String lineHeader = fileContent;
				try{
					BufferedReader reader = new BufferedReader(new StringReader(fileContent));
					lineHeader = reader.readLine();
				}catch (IOException e) {
					LOGGER.error(e,e.getCause());
				}
				values.put(StringDecoder.decode(""), lineHeader);
			}
			
			// A fabrica e escolhida pelo prefixo ou sufixo do nome do arquivo
			if(filename.startsWith(StringDecoder.decode("")) || filename.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase()) || filename.endsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getDocumentoFactory();
			}else if(filename.startsWith(StringDecoder.decode("")) || filename.endsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getCancelamentoFactory();
			}else if(filename.startsWith(StringDecoder.decode("")) || filename.endsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getInutilizacaoFactory();
			}else if(filename.startsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getImpressaoTypeFactory();
			}else if(filename.endsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getEntradaDocumentoFactory();
			}else if(filename.endsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getEntradaCancelamentoFactory();
			}else if(filename.startsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getConscadTypeFactory();
			}else if(filename.startsWith(StringDecoder.decode(""))){
				return AbstractTypeFactory.getFactory(values).getEventoTypeFactory();
			}

			return null;
		}

	}
	
}
