// Stand-in for the database plug-in's PostgreSQL column of a table or view: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicColumn;
import com.intellij.database.model.basic.BasicModElement;

public interface PostgresModLikeColumn extends BasicColumn, BasicModElement {
  void setComment(String comment);
}
