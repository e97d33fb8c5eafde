/*
 * Supplies the HSQLDB dialect's table from composite element types to PSI implementation classes.
 * The table is built once, on first use, from the shared default registrations followed by the
 * HSQLDB-specific entries. getStaticInfo hands that table to the base factory. The parser
 * definition's createElement calls go through this factory.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.impl.SqlSequenceValueExpressionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class HsqlElementFactory extends SqlElementFactory {
  /**
   * Holder class: the JVM runs its static initializer once, when getStaticInfo first reads ourMap,
   * so the table is not built until the factory is actually used.
   */
  private static class LazyData {
    private static final SqlElementFactory.Info ourMap;

    static {
      ourMap = new SqlElementFactory.Info();
      // The default registrations go in first, and every dialect-specific mapping below is applied
      // after them.
      SqlElementFactory.getDefaultRegistrations(ourMap);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, SqlCreateSequenceStatementImpl.class);
      // CALL statements get no dedicated class and use the generic statement implementation.
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
      // Unlike the other keys, this type comes from HsqlTokens; HsqlParser produces such nodes
      // through sequence_value_expression.
      SqlElementFactory.registerImplementation(ourMap, HsqlTokens.HSQL_SEQUENCE_VALUE_EXPRESSION, SqlSequenceValueExpressionImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, SqlAsExpressionImpl.class);
      // ALTER SCHEMA and ALTER CATALOG map to the same implementation class.
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_CATALOG_STATEMENT, SqlAlterStatementImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  @SuppressWarnings("unused")
  public static IElementType getCompositeType(String name) {
    // Looks the name up in the base factory with the "HSQL_" prefix, so names are matched against
    // this dialect's types.
    return SqlElementFactory.getCompositeType(name, "HSQL_");
  }
}
