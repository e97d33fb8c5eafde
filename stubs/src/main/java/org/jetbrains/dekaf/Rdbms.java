// Stand-in for the vendor's database access library's kind of database server: a code, one instance a code.
package org.jetbrains.dekaf;

import java.util.concurrent.ConcurrentHashMap;

public final class Rdbms {
  private static final ConcurrentHashMap<String, Rdbms> ALL = new ConcurrentHashMap<>();

  public final String code;

  private Rdbms(String code) {
    this.code = code;
  }

  public static Rdbms of(String code) {
    return ALL.computeIfAbsent(code, Rdbms::new);
  }

  @Override
  public String toString() {
    return code;
  }
}
