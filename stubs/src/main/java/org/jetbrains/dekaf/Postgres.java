// Stand-in for the vendor's database access library's Postgres support: its server kind.
package org.jetbrains.dekaf;

public final class Postgres {
  public static final Rdbms RDBMS = Rdbms.of("POSTGRES");
}
