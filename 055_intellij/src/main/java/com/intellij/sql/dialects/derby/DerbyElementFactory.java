/*
 * Supplies Derby's PSI registrations: a holder class, set up on first use, fills one Info with the
 * shared defaults, and composite element types are looked up by name under the DERBY_ prefix.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of Derby trees: the shared SQL classes.
 */
public class DerbyElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);
      }
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(final String name) {
    return getCompositeType(name, "DERBY_");
  }
}
