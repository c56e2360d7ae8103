/*
 * SOAP operations over each emitter's e-mail settings. Reads and writes go through
 * ParametroEmailDAO, and SQLException becomes PersistenceException_Exception with the cause kept.
 * Saving checks that the emitter exists, then inserts or updates, storing a changed password
 * encoded. Activation reads the row, flips only the flag and writes it back. Marking as sent
 * pushes an emitter's pending documents past the try limit the e-mail monitor uses, so they drop
 * out of its queue.
 */
package com.evbenix.sped.ws.parametroemail;

import java.sql.SQLException;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.util.MailUtil;
import com.evbenix.sped.ws.WSBeans;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * Server side of the e-mail settings service (/sped/parametroEmail): the SMTP settings of each
 * emitter (PARAMEMAIL, keyed by the emitter's code) through {@link ParametroEmailDAO}, a test
 * message through {@link MailUtil}, and the pending documents marked as sent.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.parametroemail.ParametroEmailWS", serviceName = "ParametroEmailWSService", portName = "ParametroEmailWSPort", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/")
public class ParametroEmailWSImpl implements ParametroEmailWS {

	/** The e-mail monitor sends documents with up to this many tries. */
	private static final int TENTATIVAS_EMAIL = 5;

	/**
	 * Taken from the factory once per instance and shared by all operations.
	 */
	private final ParametroEmailDAO parametroEmailDAO = AbstractDAOFactory.getFactory().getParametroEmailDAO();

	@Override
	public ParametroEmail retornarParametroByCodigo(Integer codigoEmitente) throws PersistenceException_Exception {
		try {
			// A null code skips the query. Whatever comes back is converted by WSBeans.toWS.
			return WSBeans.toWS(codigoEmitente == null ? null : parametroEmailDAO.getParametroByCodigo(codigoEmitente), ParametroEmail.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void marcarDocumentosComoEnviados(Integer codigoEmitente) {
		// The document DAO is fetched on each call instead of held as a field.
		DocumentoDAO<IDocumento> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
		// Loads pending documents of every emitter; this emitter's documents are picked in the
		// loop below.
		List<IDocumento> pendentes = documentoDAO.getDocumentosComQtdeEnvioEmailMenorIgualQue(TENTATIVAS_EMAIL, null);
		for (IDocumento documento : pendentes) {
			// A null code, or a document without an emitter, is skipped, so a null code marks
			// nothing.
			if (documento.getEmitente() != null && codigoEmitente != null && codigoEmitente.equals(documento.getEmitente().getCodigo())) {
				// Example: a document at 2 tries is set to 6, one above the limit of 5. The query
				// above uses the same limit, so the document no longer matches it.
				documento.setTentativasEmail(TENTATIVAS_EMAIL + 1);
				documentoDAO.updateTentativasEnvioEmail(documento);
			}
		}
	}

	@Override
	public void ativarParametro(Integer codigoEmitente) throws PersistenceException_Exception {
		ativar(codigoEmitente, true);
	}

	@Override
	public void desativarParametro(Integer codigoEmitente) throws PersistenceException_Exception {
		ativar(codigoEmitente, false);
	}

	/**
	 * Shared by activate and deactivate. Only the flag changes; the other fields are written back
	 * as they were read.
	 */
	private void ativar(Integer codigoEmitente, boolean ativo) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.ParametroEmail parametro = codigoEmitente == null ? null : parametroEmailDAO.getParametroByCodigo(codigoEmitente);
			if (parametro == null) {
				// A not-found fault is not an SQLException, so it leaves the catch below untouched
				// and reaches the client with its own message.
				throw fault("Parâmetro de e-mail do emitente " + codigoEmitente + " não encontrado.", null);
			}
			parametro.setAtivo(ativo);
			parametroEmailDAO.atualizar(parametro);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void testarParametro(ParametroEmail parametro) {
		// The settings are copied into a fresh model instance and tested without being stored. The
		// password is passed as the client sent it, not encoded.
		MailUtil.testarConexao(WSBeans.copySimple(parametro, parametroEmailDAO.newInstance()));
	}

	@Override
	public void cadastrarParametro(ParametroEmail parametro) throws PersistenceException_Exception {
		try {
			// The emitter must exist before anything is read or written for it.
			if (AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(parametro.getCodigoEmitente()) == null) {
				throw fault("Emitente " + parametro.getCodigoEmitente() + " não encontrado.", null);
			}
			com.evbenix.sped.model.ParametroEmail model = parametroEmailDAO.getParametroByCodigo(parametro.getCodigoEmitente());
			boolean novo = model == null;
			// The stored password is captured before copySimple runs, so the comparison below is
			// made against the database value.
			String senha = novo ? null : model.getSenha();
			if (novo) {
				model = parametroEmailDAO.newInstance();
			}
			WSBeans.copySimple(parametro, model);
			// the password is kept encoded (the senders decode it); one sent back as read stays
			if (parametro.getSenha() != null && !parametro.getSenha().isEmpty() && !parametro.getSenha().equals(senha)) {
				model.setSenha(Cripto.encode(parametro.getSenha()));
			}
			// Insert or update depends on whether a row existed for this emitter code.
			if (novo) {
				parametroEmailDAO.inserir(model);
			} else {
				parametroEmailDAO.atualizar(model);
			}
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	/**
	 * Builds the declared fault from a message, keeping the cause when one is given.
	 */
	private static PersistenceException_Exception fault(String message, Throwable cause) {
		return WSBeans.fault(PersistenceException_Exception.class, message, cause);
	}

}
