// Stand-in for the database plug-in's Oracle table column: plain.
package com.intellij.database.model.oracle;

public interface OraModTableColumn extends OraModLikeColumn {
  void setDefaultExpression(String expression);
}
