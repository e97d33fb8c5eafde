package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.psi.OraModelClauseImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of Oracle trees: the shared SQL classes, the MODEL clause and constructor definitions.
 */
public class OracleElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);
        registerImplementation(ourMap, OracleElementTypes.ORA_MODEL_CLAUSE, OraModelClauseImpl.class);
        registerImplementation(ourMap, OracleElementTypes.ORA_CONSTRUCTOR_DEFINITION, OraConstructorDefinitionImpl.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    return getCompositeType(name, "ORA_");
  }
}
