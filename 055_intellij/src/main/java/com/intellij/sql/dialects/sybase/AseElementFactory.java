/*
 * Maps Sybase ASE element types to PSI classes: the defaults, a batch block as the shared block
 * statement, and EXECUTE as an ASE call statement. The map is built once, when getStaticInfo first
 * touches the holder class.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sybase.psi.AseCallStatementImpl;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of Sybase ASE trees: the shared SQL classes.
 */
public class AseElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      // The defaults are registered first and the dialect's own entries after them, all under the
      // map's lock.
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);
        registerImplementation(ourMap, AseElementTypes.ASE_BATCH_BLOCK, SqlBlockStatementImpl.class);
        registerImplementation(ourMap, getCompositeType("ASE_EXECUTE_STATEMENT"), AseCallStatementImpl.class);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    return getCompositeType(name, "ASE_");
  }
}
