/*
 * Translates between three ways of describing a type: Redhorse numeric codes held in the short
 * constants below, Redhorse type names, and java.sql.Types codes together with Java class names.
 * Names go through getRedhorseType and getRedhorseTypeName, JDBC codes through toRedhorseType and
 * toJavaType, and classes through getClassName. Array types are encoded as the element code plus
 * 10000 on both the Redhorse and the JDBC side; the array methods add, strip or test for that
 * offset and delegate to their scalar counterparts. Everything is static with no shared state, so
 * calls need no order, and unknown non-null input yields sentinels such as -1000, 0, null or
 * Types.VARCHAR.
 */
package com.pelvovex.cloudjdbc;

import java.sql.Types;

// This class is used for converting type between Redhorse types and Java types
public class TypesUtil {

    /**
     * toRedhorseType falls back to this zero for any JDBC code it has no case for, so a caller
     * seeing 0 knows the JDBC type was not recognised; getRedhorseTypeName and getClassName have
     * no case for it and return null.
     */
    static final short REDHORSE_TYPE_NONE = 0;
    /**
     * getRedhorseType maps the name null, in any letter case, to this code; getClassName returns
     * null for it and toJavaType maps it to Types.NULL.
     */
    static final short REDHORSE_TYPE_NULL = 1;
    static final short REDHORSE_TYPE_BOOLEAN = 2;
    static final short REDHORSE_TYPE_TINYINT = 3;
    static final short REDHORSE_TYPE_SMALLINT = 4;
    static final short REDHORSE_TYPE_INTEGER = 5;
    static final short REDHORSE_TYPE_BIGINT = 6;
    static final short REDHORSE_TYPE_NUMERIC = 7;
    static final short REDHORSE_TYPE_FLOAT = 8;
    static final short REDHORSE_TYPE_DOUBLE = 9;
    static final short REDHORSE_TYPE_DATE = 10;
    static final short REDHORSE_TYPE_TIME = 11;
    static final short REDHORSE_TYPE_TIME_TZ = 12;
    static final short REDHORSE_TYPE_DATETIME = 13;
    static final short REDHORSE_TYPE_DATETIME_TZ = 14;
    static final short REDHORSE_TYPE_INTERVAL_Y = 15;
    static final short REDHORSE_TYPE_INTERVAL_Y2M = 16;
    static final short REDHORSE_TYPE_INTERVAL_M = 17;
    static final short REDHORSE_TYPE_INTERVAL_D = 18;
    static final short REDHORSE_TYPE_INTERVAL_D2H = 19;
    static final short REDHORSE_TYPE_INTERVAL_H = 20;
    /**
     * Several inputs collapse onto CHAR: getRedhorseType maps VARCHAR here too, and toRedhorseType
     * maps CHAR, VARCHAR, NCHAR, NVARCHAR, LONGNVARCHAR, NULL and ARRAY here. In the other
     * direction getRedhorseTypeName reports it as VARCHAR and toJavaType as Types.VARCHAR, so the
     * name CHAR sent through getRedhorseType and back through getRedhorseTypeName comes out as
     * VARCHAR.
     */
    static final short REDHORSE_TYPE_INTERVAL_D2M = 21;
    static final short REDHORSE_TYPE_INTERVAL_H2M = 22;
    static final short REDHORSE_TYPE_INTERVAL_MI = 23;
    static final short REDHORSE_TYPE_INTERVAL_D2S = 24;
    static final short REDHORSE_TYPE_INTERVAL_H2S = 25;
    static final short REDHORSE_TYPE_INTERVAL_M2S = 26;
    static final short REDHORSE_TYPE_INTERVAL_S = 27;
    static final short REDHORSE_TYPE_ROWVERSION = 28;
    static final short REDHORSE_TYPE_GUID = 29;
    static final short REDHORSE_TYPE_CHAR = 30;
    /**
     * The numbering skips 31, so no base code 31 exists; 31 reaches the default branch of every
     * lookup, giving null from getRedhorseTypeName and getClassName and Types.VARCHAR from
     * toJavaType.
     */
    static final short REDHORSE_TYPE_CLOB = 32;
    static final short REDHORSE_TYPE_BINARY = 33;
    static final short REDHORSE_TYPE_BLOB = 34;
    /**
     * Codes 35 to 44 and 46 have no name, no case in getRedhorseTypeName, getClassName or
     * toJavaType, and no JDBC code that maps to them, so lookups on them give null or the VARCHAR
     * default.
     */
    static final short REDHORSE_TYPE_GEOMETRY_OLD = 35;
    static final short REDHORSE_TYPE_POINT_OLD = 36;
    static final short REDHORSE_TYPE_BOX_OLD = 37;
    static final short REDHORSE_TYPE_LINE_OLD = 38;
    static final short REDHORSE_TYPE_POLYGON_OLD = 39;
    static final short REDHORSE_TYPE_BLOB_I = 40; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_BLOB_S = 41; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_BLOB_M = 42; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_BLOB_OM = 43; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_STREAM = 44;
    static final short REDHORSE_TYPE_ROWID = 45;
    static final short REDHORSE_TYPE_SIBLING = 46;
    /**
     * getClassName has no Java class for JSON and returns its no_type message; toJavaType gives it
     * the extended code 3700.
     */
    static final short REDHORSE_TYPE_JSON = 47;
    /**
     * The spatial codes 48 to 60 are numbered so that toJavaType gives 3701 plus the distance from
     * POINT, e.g. CIRCLE 54 gives 3701 + 6 = 3707, and toRedhorseType maps each of 3701 to 3713
     * back to the same code.
     */
    static final short REDHORSE_TYPE_POINT = 48;
    static final short REDHORSE_TYPE_LSEG = 49;
    static final short REDHORSE_TYPE_LINE = 50;
    static final short REDHORSE_TYPE_BOX = 51;
    static final short REDHORSE_TYPE_PATH = 52;
    static final short REDHORSE_TYPE_POLYGON = 53;
    static final short REDHORSE_TYPE_CIRCLE = 54;
    static final short REDHORSE_TYPE_GEOMETRY = 55;
    static final short REDHORSE_TYPE_GEOGRAPHY = 56;
    static final short REDHORSE_TYPE_BOX2D = 57;
    static final short REDHORSE_TYPE_BOX3D = 58;
    static final short REDHORSE_TYPE_SPHEROID = 59;
    static final short REDHORSE_TYPE_RASTER = 60;
    /**
     * 61 has no case in any lookup, so it yields null for its name and class and Types.VARCHAR
     * from toJavaType.
     */
    static final short REDHORSE_TYPE_ST_END = 61;
    /**
     * BIT maps to Types.BIT in both directions, while VARBIT uses the extended code 3800 in both
     * directions.
     */
    static final short REDHORSE_TYPE_BIT = 62;
    static final short REDHORSE_TYPE_VARBIT = 63;
    /**
     * XML has a name but no case in getClassName, which therefore returns null for it; toJavaType
     * gives it the extended code 3714.
     */
    static final short REDHORSE_TYPE_XML = 64;
    /**
     * This is the generic array code, distinct from the +10000 encoding: toJavaType maps it to
     * Types.ARRAY and getClassName to java.sql.Array, the same answers those methods give for any
     * code above 10000.
     */
    static final short REDHORSE_TYPE_ARRAY = 65;
    //below is blade type,is from 101 ~ 1000;
    static final short REDHORSE_TYPE_BLADE_BEGIN = 101;
    /**
     * No lookup in this class has a case between 101 and 1000, so these codes reach the default
     * branches: a null name, a null class and Types.VARCHAR.
     */
    static final short REDHORSE_TYPE_BLADE_END = 1000;
    /**
     * Of the codes from 1001 up, only OBJECT, RECORD, VARRAY, TABLE, CURSOR and REFCUR have names
     * and mappings; the four UDT ones map to extended JDBC codes 3600 to 3603 and the two cursor
     * ones to -11 and -10.
     */
    static final short REDHORSE_TYPE_OBJECT = 1001;
    /**
     * REFROW, ITABLE and ROWTYPE through PARAM have no name, class or JDBC mapping here and fall
     * to the default branches.
     */
    static final short REDHORSE_TYPE_REFROW = 1002;
    static final short REDHORSE_TYPE_RECORD = 1003;
    static final short REDHORSE_TYPE_VARRAY = 1004;
    static final short REDHORSE_TYPE_TABLE = 1005;
    static final short REDHORSE_TYPE_ITABLE = 1006;
    static final short REDHORSE_TYPE_CURSOR = 1007;
    static final short REDHORSE_TYPE_REFCUR = 1008;
    static final short REDHORSE_TYPE_ROWTYPE = 1009;
    static final short REDHORSE_TYPE_COLTYPE = 1010;
    static final short REDHORSE_TYPE_CUR_REC = 1011;
    static final short REDHORSE_TYPE_PARAM = 1012;
    //Type define end
    /* Max entry map */
    static final short REDHORSE_TYPE_MAX_ALL = 1013;

