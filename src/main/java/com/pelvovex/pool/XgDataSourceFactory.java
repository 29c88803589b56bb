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
	 * The class names getReference stores. No connection cache class exists, so that name yields
	 * ClassNotFoundException.
	 */
	protected final String dataSourceName = XgDataSource.class.getName();
	protected final String poolDataSourceName = DBConnectionPoolDataSource.class.getName();
	protected final String connctionCacheName = "com.pelvovex.pool.XgConnectionCache";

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
		// The addresses getReference stored are copied back, so the new source connects as the
		// old one did.
		if (rObject instanceof XgDataSource) {
			XgDataSource ds = (XgDataSource) rObject;
			if (ref.get("URL") != null)
				ds.setUrl((String) ref.get("URL").getContent());
			if (ref.get("USER") != null)
				ds.setUser((String) ref.get("USER").getContent());
			if (ref.get("PASSWORD") != null)
				ds.setPassword((String) ref.get("PASSWORD").getContent());
		}

		return rObject;
	}
	}
