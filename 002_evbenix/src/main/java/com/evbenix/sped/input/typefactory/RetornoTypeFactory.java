/*
 * Abstract base for status-return factories: it writes the input document out as text, reports
 * MSG_TYPE_NFSE_STATUS_RETURN, and supplies default emission type 1 and on-line integration, which
 * subclasses can override.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;

public abstract class RetornoTypeFactory extends AbstractDocumentTypeFactory{

	@Override
	public void setXmlRps(byte[] xmlRps) {		
	}
	@Override
	public byte[] getXmlRps() {
		return null;
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		// A null document writes nothing and leaves the stream open; otherwise the stream is
		// flushed and closed here, so callers cannot write to it afterwards, and any I/O failure
		// is rethrown as ParseException.
		if (doc != null) {
			try {				
				baos.write(FilaScanner.extractDocument(doc).getBytes());
				baos.flush();
				baos.close();

			} catch (IOException e) {
				throw new ParseException(e);
			}
		}
	}
	
	protected Integer getTipoEmissao(Document doc) {
		return 1;
	}

	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.ON_LINE;
	}
	
	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}
	
	@Override
	public QueueMessageType getEntryType(){		
		return QueueMessageType.MSG_TYPE_NFSE_STATUS_RETURN;		
	}
}
