package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.EventListenerAdapter;
import com.evbenix.sped.dao.intf.EventListener;
import com.evbenix.sped.model.IReplicavel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.ejb.EntityManagerImpl;
import org.hibernate.ejb.QueryImpl;

/*
 * Classe para manipulação de persistência de dados
 */
public final class JPAUtil {

	private static final Logger LOGGER = Logger.getLogger(JPAUtil.class);
	private static EntityManagerFactory emf;
	/**
	 * One EntityManager is kept per thread and reused until it is closed. Most methods below close
	 * it in their finally block, so the next call on the same thread gets a fresh one.
	 */
	private static ThreadLocal<EntityManager> threadLocal = new ThreadLocal<EntityManager>();
	/*
	 * Listeners
	 */
	private static final List<EventListener> LISTENERS = new ArrayList<EventListener>();

	static {
		// The persistence unit is built once when the class loads. If this fails, the class cannot
		// be initialised and every later call fails.
		emf = Persistence.createEntityManagerFactory("jpa_hibernate");
		/*
		 * Atualizando data de última alteração
		 */
		addListener(new AtualizaoListener());
	}

	/**
	 * Adicionar um listenner
	 *
	 * @param listener
	 */
	public static final void addListener(final EventListener listener) {
		LISTENERS.add(listener);
	}

	/**
	 * Remover listener
	 *
	 * @param listener
	 */
	public static final void removeListener(final EventListener listener) {
		LISTENERS.remove(listener);
	}

	/**
	 * Retorna um EntityManager
	 * 
	 * @return
	 */
	public static synchronized EntityManager getEntityManager() {

		// This is synchronized on the class, and Java locks are reentrant, so the nested call made
		// through limparSessao does not block.
		EntityManager entityManager = threadLocal.get();

		if (entityManager != null && !entityManager.isOpen()) {
			LOGGER.debug("Invalidando entity manager: " + entityManager);
			threadLocal.set(null);
		}

		if (entityManager == null || !entityManager.isOpen()) {
			LOGGER.debug("Criando EntityManager para Thread: "
					+ Thread.currentThread());
			// The new manager must be stored in the ThreadLocal before limparSessao runs. That
			// method calls getEntityManager again, which now returns this open instance instead of
			// creating another one in an endless loop.
			entityManager = emf.createEntityManager();
			threadLocal.set(entityManager);
			limparSessao();
		}

		LOGGER.debug("Retornando entityManager de " + Thread.currentThread());
		return entityManager;
	}

	/**
	 * Atualiza um objeto
	 *
	 * @param entidade
	 */
	public static void atualizar(Object entidade) {
		atualizar(entidade, false);
	}

	/**
	 * Executa uma query de atualização
	 *
	 * @param query
	 * @param parametros
	 * @return a quantidade de objetos atualizados
	 */
	public static int executeUpdate(final String query,
			final Parametro... parametros) {

		// A failure is logged, rolled back and rethrown, so 0 means only that no row matched.
		final EntityManager entityManager = getEntityManager();
		int qtd = 0;

		try {
			entityManager.getTransaction().begin();
			Query q = entityManager.createQuery(query);

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			qtd = q.executeUpdate();
			entityManager.getTransaction().commit();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			fecharComRollback(entityManager);
		}

		return qtd;
	}

	/**
	 * Atualizando um objeto
	 *
	 * @param entidade
	 * @param desatachar
	 */
	public static void atualizar(Object entidade, boolean desatachar) {
		atualizar(true, entidade, desatachar);
	}

