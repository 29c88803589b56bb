/*
 * Holds JDBC column metadata for a rowset in twenty parallel arrays, filled either with defaults
 * by the counting constructor or by copying every property of a ResultSetMetaData. Getters run
 * checkColIndex and then read slot index-1. Setters first run checkRowSetTypeForSet, which rejects
 * any instance built from a ResultSetMetaData, then check the index, then write the slot.
 * columnCount is the shared bound for all index checks and can be smaller than the arrays' length.
 * setColumnCount enlarges the arrays by borrowing default-filled arrays from a temporary counting
 * instance and copying old entries into them with keep.
 */
package com.pelvovex.cloudjdbc.rowset;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import javax.sql.RowSetMetaData;

/**
 * Column metadata held in parallel 0-based arrays, one slot per column, read through 1-based JDBC
 * indexes. Built either empty for the caller to fill, or as a copy of a ResultSetMetaData, which
 * makes it read-only.
 */
public class RowSetMetaDataImpl implements RowSetMetaData, Serializable {
	/**
	 * Null in instances from the counting constructor and in the temporary instance setColumnCount
	 * builds, so their setters pass checkRowSetTypeForSet.
	 */
	private ResultSetMetaData innerRsmd;
	/**
	 * Bound for checkColIndex, which may sit below the arrays' length after setColumnCount lowers
	 * it; entries past it stay stored. Example: count 5 lowered to 3 and raised back to 5 exposes
	 * the old values of columns 4 and 5 again.
	 */
	private int columnCount;
	/**
	 * Holds ResultSetMetaData nullability codes such as columnNullable, not a boolean.
	 */
	private int[] nullable;
    private int[] columnDisplaySize;
    private int[] precision;
    private int[] scale;
    private int[] columnType;
    
    private boolean[] searchable;
    private boolean[] caseSensitive;
    private boolean[] readOnly;
    private boolean[] writable;
    private boolean[] definatelyWritable;
    private boolean[] currency;
    private boolean[] autoIncrement;
    private boolean[] signed;
    
    private String[] columnLabel;
    private String[] schemaName;
    private String[] columnName;
    private String[] tableName;
    private String[] columnTypeName;
    private String[] catalogName;
    private String[] columnClassName;
	
	/**
	 * The argument is stored as the column count. Every column starts with empty strings rather
	 * than null, type Types.NULL, columnNullable, and all flags false except autoIncrement, which
	 * starts true.
	 */
	RowSetMetaDataImpl(int rowCount){
		// A negative argument makes the first array allocation throw NegativeArraySizeException;
		// zero gives empty arrays and an instance whose checkColIndex rejects every index.
		this.columnCount=rowCount;
		this.searchable= new boolean[this.columnCount];
	    this.caseSensitive= new boolean[this.columnCount];
	    this.readOnly= new boolean[this.columnCount];
	    this.nullable= new int[this.columnCount];
	    this.signed= new boolean[this.columnCount];
	    this.columnDisplaySize= new int[this.columnCount];
	    this.columnType= new int[this.columnCount];
	    this.columnLabel= new String[this.columnCount];
	    this.columnName= new String[this.columnCount];
	    this.schemaName= new String[this.columnCount];
	    this.precision= new int[this.columnCount];
	    this.scale= new int[this.columnCount];
	    this.tableName= new String[this.columnCount];
	    this.columnTypeName= new String[this.columnCount];
	    this.writable= new boolean[this.columnCount];
	    this.definatelyWritable= new boolean[this.columnCount];
	    this.currency= new boolean[this.columnCount];
	    this.autoIncrement= new boolean[this.columnCount];
	    this.catalogName= new String[this.columnCount];
	    this.columnClassName= new String[this.columnCount];
	    
		// The false and 0 assignments repeat Java's array defaults; the loop matters for the
		// strings, which would otherwise be null, for nullable and columnType, and for
		// autoIncrement.
		for(int index=0;index<this.columnCount;index++){
			this.searchable[index]=false;
		    this.caseSensitive[index]=false;
		    this.readOnly[index]=false;
		    this.nullable[index]=ResultSetMetaData.columnNullable;
		    this.signed[index]=false;
		    this.columnDisplaySize[index]=0;
		    this.columnType[index]=Types.NULL;
		    this.columnLabel[index]="";
		    this.columnName[index]="";
		    this.schemaName[index]="";
		    this.precision[index]=0;
		    this.scale[index]=0;
		    this.tableName[index]="";
		    this.columnTypeName[index]="";
		    this.writable[index]=false;
		    this.definatelyWritable[index]=false;
		    this.currency[index]=false;
		    this.autoIncrement[index]=true;
		    this.catalogName[index]="";
		    this.columnClassName[index]="";
		}
	}
	
