-- Part of the stand-in for the database server: the server's system views, built over H2's
-- INFORMATION_SCHEMA and created in each new database. The driver's catalogue SQL
-- (ExecuteInnerSQL.properties, DatabaseMetadata.*) reads them.
-- Ids are names: a schema or user id is its name, a table, view, procedure or type id is
-- 'schema.name'. Type names are the server's (CHAR with "VARYING", NUMERIC, DATETIME, ...);
-- a NUMERIC scale packs precision * 65536 + scale, a CHAR or BINARY scale is its length.
-- These views live in PUBLIC and are left out of all_views and all_objects.

create or replace view all_schemas as
select SCHEMA_NAME as schema_id, SCHEMA_NAME as schema_name, SCHEMA_OWNER as user_id
from INFORMATION_SCHEMA.SCHEMATA where SCHEMA_NAME <> 'INFORMATION_SCHEMA';

create or replace view all_users as
select USER_NAME as user_id, USER_NAME as user_name from INFORMATION_SCHEMA.USERS;

-- authority bit 1 is the read right.
create or replace view all_acls as
select case when RIGHTS like '%SELECT%' then 1 else 0 end as authority, GRANTEE as grantee_id,
	TABLE_SCHEMA || '.' || TABLE_NAME as object_id
from INFORMATION_SCHEMA.RIGHTS where TABLE_NAME is not null;

-- db_name is the database's name as the login gave it, which Databases.open writes as this view's comment.
create or replace view all_databases as
select REMARKS as db_name from INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA = 'PUBLIC' and TABLE_NAME = 'ALL_DATABASES';

-- temp_type 0 is a table, 1 a local and 2 a global temporary table.
create or replace view all_tables as
select TABLE_SCHEMA || '.' || TABLE_NAME as table_id, TABLE_SCHEMA as schema_id, TABLE_NAME as table_name,
	case TABLE_TYPE when 'GLOBAL TEMPORARY' then 2 when 'LOCAL TEMPORARY' then 1 else 0 end as temp_type,
	REMARKS as comments
from INFORMATION_SCHEMA.TABLES
where TABLE_TYPE in ('BASE TABLE', 'GLOBAL TEMPORARY', 'LOCAL TEMPORARY') and TABLE_SCHEMA <> 'INFORMATION_SCHEMA';

create or replace view all_views as
select TABLE_SCHEMA || '.' || TABLE_NAME as view_id, TABLE_NAME as view_name, TABLE_SCHEMA as schema_id,
	VIEW_DEFINITION as define
from INFORMATION_SCHEMA.VIEWS
where TABLE_SCHEMA <> 'INFORMATION_SCHEMA' and not (TABLE_SCHEMA = 'PUBLIC' and TABLE_NAME in ('ALL_SCHEMAS',
	'ALL_USERS', 'ALL_ACLS', 'ALL_DATABASES', 'ALL_TABLES', 'ALL_VIEWS', 'ALL_OBJECTS', 'ALL_COLUMNS',
	'ALL_VIEW_COLUMNS', 'ALL_SYNONYMS', 'ALL_PROCEDURES', 'ALL_PROC_ARGS', 'ALL_METHODS', 'ALL_CONSTRAINTS',
	'ALL_INDEXES', 'ALL_TYPES', 'DUAL'));

create or replace view all_objects as
select table_id as obj_id, table_name as obj_name, schema_id from all_tables
union all
select view_id, view_name, schema_id from all_views;

-- Columns of tables and views; all_view_columns keeps those of views.
create or replace view all_columns as
select TABLE_SCHEMA || '.' || TABLE_NAME as table_id, COLUMN_NAME as col_name,
	case DATA_TYPE when 'CHARACTER VARYING' then 'CHAR' when 'CHARACTER' then 'CHAR' when 'VARCHAR_IGNORECASE' then 'CHAR'
		when 'ENUM' then 'CHAR' when 'CHARACTER LARGE OBJECT' then 'CLOB' when 'BINARY VARYING' then 'BINARY'
		when 'BINARY LARGE OBJECT' then 'BLOB' when 'JAVA_OBJECT' then 'BLOB' when 'DECIMAL' then 'NUMERIC'
		when 'DECFLOAT' then 'NUMERIC' when 'REAL' then 'FLOAT' when 'DOUBLE PRECISION' then 'DOUBLE'
		when 'TIMESTAMP' then 'DATETIME' when 'TIMESTAMP WITH TIME ZONE' then 'DATETIME WITH TIME ZONE'
		when 'UUID' then 'GUID' when 'INTERVAL' then 'INTERVAL ' || INTERVAL_TYPE else DATA_TYPE end as type_name,
	case when DATA_TYPE in ('CHARACTER VARYING', 'VARCHAR_IGNORECASE', 'ENUM') then 'T' else 'F' end as "VARYING",
	cast(case when DATA_TYPE in ('NUMERIC', 'DECIMAL', 'DECFLOAT') then NUMERIC_PRECISION * 65536 + coalesce(NUMERIC_SCALE, 0)
		else coalesce(CHARACTER_MAXIMUM_LENGTH, -1) end as bigint) as scale,
	case IS_NULLABLE when 'NO' then 'T' else 'F' end as not_null, REMARKS as comments, COLUMN_DEFAULT as def_val,
	ORDINAL_POSITION - 1 as col_no, case IS_IDENTITY when 'YES' then 'T' else 'F' end as is_serial
