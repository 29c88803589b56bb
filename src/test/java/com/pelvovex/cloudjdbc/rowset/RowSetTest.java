/*
 * Tests JdbcRowSetImpl connecting by URL and credentials, updating a row under manual commit, and
 * connecting through a name bound in JNDI. Names provides an in-memory naming context, installed
 * through the INITIAL_CONTEXT_FACTORY system property. Its bind and lookup share the static BOUND
 * map, so the test can bind a data source and later see what the rowset bound itself.
 */
package com.pelvovex.cloudjdbc.rowset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import com.pelvovex.pool.XgDataSource;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class RowSetTest {

	private static final String DB = "ROWSETT";

	@Test
	void readUpdateAndCommit() throws Exception {
		try (Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table rs_t(id int primary key, v varchar(10))");
			c.createStatement().execute("insert into rs_t values(1, 'a')");
		}
		JdbcRowSetImpl r = new JdbcRowSetImpl();
		r.setUrl(TestServer.url(DB));
		r.setUsername("SYSDBA");
		r.setPassword("SYSDBA");
		r.setReadOnly(true);
		r.setConcurrency(ResultSet.CONCUR_UPDATABLE);
		r.setCommand("select id, v from rs_t");
		// Autocommit is off, so the rollback and commit below decide which update stays.
		r.setAutoCommit(false);
		r.execute();
		assertTrue(r.next());
		assertEquals("a", r.getString(2));
		// an update rolled back, then one committed: the row is found by its primary key
		r.updateString(2, "x");
		r.updateRow();
		r.rollback();
		r.updateString(2, "b");
		r.updateRow();
		// Only 'b' is committed, and a fresh connection then reads it.
		r.commit();
		r.close();
		try (Connection c = TestServer.connect(DB);
				ResultSet rs = c.createStatement().executeQuery("select v from rs_t")) {
			assertTrue(rs.next());
			assertEquals("b", rs.getString(1));
		}
	}

	/** An in-memory naming service for the test: lookup and bind on one map. */
	public static class Names implements InitialContextFactory {
		/**
		 * The map is static, so every context the factory creates sees the same bindings.
		 */
		static final Map<Object, Object> BOUND = new HashMap<>();

		public Context getInitialContext(Hashtable<?, ?> environment) {
			// A dynamic proxy implements Context. bind stores args[0] to args[1], and lookup
			// returns the bound object or throws NameNotFoundException for an unknown name. Every
			// other method returns null.
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
					(proxy, method, args) -> {
						if (method.getName().equals("bind"))
							BOUND.put(args[0], args[1]);
						else if (method.getName().equals("lookup") && !BOUND.containsKey(args[0]))
							throw new NameNotFoundException(String.valueOf(args[0]));
						return method.getName().equals("lookup") ? BOUND.get(args[0]) : null;
					});
		}
	}

	@Test
	void dataSourceNameConnectsThroughTheBoundDataSource() throws Exception {
		try (Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table rs_d(id int)");
			c.createStatement().execute("insert into rs_d values(5)");
		}
		// This property makes new InitialContexts use Names. It is cleared in finally so other
		// tests get the default.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Names.class.getName());
		try {
			XgDataSource ds = new XgDataSource();
			ds.setUrl(TestServer.url(DB));
			ds.setUser("SYSDBA");
			ds.setPassword("SYSDBA");
			// The data source is bound before the rowset looks the name up.
			Names.BOUND.put("jdbc/bound", ds);
			JdbcRowSetImpl r = new JdbcRowSetImpl();
			r.setDataSourceName("jdbc/bound");
			r.setCommand("select id from rs_d");
			r.execute();
			assertTrue(r.next());
			assertEquals(5, r.getInt(1));
			r.close();
			// an unbound name gets a data source built from the rowset's url
			JdbcRowSetImpl u = new JdbcRowSetImpl();
			u.setUrl(TestServer.url(DB));
			u.setUsername("SYSDBA");
			u.setPassword("SYSDBA");
			// Setting the name alone, with no execute, binds a DataSource under it.
			u.setDataSourceName("jdbc/fresh");
			assertInstanceOf(DataSource.class, Names.BOUND.get("jdbc/fresh"));
			u.close();
		} finally {
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		}
	}
}
