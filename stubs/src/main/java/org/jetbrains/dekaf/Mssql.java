// Stand-in for the vendor's database access library's Mssql support: its server kind.
package org.jetbrains.dekaf;

public final class Mssql {
  public static final Rdbms RDBMS = Rdbms.of("MSSQL");
}
