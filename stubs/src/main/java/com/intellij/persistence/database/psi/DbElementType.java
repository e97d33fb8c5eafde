// Stand-in for the persistence plug-in's kind of database object: a name and the kind it sits in; a kind accepts only itself.
package com.intellij.persistence.database.psi;

public class DbElementType {
  public static final DbElementType CATALOG = new DbElementType("catalog", null);
  public static final DbElementType SCHEMA = new DbElementType("schema", CATALOG);
  public static final DbElementType TABLE = new DbElementType("table", SCHEMA);
  public static final DbElementType COLUMN = new DbElementType("column", TABLE);
  public static final DbElementType INDEX = new DbElementType("index", TABLE);
  public static final DbElementType FUNCTION = new DbElementType("function", SCHEMA);
  public static final DbElementType PROCEDURE = new DbElementType("procedure", SCHEMA);
  public static final DbElementType MODULE = new DbElementType("module", SCHEMA);
  public static final DbElementType CONSTRAINT = new DbElementType("constraint", TABLE);

  private final String myName;
  private final DbElementType myParentType;

  public DbElementType(String name, DbElementType parentType) {
    myName = name;
    myParentType = parentType;
  }

  public String getName() {
    return myName;
  }

  public DbElementType getParentType() {
    return myParentType;
  }

  public javax.swing.Icon getDefaultIcon() {
    return null;
  }

  /** Whether the kind stands for several kinds rather than one of the database model's. */
  public boolean isSynthetic() {
    return false;
  }

  public boolean accepts(DbElementType type) {
    return this == type;
  }

  @Override
  public String toString() {
    return myName;
  }
}
