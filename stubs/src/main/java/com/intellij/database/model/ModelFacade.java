// Stand-in for the database plug-in's model facade per server: its meta model of object kinds.
package com.intellij.database.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.meta.BasicMetaModel;

public final class ModelFacade {
  private static final ModelFacade INSTANCE = new ModelFacade();

  public static ModelFacade forDbms(Dbms dbms) {
    return INSTANCE;
  }

  public BasicMetaModel<?> getMetaModel() {
    return BasicMetaModel.INSTANCE;
  }
}
