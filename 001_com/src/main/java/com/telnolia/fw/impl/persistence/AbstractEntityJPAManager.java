/*
 * Base JPA implementation of the generic entity manager: subclasses supply only the entity class,
 * and every operation goes through the injected EntityManager. JPA PersistenceException is
 * rewrapped into the framework's checked PersistenceException, keeping the original as cause. The
 * id and collection delete variants funnel into delete(T), which handles detached instances.
 */
package com.telnolia.fw.impl.persistence;

import com.telnolia.fw.api.persistence.GenericEntityManager;
import com.telnolia.fw.impl.exception.PersistenceException;

import java.io.Serializable;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public abstract class AbstractEntityJPAManager<T> implements GenericEntityManager<T> {
    /**
     * Method is used to create generic find query;
     * 
     * @return Class of entity
     */
    protected abstract Class<? extends T> getDomainType();

    protected String getDomainTypeCanonical() {
        return getDomainType().getCanonicalName();
    }

    /**
     * JPA persistence context manager
     */
    @PersistenceContext
    protected EntityManager entityManager;

    @Override
    public T save(T entity) throws PersistenceException {
        // A managed entity is returned as is; anything else is merged and the managed copy from
        // merge is returned, so callers should keep using the return value.
        T persistedEntity = entity;

        try {
            if (entityManager.contains(entity)) {
                entityManager.persist(entity);
            } else {
                persistedEntity = entityManager.merge(entity);
            }

            return persistedEntity;
        } catch (javax.persistence.PersistenceException e) {
            throw new PersistenceException(e.getMessage(), e);
        }
    }

    @Override
    public void delete(T entity) throws PersistenceException {
        try {
            // JPA remove needs a managed instance, so a detached entity is merged first and its
            // managed copy is removed.
            entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
        } catch (javax.persistence.PersistenceException e) {
            throw new PersistenceException(e.getMessage(), e);
        }
    }

    @Override
    public void delete(Integer id) throws PersistenceException {
        T entity = this.findOne(id);
        if (entity == null)
            throw new PersistenceException(String.format("No entity with id %s exists!", id));
        delete(entity);
    }

    @Override
    public void delete(Iterable<? extends T> entities) throws PersistenceException {
        // Deletes one at a time; the first failure stops the loop, and removals already made are
        // not undone here.
        for (T entity : entities) {
            delete(entity);
        }
    }

    @Override
    public T findOne(Integer id) {
        return entityManager.find(getDomainType(), id);
    }

    @Override
    public T findOne(Serializable id) {
        return entityManager.find(getDomainType(), id);
    }

    @Override
    public void flush() {
        entityManager.flush();
    }
}
