/*
 * Supplies the table that maps MySQL composite element types to PSI implementation classes. The
 * table is filled once in LazyData, first with the generic registrations and then with MySQL
 * statement types, and getStaticInfo hands it to the base factory.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.mysql.psi.MysqlCreateTableStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlLoadStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlRenameTableStatement;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlDmlStatementImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

import static com.intellij.sql.dialects.mysql.MysqlElementTypes.MYSQL_DESCRIBE_STATEMENT;
import static com.intellij.sql.dialects.mysql.MysqlElementTypes.MYSQL_HANDLER_STATEMENT;
import static com.intellij.sql.dialects.mysql.MysqlElementTypes.MYSQL_LOAD_DATA_STATEMENT;
import static com.intellij.sql.dialects.mysql.MysqlElementTypes.MYSQL_RENAME_TABLE_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ALTER_CATALOG_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CALL_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT;

public class MysqlElementFactory extends SqlElementFactory {
  static { MysqlElementTypes.MYSQL_SQL_FILE.getLanguage(); }

  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      // The class initializer runs once; the monitor on ourMap is held while the map is filled.
      synchronized(ourMap) {
        // Generic registrations go in first; the MySQL entries below are registered into the same
        // map after them.
        getDefaultRegistrations(ourMap);

        registerImplementation(ourMap, SQL_CREATE_TABLE_STATEMENT, MysqlCreateTableStatementImpl.class);
        registerImplementation(ourMap, MYSQL_RENAME_TABLE_STATEMENT, MysqlRenameTableStatement.class);
        registerImplementation(ourMap, MYSQL_LOAD_DATA_STATEMENT, MysqlLoadStatementImpl.class);
        // LOAD DATA and LOAD XML share one implementation class.
        registerImplementation(ourMap, MysqlElementTypes.MYSQL_LOAD_XML_STATEMENT, MysqlLoadStatementImpl.class);
        // HANDLER and DESCRIBE reuse the generic DML statement class; the two ALTER types below
        // reuse the generic alter class.
        registerImplementation(ourMap, MYSQL_HANDLER_STATEMENT, SqlDmlStatementImpl.class);
        registerImplementation(ourMap, MYSQL_DESCRIBE_STATEMENT, SqlDmlStatementImpl.class);
        registerImplementation(ourMap, SQL_ALTER_CATALOG_STATEMENT, SqlAlterStatementImpl.class);
        registerImplementation(ourMap, SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);

        registerImplementation(ourMap, SQL_CALL_STATEMENT, SqlStatementImpl.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    // Looks up a composite type by name, passing the MYSQL_ prefix as the second argument.
    return getCompositeType(name, "MYSQL_");
  }

}
