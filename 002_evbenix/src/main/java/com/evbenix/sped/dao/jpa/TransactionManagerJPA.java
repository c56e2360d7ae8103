/*
 * Adapts the transaction of JPAUtil's EntityManager to the application's Transaction interface and
 * exposes a Hibernate session flush.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.Transaction;
import com.evbenix.sped.dao.TransactionManager;

import javax.persistence.EntityTransaction;

import org.hibernate.Session;

public class TransactionManagerJPA implements TransactionManager {

	public Transaction createTransaction() {
		return new TransactionAdapter(JPAUtil.getEntityManager().getTransaction());
	}

	/**
	 * Unwraps the EntityManager's delegate as a Hibernate Session to flush pending changes.
	 */
	public void flush() {
		((Session) JPAUtil.getEntityManager().getDelegate()).flush();
	}

	public static class TransactionAdapter implements Transaction {
		private final EntityTransaction trans;

		public TransactionAdapter(final EntityTransaction transaction) {
			this.trans = transaction;
		}

		public void begin() {
			this.trans.begin();
		}

		public void commit() {
			this.trans.commit();
			// Commit also closes JPAUtil's EntityManager, while rollback leaves it open.
			JPAUtil.getEntityManager().close();
		}

		public void rollback() {
			this.trans.rollback();
		}
	}

}