	/**
	 * Every value is copied eagerly, so later reads never go back to rsmd; innerRsmd is kept only
	 * to mark this instance as read-only. A failure in any rsmd call aborts construction.
	 */
	RowSetMetaDataImpl(ResultSetMetaData rsmd)throws SQLException{
		this.innerRsmd=rsmd;
		
		// getColumnCount is called once here and sizes every array, so the copy reflects rsmd as
		// it stood during construction.
		this.columnCount=rsmd.getColumnCount();
		this.searchable= new boolean[this.columnCount];
	    this.caseSensitive= new boolean[this.columnCount];
	    this.readOnly= new boolean[this.columnCount];
	    this.nullable= new int[this.columnCount];
	    this.signed= new boolean[this.columnCount];
	    this.columnDisplaySize= new int[this.columnCount];
	    this.columnType= new int[this.columnCount];
	    this.columnLabel= new String[this.columnCount];
	    this.columnName= new String[this.columnCount];
	    this.schemaName= new String[this.columnCount];
	    this.precision= new int[this.columnCount];
	    this.scale= new int[this.columnCount];
	    this.tableName= new String[this.columnCount];
	    this.columnTypeName= new String[this.columnCount];
	    this.writable= new boolean[this.columnCount];
	    this.definatelyWritable= new boolean[this.columnCount];
	    this.currency= new boolean[this.columnCount];
	    this.autoIncrement= new boolean[this.columnCount];
	    this.catalogName= new String[this.columnCount];
	    this.columnClassName= new String[this.columnCount];
		
		// Twenty rsmd calls are made per column, so a 3-column rsmd gives 60 calls, slot 0 taking
		// column 1's values and slot 2 column 3's.
		for(int index=0;index<this.columnCount;index++){
			// JDBC column indexes start at 1, the arrays at 0.
			this.searchable[index]=rsmd.isSearchable(index+1);
		    this.caseSensitive[index]=rsmd.isCaseSensitive(index+1);
		    this.readOnly[index]=rsmd.isReadOnly(index+1);
		    this.nullable[index]=rsmd.isNullable(index+1);
		    this.signed[index]=rsmd.isSigned(index+1);
		    this.columnDisplaySize[index]=rsmd.getColumnDisplaySize(index+1);
		    this.columnType[index]=rsmd.getColumnType(index+1);
		    // Strings are stored exactly as rsmd returns them, so a null from rsmd stays null here
		    // instead of becoming the empty-string default.
		    this.columnLabel[index]=rsmd.getColumnLabel(index+1);
		    this.columnName[index]=rsmd.getColumnName(index+1);
		    this.schemaName[index]=rsmd.getSchemaName(index+1);
		    this.precision[index]=rsmd.getPrecision(index+1);
		    this.scale[index]=rsmd.getScale(index+1);
		    this.tableName[index]=rsmd.getTableName(index+1);
		    this.columnTypeName[index]=rsmd.getColumnTypeName(index+1);
		    this.writable[index]=rsmd.isWritable(index+1);
		    this.definatelyWritable[index]=rsmd.isDefinitelyWritable(index+1);
		    this.currency[index]=rsmd.isCurrency(index+1);
		    this.autoIncrement[index]=rsmd.isAutoIncrement(index+1);
		    this.catalogName[index]=rsmd.getCatalogName(index+1);
		    this.columnClassName[index]=rsmd.getColumnClassName(index+1);
		} 
	}
	

	/**
	 * Every getter checks the index against columnCount first, then reads slot index-1; index 0,
	 * negatives, or anything past the count raise E50007.
	 */
	public String getCatalogName(int index) throws SQLException {
		// The check must come before the array read: without it index 0 would read slot -1 and
		// surface as ArrayIndexOutOfBoundsException rather than the E50007 SQLException.
		this.checkColIndex(index);
	    return this.catalogName[index-1];
	}

