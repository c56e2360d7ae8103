/*
 * Registers CancelamentoBetha under the CANCELAMENTO key of the inherited MAP when the class
 * loads. It also overrides singn so the document is written out without a signature.
 */
package com.evbenix.nfse.betha.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;

public class CancelamentoNFSeBethaTypeFactory extends CancelamentoNFSeTypeFactory {
	
	static {
		MAP.put("CANCELAMENTO", new CancelamentoBetha());
	}

	@Override
	public void singn(Document document, IEmitenteProvider p, OutputStream destino) throws ParseException {
		try {
			// The serialized XML is encoded with the platform default charset, and an IOException
			// is rethrown as ParseException.
			destino.write(FilaScanner.extractDocument(document).getBytes());
			destino.flush();
			
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}
}
