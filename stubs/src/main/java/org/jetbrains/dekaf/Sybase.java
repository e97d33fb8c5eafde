// Stand-in for the vendor's database access library's Sybase support: its server kind.
package org.jetbrains.dekaf;

public final class Sybase {
  public static final Rdbms RDBMS = Rdbms.of("SYBASE");
}
