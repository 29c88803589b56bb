package com.pelvovex.pool;

import com.pelvovex.common.ReplaceEnum;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * 
 * <p>
 * 标题: XgDataSourceFactory
 * </p>
 * <p>
 * 描述: XgDataSourceFactory
 * </p>
 * 
 */
public class XgDataSourceFactory implements ObjectFactory {

	/**
	 * Built from conStrProName, e.g. "com." + "xugu" + ".pool.XgDataSource". These must match the
	 * class names stored in the Reference.
	 */
	protected final String dataSourceName = "com."
			+ ReplaceEnum.conStrProName.getReplaceStr() + ".pool.XgDataSource";
	protected final String poolDataSourceName = "com."
			+ ReplaceEnum.conStrProName.getReplaceStr() + ".pool.XgConnectionPoolDataSource";
	protected final String connctionCacheName = "com."
			+ ReplaceEnum.conStrProName.getReplaceStr() + ".pool.XgConnectionCache";

	/**
	 * Creates one of the three pool classes named by the Reference. A null or other class name
	 * yields null.
	 */
	public Object getObjectInstance(Object obj, Name name, Context nameCtx,
			Hashtable environment) throws Exception {

		Object rObject = null;
		String rClassName = null;

		// Throws ClassCastException when obj is not a Reference.
		Reference ref = (Reference) obj;
		rClassName = ref.getClassName();

		if (rClassName != null && rClassName.equals(dataSourceName)) {
			rObject = Class.forName(dataSourceName).newInstance();
		} else if (rClassName != null && rClassName.equals(poolDataSourceName)) {
			rObject = Class.forName(poolDataSourceName).newInstance();
		} else if (rClassName != null && rClassName.equals(connctionCacheName)) {
			rObject = Class.forName(connctionCacheName).newInstance();
	}

		return rObject;
	}
	}
