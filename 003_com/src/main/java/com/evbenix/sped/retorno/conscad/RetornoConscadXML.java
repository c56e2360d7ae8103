/*
 * Hands the response document to the integration layer as an XML file instead of storing text.
 * retornar gets a file name from FilaScanner.extractDocument and sends it through
 * IntegrationFactory.
 */
package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoConscad;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoConscadXML extends RetornoConscad {
	
	public RetornoConscadXML(Document documento, boolean cnpjCpfIe, Emitente emitente, String parametro) {
		super(documento, cnpjCpfIe, emitente, parametro);
	}

	@Override
	protected void retornar() {
		try {
			String nomeDoArquivo = FilaScanner.extractDocument(this.getDocumento());
			// The parametro passed here is the emitter's own, read through getEmitente. The
			// cnpjCpfIe flag comes from the constructor.
			IntegrationFactory.getFactory().sendConscadReturn(nomeDoArquivo, this.getEmitente().getParametro(), IntegrationFactory.EXTENSAO_XML, this.getCnpjCpfIe());
			
		} catch (Exception e) {
			// Failures are logged and then swallowed, so retornar always returns normally.
			Logger.getLogger(RetornoConscadXML.class).error(e.getMessage(), e);
		}
	}
	
}