	public String getColumnClassName(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnClassName[index-1];
	}

	/**
	 * Unchecked and available in both modes.
	 */
	public int getColumnCount() throws SQLException {
		return this.columnCount;
	}

	public int getColumnDisplaySize(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnDisplaySize[index-1];
	}

	public String getColumnLabel(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnLabel[index-1];
	}

	public String getColumnName(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnName[index-1];
	}

	public int getColumnType(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnType[index-1];
	}

	public String getColumnTypeName(int index) throws SQLException {
		this.checkColIndex(index);
		return this.columnTypeName[index-1];
	}

	public int getPrecision(int index) throws SQLException {
		this.checkColIndex(index);
		return this.precision[index-1];
	}

	public int getScale(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.scale[index-1];
	}

	public String getSchemaName(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.schemaName[index-1];
	}

	public String getTableName(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.tableName[index-1];
	}

	public boolean isAutoIncrement(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.autoIncrement[index-1];
	}

	public boolean isCaseSensitive(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.caseSensitive[index-1];
	}

	public boolean isCurrency(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.currency[index-1];
	}

	public boolean isDefinitelyWritable(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.definatelyWritable[index-1];
	}

	public int isNullable(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.nullable[index-1];
	}

	public boolean isReadOnly(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.readOnly[index-1];
	}

	public boolean isSearchable(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.searchable[index-1];
	}

	public boolean isSigned(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.signed[index-1];
	}

	public boolean isWritable(int index) throws SQLException {
		this.checkColIndex(index);
	    return this.writable[index-1];
	}

	/**
	 * True only when iface is an interface this object implements; a class argument always gives
	 * false.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// A null iface throws NullPointerException here. Example: ResultSetMetaData.class is an
		// interface this object implements through RowSetMetaData, so it gives true.
		if(iface.isInterface()!=false) 
			return iface.isInstance(this);
		return false;
	}

	/**
	 * Unwrapping is never supported, even for interfaces isWrapperFor accepts.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw SQLCommon.unSupportException("RowSetData.unwrap", "Class<T>");
	}
	
	/**
	 * Setters check read-only mode before the index, so read-only metadata reports E51033 even for
	 * an invalid index.
	 */
	public void setAutoIncrement(int index, boolean autoIncrement)throws SQLException {
		// checkRowSetTypeForSet runs first so that read-only metadata reports E51033 even when the
		// index would also fail.
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
	    this.autoIncrement[index-1]=autoIncrement;
	}

