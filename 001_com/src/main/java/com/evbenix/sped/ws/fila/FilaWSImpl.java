/*
 * Serves queue operations through FilaDAO, converting model rows to service beans with
 * WSBeans.toWS and copying incoming beans onto models with WSBeans.copySimple. Every failure
 * reaches the caller as a PersistenceException_Exception built by fault: an SQLException, a
 * runtime error from the remote printer client, a missing queue or a failed validation. Changes to
 * an existing queue load the row through existente first and fail before anything is written.
 */
package com.evbenix.sped.ws.fila;

import java.sql.SQLException;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the queues service (/sped/fila): the FILA rows (queue folders and their printing
 * settings) through {@link FilaDAO}; the remote queues of a user as the remote printer sees them.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.fila.FilaWS", serviceName = "FilaWSService", portName = "FilaWSPort", targetNamespace = "http://fila.ws.sped.evbenix.com/")
public class FilaWSImpl implements FilaWS {

	private final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

	@Override
	public List<Fila> retornarFilasRemotas(String arg0, String arg1) throws PersistenceException_Exception {
		try {
			// A new remote printer client is created on every call, and any runtime error from it
			// is turned into the checked fault.
			return WSBeans.toWS(new IntegraRemotePrinterWS().retornarFilasRemotas(arg0, arg1), Fila.class);
		} catch (RuntimeException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public List<Fila> retornarFilasDisponiveis(Integer arg0) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(filaDAO.retornarFilasDisponiveis(arg0), Fila.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public Long retornarQuantidadeFilas(Integer codigoPerfil, String descricao, String diretorio) throws PersistenceException_Exception {
		try {
			return filaDAO.retornarQuantidadeFilas(codigoPerfil, descricao, diretorio);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public List<Fila> retornarFilas(Integer codigoPerfil, String descricao, String diretorio, Integer registro, Integer quantidade)
			throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(filaDAO.retornarFilas(codigoPerfil, descricao, diretorio, registro, quantidade), Fila.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void removerFila(Integer codigoFila) throws PersistenceException_Exception {
		try {
			// The row is loaded first so that an unknown code fails with a not-found fault instead
			// of reaching remover.
			filaDAO.remover(existente(codigoFila));
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void desativaFila(Integer arg0) throws PersistenceException_Exception {
		ativar(arg0, false);
	}

	@Override
	public void ativaFila(Integer arg0) throws PersistenceException_Exception {
		ativar(arg0, true);
	}

	/**
	 * Shared by ativaFila and desativaFila: loads the queue, sets the flag and writes the whole
	 * row back. Setting the flag it already has still rewrites the row.
	 */
	private void ativar(Integer codigo, boolean ativa) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.Fila fila = existente(codigo);
			fila.setAtiva(ativa);
			filaDAO.atualizar(fila);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void cadastrarFila(Fila fila) throws PersistenceException_Exception {
		// Name and directory must both be present and not only whitespace; the check runs before
		// any database access.
		if (fila.getNome() == null || fila.getNome().trim().isEmpty() || fila.getDiretorio() == null || fila.getDiretorio().trim().isEmpty()) {
			throw fault("O nome e o diretório da fila são obrigatórios.", null);
		}
		try {
			// A supplied code that matches a row makes this an update. A missing code, or one with
			// no row, makes it an insert of a model from filaDAO.criar.
			com.evbenix.sped.model.Fila model = fila.getCodigo() == null ? null : filaDAO.retornar(fila.getCodigo());
			boolean nova = model == null;
			if (nova) {
				model = filaDAO.criar();
			}
			WSBeans.copySimple(fila, model);
			// A code is assigned only when the copy leaves the model without one. Existing codes
			// 3, 7 and 5 give 8, and no rows at all give 1.
			if (model.getCodigo() == null) {
				// a new queue takes the code after the highest in use
				int codigo = 0;
				for (com.evbenix.sped.model.Fila f : filaDAO.retornarFilas()) {
					codigo = Math.max(codigo, f.getCodigo());
				}
				model.setCodigo(codigo + 1);
			}
			if (nova) {
				filaDAO.persistir(model);
			} else {
				filaDAO.atualizar(model);
			}
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public Fila retornarFila(Integer arg0) throws PersistenceException_Exception {
		try {
			return WSBeans.toWS(filaDAO.retornar(arg0), Fila.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	/**
	 * A null code fails without a query, so the fault reads Fila null não encontrada.
	 */
	private com.evbenix.sped.model.Fila existente(Integer codigo) throws SQLException, PersistenceException_Exception {
		com.evbenix.sped.model.Fila fila = codigo == null ? null : filaDAO.retornar(codigo);
		if (fila == null) {
			throw fault("Fila " + codigo + " não encontrada.", null);
		}
		return fila;
	}

	/**
	 * Returns rather than throws, so callers write throw fault(...) and the compiler sees the
	 * branch end.
	 */
	private static PersistenceException_Exception fault(String message, Throwable cause) {
		return WSBeans.fault(PersistenceException_Exception.class, message, cause);
	}

}
