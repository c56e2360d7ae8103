/*
 * Reads and maintains application users through JPAUtil, storing them as UsuarioTO. Single lookups
 * and the count by profile use JPQL with named parameters. The filtered listing uses Hibernate
 * Criteria with substring LIKE matches, ordered by login, and the count by name and login reuses
 * that listing and returns its size.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Usuario;
import com.evbenix.sped.model.to.UsuarioTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Classe que acessa os usuários no formato JPA.
 */
public class UsuarioJPADAO implements UsuarioDAO {

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#newInstance()
	 */
	public Usuario newInstance() {
		return new UsuarioTO();
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#retornarUsuario(java.lang.String)
	 */
	public Usuario retornarUsuario(String identificadorUsuario) {
		// Matches the given identifier exactly against the usuario property.
		final String query = "select u from " + UsuarioTO.class.getName() + " u where u.usuario = :login";
		return (Usuario) JPAUtil.retornarObjeto(query, new Parametro("login", identificadorUsuario));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#retornarUsuarios()
	 */
	public List<Usuario> retornarUsuarios() {
		final String query = "select u from " + UsuarioTO.class.getName() + " u order by u.usuario";
		return JPAUtil.retornarObjetos(query);
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#cadastrarUsuario(com.evbenix.sped.model.Usuario)
	 */
	public void cadastrarUsuario(Usuario usuario) throws SQLException {
		JPAUtil.inserir(usuario);
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#excluirUsuario(com.evbenix.sped.model.Usuario)
	 */
	public void excluirUsuario(Usuario usuario) throws SQLException {
		JPAUtil.remover(usuario);
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#atualizarUsuario(com.evbenix.sped.model.Usuario)
	 */
	public void atualizarUsuario(Usuario usuario) throws SQLException {
		JPAUtil.atualizar(usuario);
	}

	public long retornarQuantidadeUsuarios(String nome, String login) {
		// Passes null for the first record and the limit, then counts the users returned.
		final List<Usuario> usuarios = retornarUsuarios(nome, login, null, null);
		return (usuarios != null ? usuarios.size() : 0L);
	}

	public List<Usuario> retornarUsuarios(String nome, String login, Integer primeiroRegistro, Integer limite) {
		final List<Criterion> criterios = new ArrayList<Criterion>();
		final Order order = Order.asc("usuario");

		// A null name or login adds no restriction, and a given value matches anywhere in its
		// field, like %value%.
		if (nome != null) {
			criterios.add(Restrictions.like("nome", nome, MatchMode.ANYWHERE));
		}
		if (login != null) {
			criterios.add(Restrictions.like("usuario", login, MatchMode.ANYWHERE));
		}

		// The raw List cast exposes the UsuarioTO results as Usuario.
		return (List) JPAUtil.retornarObjetos(UsuarioTO.class, primeiroRegistro, limite, true, order,
				criterios.toArray(new Criterion[0]));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.UsuarioDAO#retornarQuantidadeUsuariosPerfil(java.lang.Integer)
	 */
	public long retornarQuantidadeUsuariosPerfil(Integer codigoPerfil) {
		String query = "select count(u.usuario) from " + UsuarioTO.class.getName() + " u where u.perfil.codigoPerfil = :codigoPerfil";
		Long count = (Long) JPAUtil.retornarObjeto(query, new Parametro("codigoPerfil", codigoPerfil));
		// A null count result is reported as zero.
		return (count != null ? count.longValue() : 0L);
	}

}
