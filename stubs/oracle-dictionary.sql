-- Oracle stand-in: Oracle's dictionary views user_tables, user_tab_columns and user_col_comments over MariaDB's information_schema, for the current database (DATABASE()); run it in the database that holds the tables.
CREATE OR REPLACE VIEW user_tables AS
SELECT UPPER(table_name) table_name
  FROM information_schema.tables
 WHERE table_schema = DATABASE() AND table_type = 'BASE TABLE';

CREATE OR REPLACE VIEW user_tab_columns AS
SELECT UPPER(table_name) table_name, UPPER(column_name) column_name,
       CASE WHEN data_type IN ('varchar', 'char') THEN 'VARCHAR2'
            WHEN data_type IN ('tinyint', 'smallint', 'mediumint', 'int', 'bigint', 'decimal') THEN 'NUMBER'
            WHEN data_type IN ('date', 'datetime') THEN 'DATE'
            ELSE UPPER(data_type) END data_type,
       CASE is_nullable WHEN 'YES' THEN 'Y' ELSE 'N' END nullable,
       COALESCE(character_maximum_length, 22) data_length,
       ordinal_position column_id
  FROM information_schema.columns
 WHERE table_schema = DATABASE();

CREATE OR REPLACE VIEW user_col_comments AS
SELECT UPPER(table_name) table_name, UPPER(column_name) column_name, column_comment comments
  FROM information_schema.columns
 WHERE table_schema = DATABASE();
