/*
 * NClob form of Clob. The constructors pass through to Clob, and the copy constructor takes the
 * source's character data and path flag.
 */
package com.pelvovex.cloudjdbc;

/**
 * NClob实现类
 *
 */
public class NClob extends Clob implements java.sql.NClob{

    public NClob(String clobStr) {
    	super(clobStr);
    }
    NClob(String clobStr, ResultSet rs, Connection clobConn, int col_index) {
    	super(clobStr, rs, clobConn, col_index);
    }
    public NClob() {
    	
    }
    public NClob(Clob clob) {
    		
    	this.charData = clob.getCharData();
    	this.is_path = clob.getIs_path();
    }
}
