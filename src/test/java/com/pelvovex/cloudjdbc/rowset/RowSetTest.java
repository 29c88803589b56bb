package com.pelvovex.cloudjdbc.rowset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;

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
		r.commit();
		r.close();
		try (Connection c = TestServer.connect(DB);
				ResultSet rs = c.createStatement().executeQuery("select v from rs_t")) {
			assertTrue(rs.next());
			assertEquals("b", rs.getString(1));
		}
	}
}