	/**
	 * Atualizando um objeto
	 *
	 * @param entidade
	 * @param desatachar
	 */
	public static void atualizar(boolean useTransaction, Object entidade,
			boolean desatachar) {

		// When useTransaction is false, no transaction is begun or committed and the manager is
		// not closed. The caller owns both the transaction and the thread's EntityManager.
		final EntityManager entityManager = getEntityManager();
		try {
			if (useTransaction) {
				entityManager.getTransaction().begin();
			}
			for (EventListener listener : LISTENERS) {
				// Listeners run before merge. Changes they make to entidade, such as the
				// last-change date, are copied into the merged instance.
				listener.beforeUpdate(entidade);
			}
			entityManager.merge(entidade);
			if (useTransaction) {
				entityManager.getTransaction().commit();
			}

			// Eviction happens before the finally block closes the manager, so it acts on the same
			// still-open session. The after-listeners run only when commit did not throw.
			if (desatachar) {
				deattach(entidade);
			}
			for (EventListener listener : LISTENERS) {
				listener.afterUpdate(entidade);
			}
		} finally {
			if (useTransaction) {
				fecharComRollback(entityManager);
			}
		}
	}

	/**
	 * Atualizando o date da última alteração
	 *
	 * @param entidade
	 */
	private static void atualizarDataUltimaAlteracao(Object entidade) {
		if (entidade instanceof IReplicavel) {
			((IReplicavel) entidade).setDataUltimaAlteracao(new Date());
		}
	}

	/**
	 * Inseri um objeto
	 *
	 * @param entidade
	 */
	public static void inserir(Object entidade) {
		inserir(entidade, false);
	}

	/**
	 * Inseri um objeto
	 *
	 * @param entidade
	 */
	public static void inserir(boolean useTransaction, Object entidade,
			boolean desatachar) {
		final EntityManager entityManager = getEntityManager();
		try {
			if (useTransaction) {
				entityManager.getTransaction().begin();
			}
			for (EventListener listener : LISTENERS) {
				listener.beforeInsert(entidade);
			}
			entityManager.persist(entidade);
			if (useTransaction) {
				entityManager.getTransaction().commit();
			}

			if (desatachar) {
				deattach(entidade);
			}

			for (EventListener listener : LISTENERS) {
				listener.afterInsert(entidade);
			}
		} finally {
			if (useTransaction) {
				fecharComRollback(entityManager);
			}
		}
	}

	/**
	 * Inseri um objeto
	 *
	 * @param entidade
	 */
	public static void inserir(Object entidade, boolean desatachar) {
		inserir(true, entidade, desatachar);
	}

	/**
	 * Removendo um objeto
	 *
	 * @param entidade
	 */
	public static void remover(boolean useTransaction, Object entidade,
			boolean desatachar) {
		final EntityManager entityManager = getEntityManager();
		try {
			// Merge runs before the transaction begins, and its result replaces entidade. remove
			// needs a managed instance, and the listeners see that managed copy rather than the
			// caller's object.
			entidade = entityManager.merge(entidade);
			if (useTransaction) {
				entityManager.getTransaction().begin();
			}
			for (EventListener listener : LISTENERS) {
				listener.beforeRemove(entidade);
			}
			entityManager.remove(entidade);
			if (useTransaction) {
				entityManager.getTransaction().commit();
			}

			if (desatachar) {
				deattach(entidade);
			}

			for (EventListener listener : LISTENERS) {
				listener.afterRemove(entidade);
			}
		} finally {
			if (useTransaction) {
				fecharComRollback(entityManager);
			}
		}
	}

	/**
	 * Removendo um objeto
	 *
	 * @param entidade
	 */
	public static void remover(final Object entidade) {
		// Removal always opens its own transaction and evicts the entity afterwards.
		remover(true, entidade, true);
	}

	/**
	 * Removenda uma objeto através do id
	 *
	 * @param clazz
	 * @param entidade
	 */
	public static void remover(final Class clazz, final Object entidade) {

		// The second argument is passed to getReference as the primary key, so only the key is
		// needed. A proxy is removed without first loading the entity.
		final EntityManager entityManager = getEntityManager();
		try {
			Object entidadeMerged = entityManager.getReference(clazz,
					entidade);

			entityManager.getTransaction().begin();
			for (EventListener listener : LISTENERS) {
				listener.beforeRemove(entidadeMerged);
			}
			entityManager.remove(entidadeMerged);
			entityManager.getTransaction().commit();

			deattach(entidadeMerged);

			for (EventListener listener : LISTENERS) {
				listener.afterRemove(entidadeMerged);
			}
		} finally {
			fecharComRollback(entityManager);
		}
	}

