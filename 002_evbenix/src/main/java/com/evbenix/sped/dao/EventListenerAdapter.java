/*
 * Gives empty bodies to the before and after insert, update and remove hooks, so a subclass
 * overrides only the hooks it needs.
 */
package com.evbenix.sped.dao;

import com.evbenix.sped.dao.intf.EventListener;

public abstract class EventListenerAdapter implements EventListener {

	public void afterInsert(Object bean) {}
	public void afterRemove(Object bean) {}
	public void afterUpdate(Object bean) {}
	public void beforeInsert(Object bean) {}
	public void beforeRemove(Object bean) {}
	public void beforeUpdate(Object bean) {}
}
