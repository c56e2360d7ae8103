/*
 * Declares before and after callbacks for insert, remove and update, each given the affected
 * entity as an Object.
 */
package com.evbenix.sped.dao.intf;

public interface EventListener {

    void beforeInsert(final Object object);

    void afterInsert(final Object object);

    void beforeRemove(final Object object);

    void afterRemove(final Object object);

    void beforeUpdate(final Object object);

    void afterUpdate(final Object object);

}
