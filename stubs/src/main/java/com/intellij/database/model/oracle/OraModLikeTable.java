// Stand-in for the database plug-in's modifiable Oracle table or view: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicModLikeTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;

public interface OraModLikeTable extends OraLikeTable, BasicModLikeTable, OraModObject {
  ModPositioningNamingFamily<OraModLikeColumn> getColumns();

  void setComment(String comment);
}
