/*
 * Builds data sources from a property map for the OSGi DataSourceFactory service. Plain and
 * pooling requests both yield an XgDataSource, while the connection-pool and XA variants come from
 * their own classes. Every path copies the map into SingleUseProperties, where reading a value
 * removes it. configureBaseDataSource applies the known keys and then hands setPro only the
 * entries that no setter consumed. createDriver succeeds only for null or empty properties.
 */
package com.pelvovex.osgi;

import com.pelvovex.common.SQLCommon;
import com.pelvovex.pool.DBConnectionPoolDataSource;
import com.pelvovex.pool.XgDataSource;
import com.pelvovex.xa.XADatasourceImp;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

import org.osgi.service.jdbc.DataSourceFactory;

public class DBDataSourceFactory implements DataSourceFactory
{
  /**
   * containsKey does not consume an entry; only getProperty does, and a second read of the same
   * key returns null.
   */
  private static class SingleUseProperties extends Properties {

    private static final long serialVersionUID = 1L;

    SingleUseProperties(Properties initialProperties) {
      // A null map gives an empty copy, so no key matches and a data source with no settings is
      // returned.
      if (initialProperties != null) {
        putAll(initialProperties);
      }
    }

    @Override
    public String getProperty(String key) {
      String value = super.getProperty(key);

      // each value can be read only once

      remove(key);

      return value;
    }
  }

  @Override
  public DataSource createDataSource(Properties props)
  {
    // The entries are copied, so removals during configuration leave the caller's map unchanged.
    props = new SingleUseProperties(props);
    // Any one of these five keys selects the pool path, though only maxPoolSize is read there.
    if (props.containsKey("initialPoolSize") ||
        props.containsKey("minPoolSize") ||
        props.containsKey("maxPoolSize") ||
        props.containsKey("maxIdleTime") ||
        props.containsKey("maxStatements"))
      return createPoolDataSource(props);

    return createSimpleDataSource(props);
  }

  private DataSource createPoolDataSource(Properties props)
  {
      XgDataSource dataSource = new XgDataSource();   

      if(props.containsKey("maxPoolSize")){
          // For "10", maxActive becomes 10 and the key is consumed, so setPro never sees it; a
          // non-numeric value throws NumberFormatException.
          String initstr=props.getProperty("maxPoolSize");
          dataSource.setMaxActive(Integer.parseInt(initstr));
      }

      configureBaseDataSource(dataSource, props);
      
      return dataSource;
  }
  
  private DataSource createSimpleDataSource(Properties props)
  {
      XgDataSource dataSource = new XgDataSource();
      
      configureBaseDataSource(dataSource, props);
      
      return dataSource;
  }
  
  @Override
  public ConnectionPoolDataSource createConnectionPoolDataSource(Properties properties)
  {
    final SingleUseProperties singleProperties = new SingleUseProperties(properties);
    
    DBConnectionPoolDataSource dataSource = new DBConnectionPoolDataSource();        
    configureBaseDataSource(dataSource, singleProperties);
    return dataSource;
  }

  @Override
  public XADataSource createXADataSource(Properties properties)
  {
    final SingleUseProperties singleProperties = new SingleUseProperties(properties);
    XADatasourceImp dataSource = new XADatasourceImp();
    configureBaseDataSource(dataSource, singleProperties);
    return dataSource;
  }

  private void configureBaseDataSource(XgDataSource ds, Properties props)
  {
    // Example: {url, user, minPoolSize=2} reaches setPro as {minPoolSize=2}, because url and user
    // are read and removed first.
    if(props.containsKey("url"))
        ds.setUrl(props.getProperty("url"));
    if(props.containsKey("serverName"))
        ds.setHostName(props.getProperty("serverName"));
    if(props.containsKey("portNumber"))
    	ds.setPort(Integer.parseInt(props.getProperty("portNumber")));
    if(props.containsKey("databaseName"))
        ds.setDatabaseName(props.getProperty("databaseName"));
    if(props.containsKey("user"))
        ds.setUser(props.getProperty("user"));
    if(props.containsKey("password"))
        ds.setPassword(props.getProperty("password"));
    
    ds.setPro(props);
  }

  @Override
  public Driver createDriver(Properties properties) throws SQLException
  {
    // Any non-empty map is refused with an exception that names its keys.
    if ( (properties==null) || (properties.isEmpty()) )
        return new com.pelvovex.cloudjdbc.Driver();
    else {
       throw SQLCommon.unSupportException("set properties to load driver", properties.stringPropertyNames().toString());
    }  
  }
}
