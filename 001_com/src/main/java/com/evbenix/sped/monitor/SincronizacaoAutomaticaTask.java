/*
 * Synchronizes one stored document with its web service when run on a timer, then checks whether
 * it ended up authorized. The issuer goes into a context map under "emitente", the web-service
 * factory built from that context supplies a synchronizer, and the document is passed to it. A
 * SincronizacaoException is only logged. The finally block then always reloads the stored copy by
 * issuer and number, and triggers a return if that copy is neither authorized nor cancelled.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Documento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class SincronizacaoAutomaticaTask<T extends IDocumento> extends
		TimerTask {
	private static final Logger LOGGER = Logger
			.getLogger(SincronizacaoAutomaticaTask.class);

	/**
	 * Set once by the constructor and read on every run, so repeated schedules act on the same
	 * document.
	 */
	private IDocumento documento;

	public SincronizacaoAutomaticaTask(IDocumento documento) {
		this.documento = documento;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			Map<String, Object> context = new HashMap<>();
			context.put("emitente", documento.getEmitente());
			WsFactory<IDocumento> wsFactory = AbstractWsFactory
					.getFactory(context);
			SincronizarDocumento sincronizarDocumento = wsFactory
					.getSincronizador();
			sincronizarDocumento.sincronizar(documento);
		} catch (SincronizacaoException e) {
			LOGGER.error("Erro ao sincronizar o documento"
					+ documento.getChave() + " do emitente "
					+ documento.getEmitente().getCodigo(), e);
		} finally {
			// Verifica se o documento foi autorizado
			DAOFactory<Documento> daoFactory = AbstractDAOFactory.getFactory();
			DocumentoDAO<Documento> documentoDAO = daoFactory.getDocumentoDAO();
			try {
				// The lookup uses the issuer and number of the in-memory document, not its key, to
				// see the status the synchronizer stored.
				Documento documentoAtualizado = documentoDAO.getDocumento(
						documento.getEmitente(),
						Long.valueOf(documento.getNumeroDocumento()));
				// A null lookup produces no return. A stored status of AUTORIZADA or CANCELADO
				// also skips the return, while any other status runs it with the flag set to true.
				if (documentoAtualizado != null
						&& (documentoAtualizado.getStatus() != DocumentoStatus.AUTORIZADA && documentoAtualizado
								.getStatus() != DocumentoStatus.CANCELADO)) {
					// se não foi autorizado gerar retorno como processado e rejeitado
					RetornoFactory.getRetornoDocumento(documento, true).run();
				}
			} catch (SQLException e) {
				// Only SQLException is caught here, so if the lookup fails no return is generated.
				LOGGER.error(
						"Erro ao gerar retorno de sincronismo automático rejeitado ",
						e);
			}
		}
	}
}
