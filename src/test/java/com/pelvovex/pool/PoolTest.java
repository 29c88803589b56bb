package com.pelvovex.pool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pelvovex.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import javax.naming.Reference;
import javax.sql.ConnectionEvent;

import org.junit.jupiter.api.Test;

class PoolTest {

	private static final String DB = "POOLT";

	private static int one(Connection c) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery("select 1")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void dataSourceByPartsByUrlAndByReference() throws Exception {
		XgDataSource ds = new XgDataSource();
		ds.setHostName("127.0.0.1");
		ds.setPort(TestServer.port());
		ds.setDatabaseName(DB);
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		try (Connection c = ds.getConnection()) {
			assertEquals(1, one(c));
		}
		XgDataSource byUrl = new XgDataSource();
		byUrl.setUrl(TestServer.url(DB));
		try (Connection c = byUrl.getConnection("SYSDBA", "SYSDBA")) {
			assertEquals(1, one(c));
		}
		Reference ref = ds.getReference();
		XgDataSource back = (XgDataSource) new XgDataSourceFactory().getObjectInstance(ref, null, null, null);
		try (Connection c = back.getConnection()) {
			assertEquals(1, one(c));
		}
	}

	@Test
	void pooledConnectionReusesAndCloses() throws Exception {
		Properties p = new Properties();
		p.setProperty("url", TestServer.url(DB));
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		p.setProperty("minIdle", "1");
		XgPooledConnection pc = new XgPooledConnection((com.pelvovex.cloudjdbc.Connection) TestServer.connect(DB), p);
		int[] closed = new int[1];
		pc.addConnectionEventListener(new XgConnectionEventListener(pc) {
			public void connectionClosed(ConnectionEvent event) {
				closed[0]++;
			}
		});
		try {
			Connection pooled = pc.getConnection();
			assertEquals(1, one(pooled));
			pooled.close();
			assertSame(pooled, pc.getConnection());
			// the pool is empty now: the next one is direct, and its close ends the physical connection
			Connection direct = pc.getConnection();
			assertEquals(1, one(direct));
			direct.close();
			assertEquals(2, closed[0]);
			assertThrows(java.sql.SQLException.class, () -> direct.createStatement());
			pooled.close();
		} finally {
			pc.close();
		}
	}
}
