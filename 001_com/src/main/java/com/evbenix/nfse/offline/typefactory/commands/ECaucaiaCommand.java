package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.ecaucaia.RetornoECaucaiaTypeFactory;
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

/**
 * Responsável por inspecionar o dado e convertê-lo para processamento pelo 
 * core. 
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class ECaucaiaCommand implements TypeFactoryFinder, ScannerFinder {

	/**
	 * <strong>LOGGER</strong> do objeto.
	 * <p>
	 * Utilize para depuração das ações comuns.
	 * </p>
	 */
	private static final Logger LOGGER = Logger.getLogger(ECaucaiaCommand.class);
	private Emitente emitente = null;

	/**
	 * The emitente field starts null and is only filled by isECaucaiaReturnFile, so getTypeFactory
	 * hands over the emitente found by the check it just ran.
	 */
	public ECaucaiaCommand(){
	}

	/**
	 * Returns null when the file name and registered template do not identify an E-Caucaia file.
	 */
	public FilaScanner getScanner(String nome, String conteudo, Fila fila) {
		if(isECaucaiaReturnFile(nome, conteudo)){
			return new CustomXMLFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		if(isECaucaiaReturnFile(fileName, content)){
			return new RetornoECaucaiaTypeFactory(emitente);
		}
		return null;
	}

	/**
	 * Identifica se o arquivo fornecido é o padrão do município de Caucaia - CE.
	 * 
	 * <br>
	 * 
	 * O nome deve conter Emitente[{codigoEmitente}]
	 */
	private boolean isECaucaiaReturnFile(String nome, String conteudo){
		// The name must contain "Emitente" followed by "[code]". The first "[" and the first "]"
		// are used, and a "]" that comes before "[" rejects the file.
		if(nome.contains("Emitente")){
			
			//Sem o código entre colchetes não há como identificar o emitente
			int inicio = nome.indexOf("[");
			int fim = nome.indexOf("]");
			if(inicio < 0 || fim <= inicio){
				return false;
			}
			
			//Obter o codigoEmitente do texto
			nome = nome.substring(inicio+1, fim);
			// Only the digits inside the brackets are kept, so "[ 12a3 ]" becomes 123. If no
			// digits remain, Integer.valueOf throws and the catch returns false.
			nome = nome.replaceAll("\\D", "");
			
			try {
				//Verificar se a integração com o padrão E-Caucaia está válida
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(nome));
				if(emitente == null){
					return false;
				}
				
				String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
				
				//Possui a referência ao tipo do padrão?
				if(!"ECAUCAIA".equalsIgnoreCase(template)){
					return false;
				}
				return true;
			} catch (Exception e) {
				// At this point nome holds only the stripped digits, not the original file name.
				LOGGER.error("Erro ao consultar o emitente "+nome, e);
				return false;
			}
		}
		return false;
	}
	
	private class CustomXMLFileFilaScanner extends XMLFileFilaScanner{

		public CustomXMLFileFilaScanner(Fila fila) {
			super(fila);
		}
		
		@Override
		public void read(Reader conteudoDocumento,
				TypeFactory typeFactory, String nameFile) {
			
			Document doc = null;
			
			try {
				//Lendo o conteúdo mesclado para ser utilizado por diversos meios
				BufferedReader input = new BufferedReader(conteudoDocumento);
				StringBuilder buffer = new StringBuilder();
				String line = null; 

				// readLine drops line breaks, so text split across lines is joined with no
				// separator.
				while ((line = input.readLine()) != null){
					buffer.append(line);
				}
				
				//Tags com o valor "nulo" são tratadas como vazias
				doc =  FilaScanner.createDocument(buffer.toString().replace(">nulo<", "><"));
				
				//Cada tag <nota> é lida como um documento separado
				NodeList lista = XPathAPI.selectNodeList(doc, "*//nota");
				
				for(int i=0; i<lista.getLength(); i++){
					Element element = (Element) lista.item(i);
					// Every note is passed on with the same file name and type factory.
					super.read(new StringReader(FilaScanner.extractElement(element)), typeFactory, nameFile);
				}
				
			} catch (Exception e) {
				// An exception stops the loop. Notes already passed to super.read are not rolled
				// back.
				LOGGER.error("Erro ao fazer a leitura dos documentos para importação do padrão E-Caucaia.", e);
			}
			
		}
		
	}

}