from INFORMATION_SCHEMA.COLUMNS where TABLE_SCHEMA <> 'INFORMATION_SCHEMA';

create or replace view all_view_columns as
select a.table_id as view_id, a.col_name, a.type_name, a."VARYING", a.scale, a.comments, a.col_no
from all_columns a join all_views v on a.table_id = v.view_id;

create or replace view all_synonyms as
select SYNONYM_NAME as syno_name, SYNONYM_SCHEMA as schema_id from INFORMATION_SCHEMA.SYNONYMS;

-- Aliases; ret_type is null for a procedure.
create or replace view all_procedures as
select ROUTINE_SCHEMA || '.' || SPECIFIC_NAME as proc_id, ROUTINE_NAME as proc_name, ROUTINE_SCHEMA as schema_id,
	REMARKS as comments, coalesce(ROUTINE_DEFINITION, EXTERNAL_NAME) as define, DATA_TYPE as ret_type
from INFORMATION_SCHEMA.ROUTINES where ROUTINE_SCHEMA <> 'INFORMATION_SCHEMA';

-- in_out 1 in, 2 out, 3 in out.
create or replace view all_proc_args as
select SPECIFIC_SCHEMA || '.' || SPECIFIC_NAME as proc_id, PARAMETER_NAME as arg_name, ORDINAL_POSITION as arg_no,
	case PARAMETER_MODE when 'OUT' then 2 when 'INOUT' then 3 else 1 end as in_out,
	case DATA_TYPE when 'CHARACTER VARYING' then 'VARCHAR' when 'CHARACTER' then 'CHAR' when 'VARCHAR_IGNORECASE' then 'VARCHAR'
		when 'CHARACTER LARGE OBJECT' then 'CLOB' when 'BINARY VARYING' then 'BINARY' when 'BINARY LARGE OBJECT' then 'BLOB'
		when 'JAVA_OBJECT' then 'BLOB' when 'DECIMAL' then 'NUMERIC' when 'DECFLOAT' then 'NUMERIC' when 'REAL' then 'FLOAT'
		when 'DOUBLE PRECISION' then 'DOUBLE' when 'TIMESTAMP' then 'DATETIME'
		when 'TIMESTAMP WITH TIME ZONE' then 'DATETIME WITH TIME ZONE' when 'UUID' then 'GUID'
		when 'INTERVAL' then 'INTERVAL ' || INTERVAL_TYPE else DATA_TYPE end as type_name,
	cast(coalesce(CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION) as integer) as data_precision,
	cast(NUMERIC_SCALE as smallint) as data_scale, PARAMETER_DEFAULT as default_value
from INFORMATION_SCHEMA.PARAMETERS where SPECIFIC_SCHEMA <> 'INFORMATION_SCHEMA';

-- System functions: name, parameter types, return type.
create or replace view all_methods(name, params, ret_type) as values
	('ABS', 'DOUBLE', 'DOUBLE'), ('ACOS', 'DOUBLE', 'DOUBLE'), ('ASIN', 'DOUBLE', 'DOUBLE'), ('ATAN', 'DOUBLE', 'DOUBLE'),
	('CEILING', 'DOUBLE', 'DOUBLE'), ('COS', 'DOUBLE', 'DOUBLE'), ('EXP', 'DOUBLE', 'DOUBLE'), ('FLOOR', 'DOUBLE', 'DOUBLE'),
	('LOG', 'DOUBLE', 'DOUBLE'), ('LOG10', 'DOUBLE', 'DOUBLE'), ('MOD', 'DOUBLE,DOUBLE', 'DOUBLE'),
	('POWER', 'DOUBLE,DOUBLE', 'DOUBLE'), ('ROUND', 'DOUBLE,INTEGER', 'DOUBLE'), ('SIGN', 'DOUBLE', 'INTEGER'),
	('SIN', 'DOUBLE', 'DOUBLE'), ('SQRT', 'DOUBLE', 'DOUBLE'), ('TAN', 'DOUBLE', 'DOUBLE'),
	('CONCAT', 'CHAR,CHAR', 'CHAR'), ('LENGTH', 'CHAR', 'INTEGER'), ('LOWER', 'CHAR', 'CHAR'), ('LTRIM', 'CHAR', 'CHAR'),
	('REPLACE', 'CHAR,CHAR,CHAR', 'CHAR'), ('RTRIM', 'CHAR', 'CHAR'), ('UPPER', 'CHAR', 'CHAR'),
	('CURRENT_DATE', '', 'DATE'), ('CURRENT_TIME', '', 'TIME'), ('CURRENT_TIMESTAMP', '', 'DATETIME'),
	('DATEADD', 'CHAR,BIGINT,DATETIME', 'DATETIME'), ('DATEDIFF', 'CHAR,DATETIME,DATETIME', 'BIGINT'),
	('LAST_DAY', 'DATE', 'DATE'), ('CURRENT_USER', '', 'CHAR'), ('COALESCE', 'CHAR,CHAR', 'CHAR');

