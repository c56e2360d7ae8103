/*
 * Cancellation signing for the Modernizacao Publica 2 layout. singn looks up the issuer's
 * attachment record by issuer code, then either hands off to the inherited signing or writes the
 * cancellation XML unsigned. SQL and I/O errors are logged and not rethrown, so in those cases the
 * caller receives no exception.
 */
package com.evbenix.nfse.modernizacaopublica2.cancelamento;

import com.evbenix.nfse.modernizacaopublica.cancelamento.CancelamentoNFSeModernizacaoPublicaTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe utilizada para criar o cancelamento subistiuindo a
 * interface {@link com.evbenix.sped.input.typefactory.CancelamentoTypeFactory}
 * 
 */
public class CancelamentoNFSeModernizacaoPublica2TypeFactory extends
		CancelamentoNFSeModernizacaoPublicaTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeModernizacaoPublica2TypeFactory.class);

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		final int codigoEmitente = provider.getEmitente().getCodigo();
		try {
			final AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(codigoEmitente);
			if(anexoEmitente.hasCertificateRegisteredInTheSystem()) {
				super.singn(doc, provider, baos);
			} else {
				// Unsigned path: the DOM is serialized to a UTF-8 string and written as UTF-8
				// bytes. The stream is then flushed and closed here, so callers must not write to
				// baos afterwards.
				baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
				baos.flush();
				baos.close();
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao recuperar anexo do emitente Modernizacao Publica 2", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao não assinar o cancelamento padrão Modernizacao Publica 2!", e);
		}
	}

}
