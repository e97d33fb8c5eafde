// Stand-in for the vendor's database access library's facade of one database: the kind of its server, its connection (none
// unless the facade has one).
package org.jetbrains.dekaf.core;

import org.jetbrains.dekaf.Rdbms;

public interface DBFacade {
  Rdbms rdbms();

  default java.sql.Connection getConnection() {
    return null;
  }
}
