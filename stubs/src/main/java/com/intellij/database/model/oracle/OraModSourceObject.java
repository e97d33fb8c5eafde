// Stand-in for the database plug-in's Oracle object with a source that may be invalid (views, packages, bodies): plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicSourceAware;

public interface OraModSourceObject extends OraModObject, BasicSourceAware {
  void setInvalid(boolean invalid);
}
