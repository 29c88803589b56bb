/*
 * Tests the catalogue answers of the driver's DatabaseMetaData, the ResultSetMetaData of queries,
 * and the Version91DatabaseMetaData_1 class, which is built directly from a connection and a
 * catalogue name. Each test creates its own tables, domains or aliases and then flattens the
 * metadata result sets with rows() into "a|b|..." strings. Where the list's toString is compared,
 * the row order the driver returns is part of the expectation; one test sorts first because it
 * spans several tables.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.pelvovex.TestServer;

class MetaDataTest {

	/** One "a|b|..." line per row, of the named columns. */
	private static List<String> rows(ResultSet rs, String... cols) throws Exception {
		// Each row becomes one string of its named columns' getString values; a SQL NULL shows as
		// "null", and the result set is closed at the end.
		List<String> out = new ArrayList<String>();
		while (rs.next()) {
			StringBuilder sb = new StringBuilder();
			for (String col : cols)
				sb.append(sb.length() == 0 ? "" : "|").append(rs.getString(col));
			out.add(sb.toString());
		}
		rs.close();
		return out;
	}

	@Test
	void catalogueDescribesTablesColumnsKeysAndIndexes() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			Statement st = c.createStatement();
			st.execute("create table MD_A(ID int primary key, NAME varchar(20) not null)");
			st.execute("create table MD_B(BID int primary key, A_ID int references MD_A(ID) on delete cascade, AMOUNT numeric(10,2))");
			st.execute("create index MD_B_IDX on MD_B(AMOUNT)");
			// The alias to a Java method is what getProcedures must list as MD_GC.
			st.execute("create alias MD_GC for \"java.lang.System.gc\"");
			DatabaseMetaData md = c.getMetaData();

			List<String> tables = rows(md.getTables(null, null, "%", new String[] { "TABLE" }), "TABLE_NAME", "TABLE_TYPE");
			assertTrue(tables.contains("MD_A|TABLE") && tables.contains("MD_B|TABLE"), tables.toString());
			assertEquals(0, rows(md.getTables(null, null, "NO_SUCH%", null), "TABLE_NAME").size());
			// 4 and 12 are Types.INTEGER and Types.VARCHAR; NULLABLE 0 means no nulls, from the
			// primary key on ID and not null on NAME.
			assertEquals("[ID|4|INTEGER|10|0, NAME|12|VARCHAR|20|0]",
					rows(md.getColumns(null, null, "MD_A", null), "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "NULLABLE").toString());
			// 2 is Types.NUMERIC; numeric(10,2) gives size 10 and 2 decimal digits, and NULLABLE 1
			// means nulls are allowed.
			assertEquals("[AMOUNT|2|10|2|1]", rows(md.getColumns(null, null, "MD_B", "AMOUNT"),
					"COLUMN_NAME", "DATA_TYPE", "COLUMN_SIZE", "DECIMAL_DIGITS", "NULLABLE").toString());
			assertEquals("[MD_A|ID|1]", rows(md.getPrimaryKeys(null, null, "MD_A"), "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ").toString());
			// The rule comes from "on delete cascade"; the same single row is expected from the
			// child side (imported) and the parent side (exported).
			String fk = "[MD_A|ID|MD_B|A_ID|" + DatabaseMetaData.importedKeyCascade + "]";
			String[] fkCols = { "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "DELETE_RULE" };
			assertEquals(fk, rows(md.getImportedKeys(null, null, "MD_B"), fkCols).toString());
			assertEquals(fk, rows(md.getExportedKeys(null, null, "MD_A"), fkCols).toString());
			assertTrue(rows(md.getIndexInfo(null, null, "MD_B", false, false), "INDEX_NAME", "COLUMN_NAME")
					.contains("MD_B_IDX|AMOUNT"));
			assertTrue(rows(md.getProcedures(null, null, "%"), "PROCEDURE_NAME").contains("MD_GC"));
			assertFalse(rows(md.getSchemas(), "TABLE_SCHEM").isEmpty());
			// The catalogue name is the database name given to TestServer.connect, case kept.
			assertEquals("[metadata]", rows(md.getCatalogs(), "TABLE_CAT").toString());
			assertFalse(rows(md.getTypeInfo(), "TYPE_NAME").isEmpty());
			// VIEW is listed as a table type even though no view was created.
			assertTrue(rows(md.getTableTypes(), "TABLE_TYPE").contains("VIEW"));
		}
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void catalogueWorksWithRecvMode1() throws Exception {
		try (Connection c = java.sql.DriverManager.getConnection(TestServer.url("metadata") + "?recv_mode=1", "SYSDBA", "SYSDBA")) {
			c.createStatement().execute("create table MD_M(ID int primary key)");
			DatabaseMetaData md = c.getMetaData();
			assertFalse(rows(md.getCatalogs(), "TABLE_CAT").isEmpty());
			assertTrue(rows(md.getTables(null, null, "%", null), "TABLE_NAME").contains("MD_M"));
			assertEquals("[ID]", rows(md.getColumns(null, null, "MD_M", null), "COLUMN_NAME").toString());
			assertEquals("[ID]", rows(md.getPrimaryKeys(null, null, "MD_M"), "COLUMN_NAME").toString());
			assertEquals("[ID]", rows(md.getIndexInfo(null, null, "MD_M", false, false), "COLUMN_NAME").toString());
		}
	}

	@Test
	void version91MetaDataRunsTheServersSql() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			c.createStatement().execute("create table MD_V(ID int)");
			// Built directly with the connection and the catalogue name rather than taken from
			// getMetaData.
			Version91DatabaseMetaData_1 md = new Version91DatabaseMetaData_1(c, "metadata");
			assertTrue(rows(md.getTables(null, null, "%", null), "TABLE_NAME").contains("MD_V"));
			// getNumericFunctions returns a text list, which is searched for ABS.
			assertTrue(md.getNumericFunctions().contains("ABS"));
			assertTrue(md.getFunctions(null, null, "%").next());
		}
	}

	@Test
	void productAndVersionComeFromShowVersion() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			ResultSet rs = c.createStatement().executeQuery("show version");
			assertTrue(rs.next());
			String v = rs.getString(1);
			DatabaseMetaData md = c.getMetaData();
			assertEquals(v, md.getDatabaseProductVersion());
			// The product name is the text before the last space, and the major and minor numbers
			// are parsed after the first space; both splits agree only when the name holds no
			// space, as in a value like "Db 1.4.200" giving name "Db", major 1 and minor 4.
			assertEquals(v.substring(0, v.lastIndexOf(' ')), md.getDatabaseProductName());
			String[] num = v.substring(v.indexOf(' ') + 1).split("\\.");
			assertEquals(Integer.parseInt(num[0]), md.getDatabaseMajorVersion());
			assertEquals(Integer.parseInt(num[1]), md.getDatabaseMinorVersion());
		}
	}

	@Test
	void resultSetMetaDataDescribesSelectedColumns() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			Statement st = c.createStatement();
			st.execute("create table MD_R(ID int not null, NAME varchar(20), PRICE numeric(12,3), AT timestamp)");
			ResultSetMetaData rm = st.executeQuery("select ID, NAME as LABEL, PRICE, AT from MD_R").getMetaData();
			assertEquals(4, rm.getColumnCount());
			// The label follows the alias LABEL, while getColumnName on PRICE gives the stored
			// name.
			assertEquals("LABEL", rm.getColumnLabel(2));
			assertEquals("PRICE", rm.getColumnName(3));
			assertEquals(Types.INTEGER, rm.getColumnType(1));
			assertEquals(Types.VARCHAR, rm.getColumnType(2));
			assertEquals(Types.NUMERIC, rm.getColumnType(3));
			assertEquals(Types.TIMESTAMP, rm.getColumnType(4));
			assertEquals("NUMERIC", rm.getColumnTypeName(3));
			// Precision 12 and scale 3 come from numeric(12,3), read as BigDecimal.
			assertEquals(12, rm.getPrecision(3));
			assertEquals(3, rm.getScale(3));
			assertEquals(BigDecimal.class.getName(), rm.getColumnClassName(3));
			assertEquals(ResultSetMetaData.columnNoNulls, rm.isNullable(1));
			assertEquals(ResultSetMetaData.columnNullable, rm.isNullable(2));
			ResultSet rs = st.executeQuery("select cast(7 as tinyint)");
			assertTrue(rs.next());
			// For tinyint the reported class name must match the class getObject actually returns.
			assertEquals(rs.getObject(1).getClass().getName(), rs.getMetaData().getColumnClassName(1));
		}
	}

	@Test
	void version91TablesAndColumnsMatchPatterns() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			c.createStatement().execute("create table MD_W1(ID int, NAME varchar(10))");
			Version91DatabaseMetaData_1 md = new Version91DatabaseMetaData_1(c, "metadata");
			// With schema "" and the SYSTEM TABLE and TABLE types, MD_W1 is still the only table
			// matching MD_W%.
			assertEquals("[MD_W1]", rows(md.getTables(null, "", "MD_W%", new String[] { "SYSTEM TABLE", "TABLE" }),
					"TABLE_NAME").toString());
			// An empty types array returns no tables, unlike the null array used elsewhere, which
			// returns all types.
			assertEquals(0, rows(md.getTables(null, null, "MD_W%", new String[0]), "TABLE_NAME").size());
			// The table pattern MD_W% also applies to getColumns, giving both columns in declared
			// order.
			assertEquals("[MD_W1|ID, MD_W1|NAME]", rows(md.getColumns(null, null, "MD_W%", null), "TABLE_NAME", "COLUMN_NAME").toString());
		}
	}

	@Test
	void version91KeysFollowEachTable() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			Statement st = c.createStatement();
			st.execute("create table MD_K1(A int, B int, primary key(A,B))");
			st.execute("create table MD_K2(X int, Y int, primary key(X,Y))");
			st.execute("create table MD_K3(KA int, KB int, foreign key(KA,KB) references MD_K1(A,B))");
			st.execute("create table MD_K4(KA int, KB int, foreign key(KA,KB) references MD_K1(A,B))");
			Version91DatabaseMetaData_1 md = new Version91DatabaseMetaData_1(c, "metadata");
			// The pattern matches both key tables, so the rows are sorted before comparing;
			// KEY_SEQ follows the column order in each primary key clause.
			List<String> pk = rows(md.getPrimaryKeys(null, null, "MD_K%"), "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ");
			java.util.Collections.sort(pk);
			assertEquals("[MD_K1|A|1, MD_K1|B|2, MD_K2|X|1, MD_K2|Y|2]", pk.toString());
			// Only MD_K3's key may appear even though MD_K4 references the same columns; double
			// quotes are removed so quoted names compare equal.
			assertEquals("[MD_K1|A|MD_K3|KA|1, MD_K1|B|MD_K3|KB|2]", rows(md.getImportedKeys(null, null, "MD_K3"),
					"PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ").toString().replace("\"", ""));
		}
	}

	@Test
	void version91TypesAndFunctionsHaveTheirRoles() throws Exception {
		try (Connection c = TestServer.connect("metadata")) {
			Statement st = c.createStatement();
			st.execute("create domain MD_T1 as int");
			st.execute("create domain MD_T2 as MD_T1");
			st.execute("create alias MD_F1 as 'int f(int x) { return x + 1; }'");
			Version91DatabaseMetaData_1 md = new Version91DatabaseMetaData_1(c, "metadata");
			// MD_T2 is declared over MD_T1, so MD_T1 is its supertype; MD_T1, declared over int,
			// adds no row.
			assertEquals("[MD_T2|MD_T1]", rows(md.getSuperTypes(null, null, "MD_T%"), "TYPE_NAME", "SUPERTYPE_NAME").toString());
			// An alias defined by source code is reported with FUNCTION_TYPE functionNoTable.
			assertEquals("[MD_F1|" + DatabaseMetaData.functionNoTable + "]",
					rows(md.getFunctions(null, null, "MD_F%"), "FUNCTION_NAME", "FUNCTION_TYPE").toString());
			// Only a non-null result is required from getAttributes.
			assertNotNull(md.getAttributes(null, null, null, "MD_T1"));
		}
	}

	@Test
	void catalogueQuotesStoredNamesAndTakesNullTableAsAll() throws Exception {
		// Names holding single quotes check that the catalogue queries quote stored names, with
		// useLike=true set in the URL.
		try (Connection c = java.sql.DriverManager.getConnection(TestServer.url("metaquote") + "?useLike=true", "SYSDBA", "SYSDBA")) {
			Statement st = c.createStatement();
			st.execute("create schema \"S'Q\"");
			st.execute("create table \"S'Q\".\"T'Q\"(ID int primary key, \"C'Q\" int)");
			DatabaseMetaData md = c.getMetaData();
			// Null schema, table and column patterns mean all, giving exactly T'Q's two columns in
			// declared order.
			assertEquals("[T'Q|ID, T'Q|C'Q]", rows(md.getColumns(null, null, null, null), "TABLE_NAME", "COLUMN_NAME").toString());
			assertEquals("[S'Q|T'Q|ID]", rows(md.getPrimaryKeys(null, "S'Q", "T'Q"), "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME").toString());
		}
	}

	@Test
	void multiColumnKeysAndClientInfoRowsCarryTheirValues() throws Exception {
		try (Connection c = TestServer.connect("metakeys")) {
			Statement st = c.createStatement();
			st.execute("create table MK_P(A int, B int, primary key(A, B))");
			st.execute("create table MK_F(X int, Y int, foreign key(X, Y) references MK_P(A, B))");
			DatabaseMetaData md = c.getMetaData();
			// The two-column key pairs A with X at sequence 1 and B with Y at sequence 2.
			assertEquals("[A|X|1, B|Y|2]", rows(md.getImportedKeys(null, null, "MK_F"), "PKCOLUMN_NAME", "FKCOLUMN_NAME", "KEY_SEQ").toString());
			ResultSet rs = md.getClientInfoProperties();
			assertTrue(rs.next());
			// The first client-info row must report a MAX_LEN of 50.
			assertEquals(50, rs.getInt("MAX_LEN"));
			rs.close();
		}
	}
}