	/**
	 * Retorna um objeto através da chave primaria
	 *
	 * @param clazz
	 * @param parametro
	 * @return
	 */
	public static <T> T retornarObjeto(final Class<?> clazz,
			final Object parametro) {
		final EntityManager em = getEntityManager();
		try {
			// find returns null when no row has this key. EntityNotFoundException is also turned
			// into null.
			return (T) em.find(clazz, parametro);
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			em.close();
		}
	}

	/**
	 * Retorna um objeto
	 *
	 * @param query
	 * @param parametros
	 * @return
	 */
	public static <T> T retornarObjeto(final String query,
			final Parametro... parametros) {

		final EntityManager entityManager = getEntityManager();
		final T result;

		try {
			Query q = entityManager.createQuery(query);

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			// No row gives null. More than one row makes getSingleResult throw, and that exception
			// is not caught here.
			result = (T) q.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			entityManager.close();
		}

		return result;
	}

	/**
	 * Retorna um objeto
	 *
	 * @param query
	 * @param parametros
	 * @return
	 */
	public static <T> T retornarObjeto(final String query,
			final List<Parametro> parametros) {

		final EntityManager entityManager = getEntityManager();
		final T result;

		try {
			Query q = entityManager.createQuery(query);

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			result = (T) q.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			entityManager.close();
		}

		return result;
	}

	/**
	 * Retorna uma lista de objetos
	 *
	 * @param query
	 * @param parametros
	 * @return
	 */
	public static <T> List<T> retornarObjetos(final String query,
			final Parametro... parametros) {
		// A limit of -1 means no row limit, because only values greater than 0 are applied.
		return retornarObjetos(query, -1, parametros);
	}

	/**
	 * Retorna uma lista de objetos
	 *
	 * @param query
	 * @param limit
	 * @param parametros
	 * @return
	 */
	public static <T> List<T> retornarObjetos(final String query,
			final Integer limit, final Parametro... parametros) {

		final EntityManager entityManager = getEntityManager();

		try {
			final Query q = entityManager.createQuery(query);

			if (limit != null && limit > 0) {
				q.setMaxResults(limit);
			}

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			return q.getResultList();
		} catch (EntityNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			entityManager.close();
		}
	}

	/**
	 * Retorna uma lista de objetos
	 *
	 * @param query
	 * @param primeiroRegistro
	 * @param limit
	 * @param parametros
	 * @return
	 */
	public static <T> List<T> retornarObjetos(final String query,
			final Integer primeiroRegistro, final Integer limit,
			final Parametro... parametros) {

		final EntityManager entityManager = getEntityManager();

		try {
			final Query q = entityManager.createQuery(query);

			if (limit != null && limit > 0) {
				q.setMaxResults(limit);
			}

			// Null or 0 both start at the first row. Offsets are zero-based, so 10 skips the first
			// 10 rows.
			if (primeiroRegistro != null && primeiroRegistro > 0) {
				q.setFirstResult(primeiroRegistro);
			}

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			return q.getResultList();
		} catch (EntityNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			entityManager.close();
		}
	}