    // for array
    static final short REDHORSE_TYPE_ARRAY_NONE = 10000;
    /**
     * An array code is its element code plus 10000, e.g. ARRAY_INTEGER 10005 = INTEGER 5 + 10000.
     * The conversion methods depend on this layout, adding or subtracting the literal 10000
     * instead of reading these constants. All values, up to 11013, fit within a short, whose
     * maximum is 32767.
     */
    static final short REDHORSE_TYPE_ARRAY_NULL = 10001;
    static final short REDHORSE_TYPE_ARRAY_BOOLEAN = 10002;
    static final short REDHORSE_TYPE_ARRAY_TINYINT = 10003;
    static final short REDHORSE_TYPE_ARRAY_SMALLINT = 10004;
    static final short REDHORSE_TYPE_ARRAY_INTEGER = 10005;
    static final short REDHORSE_TYPE_ARRAY_BIGINT = 10006;
    static final short REDHORSE_TYPE_ARRAY_NUMERIC = 10007;
    static final short REDHORSE_TYPE_ARRAY_FLOAT = 10008;
    static final short REDHORSE_TYPE_ARRAY_DOUBLE = 10009;
    static final short REDHORSE_TYPE_ARRAY_DATE = 10010;
    static final short REDHORSE_TYPE_ARRAY_TIME = 10011;
    static final short REDHORSE_TYPE_ARRAY_TIME_TZ = 10012;
    static final short REDHORSE_TYPE_ARRAY_DATETIME = 10013;
    static final short REDHORSE_TYPE_ARRAY_DATETIME_TZ = 10014;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_Y = 10015;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_Y2M = 10016;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_M = 10017;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_D = 10018;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_D2H = 10019;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_H = 10020;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_D2M = 10021;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_H2M = 10022;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_MI = 10023;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_D2S = 10024;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_H2S = 10025;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_M2S = 10026;
    static final short REDHORSE_TYPE_ARRAY_INTERVAL_S = 10027;
    static final short REDHORSE_TYPE_ARRAY_ROWVERSION = 10028;
    static final short REDHORSE_TYPE_ARRAY_GUID = 10029;
    static final short REDHORSE_TYPE_ARRAY_CHAR = 10030;
    /**
     * 31 is unused as a base code, so subtracting the 10000 offset from 10031 leads to a code that
     * no lookup names.
     */
    static final short REDHORSE_TYPE_ARRAY_NCHAR = 10031;
    static final short REDHORSE_TYPE_ARRAY_CLOB = 10032;
    static final short REDHORSE_TYPE_ARRAY_BINARY = 10033;
    static final short REDHORSE_TYPE_ARRAY_BLOB = 10034;
    static final short REDHORSE_TYPE_ARRAY_GEOMETRY_OLD = 10035;
    static final short REDHORSE_TYPE_ARRAY_POINT_OLD = 10036;
    static final short REDHORSE_TYPE_ARRAY_BOX_OLD = 10037;
    static final short REDHORSE_TYPE_ARRAY_LINE_OLD = 10038;
    static final short REDHORSE_TYPE_ARRAY_POLYGON_OLD = 10039;
    static final short REDHORSE_TYPE_ARRAY_BLOB_I = 10040; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_ARRAY_BLOB_S = 10041; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_ARRAY_BLOB_M = 10042; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_ARRAY_BLOB_OM = 10043; /* RedHorse LOB type */
    static final short REDHORSE_TYPE_ARRAY_STREAM = 10044;
    static final short REDHORSE_TYPE_ARRAY_ROWID = 10045;
    static final short REDHORSE_TYPE_ARRAY_SIBLING = 10046;
    static final short REDHORSE_TYPE_ARRAY_JSON = 10047;
    static final short REDHORSE_TYPE_ARRAY_POINT = 10048;
    static final short REDHORSE_TYPE_ARRAY_LSEG = 10049;
    static final short REDHORSE_TYPE_ARRAY_LINE = 10050;
    static final short REDHORSE_TYPE_ARRAY_BOX = 10051;
    static final short REDHORSE_TYPE_ARRAY_PATH = 10052;
    static final short REDHORSE_TYPE_ARRAY_POLYGON = 10053;
    static final short REDHORSE_TYPE_ARRAY_CIRCLE = 10054;
    static final short REDHORSE_TYPE_ARRAY_GEOMETRY = 10055;
    static final short REDHORSE_TYPE_ARRAY_GEOGRAPHY = 10056;
    static final short REDHORSE_TYPE_ARRAY_BOX2D = 10057;
    static final short REDHORSE_TYPE_ARRAY_BOX3D = 10058;
    static final short REDHORSE_TYPE_ARRAY_SPHEROID = 10059;
    static final short REDHORSE_TYPE_ARRAY_RASTER = 10060;
    static final short REDHORSE_TYPE_ARRAY_ST_END = 10061;
    static final short REDHORSE_TYPE_ARRAY_BIT = 10062;
    static final short REDHORSE_TYPE_ARRAY_VARBIT = 10063;
    static final short REDHORSE_TYPE_ARRAY_MAX_SYS = 10064;
    //below is array of blade type,is from 10101 ~ 11000;
    static final short REDHORSE_TYPE_ARRAY_BLADE_BEGIN = 10101;
    /**
     * Codes in the array blade range are all above 10000, so getRedhorseTypeName returns ARRAY,
     * getClassName java.sql.Array and toJavaType Types.ARRAY for them without telling them apart.
     */
    static final short REDHORSE_TYPE_ARRAY_BLADE_END = 11000;
    static final short REDHORSE_TYPE_ARRAY_OBJECT = 11001;
    static final short REDHORSE_TYPE_ARRAY_REFROW = 11002;
    static final short REDHORSE_TYPE_ARRAY_RECORD = 11003;
    static final short REDHORSE_TYPE_ARRAY_TYPE_VARRAY = 11004;
    static final short REDHORSE_TYPE_ARRAY_TABLE = 11005;
    static final short REDHORSE_TYPE_ARRAY_ITABLE = 11006;
    static final short REDHORSE_TYPE_ARRAY_CURSOR = 11007;
    static final short REDHORSE_TYPE_ARRAY_REFCUR = 11008;
    static final short REDHORSE_TYPE_ARRAY_ROWTYPE = 11009;
    static final short REDHORSE_TYPE_ARRAY_COLTYPE = 11010;
    static final short REDHORSE_TYPE_ARRAY_CUR_REC = 11011;
    static final short REDHORSE_TYPE_ARRAY_PARAM = 11012;
    //Type define end
    /* Max entry map */
    static final short REDHORSE_TYPE_ARRAY_MAX_ALL = 11013;

