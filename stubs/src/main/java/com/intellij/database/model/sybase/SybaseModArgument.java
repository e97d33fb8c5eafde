// Stand-in for the database plug-in's Sybase ASE routine argument: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModElement;

import org.jetbrains.annotations.Nullable;

public interface SybaseModArgument extends BasicArgument, BasicModElement {
  /** An argument may have no name. */
  @Override
  @Nullable
  String getName();

  void setName(@Nullable String name);
}
