/*
 * Turns profile requests into PerfilDAO calls and turns the model objects back into web-service
 * beans through WSBeans. Reads and counts forward their filters unchanged. Removal checks that the
 * profile exists and has no users before deleting it. A save checks the description, resolves each
 * referenced emitter and queue to its stored model, rebuilds the menu list and only then inserts
 * or updates. Every refused check and every SQLException becomes a PersistenceException_Exception
 * built by fault.
 */
package com.evbenix.sped.ws.perfil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the access profiles service (/sped/perfil): the PERFIL rows with their emitters,
 * queues and menu rights through {@link PerfilDAO}, and the list of the program's routines
 * ({@link com.evbenix.sped.model.CodigoRotina}) a profile can be given.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.perfil.PerfilWS", serviceName = "PerfilWSService", portName = "PerfilWSPort", targetNamespace = "http://perfil.ws.sped.evbenix.com/")
public class PerfilWSImpl implements PerfilWS {

	/**
	 * The four DAOs are fetched once per endpoint instance; the user DAO in removerPerfil is
	 * instead fetched on each call.
	 */
	private final PerfilDAO perfilDAO = AbstractDAOFactory.getFactory().getPerfilDAO();
	private final MenuDAO menuDAO = AbstractDAOFactory.getFactory().getMenuDAO();
	private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
	private final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

	@Override
	public List<Perfil> retornarPerfis(String descricao, Integer registro, Integer quantidade) throws PersistenceException_Exception {
		try {
			// The description and paging arguments reach the DAO as received, nulls included; only
			// the conversion of the result happens here.
			return WSBeans.toWS(perfilDAO.retornarPerfis(descricao, registro, quantidade), Perfil.class);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public Long retornarQuantidadePerfis(String descricao) throws PersistenceException_Exception {
		try {
			return perfilDAO.retornarQuantidadePerfis(descricao);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public Perfil retornarPerfil(Integer codigoPerfil) {
		// Not wrapped in a try and declares no fault, so any unchecked exception from the lookup
		// reaches the caller unchanged.
		return WSBeans.toWS(perfilDAO.retornarPerfil(codigoPerfil), Perfil.class);
	}

	@Override
	public void removerPerfil(Integer codigoPerfil) throws PersistenceException_Exception {
		// The existence check runs before the user count, so an unknown code gives the not-found
		// fault and not the in-use one.
		com.evbenix.sped.model.Perfil perfil = perfilDAO.retornarPerfil(codigoPerfil);
		if (perfil == null) {
			throw fault("Perfil " + codigoPerfil + " não encontrado.", null);
		}
		// A profile with at least one user is never deleted; its description goes into the message
		// so the client can show it.
		if (AbstractDAOFactory.getFactory().getUsuarioDAO().retornarQuantidadeUsuariosPerfil(codigoPerfil) > 0) {
			throw fault("O perfil " + perfil.getDescricao() + " possui usuários e não pode ser removido.", null);
		}
		try {
			perfilDAO.excluirPerfil(perfil);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public void cadastrarPerfl(Perfil perfil) throws PersistenceException_Exception {
		// A null, empty or whitespace-only description is refused before any database lookup.
		if (perfil.getDescricao() == null || perfil.getDescricao().trim().isEmpty()) {
			throw fault("A descrição do perfil é obrigatória.", null);
		}
		// A request without codigoPerfil, or with one that matches no stored profile, leads to an
		// insert; otherwise the stored profile is updated.
		com.evbenix.sped.model.Perfil model = perfil.getCodigoPerfil() == null ? null : perfilDAO.retornarPerfil(perfil.getCodigoPerfil());
		boolean novo = model == null;
		if (novo) {
			model = perfilDAO.newInstance();
		}
		// Simple fields are copied over the loaded or fresh model before the lists below are
		// replaced.
		WSBeans.copySimple(perfil, model);
		if (model.getCodigoPerfil() == null) {
			// a new profile takes the code after the highest in use
			int codigo = 0;
			// Reached only when the copy left the model without a code. With stored codes 1, 4 and
			// 2 the loop ends at 4 and the new profile gets 5; with no profiles at all it gets 1.
			for (com.evbenix.sped.model.Perfil p : perfilDAO.retornarPerfis()) {
				codigo = Math.max(codigo, p.getCodigoPerfil());
			}
			model.setCodigoPerfil(codigo + 1);
		}
		try {
			// Each fault thrown inside this try is a PersistenceException_Exception, not an
			// SQLException, so it passes the catch untouched. Because every lookup comes before
			// the insert or update, a missing emitter or queue leaves the stored profile as it
			// was.
			List<com.evbenix.sped.model.Emitente> emitentes = new ArrayList<com.evbenix.sped.model.Emitente>();
			for (Emitente emitente : perfil.getEmitentes()) {
				// Only the code is used; the stored emitter's data replaces whatever else the
				// request sent.
				com.evbenix.sped.model.Emitente e = emitenteDAO.getEmitenteByCodigo(emitente.getCodigo());
				if (e == null) {
					throw fault("Emitente " + emitente.getCodigo() + " não encontrado.", null);
				}
				emitentes.add(e);
			}
			List<com.evbenix.sped.model.Fila> filas = new ArrayList<com.evbenix.sped.model.Fila>();
			for (Fila fila : perfil.getFilas()) {
				com.evbenix.sped.model.Fila f = filaDAO.retornar(fila.getCodigo());
				if (f == null) {
					throw fault("Fila " + fila.getCodigo() + " não encontrada.", null);
				}
				filas.add(f);
			}
			List<com.evbenix.sped.model.Menu> menus = new ArrayList<com.evbenix.sped.model.Menu>();
			for (Menu menu : perfil.getMenus()) {
				// Menus are rebuilt from the request as new objects linked back to this profile,
				// and the model's menu list is replaced by them.
				com.evbenix.sped.model.Menu m = WSBeans.copySimple(menu, menuDAO.newMenu());
				m.setPerfil(model);
				menus.add(m);
			}
			model.setEmitentes(emitentes);
			model.setFilas(filas);
			model.setMenus(menus);
			// The save runs only after all three lists are attached, so the DAO receives the
			// profile complete.
			if (novo) {
				perfilDAO.cadastrarPerfil(model);
			} else {
				perfilDAO.atualizarPerfil(model);
			}
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
	}

	@Override
	public List<NamedMenu> retornarListaMenus() {
		List<NamedMenu> ret = new ArrayList<NamedMenu>();
		// One entry per model routine, in declaration order; the web-service enum is matched by
		// constant name, and valueOf throws IllegalArgumentException when it has no constant of
		// that name.
		for (com.evbenix.sped.model.CodigoRotina rotina : com.evbenix.sped.model.CodigoRotina.values()) {
			Menu menu = new Menu();
			menu.setCodigoRotina(CodigoRotina.valueOf(rotina.name()));
			NamedMenu namedMenu = new NamedMenu();
			namedMenu.setDescricao(rotina.toString());
			namedMenu.setMenu(menu);
			ret.add(namedMenu);
		}
		return ret;
	}

	/**
	 * Shared by every failure path; rule checks pass a null cause, and database errors pass the
	 * SQLException with its message.
	 */
	private static PersistenceException_Exception fault(String message, Throwable cause) {
		return WSBeans.fault(PersistenceException_Exception.class, message, cause);
	}

}
