// Stand-in for the database plug-in's generated models: one model for every kind of server, of generic elements
// (GenericElement) that hold the kinds of children a kind holds and keep the properties they are given.
package com.intellij.database.model.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModRoot;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.dekaf.Rdbms;

public final class GenericModel implements BasicModModel {
  private final Rdbms myRdbms;
  private final Root myRoot = new Root(this);

  public GenericModel(Rdbms rdbms) {
    myRdbms = rdbms;
  }

  @Override
  public Rdbms getRdbms() {
    return myRdbms;
  }

  @Override
  @NotNull
  public BasicModRoot getRoot() {
    return myRoot;
  }

  static final class Root extends GenericElement implements BasicModRoot {
    private final GenericModel myModel;

    Root(GenericModel model) {
      super(ObjectKind.ROOT, null);
      myModel = model;
    }

    @Override
    @NotNull
    public BasicModModel getModel() {
      return myModel;
    }
  }
}
