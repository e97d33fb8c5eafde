/*
 * Maps T-SQL element types to PSI classes: the defaults, a batch block as the shared block
 * statement, and both procedure calls and EXECUTE as one call class. The map is built once, when
 * getStaticInfo first touches the holder class.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.psi.TsqlCallStatementImpl;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of T-SQL trees: the shared SQL classes.
 */
public class TsqlElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      // The defaults are registered first and the dialect's entries after them, all under the
      // map's lock.
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);
        registerImplementation(ourMap, TsqlElementTypes.TSQL_BATCH_BLOCK, SqlBlockStatementImpl.class);
        registerImplementation(ourMap, getCompositeType("TSQL_PROCEDURE_CALL_STATEMENT"), TsqlCallStatementImpl.class);
        registerImplementation(ourMap, getCompositeType("TSQL_EXECUTE_STATEMENT"), TsqlCallStatementImpl.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    return getCompositeType(name, "TSQL_");
  }
}