    /**
     * @param redhorseTypeName is the name of redhorse type
     * @return representation number of Redhorse type
     */
    public static int getRedhorseType(String redhorseTypeName) {
        // The name must equal one of the spellings below in full, ignoring letter case only;
        // surrounding spaces, doubled inner spaces or a suffix such as VARCHAR(20) match nothing
        // and give -1000. A null name throws NullPointerException on this first call.
        if (redhorseTypeName.equalsIgnoreCase("null")) {
            return REDHORSE_TYPE_NULL;
        }
        if (redhorseTypeName.equalsIgnoreCase("BOOLEAN")) {
            return REDHORSE_TYPE_BOOLEAN;
        }
        if (redhorseTypeName.equalsIgnoreCase("TINYINT")) {
            return REDHORSE_TYPE_TINYINT;
        }
        if (redhorseTypeName.equalsIgnoreCase("SMALLINT")) {
            return REDHORSE_TYPE_SMALLINT;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTEGER")) {
            return REDHORSE_TYPE_INTEGER;
        }
        if (redhorseTypeName.equalsIgnoreCase("BIGINT")) {
            return REDHORSE_TYPE_BIGINT;
        }
        if (redhorseTypeName.equalsIgnoreCase("NUMERIC")) {
            return REDHORSE_TYPE_NUMERIC;
        }
        if (redhorseTypeName.equalsIgnoreCase("FLOAT")) {
            return REDHORSE_TYPE_FLOAT;
        }
        if (redhorseTypeName.equalsIgnoreCase("DOUBLE")) {
            return REDHORSE_TYPE_DOUBLE;
        }
        if (redhorseTypeName.equalsIgnoreCase("DATE")) {
            return REDHORSE_TYPE_DATE;
        }
        if (redhorseTypeName.equalsIgnoreCase("TIME")) {
            return REDHORSE_TYPE_TIME;
        }
        // Multi-word spellings must use single spaces exactly as written; TIME WITH TIME ZONE
        // gives 12 even though TIME is tested first, because each comparison is a whole-string
        // match and the order of tests does not matter.
        if (redhorseTypeName.equalsIgnoreCase("TIME WITH TIME ZONE")) {
            return REDHORSE_TYPE_TIME_TZ;
        }
        if (redhorseTypeName.equalsIgnoreCase("DATETIME")) {
            return REDHORSE_TYPE_DATETIME;
        }
        if (redhorseTypeName.equalsIgnoreCase("DATETIME WITH TIME ZONE")) {
            return REDHORSE_TYPE_DATETIME_TZ;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL YEAR")) {
            return REDHORSE_TYPE_INTERVAL_Y;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL YEAR TO MONTH")) {
            return REDHORSE_TYPE_INTERVAL_Y2M;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL MONTH")) {
            return REDHORSE_TYPE_INTERVAL_M;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY")) {
            return REDHORSE_TYPE_INTERVAL_D;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO HOUR")) {
            return REDHORSE_TYPE_INTERVAL_D2H;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR")) {
            return REDHORSE_TYPE_INTERVAL_H;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO MINUTE")) {
            return REDHORSE_TYPE_INTERVAL_D2M;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR TO MINUTE")) {
            return REDHORSE_TYPE_INTERVAL_H2M;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL MINUTE")) {
            return REDHORSE_TYPE_INTERVAL_MI;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO SECOND")) {
            return REDHORSE_TYPE_INTERVAL_D2S;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR TO SECOND")) {
            return REDHORSE_TYPE_INTERVAL_H2S;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL MINUTE TO SECOND")) {
            return REDHORSE_TYPE_INTERVAL_M2S;
        }
        if (redhorseTypeName.equalsIgnoreCase("INTERVAL SECOND")) {
            return REDHORSE_TYPE_INTERVAL_S;
        }
        if (redhorseTypeName.equalsIgnoreCase("ROWVERSION")) {
            return REDHORSE_TYPE_ROWVERSION;
        }
        if (redhorseTypeName.equalsIgnoreCase("GUID")) {
            return REDHORSE_TYPE_GUID;
        }
        if (redhorseTypeName.equalsIgnoreCase("CHAR")) {
            return REDHORSE_TYPE_CHAR;
        }
        if (redhorseTypeName.equalsIgnoreCase("CLOB")) {
            return REDHORSE_TYPE_CLOB;
        }
        if (redhorseTypeName.equalsIgnoreCase("BINARY")) {
            return REDHORSE_TYPE_BINARY;
        }
        if (redhorseTypeName.equalsIgnoreCase("BLOB")) {
            return REDHORSE_TYPE_BLOB;
        }
        if (redhorseTypeName.equalsIgnoreCase("ROWID")) {
            return REDHORSE_TYPE_ROWID;
        }
        if (redhorseTypeName.equalsIgnoreCase("JSON")) {
            return REDHORSE_TYPE_JSON;
        }
        if (redhorseTypeName.equalsIgnoreCase("POINT")) {
            return REDHORSE_TYPE_POINT;
        }
        if (redhorseTypeName.equalsIgnoreCase("LSEG")) {
            return REDHORSE_TYPE_LSEG;
        }
        if (redhorseTypeName.equalsIgnoreCase("LINE")) {
            return REDHORSE_TYPE_LINE;
        }
        if (redhorseTypeName.equalsIgnoreCase("BOX")) {
            return REDHORSE_TYPE_BOX;
        }
        if (redhorseTypeName.equalsIgnoreCase("PATH")) {
            return REDHORSE_TYPE_PATH;
        }
        if (redhorseTypeName.equalsIgnoreCase("POLYGON")) {
            return REDHORSE_TYPE_POLYGON;
        }
        if (redhorseTypeName.equalsIgnoreCase("CIRCLE")) {
            return REDHORSE_TYPE_CIRCLE;
        }
        if (redhorseTypeName.equalsIgnoreCase("BIT")) {
            return REDHORSE_TYPE_BIT;
        }
        if (redhorseTypeName.equalsIgnoreCase("VARBIT")) {
            return REDHORSE_TYPE_VARBIT;
        }
        if (redhorseTypeName.equalsIgnoreCase("XML")) {
            return REDHORSE_TYPE_XML;
        }
        // ARRAY gives the generic code 65; getRedhorseArrayType adds 10000 to it like any other
        // element, giving 10065.
        if (redhorseTypeName.equalsIgnoreCase("ARRAY")) {
            return REDHORSE_TYPE_ARRAY;
        }
        // The remaining tests include aliases onto codes already named above: VARCHAR gives the
        // CHAR code 30, TIMESTAMP the DATETIME code 13 and IMAGE the BLOB code 34, so one code can
        // come from several names.
        if (redhorseTypeName.equalsIgnoreCase("VARCHAR")) {
            return REDHORSE_TYPE_CHAR;
        }
        if (redhorseTypeName.equalsIgnoreCase("TIMESTAMP")) {
            return REDHORSE_TYPE_DATETIME;
        }
        if (redhorseTypeName.equalsIgnoreCase("REFCUR")) {
            return REDHORSE_TYPE_REFCUR;
        }
        if (redhorseTypeName.equalsIgnoreCase("CURSOR")) {
            return REDHORSE_TYPE_CURSOR;
        }
        if (redhorseTypeName.equalsIgnoreCase("IMAGE")) {
            return REDHORSE_TYPE_BLOB;
        }
        // UDT-prefixed names map to the composite codes from 1001 up; UDTTABLE is tested last,
        // after the spatial names.
        if (redhorseTypeName.equalsIgnoreCase("UDTOBJECT")) {
            return REDHORSE_TYPE_OBJECT;
        }
        if (redhorseTypeName.equalsIgnoreCase("UDTRECORD")) {
            return REDHORSE_TYPE_RECORD;
        }
        if (redhorseTypeName.equalsIgnoreCase("UDTVARRAY")) {
            return REDHORSE_TYPE_VARRAY;
        }
        if (redhorseTypeName.equalsIgnoreCase("GEOMETRY")) {
            return REDHORSE_TYPE_GEOMETRY;
        }
        if (redhorseTypeName.equalsIgnoreCase("GEOGRAPHY")) {
            return REDHORSE_TYPE_GEOGRAPHY;
        }
        if (redhorseTypeName.equalsIgnoreCase("BOX2D")) {
            return REDHORSE_TYPE_BOX2D;
        }
        if (redhorseTypeName.equalsIgnoreCase("BOX3D")) {
            return REDHORSE_TYPE_BOX3D;
        }
        if (redhorseTypeName.equalsIgnoreCase("SPHEROID")) {
            return REDHORSE_TYPE_SPHEROID;
        }
        if (redhorseTypeName.equalsIgnoreCase("RASTER")) {
            return REDHORSE_TYPE_RASTER;
        }
        if (redhorseTypeName.equalsIgnoreCase("UDTTABLE")) {
            return REDHORSE_TYPE_TABLE;
        }
        // -1000 marks an unknown name; it matches no constant above, and getRedhorseArrayType
        // shifts it to 9000, which is still not above 10000 and so is never taken for an array
        // code.
        return -1000;
    }

