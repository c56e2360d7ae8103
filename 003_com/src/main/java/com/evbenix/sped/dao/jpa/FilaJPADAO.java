/*
 * Lists, counts, loads, creates, saves and removes queue (Fila) records through JPAUtil, for the
 * FilaTO subtype given to the constructor. Filtered listings use Hibernate criteria and limit
 * results to a perfil's own queues when that perfil is not administrator and has queue checking
 * on. Count methods and the unfiltered listing delegate to the filtered one, so any change to its
 * filters affects all of them.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.FilaTO;
import com.evbenix.sped.model.to.PerfilTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * DAO da Fila
 * 
 * @see com.evbenix.sped.model.Fila
 * 
 * 
 */
public final class FilaJPADAO implements FilaDAO {

	/**
	 * The FilaTO subtype that HQL lookups, primary-key loads and criar work with.
	 */
	private final Class<? extends FilaTO> clazz;

	public FilaJPADAO(final Class<? extends FilaTO> clazz) {
		super();
		this.clazz = clazz;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Fila> retornarFilas(final Integer codigoPerfil, final String nome, final String diretorio, final Integer inicio, final Integer quantidade) throws SQLException {

		final List<Criterion> criterios = new ArrayList<Criterion>();

		final Order order = Order.asc("codigo");
		if (codigoPerfil != null) {

			final Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);

			// Administrators, and perfis without queue checking, see every queue; all other perfis
			// see only their own, and one with none gets an empty list without a query.
			if (!perfil.isAdministrador() && perfil.isVerificaFila()) {

				if (perfil.getFilas().isEmpty()) {
					return new ArrayList<Fila>();
				}

				final List<Integer> codigos = new ArrayList<Integer>();
				for (Fila fila : perfil.getFilas()) {
					codigos.add(fila.getCodigo());
				}

				criterios.add(Expression.in("codigo", codigos));
			}
		}

		if (nome != null) {
			// MatchMode.ANYWHERE lets nome and diretorio match anywhere within the stored text.
			final Criterion cRazaoSocial = Expression.like("nome", nome, MatchMode.ANYWHERE);
			criterios.add(cRazaoSocial);
		}

		if (diretorio != null) {
			final Criterion cFantasia = Expression.like("diretorio", diretorio, MatchMode.ANYWHERE);
			criterios.add(cFantasia);
		}

		// Criteria queries run against FilaTO ordered by codigo, with inicio and quantidade passed
		// through for paging.
		return (List<Fila>) JPAUtil.retornarObjetos(FilaTO.class, inicio, quantidade, true, order, criterios.toArray(new Criterion[0]));
	}

	@Override
	public List<Fila> retornarFilas(final String nome, final String diretorio, final Integer inicio, final Integer quantidade) throws SQLException {
		return retornarFilas(null, nome, diretorio, inicio, quantidade);
	}

	@Override
	public Fila getFila(Integer codigo) throws SQLException {
		// Loads by primary key, while retornar finds the same record through an HQL query on
		// codigo.
		return (Fila) JPAUtil.retornarObjeto(clazz, codigo);
	}

	@Override
	public void persistir(final Fila fila) throws SQLException {
		JPAUtil.inserir(fila, true);
	}

	@Override
	public void atualizar(final Fila fila) throws SQLException {
		JPAUtil.atualizar(fila, true);
	}

	@Override
	public void remover(final Fila fila) throws SQLException {
		JPAUtil.remover(fila);
	}

	@Override
	public Fila retornar(final Integer codigo) throws SQLException {
		return JPAUtil.retornarObjeto("select f from " + clazz.getName() + " f where f.codigo = :codigo", new Parametro("codigo", codigo));
	}

	@Override
	public Fila criar() {

		Fila fila = null;

		try {
			// Reflective creation needs clazz to have an accessible no-argument constructor.
			fila = clazz.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}

		// Every queue made here starts out active.
		fila.setAtiva(true);

		return fila;
	}

	@Override
	public List<Fila> retornarFilasRemotas() {
		// A queue counts as remote when any one of its three remote flags is 'S'.
		return JPAUtil.retornarObjetos("select f from " + clazz.getName() + " f where f.impressaoRemota = 'S' or f.retornoRemoto = 'S' or f.capturaRemota = 'S'");
	}	
	
	@Override
	public long retornarQuantidadeFilas(Integer codigoPerfil, String nome, String diretorio) throws SQLException {

		// Counts by fetching the full unpaged filtered list and taking its size; a null list gives
		// 0.
		final List<Fila> filas = retornarFilas(codigoPerfil, nome, diretorio, null, null);
		return filas != null ? filas.size() : 0;
	}

	@Override
	public long retornarQuantidadeFilas(String nome, String diretorio) throws SQLException {
		return retornarQuantidadeFilas(null, nome, diretorio);
	}
	
	@Override
	public List<Fila> retornarFilas() throws SQLException {
		// All null arguments: no perfil restriction, no text filters and no paging, so every queue
		// is returned.
		return retornarFilas(null, null, null, null);
	}

	@Override
	public List<Fila> retornarFilasPorDiretorio(final String diretorio) throws SQLException {
		return JPAUtil.retornarObjetos("select f from " + clazz.getName() + " f where f.diretorio = :diretorio", new Parametro("diretorio", diretorio));
	}
	
	@Override
	public List<Fila> retornarFilasAtivas() throws SQLException {
		return JPAUtil.retornarObjetos("select f from " + clazz.getName() + " f where f.ativa = 'S'");
	}
	
	@Override
	public List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws SQLException {
		// The subquery gathers the queues already linked to the perfil, and the result is every
		// queue outside that set.
		return JPAUtil.retornarObjetos("select e from " + FilaTO.class.getName() + " e where e not in (select em from " + PerfilTO.class.getName()
				+ " p inner join p.filas em where p.codigoPerfil = :codigo )", new Parametro("codigo", codigoPerfil));
	}
}
