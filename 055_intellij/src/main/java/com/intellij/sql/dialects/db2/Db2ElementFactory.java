/*
 * Gives the DB2 parser's element factory one shared registration table, which is filled with the
 * default registrations when the nested holder class first loads.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Makes the PSI of DB2 trees: the shared SQL classes.
 */
public class Db2ElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      // The table is filled while its lock is held.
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
    return getCompositeType(name, "DB2_");
  }
}
