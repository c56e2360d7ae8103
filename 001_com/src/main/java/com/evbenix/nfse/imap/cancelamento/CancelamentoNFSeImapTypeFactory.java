/*
 * Signs a cancellation document only when the issuer's parameters say it has a digital
 * certificate. Otherwise it writes the text that FilaScanner.extractDocument produces from the
 * document, unsigned, to the output stream.
 */
package com.evbenix.nfse.imap.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CancelamentoNFSeImapTypeFactory extends CancelamentoNFSeTypeFactory {

	/** Logger */
	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoNFSeImapTypeFactory.class);

	@Override
	public void singn(Document doc, IEmitenteProvider emitenteProvider,
			OutputStream baos) throws ParseException {
		// Starts as true, so if the parameter lookup throws SQLException the document still goes
		// through the parent's signing path.
		boolean possuiCertificado = true;
		Emitente emitente = emitenteProvider.getEmitente();
		int codigoEmitente = emitente.getCodigo();
		try {
			ParametroEmitente parametroEmitente = AbstractDAOFactory.getFactory()
					.getParametroDAO().getParametroByCodigo(codigoEmitente);
			possuiCertificado = parametroEmitente.isCertificadoDigital();
		} catch (SQLException e1) {
			LOGGER.error("Não foi possível buscar a configuração de certificado"
					+ " digital do emitente " + codigoEmitente, e1);
		}
		if (possuiCertificado) {
			super.singn(doc, emitenteProvider, baos);
		} else {
			// Without a certificate the text is written with the platform default charset. The
			// stream is then flushed and closed here, so the caller cannot write to it afterwards,
			// and write errors are only logged, not thrown.
			try {
				String infDocumento = FilaScanner.extractDocument(doc);
				baos.write(infDocumento.getBytes());
				baos.flush();
				baos.close();
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

}
