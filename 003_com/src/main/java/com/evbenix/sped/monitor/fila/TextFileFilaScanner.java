/*
 * Reads queued flat-text files, turns them into DOM documents and passes them to the processing
 * inherited from FileFilaScanner. getTypeFactory picks a TypeFactory from the upper-cased file
 * name, passing the file's first line to AbstractTypeFactory.getFactory, and TextFilter decides
 * which names are picked up at all. read and validarArquivo branch the same way: for an
 * EntradaDocumentoTypeFactory the whole input is joined and parsed as one document used for both
 * halves of the pair, while any other factory goes through TextToXmlTransformer, which yields
 * pairs of documents. Both methods log failures rather than throwing them.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class TextFileFilaScanner extends FileFilaScanner {

	private static Logger logger5 = Logger.getLogger(TextFileFilaScanner.class);
	
	public TextFileFilaScanner(Fila fila){
		super(fila);
	}

	/**
	 * Validates the content without processing it and returns the status string from
	 * validateDocument. Every exception path logs the exception and returns a fixed message
	 * string, so no checked or runtime exception reaches the caller from here.
	 */
	public String validarArquivo(Reader i, TypeFactory t) {		
		
		try{
			
			String txt;
			StringBuffer conteudo;
			BufferedReader reader = new BufferedReader(i);			
			if(t instanceof EntradaDocumentoTypeFactory){				
				conteudo = new StringBuffer();
				// readLine strips line terminators, so lines are joined with no separator; for
				// example the lines "<a>" and "</a>" become "<a></a>".
				while((txt=reader.readLine())!=null){
					conteudo.append(txt);
				}
				reader.close();
				Document tmp = this.createDocument(conteudo.toString()); 
				// This branch produces only one document, so the same instance is passed as both
				// arguments.
				return validateDocument(t, tmp, tmp);
						
			}	
			else {
				// Each list element is expected to be a two-element Document array; the cast below
				// relies on that shape.
				List documentos = TextToXmlTransformer.transform(reader, t);
				reader.close();				
				if(documentos!=null && !documentos.isEmpty()){
					for(Iterator i2 = documentos.iterator();i2.hasNext();){						
						Document[] docs = (Document[])i2.next();
						// The return sits inside the loop, so only the first pair is validated and
						// any later pairs are not looked at.
						return validateDocument(t, docs[0], docs[1]);
					}			
				}
			}
			// Reached when the transformer returns null or an empty list.
			return StringDecoder.decode("");
		} catch(IOException e){
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		} catch (ParserConfigurationException e) {
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		} catch (TransformerException e) {
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		} catch (SQLException e) {
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		}catch (SAXException e) {
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		}catch (ParseException e) {
			logger5.error(StringDecoder.decode(""),e);
			return StringDecoder.decode("");
		}catch(Exception e){
			logger5.error(e.getMessage(),e);
			return StringDecoder.decode("");
		}
	}	
	
	@Override
	protected TypeFactory getTypeFactory() {
		// The name rules below are tested in a fixed order and the first match wins, so a name
		// that fits several rules gets the earliest factory.
		String fileName = this.getFile().getName().toUpperCase();		
		Map  arquivo = new HashMap();
		
		try{
			// Only the first line is stored in the map handed to AbstractTypeFactory.getFactory;
			// if reading fails the map stays empty and the name checks still run.
			BufferedReader br = new BufferedReader(new FileReader(this.getFile()));		
			String conteudo = null;
			String primeiralinha = conteudo = br.readLine();								
			StringBuffer s = new StringBuffer();
			
			while(conteudo!=null && conteudo.equals(StringDecoder.decode(""))){
				s.append(conteudo);		
				conteudo = br.readLine();
			}
			
			br.close();
			arquivo.put(StringDecoder.decode(""), primeiralinha);
		} 
		catch (IOException e) {
			logger5.error(e.getMessage(),e);
			
		}
			
		// The active product's module name is also accepted as a prefix for the document factory;
		// both sides are upper-cased, so the comparison ignores case.
		if((fileName.startsWith(StringDecoder.decode("")) || fileName.startsWith(Produto.getActiveProduct().getModuleName()
		        .toUpperCase())) || fileName.endsWith(StringDecoder.decode(""))) 
		{
			return AbstractTypeFactory.getFactory(arquivo).getDocumentoFactory();
		}
		else if((fileName.startsWith(StringDecoder.decode("")) || fileName.endsWith(StringDecoder.decode(""))) )
		{
			return AbstractTypeFactory.getFactory(arquivo).getCancelamentoFactory();	
		}
		else if((fileName.startsWith(StringDecoder.decode("")) || fileName.endsWith(StringDecoder.decode("")) ))
		{
			return AbstractTypeFactory.getFactory(arquivo).getInutilizacaoFactory();			
		}
		else if(fileName.startsWith(StringDecoder.decode("")))
		{
			return AbstractTypeFactory.getFactory(arquivo).getImpressaoTypeFactory();
		}
		else if(fileName.endsWith(StringDecoder.decode("")))
		{
			return AbstractTypeFactory.getFactory(arquivo).getEntradaDocumentoFactory();
		}
		else if(fileName.endsWith(StringDecoder.decode("")))
		{
			return AbstractTypeFactory.getFactory(arquivo).getEntradaCancelamentoFactory();
		}	
    	
    	else if((fileName.startsWith(StringDecoder.decode("")) && fileName.endsWith(StringDecoder.decode(""))) )
    	{
			return AbstractTypeFactory.getFactory(arquivo).getConscadTypeFactory();			
		}
    	
    	else if((fileName.startsWith(StringDecoder.decode("")) && fileName.endsWith(StringDecoder.decode(""))) )
    	{
			return AbstractTypeFactory.getFactory(arquivo).getEventoTypeFactory();			
		}
    	
    	else if((fileName.startsWith(StringDecoder.decode("")) && fileName.endsWith(StringDecoder.decode(""))) )
    	{
			return AbstractTypeFactory.getFactory(arquivo).getEmailTypeFactory();			
		}
    	
    	// Null means the name matched none of the rules above.
    	return null;
    }

	@Override
	public FilenameFilter getFileFilter(){
		return new TextFilter();
	}
	
	/**
	 * Reads the content and hands each document pair, together with the note observacao, to the
	 * inherited process method. Unlike validarArquivo, it handles every pair the transformer
	 * returns, not only the first.
	 */
	@Override
	public void read(Reader i, TypeFactory t, String observacao) {
		
		try{
			
			String txt;
			StringBuffer conteudo;
			BufferedReader reader = new BufferedReader(i);			
			if(t instanceof EntradaDocumentoTypeFactory){				
				conteudo = new StringBuffer();
				while((txt=reader.readLine())!=null){
					conteudo.append(txt);
				}
				reader.close();
				Document tmp = this.createDocument(conteudo.toString()); 
				this.process(t, tmp, tmp,observacao);
			}
			else {
				List documentos = TextToXmlTransformer.transform(reader, t);
				reader.close();				
				if(documentos!=null && !documentos.isEmpty()){
					for(Iterator i2 = documentos.iterator();i2.hasNext();){						
						Document[] docs = (Document[])i2.next();
						// orderDocuments may rearrange the pair, so the logging and the process
						// call use the returned array rather than the original.
						docs = t.orderDocuments(docs[0], docs[1]);	
						
						// The guard avoids serialising both documents with extractDocument when
						// debug output is off.
						if(logger5.isDebugEnabled()){
							logger5.debug(new StringBuilder(StringDecoder.decode("")).append(extractDocument(docs[0])).toString());
							logger5.debug(new StringBuilder(StringDecoder.decode("")).append(extractDocument(docs[1])).toString());
						}
						
						// Each pair is processed in its own try, so a failure in one pair,
						// including an Error, is logged and the loop carries on with the next
						// pair.
						try{
							this.process(t, docs[0], docs[1],observacao);
						}
						catch(Throwable e){
							logger5.error(e.getMessage(),e);
						}							
					}
				}
			}
		} 
		catch(IOException e){
			logger5.error(StringDecoder.decode(""),e);
		} catch (ParserConfigurationException e) {
			logger5.error(StringDecoder.decode(""),e);
		} catch (TransformerException e) {
			logger5.error(StringDecoder.decode(""),e);
		} catch (SQLException e) {
			logger5.error(StringDecoder.decode(""),e);
		}
		catch (SAXException e) {
			logger5.error(StringDecoder.decode(""),e);
		}		
		catch (ParseException e) {
			logger5.error(StringDecoder.decode(""),e);
		}		
		
		catch(Error e){			
			logger5.error(e.getMessage(),e);
		}		
		catch(RuntimeException e){
			logger5.error(e.getMessage(),e);
		}
	}	

	/**
	 * Accepts a name when its upper-cased form starts with any of the six listed prefixes or the
	 * active module name, ends with any of the four listed suffixes, or matches the one
	 * prefix-and-suffix pair. The directory argument is not used.
	 */
	private static class TextFilter implements FilenameFilter {
		
		@Override
		public boolean accept(File arg0, String fileName) {
			
			fileName = fileName.toUpperCase();		
			
			if(fileName.startsWith(StringDecoder.decode(""))||fileName.startsWith(StringDecoder.decode(""))||
				fileName.startsWith(StringDecoder.decode(""))||fileName.startsWith(StringDecoder.decode(""))||
				fileName.startsWith(StringDecoder.decode(""))||fileName.startsWith(StringDecoder.decode(""))||
				fileName.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase()) ||
				fileName.endsWith(StringDecoder.decode(""))||fileName.endsWith(StringDecoder.decode(""))||fileName.endsWith(StringDecoder.decode(""))||fileName.endsWith(StringDecoder.decode(""))||
				(fileName.startsWith(StringDecoder.decode(""))&&fileName.endsWith(StringDecoder.decode("")))
				)
			{
				return true;
			}
			return false;
			
		}		
	}	
	
}
