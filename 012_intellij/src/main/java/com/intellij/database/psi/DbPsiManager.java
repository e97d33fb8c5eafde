package com.intellij.database.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A provider of data sources (DDL files, connections ...) in the project's database PSI. */
public interface DbPsiManager {
  @NotNull
  List<DbDataSourceElement> getDataSources();
}
