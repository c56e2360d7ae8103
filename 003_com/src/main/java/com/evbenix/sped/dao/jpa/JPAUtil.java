/*
 * Static JPA helper that keeps one EntityManager per thread, all made by a single factory built at
 * class load, and wraps insert, merge, remove, JPQL and Hibernate Criteria calls around it. Most
 * methods fetch the thread's manager through getEntityManager, do their work, then close it, so
 * the next call on that thread finds a closed manager and gets a fresh one. The insert, update and
 * remove methods run the registered EventListener callbacks before and after each operation, in
 * registration order, and the built-in listener stamps the modification date. Methods given a
 * transaction flag of false leave both the transaction and the manager to the caller.
 */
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

public final class JPAUtil {

    private static final Logger LOGGER = Logger.getLogger(JPAUtil.class);

    /**
     * Built once in the static block, and every thread's manager comes from it.
     */
    private static EntityManagerFactory emf;

    /**
     * Holds the calling thread's manager; a closed one left here is replaced on the next
     * getEntityManager call.
     */
    private static ThreadLocal<EntityManager> threadLocal = new ThreadLocal<EntityManager>();

    /**
     * Shared by all threads and read by every insert, update and remove method; callbacks fire in
     * the order they were added.
     */
    private static final List<EventListener> LISTENERS = new ArrayList<EventListener>();

    static {
        // Reads the persistence unit named jpa_hibernate; if this fails, class initialisation
        // fails and no method of this class can run.
        emf = Persistence.createEntityManagerFactory("jpa_hibernate");
        // Registered first, so the date stamp is already set when any listener added later sees
        // the entity.
        addListener(new AtualizaoListener());
    }

    /**
     * Overrides only the insert and update hooks, so the last-change date is set before persist or
     * merge and goes out in the same flush.
     */
    private static final class AtualizaoListener extends EventListenerAdapter {
        public void beforeInsert(Object entity) {
            atualizarDataUltimaAlteracao(entity);
        }
        public void beforeUpdate(Object entity) {
            atualizarDataUltimaAlteracao(entity);
        }
    }

    public static final void addListener(EventListener listener) {
        LISTENERS.add(listener);
    }

