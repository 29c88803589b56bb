/*
 * Holds the metadata of one result column: schema, table and column names, label, database name, a
 * transport type code with its mapped Java SQL type, precision, scale and a bit-flag word. The
 * first constructor parses a combined string of the form "schema.table.column%label", while the
 * second takes each part ready-made. Both decode precision and scale in the same way, and the
 * boolean accessors test single bits of the flag word against the masks declared at the top.
 */
package com.pelvovex.cloudjdbc;

/**
 * 字段类
 * 
 */
public class Field {
	//基表标记
	private int FIELD_BASE_TAB = 1;
	//非空标记
	private int FIELD_NOT_NULL = 2;
	//主键标
	private int FIELD_IS_PRIMARY = 4;
	//标识标记
	private int FIELD_IS_SERIAL = 8;
	//版本
	private int FIELD_IS_TIMESTAMP = 16;
	//大字段
	private int FIELD_IS_LOB = 32;
	//唯一性
	private int FIELD_IS_UNIQUE = 64;
	//伪列标记
	private int FIELD_IS_ROWID = 128;
	//哑列
	private int FIELD_IS_DUMMY = 256;
	//隐藏列
	private int FIELD_IS_HIDE = 512;
	
	private String columnLabel = null;		//别名
	private String tableSchema = null; //模式	
	private String columnName = null;
	private String tableName = null;		//表名
	private String databaseName = null;		//数据库名
	/**
	 * Filled in both constructors by passing redhorseType to TypesUtil.toJavaType, so it always
	 * follows the transport code.
	 */
	private int sqlType = -1;				//面向java返回类型
	private int redhorseType = -1;			//底层传输类型
	/**
	 * Tested against the masks above; for example, flag 6 has bits 2 and 4 set, so isNotNull and
	 * isPrimaryKey are true and isAutoIncrement is false.
	 */
	private int flag;						//属性标记
	private int precision;
	private int scale;
	/**
	 * Field类自完成
	 * 
	 * @param fieldTotalName		字段全名
	 * @param fieldTypeID			字段类型
	 * @param fieldPrecisionScale	字段精度
	 * @param fieldFlag				属性标记
	 * @param databaseName			数据库名
	 */
	public Field(String fieldTotalName, int fieldTypeID, int fieldPrecisionScale, int fieldFlag, String databaseName) {
		//表名、字段名、字段标签
		String tableName = null;
		String fieldName = null;
		String fieldLabel = null;
		String[] nameArr = null;
		//检查是否带有"as"后的字段，格式为字段全名%字段别名
		int pointIndex = fieldTotalName.indexOf('%');	
		// The test is "> 0", so a '%' at index 0 is not a separator and the whole string stays the
		// name; "s.t.c%a" gives label "a" and name "s.t.c".
		if (pointIndex > 0) {							//有别名
			//分开别名和字段全名
			fieldLabel = fieldTotalName.substring(pointIndex + 1);
			fieldTotalName = fieldTotalName.substring(0, pointIndex);
		} else {
			fieldLabel = null;
		}
		pointIndex = fieldTotalName.indexOf('.');
		if (pointIndex > 0) {
			// Three parts become schema, table and column, and two parts become table and column.
			// A trailing dot such as "t." splits to one element, which becomes the column. With
			// four or more parts nothing is assigned.
			nameArr = fieldTotalName.split("\\.");
			if(nameArr.length == 3) {
				this.tableSchema = nameArr[0];
				tableName = nameArr[1];
				fieldName = nameArr[2];
			} else if(nameArr.length == 2) {
				tableName = nameArr[0];
				fieldName = nameArr[1];
			} else if(nameArr.length == 1) {
				fieldName = nameArr[0];
			}
		} else {
			tableName = null;
			fieldName = fieldTotalName;
		}
		// The parsed names live only in locals, so this call is what stores table, label and
		// column into the fields. It runs after the split, so any 0x01 inside a part becomes a dot
		// without acting as a separator.
		replace0x1ToDot(tableName, fieldLabel, fieldName);
		
		this.databaseName = databaseName;
		this.redhorseType = fieldTypeID;			//底层传输类型
		this.sqlType = TypesUtil.toJavaType(redhorseType);	//面向java类型
		flag = fieldFlag;
		// For type code 7, 0x000A0002 gives precision 10 and scale 2. For other types the whole
		// value is the precision and the scale is 0.
		if (redhorseType == 7) {	//高16位为精度,低16位为小数位
			precision = (fieldPrecisionScale >> 16);
			scale = (fieldPrecisionScale & 0xffff);
		} else {
			precision = fieldPrecisionScale;
			scale = 0;
		}
	}
	