    /**
     * Gives the array code for an element type name written with or without brackets, by looking
     * up the element with getRedhorseType and adding 10000. INTEGER[] and INTEGER both give 5 +
     * 10000 = 10005, and an unknown element gives -1000 + 10000 = 9000. A null name throws
     * NullPointerException from contains.
     */
    public static int getRedhorseArrayType(String redhorseArrayTypeName) {
        int redhorseType = -10000;
        // Brackets are removed only when both an opening and a closing one appear; replace then
        // drops every bracket anywhere, so INTEGER[][] also reduces to INTEGER, while a lone
        // bracket as in INTEGER[ is looked up unchanged and gives 9000.
        if (redhorseArrayTypeName.contains("[") && redhorseArrayTypeName.contains("]")) {
            String redhorseTypeName = redhorseArrayTypeName.replace("[", "").replace("]", "");
            redhorseType = getRedhorseType(redhorseTypeName);
        } else {
            redhorseType = getRedhorseType(redhorseArrayTypeName);
        }

        return redhorseType + 10000;
    }

    /**
     * Turns a Redhorse code back into its name, inverting getRedhorseType for the codes listed.
     * Any code above 10000 answers ARRAY without naming the element; getRedhorseArrayTypeName
     * gives the element-specific form. Exactly 10000 is not above the threshold and reaches the
     * switch, whose default returns null, as it does for 0, negatives and every code not listed.
     */
    public static String getRedhorseTypeName(int RedhorseType) {
        if (RedhorseType > 10000) {
            return "ARRAY";
        }
        switch (RedhorseType) {
            case 1:
                return "NULL";
            case 2:
                return "BOOLEAN";
            case 3:
                return "TINYINT";
            case 4:
                return "SMALLINT";
            case 5:
                return "INTEGER";
            case 6:
                return "BIGINT";
            case 7:
                return "NUMERIC";
            case 8:
                return "FLOAT";
            case 9:
                return "DOUBLE";
            case 10:
                return "DATE";
            case 11:
                return "TIME";
            case 12:
                return "TIME WITH TIME ZONE";
            case 13:
                return "DATETIME";
            case 14:
                return "DATETIME WITH TIME ZONE";
            case 15:
                return "INTERVAL YEAR";
            case 16:
                return "INTERVAL YEAR TO MONTH";
            case 17:
                return "INTERVAL MONTH";
            case 18:
                return "INTERVAL DAY";
            case 19:
                return "INTERVAL DAY TO HOUR";
            case 20:
                return "INTERVAL HOUR";
            case 21:
                return "INTERVAL DAY TO MINUTE";
            case 22:
                return "INTERVAL HOUR TO MINUTE";
            case 23:
                return "INTERVAL MINUTE";
            case 24:
                return "INTERVAL DAY TO SECOND";
            case 25:
                return "INTERVAL HOUR TO SECOND";
            case 26:
                return "INTERVAL MINUTE TO SECOND";
            case 27:
                return "INTERVAL SECOND";
            case 28:
                return "ROWVERSION";
            case 29:
                return "GUID";
            // getRedhorseType accepts VARCHAR as an alias for 30, so this name maps back to the
            // same code.
            case 30:
                return "VARCHAR"; //Actually, the CHAR will be converted to VARCHAR
            case 32:
                return "CLOB";
            case 33:
                return "BINARY";
            case 34:
                return "BLOB";
            case 45:
                return "ROWID";
            case 47:
                return "JSON";
            case 48:
                return "POINT";
            case 49:
                return "LSEG";
            case 50:
                return "LINE";
            case 51:
                return "BOX";
            case 52:
                return "PATH";
            case 53:
                return "POLYGON";
            case 54:
                return "CIRCLE";
            case 55:
                return "GEOMETRY";
            case 56:
                return "GEOGRAPHY";
            case 57:
                return "BOX2D";
            case 58:
                return "BOX3D";
            case 59:
                return "SPHEROID";
            case 60:
                return "RASTER";
            case 62:
                return "BIT";
            case 63:
                return "VARBIT";
            case 64:
                return "XML";
            case 65:
                return "ARRAY";
            // The composite codes come back under their UDT spellings, which getRedhorseType
            // accepts, so these six names and codes map to each other in both directions.
            case 1001:
                return "UDTOBJECT";
            case 1003:
                return "UDTRECORD";
            case 1004:
                return "UDTVARRAY";
            case 1005:
                return "UDTTABLE";
            case 1007:
                return "CURSOR";
            case 1008:
                return "REFCUR";
            default:
                return null;
        }
    }