    public static final void removeListener(EventListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Returns the thread's open manager, or builds a new one when there is none or another method
     * of this class has closed it. Example: after inserir(obj) closes its manager, the next
     * retornarObjeto call on the same thread finds isOpen() false and creates a fresh manager.
     */
    public static synchronized EntityManager getEntityManager() {
        EntityManager entityManager = threadLocal.get();

        // Drops the stale reference first so the creation branch below is taken.
        if (entityManager != null && !entityManager.isOpen()) {
            LOGGER.debug("Invalidando entity manager: " + entityManager);

            threadLocal.set(null);
        }

        if (entityManager == null || !entityManager.isOpen()) {
            LOGGER.debug("Criando EntityManager para Thread: "
                    + Thread.currentThread());

            entityManager = emf.createEntityManager();
            // Must be stored before limparSessao runs, because limparSessao calls back into this
            // method; storing it later would make that call create another manager and recurse
            // without end.
            threadLocal.set(entityManager);
            limparSessao();
        }

        LOGGER.debug("Retornando entityManager de "
                + Thread.currentThread());

        return entityManager;
    }

    public static void atualizar(Object objeto) {
        atualizar(objeto, false);
    }

    /**
     * Runs a JPQL bulk update or delete in its own transaction and closes the manager. Any
     * exception is logged, rolled back and rethrown, so 0 means only no affected rows.
     */
    public static int executeUpdate(String queryJpa, Parametro... parametros) {
        EntityManager em = getEntityManager();
        try{
            em.getTransaction().begin();
            Query q = em.createQuery(queryJpa);
            if (parametros != null) {
                for (Parametro parametro : parametros) {
                    q.setParameter(parametro.getNome(), parametro.getValor());
                }
            }
            int retorno = q.executeUpdate();
            em.getTransaction().commit();
            return retorno;
        }catch(Exception e){
            LOGGER.error(e.getMessage(), e);
            throw e;
        }finally{
            // True only after a thrown query or a failed commit; on the normal path the commit has
            // already ended the transaction.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public static void atualizar(Object objeto, boolean deattach) {
        atualizar(true, objeto, deattach);
    }

    /**
     * With transaction true the method begins, commits and closes the manager itself; with false
     * it only merges into the caller's open transaction and leaves the manager open. beforeUpdate
     * runs before merge so changes made by listeners, such as the date stamp, are merged too, and
     * afterUpdate runs only once the commit has succeeded.
     */
    public static void atualizar(boolean transaction, Object objeto, boolean deattach) {
        EntityManager em = getEntityManager();
        try {

            if(transaction) {
                em.getTransaction().begin();
            }

            for(EventListener e:LISTENERS) {
                e.beforeUpdate(objeto);
            }

            // merge copies the state onto a managed instance, and its return value is discarded.
            em.merge(objeto);

            if(transaction) {
                em.getTransaction().commit();
            }

            // Evicts from the thread's session, which is still open here because close happens
            // only in finally.
            if(deattach)
                deattach(objeto);

            for(EventListener e:LISTENERS) {
                e.afterUpdate(objeto);
            }

        } finally {
            if(transaction) {
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                em.close();
            }
        }
    }

    /**
     * Only IReplicavel entities carry the date; any other object passes through unchanged.
     */
    private static void atualizarDataUltimaAlteracao(Object entity) {
        if (entity instanceof IReplicavel) {
            ((IReplicavel) entity).setDataUltimaAlteracao(new Date());
        }
    }

    /**
     * Runs in its own transaction without detaching, through inserir(objeto, false) and then
     * inserir(true, objeto, false).
     */
    public static void inserir(Object objeto) {
        inserir(objeto,false);
    }

    /**
     * Same flow as the three-argument atualizar, but persist makes the passed object itself
     * managed, so deattach evicts that same instance.
     */
    public static void inserir(boolean transaction, Object objeto, boolean deattach) {
        EntityManager em = getEntityManager();
        try {
            if (transaction) {
                em.getTransaction().begin();
            }

            for (EventListener e : LISTENERS) {
                e.beforeInsert(objeto);
            }

            em.persist(objeto);

            if (transaction) {
                em.getTransaction().commit();
            }

            if (deattach) {
                deattach(objeto);
            }

            for (EventListener e : LISTENERS) {
                e.afterInsert(objeto);
            }

        } finally {
            if (transaction) {
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                em.close();
            }
        }
    }

    public static void inserir(Object objeto, boolean deattach) {
        inserir(true, objeto, deattach);
    }

    /**
     * Merges first to get a managed instance, because remove accepts only managed entities. The
     * merge runs before begin, so when transaction is true it happens outside the new transaction,
     * and the listeners then receive the merged instance rather than the caller's.
     */
    public static void remover(boolean transaction, Object objeto, boolean deattach) {
        EntityManager em = getEntityManager();

        try {
            objeto = em.merge(objeto);

            if(transaction) {
                em.getTransaction().begin();
            }


            for(EventListener e:LISTENERS) {
                e.beforeRemove(objeto);
            }

            em.remove(objeto);

            if(transaction) {
                em.getTransaction().commit();
            }

            if(deattach)
                deattach(objeto);

            for(EventListener e:LISTENERS) {
                e.afterRemove(objeto);
            }
        } finally {
            if(transaction) {
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                em.close();
            }
        }
    }

    /**
     * Owns the transaction and evicts the removed instance afterwards.
     */
    public static void remover(Object objeto) {
        remover(true, objeto, true);
    }
    
    public static void remover(Class classe, Object id) {
        EntityManager em = getEntityManager();
        try{
            // getReference may return an uninitialised proxy without reading the database, so a
            // missing row may surface as EntityNotFoundException during remove or commit; finally
            // then rolls back and closes.
            Object objeto = em.getReference(classe, id);
            em.getTransaction().begin();

            for(EventListener e:LISTENERS) {
                e.beforeRemove(objeto);
            }
            em.remove(objeto);
            em.getTransaction().commit();
            deattach(objeto);
            for(EventListener e:LISTENERS) {
                e.afterRemove(objeto);
            }
        }finally{
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /**
     * find gives null for an unknown id, and EntityNotFoundException is also mapped to null;
     * closing the manager in finally detaches the returned entity.
     */
    public static<T> T retornarObjeto(Class<?> clazz, Object id) {
        EntityManager em = getEntityManager();
        try {
            Object o = em.find(clazz, id);

            return (T)o;
        } catch (EntityNotFoundException enfe) {
            return null;
        } finally {
            em.close();
        }
    }

    public static<T> T retornarObjeto(String queryJpa, Parametro... parametros) {
        EntityManager em = getEntityManager();
        try {
            Query q = em.createQuery(queryJpa);
            if (parametros != null) {
                for (Parametro parametro : parametros) {
                    q.setParameter(parametro.getNome(), parametro.getValor());
                }
            }

            // No row gives null through the catch below; more than one row throws
            // NonUniqueResultException, which is not caught.
            Object o = q.getSingleResult();

            return (T) o;
        } catch (NoResultException nre) {
            return null;
        } catch (EntityNotFoundException enfe) {
            return null;
        } finally {
            em.close();
        }
    }

    public static<T> List<T> retornarObjetos(String queryJpa, Parametro... parametros) {
        // -1 fails the rowCount > 0 check below, so the query has no row limit.
        return retornarObjetos(queryJpa, -1, parametros);
    }

    public static<T> List<T> retornarObjetos(String queryJpa, Integer rowCount, Parametro... parametros) {
        EntityManager em = getEntityManager();
        try {
            Query q = em.createQuery(queryJpa);
            // null, zero or a negative value leave the limit unset; 20, for example, caps the list
            // at 20 rows.
            if (rowCount != null && rowCount > 0) {
                q.setMaxResults(rowCount);
            }
            if (parametros != null) {
                for (Parametro parametro : parametros) {
                    q.setParameter(parametro.getNome(), parametro.getValor());
                }
            }

            Object o = q.getResultList();

            return (List<T>) o;
        } catch (EntityNotFoundException enfe) {
            return null;
        } finally {
            em.close();
        }
    }

    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
            boolean distinct, Criterion... criterios) {
        return retornarObjetos(clazz, firstResult, maxResults, null, null, distinct, criterios);
    }

    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
            boolean distinct, Order[] orders, Criterion... criterios) {
        return retornarObjetosEngine(clazz, firstResult, maxResults, null, orders, null, distinct, false, criterios);
    }
    
    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
            boolean distinct, Order order, Criterion... criterios) {
        Order[] orders = null;
        if(order != null) {
            orders = new Order[] { order };
        }
        return retornarObjetosEngine(clazz, firstResult, maxResults, null, orders, null, distinct, false, criterios);
    }

    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
            Map<String, String> aliasList, boolean distinct, Criterion... criterios) {
        return retornarObjetosEngine(clazz, firstResult, maxResults, null, null, aliasList, distinct, false, criterios);
    }

    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
            ProjectionList projection, Order order, boolean distinct, Criterion... criterios) {
        Order[] orders = null;
        if(order != null) {
            orders = new Order[] { order };
        }
        return retornarObjetosEngine(clazz, firstResult, maxResults, projection, orders, null, distinct, false, criterios);
    }

    public static Object retornarObjetos(Class<?> clazz, Integer firstResult, Integer maxResults,
        ProjectionList projection, Map<String,String> aliasList, Order order, boolean distinct, Criterion... criterios) {
        Order[] orders = null;
        if(order != null) {
            orders = new Order[] { order };
        }
        return retornarObjetosEngine(clazz, firstResult, maxResults, projection, orders, aliasList, distinct, false, criterios);
    }

    /**
     * onlyOne true makes the engine call uniqueResult, so the result is one value or null, and
     * several distinct results throw.
     */
    public static Object retornarObjeto(Class<?> clazz, ProjectionList projection, Criterion... criterios) {
        return retornarObjetosEngine(clazz, null, null, projection, null, null, false, true, criterios);
    }

    public static Object retornarObjeto(Class<?> clazz, ProjectionList projection, Map<String,String> aliasList, Criterion... criterios) {
        return retornarObjetosEngine(clazz, null, null, projection, null, aliasList, false, true, criterios);
    }

    /**
     * The Criteria is built on the thread's manager, which is left open so the caller can still
     * run it; a later method on this thread that closes the manager ends that session.
     */
    public static Criteria retornarCriteria(Class<?> clazz, ProjectionList projection, Criterion... criterios) {
        return retornarCriteriaEngine(clazz, null, null, projection, null, null, false, true, criterios);
    }

    /**
     * Builds the query but does not run it. Map keys are aliases and values are association paths:
     * {"e": "emitente"} calls createAlias("emitente", "e"), so the criteria can refer to
     * e.property. firstResult and maxResults apply only when positive, so 0 or null mean starting
     * at the first row with no limit.
     */
    private static Criteria retornarCriteriaEngine(Class<?> clazz, Integer firstResult, Integer maxResults, ProjectionList projection,
                                                   Order[] orders,
                                                   Map<String, String> aliasList,
                                                   boolean distinct,
                                                   boolean onlyOne,
                                                   Criterion... criterios) {
        EntityManager em = getEntityManager();
        Session session = (Session) em.getDelegate();
        Criteria criteria = session.createCriteria(clazz);

        if (aliasList != null) {
            for (String key : aliasList.keySet()) {
                criteria.createAlias(aliasList.get(key), key);
            }
        }

        if (criterios != null) {
            for (Criterion criterio : criterios) {
                criteria.add(criterio);
            }
        }

        if (firstResult != null && firstResult > 0) {
            criteria.setFirstResult(firstResult);
        }

        if (maxResults != null && maxResults > 0) {
            criteria.setMaxResults(maxResults);
        }

        if (projection != null) {
            criteria.setProjection(projection);
        }

        if(orders != null) {
            for(Order o : orders) {
                criteria.addOrder(o);
            }
        }

        if (distinct) {
            // Removes duplicate root entities from the list after the query returns.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        }

        return criteria;
    }

    private static Object retornarObjetosEngine(Class<?> clazz, Integer firstResult, Integer maxResults, ProjectionList projection,
                                           Order[] orders,
                                           Map<String, String> aliasList,
                                           boolean distinct,
                                           boolean onlyOne,
                                           Criterion... criterios) {
        // Gets the same thread manager the engine uses, so closing it in finally ends the session
        // only after list or uniqueResult has returned.
        EntityManager em = getEntityManager();
        try {
            Criteria criteria = retornarCriteriaEngine(clazz, firstResult, maxResults, projection, orders,
                                aliasList, distinct, onlyOne, criterios);
            if(onlyOne) {
                return criteria.uniqueResult();
            }
            return criteria.list();
        } finally {
            em.close();
        }
    }

    /**
     * As in executeUpdate, exceptions propagate here, and the affected-row count is discarded.
     */
    public static void executar(String queryJpa, Parametro... parametros){
        EntityManager em = getEntityManager();
        try{
            Query q = em.createQuery(queryJpa);
            if (parametros != null) {
                for (Parametro parametro : parametros) {
                    q.setParameter(parametro.getNome(), parametro.getValor());
                }
            }
            // The query is created before the transaction begins; only its execution runs inside
            // the transaction.
            em.getTransaction().begin();
            q.executeUpdate();
            em.getTransaction().commit();
        }finally{
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /**
     * Leaves the manager open because the returned cursor reads through its session; the caller
     * must read the results before any other method of this class closes the thread's manager.
     * parametros is looped without a null check, so pass an empty array rather than null.
     * fetchSize is applied as a maximum row count through setMaxResults.
     */
    public static ScrollableResults retornarCursorObjetos(String queryJpa, Integer fetchSize, Parametro... parametros){
        EntityManager em = getEntityManager();
        QueryImpl q = (QueryImpl) em.createQuery(queryJpa);
        for (Parametro parametro : parametros) {
            q.setParameter(parametro.getNome(), parametro.getValor());
        }
        if (fetchSize != null && fetchSize > 0) {
            q.setMaxResults(fetchSize);
        }
        // IGNORE keeps scrolled rows from reading or writing the second-level cache, and
        // FORWARD_ONLY lets the cursor move forward only.
        q.getHibernateQuery().setCacheMode(CacheMode.IGNORE);
        ScrollableResults sr = q.getHibernateQuery().scroll(ScrollMode.FORWARD_ONLY);
        return sr;
    }

    /**
     * Empties the first-level cache of the thread's session, detaching everything it holds; the
     * cast requires the manager to be Hibernate's EntityManagerImpl.
     */
    public static void limparSessao() {
        EntityManagerImpl em = (EntityManagerImpl)getEntityManager();
        Session s = em.getSession();
        s.clear();
    }

    /**
     * Removes one object from the current thread's session so later changes to it are not flushed.
     */
    private static void deattach(Object objeto) {
        EntityManagerImpl em = (EntityManagerImpl) getEntityManager();
        Session s = em.getSession();
        s.evict(objeto);
    }


    /**
     * A name and value bound to a :nome placeholder in JPQL through setParameter; both are fixed
     * at construction.
     */
    public static final class Parametro {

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

        private final String nome;

        private final Object valor;
    }
}
