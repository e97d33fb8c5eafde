package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.dekaf.Rdbms;

import java.util.function.Function;

/**
 * A database model: the tree its elements stand in, of a kind of server.
 */
public interface BasicModel extends com.intellij.database.model.DasModel {
  Rdbms getRdbms();


  @Override
  default com.intellij.util.containers.JBIterable<? extends com.intellij.database.model.DasObject> getModelRoots() {
    return com.intellij.util.containers.JBIterable.from(java.util.List.of(getRoot()));
  }

  /** The server the model is of, as its database kind's code names it. */
  default com.intellij.database.Dbms getDbms() {
    Rdbms rdbms = getRdbms();
    return rdbms == null ? com.intellij.database.Dbms.UNKNOWN : com.intellij.database.Dbms.fromString(rdbms.code);
  }

  @NotNull
  BasicRoot getRoot();

  /** What the reader reads of the model, the model unchanged meanwhile. */
  default <T> T read(@NotNull Function<? super BasicModel, T> reader) {
    return reader.apply(this);
  }
}
