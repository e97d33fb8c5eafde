/*
 * A table or view that lists its table columns as a family.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.Family;

import org.jetbrains.annotations.NotNull;

public interface BasicTable extends BasicTableOrView {
  @NotNull
  Family<? extends BasicTableColumn> getColumns();
}