	/**
	 * Field类自完成
	 * 
	 * @param schemaName			模式名
	 * @param tableName				表名
	 * @param columnName			字段名
	 * @param columnLabel			字段标签
	 * @param fieldTypeID			字段类型
	 * @param fieldPrecisionScale	字段精度
	 * @param fieldFlag				属性标记
	 * @param databaseName			数据库名
	 */
	public Field(String schemaName, String tableName, String columnName, String columnLabel,
			int fieldTypeID, int fieldPrecisionScale, int fieldFlag, String databaseName) {
		// Names are stored exactly as given, with no '%' or '.' parsing and no 0x01 replacement.
		this.tableSchema = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
		this.columnLabel = columnLabel;
		
		this.databaseName = databaseName;
		this.redhorseType = fieldTypeID;			//底层传输类型
		this.sqlType = TypesUtil.toJavaType(redhorseType);	//面向java类型
		flag = fieldFlag;
		if (redhorseType == 7) {	//高16位为精度,低16位为小数位
			precision = (fieldPrecisionScale >> 16);
			scale = (fieldPrecisionScale & 0xffff);
		} else {
			precision = fieldPrecisionScale;
			scale = 0;
		}
	}
	
	/**
	 * 将表名、字段别名、字段名中的0x1换成.
	 * 
	 * @param tableName		表名
	 * @param filedLabel	字段别名
	 * @param filedName		字段名
	 */
	void replace0x1ToDot(String tableName, String filedLabel, String filedName) {
		// Each non-null name is round-tripped through the platform default charset with every 0x01
		// byte changed to '.'. A null argument leaves its field untouched.
		if (tableName != null) {
			byte bytes[] = tableName.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				if (bytes[i] == 0x01) {
					bytes[i] = '.';
				}
			}
			tableName = new String(bytes);
			this.tableName = tableName;
			bytes = null;
		}
		
		if (filedLabel != null) {
			byte bytes[] = filedLabel.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				if (bytes[i] == 0x01) {
					bytes[i] = '.';
				}
			}
			filedLabel = new String(bytes);
			this.columnLabel = filedLabel;
			bytes = null;
		}
		
		if (filedName != null) {
			byte bytes[] = filedName.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				if (bytes[i] == 0x01) {
					bytes[i] = '.';
				}
			}
			filedName = new String(bytes);
			this.columnName = filedName;
		}
	}
	
	public boolean isAutoIncrement() {
		return (flag & FIELD_IS_SERIAL)	> 0;
	}

	public int getSQLType() {
		return sqlType;
	}
	
	public int getRedhorseType() {
		return redhorseType;
	}	
	
	boolean isNotNull() {
		return (flag & this.FIELD_NOT_NULL) > 0;
	}

	/**
	 * Returns true for every column, whatever its type or flags.
	 */
	public boolean isSigned() {
		return true;//TODO 判断是否可以取符号

	}

	public String getColumnLabel() {
		return this.columnLabel;
	}
	
	
	public String getColumnName(){	
		return this.columnName;	
	}
	

	public String getTableName() {
        return this.tableName;
	}
	
	/**
	 * Returns the same value as getTableName.
	 */
	public String getTableLable() {
        return this.tableName;
	}
	
	public String getDatabaseName() {
        return this.databaseName;
	}

	public int getPrecision() {
        return this.precision;
	}

	public int getScale() {
        return this.scale;
	}

	/**
	 * Returns false for every column, whatever its flags.
	 */
	public boolean isReadOnly() {
		return false;
	}


	public boolean isPrimaryKey(){	
		return (flag & this.FIELD_IS_PRIMARY) > 0;
	}
	
	public boolean isHide() {	
		return (flag & this.FIELD_IS_HIDE) > 0;
	}

	//底层传输类型是否属于34、32、47、64之一
	boolean getFiledFlag() {
		// True only for transport codes 34, 32, 47 and 64.
		if (redhorseType != 34 && redhorseType != 32
				&& redhorseType != 47 && redhorseType != 64) {
			return false;
		} else
			return true;
	}

	boolean isBigObject_FetchDirect() {
		// Matches the column names CLOBDATA and LOBDATA, ignoring case. columnName must be
		// non-null here, or a NullPointerException is thrown.
		if (columnName.equalsIgnoreCase("CLOBDATA") || columnName.equalsIgnoreCase("LOBDATA")) {
			return true;
		} else
			return false;
	}
	
	String getTableSchema() {
		return this.tableSchema;
	}
	
	void setTableSchema(String tableSchema) {
		this.tableSchema = tableSchema;
	}
}
