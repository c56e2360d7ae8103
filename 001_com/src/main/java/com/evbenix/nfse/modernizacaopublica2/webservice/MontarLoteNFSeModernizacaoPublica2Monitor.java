/*
 * Builds the signed or unsigned batch for the Modernização Pública 2 standard. The batch is signed
 * only when the emitter has a certificate registered in the system. Otherwise the batch XML is
 * written unsigned into the caller's stream. A database or write error is only logged, and the
 * document is still returned.
 */
package com.evbenix.nfse.modernizacaopublica2.webservice;

import com.evbenix.nfse.modernizacaopublica.webservice.MontarLoteNFSeModernizacaoPublicaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class MontarLoteNFSeModernizacaoPublica2Monitor extends MontarLoteNFSeModernizacaoPublicaMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeModernizacaoPublica2Monitor.class);
	
	@Override
	protected Document assinarLote(Document loteDocument, IEmitenteProvider provider, ByteArrayOutputStream baos) {
		int codigoEmitente = provider.getEmitente().getCodigo();
		try {
			// Looks up the emitter's attachment by the emitter's code, and the certificate check
			// below chooses between signing and plain output.
			final AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(codigoEmitente);
			
			if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
				return super.assinarLote(loteDocument, provider, baos);
			} else {
				// On the unsigned path, the serialized lote becomes the stream's content, and the
				// stream is then flushed and closed here.
				baos.write(FilaScanner.extractDocument(loteDocument).getBytes());
				baos.flush();
				baos.close();
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao recuperar anexo do emitente Modernizacao Publica 2", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao não assinar o documento padrão Modernizacao Publica 2!", e);
		}
		
		// Reached on the unsigned path and after either logged error, so in every case except
		// signing the caller gets the document unchanged.
		return loteDocument;
	}
	
}
