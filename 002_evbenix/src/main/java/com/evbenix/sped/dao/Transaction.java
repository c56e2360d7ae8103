/*
 * Unit of work with begin, commit and rollback operations.
 */
package com.evbenix.sped.dao;

public interface Transaction {
	public void begin();
	
	public void commit();
	
	public void rollback();
}
