// Stand-in for the vendor's database access library's Mysql support: its server kind.
package org.jetbrains.dekaf;

public final class Mysql {
  public static final Rdbms RDBMS = Rdbms.of("MYSQL");
}
