// Stand-in for the persistence plug-in's generic database dialect: plain.
package com.intellij.persistence.database.dialects;

public class GenericDialect implements DatabaseDialect {
  public static final GenericDialect INSTANCE = new GenericDialect();

  @Override
  public String getName() {
    return "GENERIC";
  }
}
