/*
 * Recognises Actcon return files and supplies both the scanner that reads them and the type
 * factory that stores them. A file qualifies when the text before the first underscore in its name
 * is the municipal registration of a known emitter whose municipality has TEMPLATE set to ACTCON.
 * isActconReturnFile stores that emitter in a field, and getTypeFactory then hands it to
 * RetornoActconTypeFactory. So one instance must not check another file between those two steps.
 * The scanner splits a file into its nota elements and feeds each to the standard XML scanner.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.actcon.RetornoActconTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class ActconCommand  implements TypeFactoryFinder,ScannerFinder{
	
	private final static Logger LOGGER = Logger.getLogger(ActconCommand.class);

	/**
	 * Overwritten on every check, including by a failed lookup, so it always reflects the most
	 * recent file name checked.
	 */
	private Emitente emitente = null;

	@Override
	public FilaScanner getScanner(String nome,String conteudo,Fila fila) {
		if (isActconReturnFile(nome,conteudo)) {
			return new CustomXMLFileFilaScanner(fila);
		}

		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isActconReturnFile(fileName,content)) {
			return new RetornoActconTypeFactory(emitente);
		}
		
		return null;
	}

	private boolean isActconReturnFile(String nome, String conteudo) {
		
		//tenta encontrar ou emitente a partir do nome 
		int indice = nome.indexOf("_");
		
		// An index of 0 (name starts with "_") or -1 (no underscore) is rejected. For example,
		// "12345_lote.xml" yields registration "12345".
		if(indice > 0){
			String inscricaoMunicipal = nome.substring(0, indice);
			
			if(inscricaoMunicipal != null && !inscricaoMunicipal.isEmpty()){
				try {
					emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
					if(emitente == null){
						return false;
					}
					
					String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
					
					// The comparison ignores case, and a null template is treated as a mismatch.
					if(!"ACTCON".equalsIgnoreCase(template)){
						return false;
					}
					
					return true;
				} catch (Exception e) {
					LOGGER.error("Erro ao consultar o emitente com inscrição municipal " + nome, e);
					return false;
				}
			}
		}
		
		return false;
	}
	
	private class CustomXMLFileFilaScanner extends XMLFileFilaScanner{

		public CustomXMLFileFilaScanner(Fila fila) {
			super(fila);
		}
		
		@Override    
		public void read(Reader reader, TypeFactory typeFactory, String observacao) {
			try {
				BufferedReader bufferedReader = new BufferedReader(reader);
				StringBuilder sb = new StringBuilder();
				String line = null;
				
				// Lines are concatenated without separators, so line breaks inside text content
				// are lost before parsing.
				while ((line = bufferedReader.readLine()) != null) {
					sb.append(line);
				}
				
				Document doc = FilaScanner.createDocument(sb.toString());
			
				// The * step selects the root element and //nota every nota below it at any depth.
				// A root that is itself nota is not matched.
				NodeList lista = XPathAPI.selectNodeList(doc, "*//nota");
				
				for(int i=0;i<lista.getLength();i++){
					Element node = (Element) lista.item(i);
					// Each note goes through the inherited reader as a separate one-note document,
					// with the same type factory and observation.
					super.read(new StringReader(FilaScanner.extractElement(node)), typeFactory, observacao);
				}
				
			} catch (Exception e) {
				LOGGER.error("Erro ao fazer a leitura dos documentos para importação do padrão Actcon.", e);
				// Wrapped so callers see the failure even though read declares no checked
				// exception. Notes already passed on before the error have been processed.
				throw new RuntimeException("Erro ao fazer a leitura dos documentos para importação do padrão Actcon.", e);
			}
			
		}
		
	}
	

}
