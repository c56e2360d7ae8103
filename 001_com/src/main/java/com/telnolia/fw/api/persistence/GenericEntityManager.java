/*
 * Generic persistence contract for one entity type: save, delete by instance, id or collection,
 * lookup by id, and flush, with write failures reported as the framework's checked
 * PersistenceException.
 */
package com.telnolia.fw.api.persistence;

import com.telnolia.fw.impl.exception.PersistenceException;

import java.io.Serializable;

public interface GenericEntityManager<T> {
    public T save(T entity) throws PersistenceException;

    /**
     * Remove a entidade do banco
     */
    public void delete(T entity) throws PersistenceException;

    public void delete(Integer id) throws PersistenceException;

    public void delete(Iterable<? extends T> entities) throws PersistenceException;

    public T findOne(Integer id);

    public T findOne(Serializable id);

    public void flush();
}
