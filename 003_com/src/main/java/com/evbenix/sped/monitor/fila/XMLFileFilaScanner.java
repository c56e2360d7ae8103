/*
 * Reads queued XML files, parses them into DOM documents and hands a document pair to the
 * inherited process method. getTypeFactory picks a TypeFactory from the upper-cased file name
 * after loading the whole file text under the key "xml" for AbstractTypeFactory.getFactory, and
 * XMLFilter decides which names are picked up. read has two parsing paths: for an
 * EntradaDocumentoTypeFactory fed by a FileReader, the characters are copied to a temporary file
 * and parsed twice; otherwise the text is read line by line, stripped of BOMs and converted, then
 * parsed twice from the string. When the root element carries a particular namespace, the document
 * is schema-validated and transformed with XmlToXmlTransformer before processing.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class XMLFileFilaScanner extends FileFilaScanner {

	private static Logger logger6 = Logger.getLogger(XMLFileFilaScanner.class);
	
	public XMLFileFilaScanner(Fila fila){
		super(fila);		
	}
	
	@Override
	protected TypeFactory getTypeFactory() {

		// Unlike the text scanner, this one joins the whole file without line breaks and stores it
		// under "xml"; on an IOException the map stays empty and the name rules still run.
		String fileName = this.getFile().getName().toUpperCase();		
		Map  arquivo = new HashMap();		
		try{
			BufferedReader br = new BufferedReader(new FileReader(this.getFile()));		
			String conteudo = null;
			conteudo = br.readLine();								
			StringBuffer s = new StringBuffer();			
			while(conteudo!=null){
				s.append(conteudo);		
				conteudo = br.readLine();
			}			
			br.close();			
			arquivo.put("xml",s.toString());
		} 
		catch (IOException e) {
			logger6.error(e.getMessage(),e);			
		}
		
		// The rules are tested in this order and the first match wins; a null return means no rule
		// matched.
		if(fileName.startsWith(StringDecoder.decode("")) || 
		   fileName.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase())){			
			return AbstractTypeFactory.getFactory(arquivo).getDocumentoFactory();			
		}		
		
		else if(fileName.startsWith(StringDecoder.decode(""))){			
			return AbstractTypeFactory.getFactory(arquivo).getCancelamentoFactory();	
		}
		
		else if(fileName.startsWith(StringDecoder.decode(""))){
			return AbstractTypeFactory.getFactory(arquivo).getInutilizacaoFactory();			
		}
		else if(fileName.startsWith(StringDecoder.decode(""))){
			return AbstractTypeFactory.getFactory(arquivo).getImpressaoTypeFactory();
		}
		else if(fileName.endsWith(StringDecoder.decode(""))){
			return AbstractTypeFactory.getFactory(arquivo).getEntradaDocumentoFactory();
		}
		else if((fileName.startsWith(StringDecoder.decode("")) && fileName.endsWith(StringDecoder.decode("")))){
			return AbstractTypeFactory.getFactory(arquivo).getConscadTypeFactory();			
		}
		else if((fileName.startsWith(StringDecoder.decode(""))  && fileName.endsWith(StringDecoder.decode("")))){
			return AbstractTypeFactory.getFactory(arquivo).getEventoTypeFactory();			
		}
		else if((fileName.startsWith(StringDecoder.decode(""))  && fileName.endsWith(StringDecoder.decode("")))){
			return AbstractTypeFactory.getFactory(arquivo).getEmailTypeFactory();			
		}
		return null;
	}
	
	@Override
	public FilenameFilter getFileFilter(){
		return new XMLFilter();
	}
	

	/**
	 * d and r are parsed separately from the same content, so they are two distinct DOM trees
	 * rather than one shared instance.
	 */
	@Override
	public void read(Reader i, TypeFactory t, String observacao) {
		
		try{

			Reader inputReader = null;
			String txt = null;
			StringBuffer conteudo;			
			byte[] buffer = (byte[])null;		
			String xml = null;
			conteudo = new StringBuffer(); 			
			inputReader = i;
			// The byte-copy path is taken only for a FileReader with the document-entry factory.
			// For that factory with any other reader, buffer stays null, neither parsing branch
			// below runs, and read logs an error and returns at the d == null check.
			if(inputReader instanceof FileReader && t instanceof EntradaDocumentoTypeFactory){
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    int r = -1;
			    // ByteArrayOutputStream.write keeps only the low eight bits of each character
			    // value read.
			    while((r=inputReader.read())>-1){
			        baos.write(r);
			    }
			    buffer = baos.toByteArray();
			}
			else{
				BufferedReader leitor = new BufferedReader((inputReader=i));
				conteudo = new StringBuffer();
				while((txt=leitor.readLine())!=null){
					// Document-entry text only has its BOM removed; other text is re-encoded
					// through two named charsets and passed to StringUtil.convert before the BOM
					// is removed.
					if(t instanceof EntradaDocumentoTypeFactory)
						conteudo.append(StringUtil.removeBOM(txt));
					else				
						conteudo.append(StringUtil.removeBOM(StringUtil.convert(new String((new String(txt.getBytes(),Charset.forName(StringDecoder.decode("")))).getBytes(),Charset.forName(StringDecoder.decode("")))))); 
				}
				leitor.close();
			}
			xml = conteudo.toString();
			Document d = null; 
			Document r = null;	
			
			if(!(t instanceof EntradaDocumentoTypeFactory)){
				xml = com.evbenix.sped.util.StringUtil.convertXml(conteudo.toString());
				d = this.createDocument(xml); 			
				r = this.createDocument(xml);
				// A second attempt is made only when both parses return null, after a replaceFirst
				// on the original text and re-decoding it with a named charset.
				if(d == null && r == null){
					xml = new String(conteudo.toString().replaceFirst(StringDecoder.decode(""), StringDecoder.decode("")).getBytes(),Charset.forName(StringDecoder.decode("")));
					d = this.createDocument(xml); 			
					r = this.createDocument(xml);
				}
			}
			else if(buffer!=null){				
				// The copied bytes are written to a temporary file and parsed from that file.
				File f = File.createTempFile(StringDecoder.decode(""),StringDecoder.decode(""));
			    FileOutputStream fos = new FileOutputStream(f);
			    fos.write(buffer);
			    fos.flush();
			    fos.close();			    
					// The factory is namespace-aware, which the namespace check on the root
					// element below depends on, and it turns off external general and parameter
					// entities, external DTD loading, XInclude and entity-reference expansion.
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setNamespaceAware(true);
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					factory.setXIncludeAware(false);
					factory.setExpandEntityReferences(false);
					DocumentBuilder build = factory.newDocumentBuilder();
					d = build.parse(f);
					// A fresh builder parses the same file again to get a second, independent
					// tree.
					build = factory.newDocumentBuilder();
					r = build.parse(f);									
			}
			
			// Null here means neither parsing path produced a document.
			if(d == null){
				logger6.error(StringDecoder.decode(""));
				return;
			}
			
			// Only documents whose root element has this namespace are schema-validated and
			// transformed; any other document goes to process with d and r as parsed.
			if(d.getDocumentElement()!=null && 
			   d.getDocumentElement().getNamespaceURI()!=null && 
			   StringDecoder.decode("").equals(d.getDocumentElement().getNamespaceURI())
				){

				//tratar validacao de schemas.
				StringBuffer schemaError = new StringBuffer();				
				Document[] documentos = null;

				// A failed schema validation logs the collected errors at info level and returns
				// without processing.
				if(!XmlToXmlTransformer.validate(d, schemaError)){
					logger6.info(new StringBuilder(StringDecoder.decode("")).append(schemaError.toString()).toString());
					return;
				}

				// If the transformer returns null the parsed d and r are kept; otherwise the
				// ordered pair replaces them.
				if((documentos = XmlToXmlTransformer.transform(d,t))!=null){
					documentos = t.orderDocuments(documentos[0], documentos[1]);
					d = documentos[0];
					r = documentos[1];						
					if(logger6.isDebugEnabled()){
						logger6.debug(new StringBuilder(StringDecoder.decode("")).append(extractDocument(d)).toString());
						logger6.debug(new StringBuilder(StringDecoder.decode("")).append(extractDocument(r)).toString());
					}
				}				
			}	

			this.process(t, d, r ,observacao);
		}
		catch(IOException e){
			logger6.error(StringDecoder.decode(""),e);			
		} 
		catch (ParserConfigurationException e) {
			logger6.error(StringDecoder.decode(""),e);							
		} 		
		catch (SQLException e) {
			logger6.error(StringDecoder.decode(""),e);			
		}
		catch (SAXException e) {
			logger6.error(StringDecoder.decode(""),e);
		}
		catch(Error e){
			logger6.error(e.getMessage(),e);
		}
	}	
	

	
	/**
	 * Accepts a name if its upper-cased form ends with the first suffix, or ends with the second
	 * suffix and starts with one of the nine listed prefixes. Unlike TextFilter, the active module
	 * name is not one of the accepted prefixes, and the directory argument is ignored.
	 */
	private static class XMLFilter implements FilenameFilter {		
		
		@Override
		public boolean accept(File arg0, String fileName) {
			
			fileName = fileName.toUpperCase();		
			if(fileName.endsWith(StringDecoder.decode("")) ||
			   (fileName.endsWith(StringDecoder.decode("")) && 
			   (fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode(""))
		       ||fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode(""))
		       ||fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(StringDecoder.decode(""))))
		        )
			{
				return true;
			}
			return false;
		}
		
	}	
}
