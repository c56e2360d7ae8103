/*
 * Builds the jpa_hibernate unit with hibernate.connection.isolation overridden by the numeric
 * value of REPEATABLE_READ, then checks through the Hibernate session that the factory's
 * connection provider is HikariH3ConnectionProvider, that a native query runs, and that the
 * connection handed out carries that isolation. The factory is closed in finally even when an
 * assertion fails.
 */
package com.zaxxer.hikari.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.Session;
import org.hibernate.engine.SessionFactoryImplementor;
import org.junit.Test;

/**
 * persistence.xml's unit jpa_hibernate opens its connections on PostgreSQL through the Hikari
 * provider, which turns a numeric isolation level into the name HikariCP takes.
 */
public class HikariH3ConnectionProviderTest {

	@Test
	public void unitOpensPooledConnectionWithNumericIsolation() throws Exception {
		Map<String, String> props = new HashMap<String, String>();
		// String.valueOf gives the JDBC constant as digits ("4"), the numeric form the provider
		// has to translate.
		props.put("hibernate.connection.isolation", String.valueOf(Connection.TRANSACTION_REPEATABLE_READ));
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("jpa_hibernate", props);
		try {
			EntityManager em = emf.createEntityManager();
			// Under Hibernate the delegate is its Session, which exposes the session factory and
			// the JDBC connection.
			Session session = (Session) em.getDelegate();
			assertTrue(((SessionFactoryImplementor) session.getSessionFactory()).getConnectionProvider()
					instanceof HikariH3ConnectionProvider);
			// SELECT 1 proves a pooled connection actually opens; the result is read through
			// Number so the exact Java integer type does not matter.
			assertEquals(1, ((Number) em.createNativeQuery("SELECT 1").getSingleResult()).intValue());
			Connection connection = session.connection();
			// Read from the live connection, so it checks the translated setting reached the pool.
			assertEquals(Connection.TRANSACTION_REPEATABLE_READ, connection.getTransactionIsolation());
			// Closed before the factory that created it.
			em.close();
		} finally {
			emf.close();
		}
	}
}
