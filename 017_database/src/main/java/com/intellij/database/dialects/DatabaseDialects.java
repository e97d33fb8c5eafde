package com.intellij.database.dialects;

/** The database dialects: the generic one, and which are generic. */
public final class DatabaseDialects {
  private DatabaseDialects() {
  }

  public static DatabaseDialect getGenericDialect() {
    return GenericDialect.INSTANCE;
  }

  public static boolean isGenericDialect(DatabaseDialect dialect) {
    return dialect == GenericDialect.INSTANCE;
  }
}
