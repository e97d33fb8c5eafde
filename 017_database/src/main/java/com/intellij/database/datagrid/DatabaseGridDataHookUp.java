package com.intellij.database.datagrid;

import com.intellij.database.DataBus;
import com.intellij.database.model.DasTable;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The hook-up of a grid of a database table: the table its changes go to, unless the grid is read-only. */
public abstract class DatabaseGridDataHookUp extends DataBusGridDataHookUp {
  protected DatabaseGridDataHookUp(@NotNull Project project, @NotNull DataBus.Consuming messageBus) {
    super(project, messageBus);
  }

  public abstract @Nullable DasTable getDatabaseTable();

  public abstract boolean isReadOnly();
}
