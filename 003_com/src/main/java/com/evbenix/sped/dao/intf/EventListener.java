/*
 * Declares callbacks before and after the insert, update and remove of any persisted object, which
 * is passed as Object.
 */
package com.evbenix.sped.dao.intf;

public interface EventListener {

    public void beforeInsert(Object objeto);

    public void afterInsert(Object objeto);

    public void afterUpdate(Object objeto);

    public void beforeUpdate(Object objeto);

    public void afterRemove(Object objeto);

    public void beforeRemove(Object objeto);

}
