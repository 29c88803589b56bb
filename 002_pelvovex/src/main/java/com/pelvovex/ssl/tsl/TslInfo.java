package com.pelvovex.ssl.tsl;

import java.util.Properties;

/**
 * The TLS settings of a connection, taken from its properties.
 */
public class TslInfo {

	private Properties props;

	public TslInfo(Properties props) {
		this.props = props;
	}

	public String getTslProperty(String key) {
		return props.getProperty(key);
	}
}
