// Stand-in for the database plug-in's Oracle index: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicIndex;

import java.util.List;
import java.util.Set;

public interface OraModIndex extends BasicIndex, OraModObject {
  default boolean getNameSurrogate() {
    return isNameSurrogate();
  }

  void setNameSurrogate(boolean surrogate);

  default boolean getUnique() {
    return isUnique();
  }

  void setUnique(boolean unique);

  default boolean getClustering() {
    return isClustering();
  }

  void setClustering(boolean clustering);

  String getTablespaceName();

  void setTablespaceName(String name);

  void setColNames(List<String> names);

  void setReverseColNames(Set<String> names);
}