-- cons_type P primary, U unique, F foreign, C check. define lists the key columns as "A","B"
-- (in parentheses for a foreign key, in the order of the key it references). The action letters
-- are c cascade, r restrict, u set null, n no action, d set default.
create or replace view all_constraints as
select c.CONSTRAINT_NAME as cons_name,
	case c.CONSTRAINT_TYPE when 'FOREIGN KEY' then '(' || k.cols || ')' else k.cols end as define,
	c.TABLE_SCHEMA || '.' || c.TABLE_NAME as table_id,
	case c.CONSTRAINT_TYPE when 'PRIMARY KEY' then 'P' when 'UNIQUE' then 'U' when 'FOREIGN KEY' then 'F' else 'C' end as cons_type,
	u.TABLE_SCHEMA || '.' || u.TABLE_NAME as ref_table_id,
	case r.UPDATE_RULE when 'CASCADE' then 'c' when 'RESTRICT' then 'r' when 'SET NULL' then 'u' when 'SET DEFAULT' then 'd'
		when 'NO ACTION' then 'n' end as update_action,
	case r.DELETE_RULE when 'CASCADE' then 'c' when 'RESTRICT' then 'r' when 'SET NULL' then 'u' when 'SET DEFAULT' then 'd'
		when 'NO ACTION' then 'n' end as delete_action
from INFORMATION_SCHEMA.TABLE_CONSTRAINTS c
left join (select CONSTRAINT_SCHEMA, CONSTRAINT_NAME, listagg('"' || COLUMN_NAME || '"', ',')
		within group (order by coalesce(POSITION_IN_UNIQUE_CONSTRAINT, ORDINAL_POSITION)) as cols
	from INFORMATION_SCHEMA.KEY_COLUMN_USAGE group by CONSTRAINT_SCHEMA, CONSTRAINT_NAME) k
	on k.CONSTRAINT_SCHEMA = c.CONSTRAINT_SCHEMA and k.CONSTRAINT_NAME = c.CONSTRAINT_NAME
left join INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS r
	on r.CONSTRAINT_SCHEMA = c.CONSTRAINT_SCHEMA and r.CONSTRAINT_NAME = c.CONSTRAINT_NAME
left join INFORMATION_SCHEMA.TABLE_CONSTRAINTS u
	on u.CONSTRAINT_SCHEMA = r.UNIQUE_CONSTRAINT_SCHEMA and u.CONSTRAINT_NAME = r.UNIQUE_CONSTRAINT_NAME
where c.TABLE_SCHEMA <> 'INFORMATION_SCHEMA';

-- index_type 0 B-tree, 1 R-tree; keys lists the columns as A,B.
create or replace view all_indexes as
select i.TABLE_SCHEMA || '.' || i.TABLE_NAME as table_id, i.INDEX_NAME as index_name,
	i.INDEX_TYPE_NAME in ('PRIMARY KEY', 'UNIQUE INDEX') as is_unique,
	case i.INDEX_TYPE_NAME when 'SPATIAL INDEX' then 1 else 0 end as index_type, k.keys, false as is_local
from INFORMATION_SCHEMA.INDEXES i
join (select INDEX_SCHEMA, INDEX_NAME, listagg(COLUMN_NAME, ',') within group (order by ORDINAL_POSITION) as keys
	from INFORMATION_SCHEMA.INDEX_COLUMNS group by INDEX_SCHEMA, INDEX_NAME) k
	on k.INDEX_SCHEMA = i.INDEX_SCHEMA and k.INDEX_NAME = i.INDEX_NAME
where i.TABLE_SCHEMA <> 'INFORMATION_SCHEMA';

-- User types are domains; UDT_TYPE 1005 (a distinct type), super_id the parent domain.
create or replace view all_types as
select DOMAIN_SCHEMA || '.' || DOMAIN_NAME as type_id, PARENT_DOMAIN_SCHEMA || '.' || PARENT_DOMAIN_NAME as super_id,
	DOMAIN_NAME as type_name, DOMAIN_SCHEMA as schema_id, 1005 as udt_type, REMARKS as spec, DATA_TYPE as member_dt,
	coalesce(CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION) as member_scale
from INFORMATION_SCHEMA.DOMAINS;

create or replace view dual as select 1 as id;
