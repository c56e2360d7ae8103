/*
 * Manages users through JPAUtil: exact lookup by login, a full list ordered by login,
 * criteria-based filtering with paging passed to JPAUtil, and counts. The filtered count reuses
 * the filtered listing without paging, while the per-profile count runs a count query.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.Usuario;
import com.evbenix.sped.model.to.UsuarioTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UsuarioJPADAO implements UsuarioDAO {

	@Override
	public Usuario newInstance() {
		return new UsuarioTO();
	}

	@Override
	public Usuario retornarUsuario(String usuarioLogin) {
		StringBuilder sb = new StringBuilder("select u from ");
		sb.append(UsuarioTO.class.getName());
		sb.append(" u where u.usuario = :login");
		// Exact match on the login column via a named parameter.
		return (Usuario) JPAUtil.retornarObjeto(sb.toString(), new JPAUtil.Parametro("login", usuarioLogin));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Usuario> retornarUsuarios() {
		StringBuilder sb = new StringBuilder("select u from ");
		sb.append(UsuarioTO.class.getName());
		sb.append(" u order by u.usuario");
		return (List<Usuario>) JPAUtil.retornarObjetos(sb.toString());
	}

	@Override
	public void cadastrarUsuario(Usuario usuario) throws SQLException {
		// Insert and update here call the one-argument JPAUtil overloads, unlike the other DAOs,
		// which pass true as a second argument.
		JPAUtil.inserir(usuario);
	}

	@Override
	public void excluirUsuario(Usuario usuario) throws SQLException {
		JPAUtil.remover(usuario);
	}

	@Override
	public void atualizarUsuario(Usuario usuario) throws SQLException {
		JPAUtil.atualizar(usuario);
	}

	@Override
	public long retornarQuantidadeUsuarios(String nome, String usuario) {
		// Counts by loading every match with no paging and taking the list size.
		List<Usuario> ls = this.retornarUsuarios(nome, usuario, null, null);
		return ls != null ? ls.size() : 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Usuario> retornarUsuarios(String nome, String usuario, Integer inicio, Integer quantidade) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		Order ordem = Order.asc("usuario");

		// Only null skips a filter; an empty string still adds a contains match, which with
		// ANYWHERE becomes %% and matches every non-null value.
		if (nome != null)
			criterios.add(Restrictions.like("nome", nome, MatchMode.ANYWHERE));

		if (usuario != null)
			criterios.add(Restrictions.like("usuario", usuario, MatchMode.ANYWHERE));

		// Unlike PerfilJPADAO, inicio and quantidade go to JPAUtil, which applies the paging.
		return (List<Usuario>) JPAUtil.retornarObjetos(UsuarioTO.class, inicio, quantidade, true, ordem,
				criterios.toArray(new Criterion[0]));
	}

	@Override
	public long retornarQuantidadeUsuariosPerfil(Integer codigoPerfil) {
		StringBuilder sb = new StringBuilder("select count(u.usuario) from ");
		sb.append(UsuarioTO.class.getName());
		sb.append(" u where u.perfil.codigoPerfil = :codigoPerfil");
		// count() yields a Long; a null result is turned into zero.
		Long quantidade = (Long) JPAUtil.retornarObjeto(sb.toString(),
				new JPAUtil.Parametro("codigoPerfil", codigoPerfil));
		return quantidade != null ? quantidade : 0;
	}

}
