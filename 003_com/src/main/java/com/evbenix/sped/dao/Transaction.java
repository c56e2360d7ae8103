/*
 * Declares a unit of work: begin, then commit or rollback.
 */
package com.evbenix.sped.dao;

public interface Transaction {
    
    public void begin();

    public void rollback();

    public void commit();
    
}