	public void setCaseSensitive(int index, boolean caseSensitive)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
	    this.caseSensitive[index-1]=caseSensitive;
	}

	public void setCatalogName(int index, String catalogName)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
	    // The value is stored as passed, null included, replacing the empty-string default.
	    this.catalogName[index-1]=catalogName;
	}

	/**
	 * Raising the count beyond the array length grows the arrays, new columns getting the
	 * counting constructor's defaults; otherwise only the bound used by checkColIndex changes.
	 */
	public void setColumnCount(int columnCount)throws SQLException {
		// The read-only check comes first, so metadata copied from a ResultSetMetaData can never
		// be resized.
		this.checkRowSetTypeForSet();
		// Taking the old size from columnType.length rather than columnCount keeps entries stored
		// beyond a lowered count. Example: arrays of length 5 with count 3, then
		// setColumnCount(4): 4 is not above 5, so nothing grows and column 4 shows its earlier
		// value.
		int old=this.columnType.length;
		if(columnCount>old){
			// wider exists only to supply arrays of the new length holding the counting
			// constructor's defaults; keep copies slots 0..old-1 over them. Example: length 2
			// grown to 4 keeps columns 1 and 2 and gives columns 3 and 4 empty strings, Types.NULL
			// and autoIncrement true.
			RowSetMetaDataImpl wider=new RowSetMetaDataImpl(columnCount);
			this.searchable=keep(this.searchable,wider.searchable,old);
			this.caseSensitive=keep(this.caseSensitive,wider.caseSensitive,old);
			this.readOnly=keep(this.readOnly,wider.readOnly,old);
			this.nullable=keep(this.nullable,wider.nullable,old);
			this.signed=keep(this.signed,wider.signed,old);
			this.columnDisplaySize=keep(this.columnDisplaySize,wider.columnDisplaySize,old);
			this.columnType=keep(this.columnType,wider.columnType,old);
			this.columnLabel=keep(this.columnLabel,wider.columnLabel,old);
			this.columnName=keep(this.columnName,wider.columnName,old);
			this.schemaName=keep(this.schemaName,wider.schemaName,old);
			this.precision=keep(this.precision,wider.precision,old);
			this.scale=keep(this.scale,wider.scale,old);
			this.tableName=keep(this.tableName,wider.tableName,old);
			this.columnTypeName=keep(this.columnTypeName,wider.columnTypeName,old);
			this.writable=keep(this.writable,wider.writable,old);
			this.definatelyWritable=keep(this.definatelyWritable,wider.definatelyWritable,old);
			this.currency=keep(this.currency,wider.currency,old);
			this.autoIncrement=keep(this.autoIncrement,wider.autoIncrement,old);
			this.catalogName=keep(this.catalogName,wider.catalogName,old);
			this.columnClassName=keep(this.columnClassName,wider.columnClassName,old);
		}
	    // Assigned whether or not the arrays grew. A zero or negative value is stored as is, after
	    // which checkColIndex rejects every index.
	    this.columnCount=columnCount;
	}

	// Copies the first n entries of from into into, which keeps its defaults past them.
	private static <T> T keep(T from,T into,int n){
		// T is not checked at compile time to be an array; System.arraycopy checks at run time and
		// throws if from and into are not compatible arrays. n must not exceed either length,
		// which holds here since old is below the new length.
		System.arraycopy(from,0,into,0,n);
		return into;
	}

	public void setColumnDisplaySize(int index, int size)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.columnDisplaySize[index-1]=size;
	}

	/**
	 * colLable is stored as given, null included.
	 */
	public void setColumnLabel(int index, String colLable)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.columnLabel[index-1]=colLable;
	}

	public void setColumnName(int index, String colName)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
	    this.columnName[index-1]=colName;
	}

	public void setColumnType(int index, int colType)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
	    this.columnType[index-1]=colType;
	}

	public void setColumnTypeName(int index, String colTypeName)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.columnTypeName[index-1]=colTypeName;
	}

	public void setCurrency(int index, boolean currency)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.currency[index-1]=currency;
	}

	public void setNullable(int index, int nullable)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.nullable[index-1]=nullable;
	}

	public void setPrecision(int index, int precision)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.precision[index-1]=precision;
	}

	public void setScale(int index, int scale)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.scale[index-1]=scale;
	}

	public void setSchemaName(int index, String schemaName)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.schemaName[index-1]=schemaName;
	}

	public void setSearchable(int index, boolean searchable)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.searchable[index-1]=searchable;
	}

	public void setSigned(int index, boolean signed)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.signed[index-1]=signed;
	}

	public void setTableName(int index, String tableName)throws SQLException {
		this.checkRowSetTypeForSet();
		this.checkColIndex(index);
		this.tableName[index-1]=tableName;
	}

	// Metadata taken from an executed result set is read-only.
	private void checkRowSetTypeForSet()throws SQLException{
		// innerRsmd is assigned only in the copying constructor and never cleared, so read-only
		// mode lasts for the instance's lifetime.
		if(this.innerRsmd!=null){
			// The code 51033 appears both in the message text and as the final numeric argument.
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E51033]RowSetMetaData\uff1aexecute\u83b7\u5f97Rowset\u5bf9\u8c61\u7684RowSetMetaData\u5c5e\u6027\u4e0d\u80fd\u8bbe\u7f6e",
					ReplaceEnum.excStr.getReplaceStr() + 51033, 51033);
		}
	}
	
	/**
	 * Valid range is 1..columnCount inclusive; with a count of 0 every index is rejected.
	 */
	private void checkColIndex(int index)throws SQLException{
		// Example: with count 3, indexes 1 to 3 pass and 0 or 4 fail; after shrinking arrays of
		// length 5 to count 3, index 4 fails even though slot 3 still holds data.
		if(index<1||index>this.columnCount){
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50007] \u53c2\u6570\u4e0b\u6807\u8d8a\u754c\u5f02\u5e38",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
		}
	}
}
