// Stand-in for the database plug-in's grid index (of the model or the view): its number.
package com.intellij.database.datagrid;

public abstract class Index {
  public abstract int asInteger();
}
