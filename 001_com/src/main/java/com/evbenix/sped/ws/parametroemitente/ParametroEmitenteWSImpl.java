/*
 * SOAP operations over each emitter's PARAMETRO row, looked up either by emitter code or by CNPJ.
 * A save loads the row by code, or builds a new one tied to an emitter that must exist. It then
 * copies the simple fields and finally sets both passwords through codificada, in that order, so
 * the copied passwords are replaced. Every SQLException and every not-found case becomes
 * PersistenceException_Exception through fault.
 */
package com.evbenix.sped.ws.parametroemitente;

import java.sql.SQLException;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.ws.WSBeans;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * Server side of the emitter parameters service (/sped/parametroEmitente): the PARAMETRO row of
 * each emitter (environment, integration, scripts, municipality credentials) through
 * {@link ParametroEmitenteDAO}. The passwords are kept encoded, as their readers decode them.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS", serviceName = "ParametroEmitenteWSService", portName = "ParametroEmitenteWSPort", targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class ParametroEmitenteWSImpl implements ParametroEmitenteWS {

	/**
	 * Taken from the factory once per instance and shared by all calls.
	 */
	private final ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();

	@Override
	public void removerParametro(Long cnpj) throws PersistenceException_Exception {
		try {
			// A null CNPJ is treated as not found, without querying.
			com.evbenix.sped.model.ParametroEmitente parametro = cnpj == null ? null : parametroDAO.getParametroByCNPJ(cnpj);
			if (parametro == null) {
				throw fault("Parâmetros do emitente de CNPJ " + cnpj + " não encontrados.", null);
			}
			parametroDAO.remover(parametro);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void cadastrarParametro(ParametroEmitente parametro) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.ParametroEmitente model = parametroDAO.getParametroByCodigo(parametro.getCodigoEmitente());
			boolean novo = model == null;
			// Both stored passwords are captured before the copy, so codificada compares against
			// what is in the database.
			String senhaUrl = novo ? null : model.getSenhaUrl();
			String senhaConexao = novo ? null : model.getSenhaConexao();
			if (novo) {
				// A new row is allowed only for an existing emitter. The emitter is attached
				// before the copy so that the copy cannot clear it.
				com.evbenix.sped.model.Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO()
						.getEmitenteByCodigo(parametro.getCodigoEmitente());
				if (emitente == null) {
					throw fault("Emitente " + parametro.getCodigoEmitente() + " não encontrado.", null);
				}
				model = parametroDAO.newInstance();
				((ParametroEmitenteTO) model).setEmitente(emitente);
			}
			WSBeans.copySimple(parametro, model);
			// Runs after copySimple, replacing whatever password the copy left with the value
			// codificada returns.
			model.setSenhaUrl(codificada(parametro.getSenhaUrl(), senhaUrl));
			model.setSenhaConexao(codificada(parametro.getSenhaConexao(), senhaConexao));
			if (novo) {
				parametroDAO.inserir(model);
			} else {
				parametroDAO.atualizar(model);
			}
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	/** A password sent back as it was read stays as it is; a new one is stored encoded. */
	private static String codificada(String enviada, String gravada) {
		// Example: a stored encoded value sent back unchanged is kept as is, while a new text is
		// stored as Cripto.encode of it. A null or empty value is returned as sent, so it is
		// stored that way.
		if (enviada == null || enviada.isEmpty() || enviada.equals(gravada)) {
			return enviada;
		}
		return Cripto.encode(enviada);
	}

	@Override
	public ParametroEmitente retornarParametrosDoEmitente(Long cnpj) throws PersistenceException_Exception {
		try {
			// A null CNPJ skips the query, and the result is converted by WSBeans.toWS.
			return WSBeans.toWS(cnpj == null ? null : parametroDAO.getParametroByCNPJ(cnpj), ParametroEmitente.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public ParametroEmitente retornarParametroEmitente(Integer codigo) throws PersistenceException_Exception {
		try {
			// A null code skips the query; the lookup is by emitter code instead of CNPJ.
			return WSBeans.toWS(codigo == null ? null : parametroDAO.getParametroByCodigo(codigo), ParametroEmitente.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public List<ParametroEmitente> retornarParametros() throws PersistenceException_Exception {
		try {
			// Every emitter's row, converted element by element to the web type.
			return WSBeans.toWS(parametroDAO.getParametros(), ParametroEmitente.class);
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
