/*
 * Builds the Oracle dialect's table from node types to PSI classes and hands it to the shared SQL
 * factory. The table is filled once, inside a nested holder class. Java runs that class's static
 * initializer only when getStaticInfo first reads its field, so no registration work happens
 * before the factory is first asked. The shared registrations go in first, and the Oracle-specific
 * node types are added after them.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.psi.OraCreateDatabaseStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateDirectoryStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateOperatorStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreatePackageStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateProfileStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateTypeStatement;
import com.intellij.sql.dialects.oracle.psi.OraInsertStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraModelClauseImpl;
import com.intellij.sql.dialects.oracle.psi.OraTableReferencingExpression;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of Oracle trees: the shared SQL classes, the MODEL clause and constructor definitions.
 */
public class OracleElementFactory extends SqlElementFactory {
  /**
   * Holder class: the JVM runs its static block once, on first access, and other threads wait
   * until that finishes.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      synchronized (ourMap) {
        // The shared SQL registrations come first, so the Oracle node types below are added on top
        // of them.
        getDefaultRegistrations(ourMap);
        registerImplementation(ourMap, OracleElementTypes.ORA_MODEL_CLAUSE, OraModelClauseImpl.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CONSTRUCTOR_DEFINITION, OraConstructorDefinitionImpl.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_DATABASE_STATEMENT, OraCreateDatabaseStatement.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_DIRECTORY_STATEMENT, OraCreateDirectoryStatement.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_OPERATOR_STATEMENT, OraCreateOperatorStatement.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_PACKAGE_STATEMENT, OraCreatePackageStatement.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_PROFILE_STATEMENT, OraCreateProfileStatement.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_TYPE_STATEMENT, OraCreateTypeStatement.class);
        // The insert statement's node type comes from OraTypes, unlike the other node types here,
        // which come from OracleElementTypes.
        registerImplementation(ourMap, OraTypes.ORA_INSERT_STATEMENT, OraInsertStatementImpl.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_TABLE_REFERENCING_EXPRESSION, OraTableReferencingExpression.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    // Reading the field is what triggers the one-time fill of the table.
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    // Forwards to the shared lookup, passing "ORA_" as the prefix argument.
    return getCompositeType(name, "ORA_");
  }
}