    /**
     * Removes the 10000 offset and appends brackets to the element name, e.g. 10005 gives
     * INTEGER[], which getRedhorseArrayType turns back into 10005. An input such as 5 leaves
     * -9995, which has no name, and string concatenation then produces the text null[]; an input
     * above 20000 still exceeds 10000 after subtraction and gives ARRAY[].
     */
    public static String getRedhorseArrayTypeName(int redhorseArrayType) {
        int redhorseType = redhorseArrayType - 10000;
        String redhorseTypeName = getRedhorseTypeName(redhorseType);

        return redhorseTypeName + "[]";
    }

    /**
     * @param RedhorseType is a representation number of Redhorse type
     * @return a string which is the name of Java type
     */
    public static String getClassName(int RedhorseType) {
        // Anything above 10000 is an array code and answers java.sql.Array whatever its element,
        // so the element's own class is never consulted.
        if (RedhorseType > 10000) {
            return "java.sql.Array";
        }
        // no_type is a sentence, not a class name. It is returned for the JSON, spatial and cursor
        // codes, so callers must tell three outcomes apart: a fully qualified class name, this
        // message, and null, which comes back for NULL (1), XML (64) and every unlisted code.
        String no_type = "There is no referrible type in java types";
        switch (RedhorseType) {
            case 1:
                return null;
            case 2:
                return "java.lang.Boolean";
            case 3:
                return "java.lang.Byte";
            case 4:
                return "java.lang.Short";
            case 5:
                return "java.lang.Integer";
            case 6:
                return "java.lang.Long";
            case 7:
                return "java.math.BigDecimal";
            case 8:
                return "java.lang.Float";
            case 9:
                return "java.lang.Double";
            case 10:
                return "java.sql.Date";
            case 11:
                return "java.sql.Time";
            // Time-zone temporals, all intervals, ROWVERSION, GUID, CHAR and ROWID are all given
            // as java.lang.String; only plain DATE, TIME and DATETIME get java.sql types.
            case 12:
                return "java.lang.String";
            case 13:
                return "java.sql.Timestamp";
            case 14:
                return "java.lang.String";
            case 15:
                return "java.lang.String";
            case 16:
                return "java.lang.String";
            case 17:
                return "java.lang.String";
            case 18:
                return "java.lang.String";
            case 19:
                return "java.lang.String";
            case 20:
                return "java.lang.String";
            case 21:
                return "java.lang.String";
            case 22:
                return "java.lang.String";
            case 23:
                return "java.lang.String";
            case 24:
                return "java.lang.String";
            case 25:
                return "java.lang.String";
            case 26:
                return "java.lang.String";
            case 27:
                return "java.lang.String";
            case 28:
                return "java.lang.String";
            case 29:
                return "java.lang.String";
            case 30:
                return "java.lang.String";
            case 32:
                return "java.sql.Clob";
            // BINARY shares java.sql.Blob with BLOB, while toJavaType keeps them apart as
            // Types.BINARY and Types.BLOB.
            case 33:
                return "java.sql.Blob";
            case 34:
                return "java.sql.Blob";
            case 45:
                return "java.lang.String";
            case 47:
                return no_type;
            case 48:
                return no_type;
            case 49:
                return no_type;
            case 50:
                return no_type;
            case 51:
                return no_type;
            case 52:
                return no_type;
            case 53:
                return no_type;
            case 54:
                return no_type;
            case 55:
                return no_type;
            case 56:
                return no_type;
            case 57:
                return no_type;
            case 58:
                return no_type;
            case 59:
                return no_type;
            case 60:
                return no_type;
            // BIT and VARBIT both report java.lang.Byte.
            case 62:
                return "java.lang.Byte";
            case 63:
                return "java.lang.Byte";
            case 65:
                return "java.sql.Array";
            // The four UDT codes come back as java.lang.String, while the cursor codes 1007 and
            // 1008 get the no_type message.
            case 1001:
                return "java.lang.String";
            case 1003:
                return "java.lang.String";
            case 1004:
                return "java.lang.String";
            case 1005:
                return "java.lang.String";
            case 1007:
                return no_type;
            case 1008:
                return no_type;
            default:
                return null;
        }
    }

