// Stand-in for the vendor's database access library's facade of one database: the kind of its server.
package org.jetbrains.dekaf.core;

import org.jetbrains.dekaf.Rdbms;

public interface DBFacade {
  Rdbms rdbms();
}
