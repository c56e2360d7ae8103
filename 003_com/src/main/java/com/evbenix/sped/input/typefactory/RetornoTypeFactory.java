/*
 * Supplies default return-side TypeFactory behaviour: documents keep their given order, NFSe
 * integration reports on-line, emission type is always 1, and singn writes the return document's
 * text to a stream. Subclasses supply the remaining TypeFactory methods.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;

public abstract class RetornoTypeFactory implements TypeFactory {

	@Override
	public Document[] orderDocuments(Document loteDocument, Document resultadoDocument) {
		return new Document[]{loteDocument, resultadoDocument};
	}

	protected TipoIntegracao getTipoIntegracaoNFSe(){
		return TipoIntegracao.ON_LINE;
	}

	protected Integer getTipoEmissao(Document doc){
		return 1;
	}
	
	@Override
	public void singn(Document documentoRetorno, IEmitenteProvider eProvider, OutputStream os) throws ParseException {
		try {
			if (documentoRetorno != null) {
				os.write(FilaScanner.extractDocument(documentoRetorno).getBytes());
				os.flush();
				os.close();
			}
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}
	
}
