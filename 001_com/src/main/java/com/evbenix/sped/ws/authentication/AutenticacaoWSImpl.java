/*
 * Exposes count, lookup, paged listing, save and delete of authentication-server entries as a SOAP
 * endpoint. The toWS overloads turn persistence models into wire beans, and cadastrarAutenticacao
 * copies wire fields back by hand. Every operation shares one DAO obtained when the endpoint is
 * instantiated. Validation failures and SQL errors become a PersistenceException_Exception built
 * by WSBeans.fault.
 */
package com.evbenix.sped.ws.authentication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the authentication-server service (/sped/autenticacao): the entries of the
 * AUTENTICACAO table, read and written through {@link AutenticacaoDAO}.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.authentication.AutenticacaoWS", serviceName = "AutenticacaoWSService", portName = "AutenticacaoWSPort", targetNamespace = "http://authentication.ws.sped.evbenix.com/")
public class AutenticacaoWSImpl implements AutenticacaoWS {

	/**
	 * Obtained once from the factory at construction and used by every operation of this instance.
	 */
	private final AutenticacaoDAO autenticacaoDAO = AbstractDAOFactory.getFactory().getAutenticacaoDAO();

	@Override
	public Long retornarQuantidadeAutenticacoes(String nome) {
		return autenticacaoDAO.retornarQuantidadeAutenticacoes(nome);
	}

	@Override
	public Autenticacao retornarAutenticacao(Integer identificador) {
		// Returns null when no entry has the identifier, because the single-model toWS passes null
		// through.
		return toWS(autenticacaoDAO.retornarAutenticacao(identificador));
	}

	@Override
	public List<Autenticacao> retornarAutenticacoes(String nome, Integer registro, Integer quantidade) {
		return toWS(autenticacaoDAO.retornarAutenticacoes(nome, registro, quantidade));
	}

	/**
	 * The save is an update when the sent code names a stored entry and an insert otherwise. A
	 * code that is sent but not found is inserted under that same code. A null, empty or
	 * whitespace-only name is refused before any lookup.
	 */
	@Override
	public void cadastrarAutenticacao(Autenticacao autenticacao) throws PersistenceException_Exception {
		if (autenticacao.getNome() == null || autenticacao.getNome().trim().isEmpty()) {
			throw fault("O nome da autenticação é obrigatório.", null);
		}
		// A null code skips the lookup, so the request always becomes an insert.
		com.evbenix.sped.model.Autenticacao model = autenticacao.getCodigo() == null ? null
				: autenticacaoDAO.retornarAutenticacao(autenticacao.getCodigo());
		boolean nova = model == null;
		if (nova) {
			model = autenticacaoDAO.newInstance();
			// the code sent, or the one after the highest in use
			int codigo = 0;
			// The loop finds the highest stored code: with stored codes 3, 7 and 5 it leaves 7 and
			// the new entry gets 8, and an empty table leaves 0, giving 1.
			for (com.evbenix.sped.model.Autenticacao a : autenticacaoDAO.retornarAutenticacoes()) {
				codigo = Math.max(codigo, a.getCodigo());
			}
			model.setCodigo(autenticacao.getCodigo() != null ? autenticacao.getCodigo() : codigo + 1);
		}
		// Every field is overwritten from the request, so a null servidor, dominio or porta clears
		// the stored value on update.
		model.setNome(autenticacao.getNome());
		model.setServidor(autenticacao.getServidor());
		model.setDominio(autenticacao.getDominio());
		model.setPorta(autenticacao.getPorta());
		// The mode is mapped by constant name; valueOf throws IllegalArgumentException for a name
		// the model enum lacks.
		model.setMode(autenticacao.getMode() == null ? null
				: com.evbenix.sped.model.status.ModoAutenticacao.valueOf(autenticacao.getMode().name()));
		try {
			if (nova) {
				autenticacaoDAO.cadastrarAutenticacao(model);
			} else {
				autenticacaoDAO.atualizarAutenticacao(model);
			}
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void excluirAutenticacao(Integer codigoAutenticacao) throws PersistenceException_Exception {
		// The entry is looked up first so that an unknown code gives a readable fault naming the
		// code.
		com.evbenix.sped.model.Autenticacao model = autenticacaoDAO.retornarAutenticacao(codigoAutenticacao);
		if (model == null) {
			throw fault("Autenticação " + codigoAutenticacao + " não encontrada.", null);
		}
		try {
			autenticacaoDAO.excluirAutenticacao(model);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public List<Autenticacao> retornarTodas() {
		// Returns every stored entry, with no filter and no paging.
		return toWS(autenticacaoDAO.retornarAutenticacoes());
	}

	private static PersistenceException_Exception fault(String message, Throwable cause) {
		return WSBeans.fault(PersistenceException_Exception.class, message, cause);
	}

	/**
	 * A null model list yields an empty list, so clients never receive null here.
	 */
	private static List<Autenticacao> toWS(List<com.evbenix.sped.model.Autenticacao> models) {
		List<Autenticacao> ret = new ArrayList<Autenticacao>();
		if (models != null) {
			for (com.evbenix.sped.model.Autenticacao model : models) {
				ret.add(toWS(model));
			}
		}
		return ret;
	}

	private static Autenticacao toWS(com.evbenix.sped.model.Autenticacao model) {
		if (model == null) {
			return null;
		}
		Autenticacao ws = new Autenticacao();
		ws.setCodigo(model.getCodigo());
		ws.setNome(model.getNome());
		ws.setServidor(model.getServidor());
		ws.setDominio(model.getDominio());
		ws.setPorta(model.getPorta());
		ws.setMode(model.getMode() == null ? null : ModoAutenticacao.valueOf(model.getMode().name()));
		return ws;
	}

}
