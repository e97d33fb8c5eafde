// Stand-in for the database plug-in's typed model object contract: plain.
package com.intellij.database.model;

import com.intellij.database.types.DasType;

public interface DasTypedObject extends DasObject {
  DasType getDasType();

  /** The declared type: not known here. */
  default DataType getDataType() {
    return DataType.UNKNOWN;
  }
}