    /**
     * Returns java.sql.Array for any array code and otherwise the scalar class from getClassName,
     * e.g. 10005 gives java.sql.Array and 5 gives java.lang.Integer. getClassName applies the same
     * above-10000 test itself, so the two methods agree on every input.
     */
    public static String getArrayClassName(int RedhorseArrayType) {
        if (RedhorseArrayType > 10000) {
            return "java.sql.Array";
        }
        return getClassName(RedhorseArrayType);
    }

    /**
     * @param javaType is a representation number of jdbc type
     * @return represent number of Redhorse type
     */
    public static short toRedhorseType(int javaType) {
        short redhorseType = 0; //redhorseType is shorter than javaType
        // Several JDBC codes collapse onto one Redhorse code, so this mapping cannot be inverted
        // exactly: FLOAT and REAL both give 8, NUMERIC and DECIMAL give 7, BINARY and VARBINARY
        // give 33, and CHAR, VARCHAR, NCHAR, NVARCHAR, LONGNVARCHAR, NULL and ARRAY give 30.
        // toJavaType returns Types.FLOAT for 8 and Types.VARCHAR for 30.
        switch (javaType) {
            case Types.BIT:
                redhorseType = REDHORSE_TYPE_BIT;
                break;
            case Types.TINYINT:
                redhorseType = REDHORSE_TYPE_TINYINT;
                break;
            case Types.SMALLINT:
                redhorseType = REDHORSE_TYPE_SMALLINT;
                break;
            case Types.INTEGER:
                redhorseType = REDHORSE_TYPE_INTEGER;
                break;
            case Types.BIGINT:
                redhorseType = REDHORSE_TYPE_BIGINT;
                break;
            case Types.FLOAT:
                redhorseType = REDHORSE_TYPE_FLOAT;
                break;
            case Types.REAL:
                redhorseType = REDHORSE_TYPE_FLOAT;
                break;
            case Types.DOUBLE:
                redhorseType = REDHORSE_TYPE_DOUBLE;
                break;
            case Types.NUMERIC:
            case Types.DECIMAL:
                redhorseType = REDHORSE_TYPE_NUMERIC;
                break;
            case Types.CHAR:
            case Types.VARCHAR:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.DATE:
                redhorseType = REDHORSE_TYPE_DATE;
                break;
            case Types.TIME:
                redhorseType = REDHORSE_TYPE_TIME;
                break;
            case Types.TIMESTAMP:
                redhorseType = REDHORSE_TYPE_DATETIME;
                break;
            case Types.BINARY:
            case Types.VARBINARY:
                redhorseType = REDHORSE_TYPE_BINARY;
                break;
            // LONGVARBINARY, BLOB and the extended code 3500 all land on BLOB 34, which toJavaType
            // maps back to Types.BLOB.
            case Types.LONGVARBINARY:
                redhorseType = REDHORSE_TYPE_BLOB;
                break;
            case Types.NULL:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.ARRAY:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.BLOB:
                redhorseType = REDHORSE_TYPE_BLOB;
                break;
            case Types.CLOB:
                redhorseType = REDHORSE_TYPE_CLOB;
                break;
            case Types.BOOLEAN:
                redhorseType = REDHORSE_TYPE_BOOLEAN;
                break;
            case Types.ROWID:
                redhorseType = REDHORSE_TYPE_ROWID;
                break;
            case Types.NCHAR:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.NVARCHAR:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.LONGNVARCHAR:
                redhorseType = REDHORSE_TYPE_CHAR;
                break;
            case Types.NCLOB:
                redhorseType = REDHORSE_TYPE_CLOB;
                break;
            case 3500:
                redhorseType = REDHORSE_TYPE_BLOB;
                break;
            // -11 and -10 are not java.sql.Types constants; they pair with toJavaType, which emits
            // -11 for CURSOR 1007 and -10 for REFCUR 1008.
            case -11:
                redhorseType = REDHORSE_TYPE_CURSOR;
                break;
            case -10:
                redhorseType = REDHORSE_TYPE_REFCUR;
                break;
            // REDHORSE extended types 3000
            case 3001:
                // The extended interval codes number the single-field intervals first, 3001 for
                // year through 3006 for second, and the ranged ones after, 3007 for year-to-month
                // through 3013 for minute-to-second, an order that differs from the Redhorse codes
                // 15 to 27. toJavaType uses the same pairs, e.g. 3010 and INTERVAL_D2S 24 map to
                // each other.
                redhorseType = REDHORSE_TYPE_INTERVAL_Y;
                break;
            case 3002:
                redhorseType = REDHORSE_TYPE_INTERVAL_M;
                break;
            case 3003:
                redhorseType = REDHORSE_TYPE_INTERVAL_D;
                break;
            case 3004:
                redhorseType = REDHORSE_TYPE_INTERVAL_H;
                break;
            case 3005:
                redhorseType = REDHORSE_TYPE_INTERVAL_MI;
                break;
            case 3006:
                redhorseType = REDHORSE_TYPE_INTERVAL_S;
                break;
            case 3007:
                redhorseType = REDHORSE_TYPE_INTERVAL_Y2M;
                break;
            case 3008:
                redhorseType = REDHORSE_TYPE_INTERVAL_D2H;
                break;
            case 3009:
                redhorseType = REDHORSE_TYPE_INTERVAL_D2M;
                break;
            case 3010:
                redhorseType = REDHORSE_TYPE_INTERVAL_D2S;
                break;
            case 3011:
                redhorseType = REDHORSE_TYPE_INTERVAL_H2M;
                break;
            case 3012:
                redhorseType = REDHORSE_TYPE_INTERVAL_H2S;
                break;
            case 3013:
                redhorseType = REDHORSE_TYPE_INTERVAL_M2S;
                break;
            // 3100 and 3200 carry the time-zone temporals, and 3399 and 3400 carry ROWVERSION and
            // GUID; toJavaType emits these same four codes for 14, 12, 28 and 29.
            case 3100:
                redhorseType = REDHORSE_TYPE_DATETIME_TZ;
                break;
            case 3200:
                redhorseType = REDHORSE_TYPE_TIME_TZ;
                break;
            case 3399:
                redhorseType = REDHORSE_TYPE_ROWVERSION;
                break;
            case 3400:
                redhorseType = REDHORSE_TYPE_GUID;
                break;
            //BLADE OBJECT EXT
            case 3600:
                // 3600 to 3603 stand for the UDT object, record, varray and table codes 1001 and
                // 1003 to 1005, matching toJavaType in the other direction.
                redhorseType = REDHORSE_TYPE_OBJECT;
                break;
            case 3601:
                redhorseType = REDHORSE_TYPE_RECORD;
                break;
            case 3602:
                redhorseType = REDHORSE_TYPE_VARRAY;
                break;
            case 3603:
                redhorseType = REDHORSE_TYPE_TABLE;
                break;
            case 3700:
                redhorseType = REDHORSE_TYPE_CLOB;
                break;
            //geometry types
            case 3701:
                // 3701 to 3713 map to the spatial codes 48 to 60 by a fixed shift of 3653, e.g.
                // 3707 - 3653 = 54, CIRCLE; toJavaType applies the opposite shift.
                redhorseType = REDHORSE_TYPE_POINT;
                break;
            case 3702:
                redhorseType = REDHORSE_TYPE_LSEG;
                break;
            case 3703:
                redhorseType = REDHORSE_TYPE_LINE;
                break;
            case 3704:
                redhorseType = REDHORSE_TYPE_BOX;
                break;
            case 3705:
                redhorseType = REDHORSE_TYPE_PATH;
                break;
            case 3706:
                redhorseType = REDHORSE_TYPE_POLYGON;
                break;
            case 3707:
                redhorseType = REDHORSE_TYPE_CIRCLE;
                break;
            case 3708:
                redhorseType = REDHORSE_TYPE_GEOMETRY;
                break;
            case 3709:
                redhorseType = REDHORSE_TYPE_GEOGRAPHY;
                break;
            case 3710:
                redhorseType = REDHORSE_TYPE_BOX2D;
                break;
            case 3711:
                redhorseType = REDHORSE_TYPE_BOX3D;
                break;
            case 3712:
                redhorseType = REDHORSE_TYPE_SPHEROID;
                break;
            case 3713:
                redhorseType = REDHORSE_TYPE_RASTER;
                break;
            case 3800:
                redhorseType = REDHORSE_TYPE_VARBIT;
                break;
            // Any JDBC code without a case, such as Types.OTHER or Types.JAVA_OBJECT, gives
            // REDHORSE_TYPE_NONE, which is 0, the same as the starting value.
            default:
                redhorseType = REDHORSE_TYPE_NONE;
                break;
        }
        return redhorseType;
    }

