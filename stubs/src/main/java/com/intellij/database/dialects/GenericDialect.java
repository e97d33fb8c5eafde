// Stand-in for the database plug-in's generic dialect: plain.
package com.intellij.database.dialects;

public class GenericDialect extends DatabaseDialectEx {
  public static final GenericDialect INSTANCE = new GenericDialect();
}
