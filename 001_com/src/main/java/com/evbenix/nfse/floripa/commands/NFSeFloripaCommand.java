/*
 * Recognizes Florianópolis NFS-e return XML files and supplies both the queue scanner and the type
 * factory for them. getScanner and getTypeFactory share one private predicate, so a file accepted
 * by one is always accepted by the other.
 */
package com.evbenix.nfse.floripa.commands;

import com.evbenix.nfse.floripa.typefactory.retorno.RetornoFloripaTypeFactory;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class NFSeFloripaCommand implements TypeFactoryFinder, ScannerFinder {

	@Override
	public FilaScanner getScanner(String fileName, String docText, Fila f) {
		// Null signals that this finder does not match the file. Any recognized file gets a fresh
		// XMLFileFilaScanner bound to the given queue.
		if(isFloripaReturnFile(fileName, docText)){
			return new XMLFileFilaScanner(f);
		}
		return null;
	}


	@Override
	public TypeFactory getTypeFactory(String fileName, String docText) {
		if(isFloripaReturnFile(fileName, docText)){
			return new RetornoFloripaTypeFactory();
		}
		return null;
	}
	
	/**
	 * Identifica se o arquivo é o retorno padrão de NFS-e de Florianópolis.
	 */
	private boolean isFloripaReturnFile(String fileName, String docText){
		// The extension test is case-insensitive, so "nota.xml" and "NOTA.XML" both pass. Null
		// text is rejected before any content check runs.
		if(!(fileName.toUpperCase().endsWith(".XML")) || docText == null){
			return false;
		} else if(!(docText.contains("http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd") || docText.contains("http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd-2_0"))){
			return false;
		}
		return true;
	}

}
