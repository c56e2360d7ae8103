/*
 * Implements every EventListener hook as an empty method, so a subclass overrides only the insert,
 * update or remove hooks it needs.
 */
package com.evbenix.sped.dao;

import com.evbenix.sped.dao.intf.EventListener;

public abstract class EventListenerAdapter implements EventListener {

    @Override
    public void afterInsert(Object objeto) {
    }

    @Override
    public void beforeInsert(Object objeto) {
    }

    @Override
    public void beforeUpdate(Object objeto) {
    }

    @Override
    public void afterUpdate(Object objeto) {
    }

    @Override
    public void afterRemove(Object objeto) {
    }

    @Override
    public void beforeRemove(Object objeto) {
    }
}
