/*
 * Exposes JPA transactions and flushing behind the application's Transaction and
 * TransactionManager interfaces, taking the entity manager from JPAUtil each time.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.Transaction;
import com.evbenix.sped.dao.TransactionManager;

import javax.persistence.EntityTransaction;

import org.hibernate.Session;

public class TransactionManagerJPA implements TransactionManager {

	/**
	 * Wraps one EntityTransaction; begin, commit and rollback forward to it.
	 */
	public static class TransactionAdapter implements Transaction {
		private final EntityTransaction trans;

		public TransactionAdapter(EntityTransaction trans) {
			this.trans = trans;
		}

		@Override
		public void begin() {
			trans.begin();
		}

		@Override
		public void commit() {
			trans.commit();
			// A successful commit also closes the entity manager JPAUtil hands out; rollback
			// leaves it open.
			JPAUtil.getEntityManager().close();
		}

		@Override
		public void rollback() {
			trans.rollback();
		}
	}

	@Override
	public Transaction createTransaction() {
		return new TransactionAdapter(JPAUtil.getEntityManager().getTransaction());
	}

	@Override
	public void flush() {
		// Flushing goes through the Hibernate Session behind the entity manager, so this cast
		// requires Hibernate as the JPA provider; pending changes reach the database without a
		// commit.
		Session s = (Session) JPAUtil.getEntityManager().getDelegate();
		s.flush();
	}
}
