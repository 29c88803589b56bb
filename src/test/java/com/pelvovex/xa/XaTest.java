/*
 * Tests the XA data source, resource and Xid against the XAT database. A branch that is committed
 * keeps its row, and one that is rolled back leaves nothing. Closing an XA connection must close
 * the connection it handed out. The resource's refusals of an unknown Xid and of TMJOIN must carry
 * the expected error codes, and equal Xids must compare and hash alike.
 */
package com.pelvovex.xa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XaTest {

	private static final String DB = "XAT";

	@BeforeAll
	static void table() throws Exception {
		try (Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table xa_t(id int)");
		}
	}

	/** Runs one branch that inserts a row, and commits it or rolls it back. */
	private static void branch(String insert, boolean commit) throws Exception {
		XADatasourceImp ds = new XADatasourceImp();
		ds.setUrl(TestServer.url(DB));
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		XAConnection xc = ds.getXAConnection();
		XAResource r = xc.getXAResource();
		// Both calls to branch use the same Xid, and each call completes its branch before the
		// next one starts.
		Xid x = new XAXid(new byte[] { 1 }, new byte[] { 2 }, 1);
		// The order is start, the insert, end with TMSUCCESS, then prepare, which must answer
		// XA_OK before the two-phase commit (onePhase false) or the rollback.
		r.start(x, XAResource.TMNOFLAGS);
		xc.getConnection().createStatement().executeUpdate(insert);
		r.end(x, XAResource.TMSUCCESS);
		assertEquals(XAResource.XA_OK, r.prepare(x));
		if (commit) {
			r.commit(x, false);
		} else {
			r.rollback(x);
		}
		xc.getConnection().close();
		xc.close();
	}

	@Test
	void commitKeepsRollbackDrops() throws Exception {
		branch("insert into xa_t values(1)", true);
		branch("insert into xa_t values(2)", false);
		// Only id 1 may remain, because the branch that inserted 2 was rolled back.
		try (Connection c = TestServer.connect(DB);
				ResultSet rs = c.createStatement().executeQuery("select id from xa_t")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	@Test
	void closeClosesItsConnection() throws Exception {
		XADatasourceImp ds = new XADatasourceImp();
		ds.setUrl(TestServer.url(DB));
		XAConnection xc = ds.getXAConnection("SYSDBA", "SYSDBA");
		Connection c = xc.getConnection();
		xc.close();
		// The logical connection taken before close must report closed afterwards.
		assertTrue(c.isClosed());
	}

	@Test
	void unknownXidGivesXAExceptionImp() {
		XAExceptionImp e = assertThrows(XAExceptionImp.class,
				() -> new XAResourceImp(null).commit(new XAXid(new byte[] { 5 }, new byte[] { 6 }, 1), false));
		assertEquals(53001, e.errorCode);
	}

	@Test
	void joinIsNotSupported() throws Exception {
		XAException e = assertThrows(XAException.class,
				() -> new XAResourceImp(null).start(new XAXid(new byte[] { 3 }, new byte[] { 4 }, 1), XAResource.TMJOIN));
		assertEquals(53002, e.errorCode);
	}

	@Test
	void equalXidsHashAlike() {
		byte[] g = { 1, 2, 3, 4, 5, 6, 7, 8 };
		// Clones give distinct arrays with equal contents, so equals and hashCode must compare the
		// contents rather than the array objects.
		XAXid a = new XAXid(g.clone(), new byte[] { 9 }, 1);
		XAXid b = new XAXid(g.clone(), new byte[] { 9 }, 1);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}
}