    /**
     * @param JavaArrayType is a representation number of jdbc type
     * @return represent number of Redhorse type
     */
    public static short toRedhorseArrayType(int JavaArrayType) {
        short redhorseType = 0;
        // Only values strictly above 10000 are unwrapped as shifted array codes; 10000 and below
        // are looked up unchanged. The result is the element's base Redhorse code, not a code in
        // the 10000 range: 10004 (Types.INTEGER 4 + 10000) gives INTEGER 5, whereas
        // getRedhorseArrayType gives 10005 for the same element.
        if (JavaArrayType > 10000) { //array type
            redhorseType = toRedhorseType(JavaArrayType - 10000);
        } else {
            redhorseType = toRedhorseType(JavaArrayType);
        }
        return redhorseType;
    }

    /**
     * @param RedhorseType is a representation number of Redhorse type
     * @return represent number of jdbc type
     */
    public static int toJavaType(int RedhorseType) {
        int JavaType = Types.NULL;
        // Every code above 10000 becomes Types.ARRAY regardless of its element; toJavaArrayType is
        // the method that keeps the element type.
        if (RedhorseType > 10000) {
            JavaType = Types.ARRAY;
        } else {
            // codes from 3000 up are REDHORSE extended jdbc types
            switch (RedhorseType) {
                case REDHORSE_TYPE_NULL:
                    JavaType = Types.NULL;
                    break;
                case REDHORSE_TYPE_BOOLEAN:
                    JavaType = Types.BOOLEAN;
                    break;
                case REDHORSE_TYPE_TINYINT:
                    JavaType = Types.TINYINT;
                    break;
                case REDHORSE_TYPE_SMALLINT:
                    JavaType = Types.SMALLINT;
                    break;
                case REDHORSE_TYPE_INTEGER:
                    JavaType = Types.INTEGER;
                    break;
                case REDHORSE_TYPE_BIGINT:
                    JavaType = Types.BIGINT;
                    break;
                case REDHORSE_TYPE_FLOAT:
                    JavaType = Types.FLOAT;
                    break;
                case REDHORSE_TYPE_DOUBLE:
                    JavaType = Types.DOUBLE;
                    break;
                case REDHORSE_TYPE_NUMERIC:
                    JavaType = Types.NUMERIC;
                    break;
                case REDHORSE_TYPE_CHAR:
                    JavaType = Types.VARCHAR;
                    break;
                case REDHORSE_TYPE_DATE:
                    JavaType = Types.DATE;
                    break;
                case REDHORSE_TYPE_TIME:
                    JavaType = Types.TIME;
                    break;
                case REDHORSE_TYPE_DATETIME:
                    JavaType = Types.TIMESTAMP;
                    break;
                // The extended numbers used from here on are the ones toRedhorseType accepts, so
                // these types map to each other in both directions, e.g. TIME_TZ 12 gives 3200 and
                // toRedhorseType(3200) gives 12 again.
                case REDHORSE_TYPE_TIME_TZ:
                    JavaType = 3200;
                    break;
                case REDHORSE_TYPE_DATETIME_TZ:
                    JavaType = 3100;
                    break;
                case REDHORSE_TYPE_INTERVAL_Y2M:
                    JavaType = 3007;
                    break;
                case REDHORSE_TYPE_INTERVAL_D2H:
                    JavaType = 3008;
                    break;
                case REDHORSE_TYPE_INTERVAL_D2M:
                    JavaType = 3009;
                    break;
                case REDHORSE_TYPE_INTERVAL_H2M:
                    JavaType = 3011;
                    break;
                case REDHORSE_TYPE_INTERVAL_D2S:
                    JavaType = 3010;
                    break;
                case REDHORSE_TYPE_INTERVAL_H2S:
                    JavaType = 3012;
                    break;
                case REDHORSE_TYPE_INTERVAL_M2S:
                    JavaType = 3013;
                    break;
                case REDHORSE_TYPE_INTERVAL_S:
                    JavaType = 3006;
                    break;
                case REDHORSE_TYPE_INTERVAL_D:
                    JavaType = 3003;
                    break;
                case REDHORSE_TYPE_INTERVAL_H:
                    JavaType = 3004;
                    break;
                case REDHORSE_TYPE_INTERVAL_MI:
                    JavaType = 3005;
                    break;
                case REDHORSE_TYPE_INTERVAL_Y:
                    JavaType = 3001;
                    break;
                case REDHORSE_TYPE_INTERVAL_M:
                    JavaType = 3002;
                    break;
                case REDHORSE_TYPE_BLOB:
                    JavaType = Types.BLOB;
                    break;
                case REDHORSE_TYPE_CLOB:
                    JavaType = Types.CLOB;
                    break;
                case REDHORSE_TYPE_ROWVERSION:
                    JavaType = 3399;
                    break;
                case REDHORSE_TYPE_GUID:
                    JavaType = 3400;
                    break;
                case REDHORSE_TYPE_OBJECT:
                    JavaType = 3600;
                    break;
                case REDHORSE_TYPE_RECORD:
                    JavaType = 3601;
                    break;
                case REDHORSE_TYPE_VARRAY:
                    JavaType = 3602;
                    break;
                case REDHORSE_TYPE_TABLE:
                    JavaType = 3603;
                    break;
                case REDHORSE_TYPE_BINARY:
                    JavaType = Types.BINARY;
                    break;
                case REDHORSE_TYPE_ROWID:
                    JavaType = Types.ROWID;
                    break;
                case REDHORSE_TYPE_ARRAY:
                    JavaType = Types.ARRAY;
                    break;
                case REDHORSE_TYPE_XML:
                    JavaType = 3714;
                    break;
                case REDHORSE_TYPE_POINT:
                    JavaType = 3701;
                    break;
                case REDHORSE_TYPE_LSEG:
                    JavaType = 3702;
                    break;
                case REDHORSE_TYPE_LINE:
                    JavaType = 3703;
                    break;
                case REDHORSE_TYPE_CIRCLE:
                    JavaType = 3707;
                    break;
                case REDHORSE_TYPE_POLYGON:
                    JavaType = 3706;
                    break;
                case REDHORSE_TYPE_PATH:
                    JavaType = 3705;
                    break;
                case REDHORSE_TYPE_BOX2D:
                    JavaType = 3710;
                    break;
                case REDHORSE_TYPE_BOX3D:
                    JavaType = 3711;
                    break;
                case REDHORSE_TYPE_SPHEROID:
                    JavaType = 3712;
                    break;
                case REDHORSE_TYPE_RASTER:
                    JavaType = 3713;
                    break;
                case REDHORSE_TYPE_BOX:
                    JavaType = 3704;
                    break;
                case REDHORSE_TYPE_GEOMETRY:
                    JavaType = 3708;
                    break;
                case REDHORSE_TYPE_GEOGRAPHY:
                    JavaType = 3709;
                    break;
                case REDHORSE_TYPE_BIT:
                    JavaType = Types.BIT;
                    break;
                case REDHORSE_TYPE_VARBIT:
                    JavaType = 3800;
                    break;
                case REDHORSE_TYPE_JSON:
                    JavaType = 3700;
                    break;
                case REDHORSE_TYPE_CURSOR:
                    JavaType = -11;
                    break;
                case REDHORSE_TYPE_REFCUR:
                    JavaType = -10;
                    break;
                // Unrecognised codes, including 0, 31, the -1000 from getRedhorseType and the 101
                // to 1000 blade range, become Types.VARCHAR; among codes up to 10000 only code 1
                // yields Types.NULL.
                default:
                    JavaType = Types.VARCHAR;
                    break;
            }
        }
        return JavaType;
    }

    /**
     * Shifts an array code down by 10000, converts the element with toJavaType and shifts the
     * result up again, so JDBC array codes follow the same layout: 10005 gives 5, then
     * Types.INTEGER 4, then 10004. An input of 10000 or less leaves 0 or a negative element code,
     * which toJavaType maps to Types.VARCHAR, giving 10012; an input above 20000 gives Types.ARRAY
     * 2003 + 10000 = 12003.
     */
    public static int toJavaArrayType(int redhorseArrayType) {
        int javaArrayType = Types.NULL;

        int redhorseType = redhorseArrayType - 10000;
        // Negative JDBC codes keep their sign inside the offset, e.g. 10062, a BIT array, gives -7
        // + 10000 = 9993, so a result here is not guaranteed to exceed 10000.
        javaArrayType = toJavaType(redhorseType) + 10000;

        return javaArrayType;
    }
}