	/**
	 * Retorna uma lista de objetos através de native query
	 *
	 * @param nativeQuery
	 * @param primeiroRegistro
	 * @param limit
	 * @param parametros
	 * @return
	 */
	public static <T> List<T> retornarObjetosNativeQuery(final String nativeQuery,
			final Integer primeiroRegistro, final Integer limit,
			final Parametro... parametros) {

		final EntityManager entityManager = getEntityManager();

		try {
			// The native SQL result is not mapped to entities. Each element is whatever the driver
			// returns for the selected columns.
			final Query q = entityManager.createNativeQuery(nativeQuery);

			if (limit != null && limit > 0) {
				q.setMaxResults(limit);
			}

			if (primeiroRegistro != null && primeiroRegistro > 0) {
				q.setFirstResult(primeiroRegistro);
			}

			if (parametros != null) {
				for (final Parametro parametro : parametros) {
					q.setParameter(parametro.nome, parametro.valor);
				}
			}

			return q.getResultList();
		} catch (EntityNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			entityManager.close();
		}
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final boolean distinct,
			final Criterion... criterios) {
		return retornarObjetos(clazz, primeiroRegistro, limite, null, null, distinct, criterios);
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param orderList
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final boolean distinct, final Order[] orderList,
			final Criterion... criterios) {
		// Object.class.cast does not change the value. The result is a List, or a single value
		// when the engine is called with single set to true.
		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, null, orderList, null, distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param orderList
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final boolean distinct, final Order[] orderList,
			final List<Alias> aliases,
			final Criterion... criterios) {
		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, null, orderList, aliases, distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param order
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final boolean distinct, final Order order,
			final Criterion... criterios) {
		Order[] orderList = null;

		if (order != null) {
			// A single order is wrapped in a one-element array. A null order stays null, so no
			// ORDER BY is added.
			orderList = new Order[]{order};
		}

		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, null, orderList, null, distinct, false, criterios));
	}

	/**
	 * Retornar objetos a partir de uma criteria
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @param limite
	 * @param distinct
	 * @param aliases
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final Map<String, String> aliases,
			final boolean distinct, final Criterion... criterios) {
		return Object.class.cast(retornarObjetosEngine(clazz,
				primeiroRegistro, limite, null, null, retornarAliases(aliases),
				distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param order
	 * @param criterios
	 * @param projecao
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao,
			final Order order, final boolean distinct,
			final Criterion... criterios) {
		Order[] orderList = null;

		if (order != null) {
			orderList = new Order[]{order};
		}

		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, projecao, orderList, null, distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param orderList
	 * @param criterios
	 * @param projecao
	 * @return
	 */
	public static Object retornarObjetosComOrders(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao,
			final Order[] orderList, final boolean distinct,
			final Criterion... criterios) {
		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, projecao, orderList, null, distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param order
	 * @param criterios
	 * @param projecao
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao, final List<Alias> aliases,
			final Order order, final boolean distinct,
			final Criterion... criterios) {
		Order[] orderList = null;

		if (order != null) {
			orderList = new Order[]{order};
		}

		return Object.class
				.cast(retornarObjetosEngine(clazz, primeiroRegistro, limite, projecao, orderList, aliases, distinct, false, criterios));
	}

	/**
	 * Retornar objetos através de criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @parama distinct
	 * @param order
	 * @param criterios
	 * @param projecao
	 * @return
	 */
	public static Object retornarObjetos(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao, final Map<String, String> aliases,
			final Order order, final boolean distinct,
			final Criterion... criterios) {
		return retornarObjetos(clazz, primeiroRegistro, limite, 
				projecao, retornarAliases(aliases), order, distinct, criterios);
	}

	/**
	 * Retorna um objeto através de uma projeção
	 *
	 * @param clazz
	 * @param projecao
	 * @param aliases
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjeto(final Class<?> clazz,
			final ProjectionList projecao,
			final Map<String, String> aliases, final Criterion... criterios) {
		return Object.class
				.cast(retornarObjetosEngine(clazz, null, null, projecao, null, retornarAliases(aliases), false, true, criterios));
	}

	/**
	 * Retorna um objeto através de uma projeção
	 *
	 * @param clazz
	 * @param projecao
	 * @param criterios
	 * @return
	 */
	public static Object retornarObjeto(final Class<?> clazz,
			final ProjectionList projecao, final Criterion... criterios) {
		return Object.class
				.cast(retornarObjetosEngine(clazz, null, null, projecao, null, null, false, true, criterios));
	}
	
	public static Criteria retornarCriteria(final Class<?> clazz,
			final ProjectionList projecao, final Criterion... criterios) {
		// The returned Criteria is tied to this thread's EntityManager, which is left open. The
		// caller must close it after running the Criteria.
		return retornarCriteriaEngine(clazz, null, null, projecao, null, null, false, true, criterios);
	} 

	/**
	 * Retornar lista de aliases
	 *
	 * @param aliases
	 * @return retorna uma lista de aliases
	 */
	private static List<Alias> retornarAliases(final Map<String, String> aliases) {
		// Each map key becomes the alias name and each value becomes the association path. For
		// example, {"e" -> "emitente"} ends up as createAlias("emitente", "e"). A null map gives a
		// null list, which means no aliases.
		List<Alias> innerAliases = null;
		if (aliases != null) {
			innerAliases = new ArrayList<Alias>();
			for (final String key : aliases.keySet()) {
				innerAliases.add(new Alias(key, aliases.get(key), null));
			}
		}
		return innerAliases;
	}

	/**
	 * Montar a criteria do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @param aliases
	 * @param distinct
	 * @param criterios
	 * @return
	 */
	private static Criteria retornarCriteriaEngine(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao,
			final Order[] order, final List<Alias> aliases,
			final boolean distinct, final boolean single,
			final Criterion... criterios) {
		// This is the thread's shared EntityManager, which is not closed here.
		// retornarObjetosEngine closes it only after list or uniqueResult has run.
		final EntityManager entityManager = getEntityManager();

		/**
		 * Instanciando objeto de criteria do Hibernate
		 */
		final Criteria criteria = ((Session) entityManager.getDelegate()).createCriteria(clazz);

		if (aliases != null) {
			for (final Alias alias : aliases) {
				// A null join mode uses Hibernate's default join for createAlias.
				if (alias.getJoinMode() != null) {
					criteria.createAlias(alias.getNome(), alias.getAlias(), alias.getJoinMode());
				} else {
					criteria.createAlias(alias.getNome(), alias.getAlias());
				}
			}
		}

		if (criterios != null) {
			for (final Criterion criterion : criterios) {
				criteria.add(criterion);
			}
		}

		/*
		 * Primeiro registro
		 */
		if (primeiroRegistro != null && primeiroRegistro > 0) {
			criteria.setFirstResult(primeiroRegistro);
		}

		/*
		 * Limite
		 */
		if (limite != null && limite > 0) {
			criteria.setMaxResults(limite);
		}

		/*
		 * Projecao
		 */
		if (projecao != null) {
			criteria.setProjection(projecao);
		}

		/*
		 * Orderlist
		 */
		if (order != null) {
			for (Order o : order) {
				criteria.addOrder(o);
			}
		}

		/**
		 * DISTINCT
		 */
		if (distinct) {
			// Duplicate root entities are removed from the rows already fetched. Together with
			// setMaxResults, a page can therefore hold fewer distinct entities than limite.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}

		return criteria;
	}

	/**
	 * Retornar objetos através de Criterios do HB
	 *
	 * @param clazz
	 * @param primeiroRegistro
	 * @param aliases
	 * @param distinct
	 * @param criterios
	 * @return
	 */
	private static Object retornarObjetosEngine(final Class<?> clazz,
			final Integer primeiroRegistro, final Integer limite,
			final ProjectionList projecao,
			final Order[] order, final List<Alias> aliases,
			final boolean distinct, final boolean single,
			final Criterion... criterios) {
		final EntityManager entityManager = getEntityManager();

		try {
			final Criteria criteria = retornarCriteriaEngine(clazz,
					primeiroRegistro, limite,
					projecao, order,
					aliases, distinct, single, criterios);

			if (single) {
				// uniqueResult returns null when there is no row and throws when more than one row
				// matches.
				return criteria.uniqueResult();
			} else {
				return criteria.list();
			}
		} finally {
			entityManager.close();
		}
	}

	/**
	 * Retorna um objeto ScrollableResults que é utilizado para navegar dentro de um resultado
	 * de banco sem precisar carregar todo o resultado na memória.
	 *
	 * @param query
	 * @return
	 */
	public static ScrollableResults retornarCursorObjetos(final String query, final Integer limite, 
			final Parametro... parametros) {

		/*
		 * Query específica para hibernate
		 */
		final QueryImpl q = (QueryImpl) getEntityManager().createQuery(query);

		// parametros is not null-checked here. Callers must pass at least an empty array.
		for (final Parametro parametro : parametros) {
			q.setParameter(parametro.nome, parametro.valor);
		}

		if (limite != null && limite > 0) {
			q.setMaxResults(limite);
		}

		// Rows read through the cursor do not read from or add to the second-level cache. This
		// keeps a long scroll from filling it.
		q.getHibernateQuery().setCacheMode(CacheMode.IGNORE);

		// The EntityManager is left open on purpose, because the cursor reads from its open
		// session. The caller must close the ScrollableResults and then the thread's manager.
		return q.getHibernateQuery().scroll(ScrollMode.FORWARD_ONLY);
	}
	
	public static void executar(final String query, final Parametro... parametros){
		final EntityManager entityManager = getEntityManager();
		
		try{
			Query q = entityManager.createQuery(query);
			
			if(parametros != null){
				for(final Parametro parametro : parametros){
					q.setParameter(parametro.nome, parametro.valor);
				}
			}
			
			// Parameters are bound before the transaction begins. As in executeUpdate, failures
			// here propagate to the caller.
			entityManager.getTransaction().begin();
			q.executeUpdate();
			entityManager.getTransaction().commit();
		}finally{
			fecharComRollback(entityManager);
		}
	}

	private static void fecharComRollback(final EntityManager entityManager) {
		if (entityManager.getTransaction().isActive()) {
			entityManager.getTransaction().rollback();
		}
		entityManager.close();
	}

	public static void limparSessao() {
		// This assumes the provider is Hibernate's EntityManagerImpl. Any other implementation
		// would fail on this cast.
		final Session session = ((EntityManagerImpl) getEntityManager()).getSession();
		session.clear();
	}

	/**
	 * Retiranco objeto da pool de persistência
	 *
	 * @param obj
	 */
	private static void deattach(Object obj) {
		// This evicts from the current thread's session. It only affects the caller's object if
		// that session is the one it was just merged or persisted in.
		final Session session = ((EntityManagerImpl) getEntityManager()).getSession();
		session.evict(obj);
	}

	public static final class Parametro {

		private final String nome;
		private final Object valor;

		public Parametro(String nome, Object valor) {
			this.nome = nome;
			this.valor = valor;
		}

		public String getNome() {
			return nome;
		}

		public Object getValor() {
			return valor;
		}
	}

	/**
	 * joinMode is passed straight to Criteria.createAlias. null selects the two-argument form.
	 */
	public static final class Alias {

		private final String alias;
		private final String nome;
		private final Integer joinMode;

		public Alias(final String alias, final String nome, final Integer joinMode) {
			this.alias = alias;
			this.nome = nome;
			this.joinMode = joinMode;
		}

		public Alias(final String alias, final String nome) {
			this.alias = alias;
			this.nome = nome;
			this.joinMode = null;
		}

		public String getAlias() {
			return alias;
		}

		public Integer getJoinMode() {
			return joinMode;
		}

		public String getNome() {
			return nome;
		}
	}

	/**
	 * Atualizador de replicavel
	 */
	private static final class AtualizaoListener extends EventListenerAdapter {

		/**
		 * Only IReplicavel entities are stamped, and other objects pass through unchanged. Removal
		 * is not stamped.
		 */
		@Override
		public void beforeInsert(Object o) {
			atualizarDataUltimaAlteracao(o);
		}

		@Override
		public void beforeUpdate(Object o) {
			atualizarDataUltimaAlteracao(o);
		}
	}
}
