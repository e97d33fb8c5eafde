// Stand-in for the database plug-in's factory of models: a model of the generic elements (GenericModel) for every kind of server.
package com.intellij.database.model.impl;

import com.intellij.database.model.basic.BasicModModel;
import org.jetbrains.dekaf.Rdbms;

public interface ModelFactory {
  default BasicModModel createModel(Rdbms rdbms) {
    return new GenericModel(rdbms);
  }
}
