/*
 * Builds the PSI registration table for PostgreSQL trees once, starting from the default
 * registrations and adding the rule statement class. getCompositeType hands the name on together
 * with the PG_ prefix.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgresql.psi.PgCreateRuleStatement;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of PostgreSQL trees: the shared SQL classes, and the rule statement's own.
 */
public class PostgresqlElementFactory extends SqlElementFactory {
  /**
   * This is a holder class. Java runs its static block only when getStaticInfo first reads ourMap,
   * so the table is filled lazily and once.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);
        registerImplementation(ourMap, PgTypes.PG_CREATE_RULE_STATEMENT, PgCreateRuleStatement.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    return getCompositeType(name, "PG_");
  }
}
