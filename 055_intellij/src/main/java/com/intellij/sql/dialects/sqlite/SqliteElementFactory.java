/*
 * Maps SQLite composite element types to their PSI classes, using the default table plus a SQLite
 * class for CREATE SCHEMA, built once in a lazily loaded holder.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sqlite.psi.SqliteCreateSchemaStatementImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class SqliteElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // The defaults are filled in first, and the CREATE SCHEMA mapping is registered after them.
      getDefaultRegistrations(ourMap);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SCHEMA_STATEMENT, SqliteCreateSchemaStatementImpl.class);
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String tokenType) {
    // Looks up a composite type by name under the "SQLITE_" prefix.
    return getCompositeType(tokenType, "SQLITE_");
  }
}
