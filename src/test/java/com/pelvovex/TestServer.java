/*
 * Starts one server the first time any test asks for its port, reuses it for the whole run, and
 * builds driver URLs and SYSDBA connections to it.
 */
package com.pelvovex;

import com.pelvovex.common.ReplaceEnum;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import standin.StandInServer;

/**
 * Starts one stand-in server for the whole test run and opens driver connections to it.
 */
public final class TestServer {

	private static StandInServer server;

	private TestServer() {
	}

	/**
	 * Synchronized so that concurrent first calls start a single server, which every later call
	 * reuses.
	 */
	public static synchronized int port() {
		if (server == null) {
			try {
				// If start throws, server stays null and the next call tries again.
				server = StandInServer.start(0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return server.getPort();
	}

	public static String url(String db) {
		return "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + port() + "/" + db;
	}

	public static Connection connect(String db) throws SQLException {
		return DriverManager.getConnection(url(db), "SYSDBA", "SYSDBA");
	}
}
