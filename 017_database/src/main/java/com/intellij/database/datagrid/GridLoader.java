/*
 * Declares the page moves a grid can ask of its loader. Each move takes the request source that
 * started it.
 */
package com.intellij.database.datagrid;

import org.jetbrains.annotations.NotNull;

/** Loads a grid's pages for a source. */
public interface GridLoader<Row, Column> {
  void reloadCurrentPage(@NotNull GridRequestSource<Row, Column> source);

  void loadNextPage(@NotNull GridRequestSource<Row, Column> source);

  void loadPreviousPage(@NotNull GridRequestSource<Row, Column> source);

  void loadLastPage(@NotNull GridRequestSource<Row, Column> source);

  void loadFirstPage(@NotNull GridRequestSource<Row, Column> source);

  /**
   * Asks for the full row count apart from loading any page.
   */
  void updateTotalRowCount(@NotNull GridRequestSource<Row, Column> source);

  /**
   * Reloads with the current filter and sort order applied.
   */
  void applyFilterAndSorting(@NotNull GridRequestSource<Row, Column> source);

  /** Loads the page from the offset (from 0). */
  void load(@NotNull GridRequestSource<Row, Column> source, int offset);
}
