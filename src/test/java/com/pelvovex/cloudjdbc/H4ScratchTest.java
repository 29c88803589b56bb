package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;
import org.junit.jupiter.api.Test;
import com.pelvovex.TestServer;

class H4ScratchTest {
	@Test
	void scratch() throws Exception {
		try (java.sql.Connection c = TestServer.connect("H4SCRATCH")) {
			c.createStatement().execute("create table t(id int, s varchar(20), b blob, c clob, n numeric(8,3), d date)");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into t values(?,?,?,?,?,?)");
			System.out.println("pmd count " + ps.getParameterMetaData().getParameterCount() + " type1 " + ps.getParameterMetaData().getParameterType(1) + " mode " + ps.getParameterMetaData().getParameterMode(2));
			ps.setObject(1, "12", java.sql.Types.INTEGER);
			ps.setObject(2, 3.5);
			ps.setBinaryStream(3, new java.io.ByteArrayInputStream(new byte[] {1,2,3}));
			ps.setCharacterStream(4, new java.io.StringReader("hello"));
			ps.setObject(5, "1.23456", java.sql.Types.NUMERIC, 2);
			ps.setObject(6, java.time.LocalDate.of(2000, 1, 2));
			ps.executeUpdate();
			java.sql.PreparedStatement q = c.prepareStatement("select * from t where s = ?");
			System.out.println("md " + q.getMetaData().getColumnCount() + " " + q.getMetaData().getColumnName(2));
			q.setString(1, "3.5");
			java.sql.ResultSet rs = q.executeQuery();
			assertTrue(rs.next());
			System.out.println(rs.getInt(1) + " " + rs.getString(2) + " " + java.util.Arrays.toString(rs.getBytes(3)) + " " + rs.getString(4) + " " + rs.getBigDecimal(5) + " " + rs.getDate(6));
			q.clearParameters();
			java.sql.PreparedStatement b = c.prepareStatement("insert into t(id) values(99)");
			b.addBatch(); b.addBatch();
			System.out.println("nb " + java.util.Arrays.toString(b.executeBatch()));
			c.createStatement().execute("CREATE ALIAS NOW2 AS $$ int now2() { return 42; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{? = call now2()}");
			cs.registerOutParameter(1, java.sql.Types.INTEGER);
			cs.execute();
			System.out.println("now2 " + cs.getInt(1));
			c.createStatement().execute("CREATE ALIAS PR AS $$ void pr() { } $$");
			java.sql.CallableStatement cp = c.prepareCall("{call pr()}");
			cp.execute();
			System.out.println("pr ok");
			c.createStatement().execute("CREATE ALIAS G AS $$ String g(String a, int b) { return a + b; } $$");
			java.sql.CallableStatement cg = c.prepareCall("{call g(?,?,?)}");
			cg.setString(1, "x"); cg.setInt(2, 3); cg.registerOutParameter(3, java.sql.Types.VARCHAR);
			cg.execute();
			System.out.println("g " + cg.getString(3));
			java.sql.ResultSet r2 = c.prepareStatement("select count(*) from t").executeQuery(); r2.next(); System.out.println("count " + r2.getInt(1));
		}
	}
}
