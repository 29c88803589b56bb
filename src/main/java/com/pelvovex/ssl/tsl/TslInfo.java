package com.pelvovex.ssl.tsl;

import java.util.Properties;

/**
 * The TLS settings of a connection for XGTLSSocketFactory: the key and trust store settings are the
 * connection properties named by Connection.TSL_*; "user_home" and "java_home" are the JVM's
 * user.home and java.home.
 */
public class TslInfo {

	private Properties props;

	public TslInfo(Properties props) {
		this.props = props == null ? new Properties() : props;
	}

	/**
	 * The setting, or null when it is not set.
	 */
	public String getTslProperty(String key) {
		if ("user_home".equals(key))
			return System.getProperty("user.home");
		if ("java_home".equals(key))
			return System.getProperty("java.home");
		return props.getProperty(key);
	}
}
