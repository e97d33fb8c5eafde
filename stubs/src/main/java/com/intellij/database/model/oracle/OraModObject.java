// Stand-in for the database plug-in's Oracle object with an id and timestamps: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicModElement;

import java.sql.Timestamp;

public interface OraModObject extends BasicModElement {
  long getObjectId();

  void setObjectId(long objectId);

  Timestamp getCreatedTimestamp();

  void setCreatedTimestamp(Timestamp timestamp);

  Timestamp getModifiedTimestamp();

  void setModifiedTimestamp(Timestamp timestamp);
}
