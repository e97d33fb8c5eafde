// Stand-in for the vendor's database access library's Oracle support: its server kind.
package org.jetbrains.dekaf;

public final class Oracle {
  public static final Rdbms RDBMS = Rdbms.of("ORACLE");
}
