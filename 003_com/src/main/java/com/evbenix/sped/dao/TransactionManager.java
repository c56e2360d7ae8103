/*
 * Creates transactions and flushes pending changes to the store.
 */
package com.evbenix.sped.dao;

public interface TransactionManager {
    
    public Transaction createTransaction();

    public void flush();

}
