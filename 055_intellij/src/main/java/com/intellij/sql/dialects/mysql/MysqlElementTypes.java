/*
 * Declares the MySQL element types: the file type bound to MysqlDialect.INSTANCE and composite
 * types fetched from SqlTokenRegistry by name. Interface fields are constants created when the
 * interface initializes, which MysqlElementFactory triggers by reading MYSQL_SQL_FILE. The nested
 * Extra interface holds MySQL-specific database object kinds and the reference types bound to
 * them.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface MysqlElementTypes {
  IFileElementType MYSQL_SQL_FILE = new SqlFileElementType("MYSQL_SQL_FILE", MysqlDialect.INSTANCE);

  interface Extra {
    /**
     * Object kinds handed to the reference factories below, each created with a null second
     * argument.
     */
    DbElementType CONDITION = new SqlDbElementType("condition", null);
    DbElementType EVENT = new SqlDbElementType("event", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType STATEMENT = new SqlDbElementType("statement", null);

    /**
     * Each assumes the registry returns the instance built by the given factory for this name.
     */
    SqlReferenceElementType MYSQL_EVENT_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_EVENT_REFERENCE", SqlReferenceElementType.factory(EVENT, false));
    SqlReferenceElementType MYSQL_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType MYSQL_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType MYSQL_STATEMENT_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_STATEMENT_REFERENCE", SqlReferenceElementType.factory(STATEMENT, false));
  }

  /**
   * Uses the stub-backed alter type, whose factory takes the table reference type;
   * MysqlElementFactory pairs it with MysqlRenameTableStatement.
   */
  SqlAlterStatementStubElementType MYSQL_RENAME_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_RENAME_TABLE_STATEMENT", SqlAlterStatementStubElementType.factory(SqlElementTypes.SQL_TABLE_REFERENCE));
  /**
   * Name-only lookups; MysqlElementFactory maps LOAD XML and LOAD DATA to MysqlLoadStatementImpl
   * and HANDLER and DESCRIBE to SqlDmlStatementImpl.
   */
  SqlCompositeElementType MYSQL_LOAD_XML_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_LOAD_XML_STATEMENT");
  SqlCompositeElementType MYSQL_LOAD_DATA_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_LOAD_DATA_STATEMENT");
  SqlCompositeElementType MYSQL_HANDLER_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_HANDLER_STATEMENT");
  SqlCompositeElementType MYSQL_DESCRIBE_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_DESCRIBE_STATEMENT");
}
