/*
 * Holds a grid's paging in plain mutable fields: the loader writes the page bounds, the page size
 * and the total through the setters, and readers of GridPagingModel get back exactly what was
 * written, with no checks or derived values.
 */
package com.intellij.database.datagrid;

import com.intellij.database.settings.DatabaseSettings;
import org.jetbrains.annotations.NotNull;

/** A grid's paging as its loader sets it; the page size starts as the settings' one. */
public abstract class GridPagingModelImpl<Row, Column> implements GridPagingModel<Row, Column> {
  private int myPageStart = 1;
  /**
   * Starts at 0, so before any page is set the end lies below the start of 1.
   */
  private int myPageEnd;
  /**
   * Read from the settings once per instance, so a later change of the settings' page size does
   * not reach an existing model.
   */
  private int myPageSize = DatabaseSettings.getSettings().getPageSize();
  private int myTotalRowCount;
  private boolean myTotalRowCountPrecise;

  protected GridPagingModelImpl(@NotNull GridModel<Row, Column> model) {
  }

  @Override
  public int getPageStart() {
    return myPageStart;
  }

  public void setPageStart(int pageStart) {
    myPageStart = pageStart;
  }

  @Override
  public int getPageEnd() {
    return myPageEnd;
  }

  public void setPageEnd(int pageEnd) {
    myPageEnd = pageEnd;
  }

  @Override
  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  @Override
  public int getTotalRowCount() {
    return myTotalRowCount;
  }

  @Override
  public boolean isTotalRowCountPrecise() {
    return myTotalRowCountPrecise;
  }

  public void setTotalRowCount(int totalRowCount, boolean precise) {
    myTotalRowCount = totalRowCount;
    myTotalRowCountPrecise = precise;
  }

  /** The paging of a result loaded a page at a time. */
  public static class MultiPage<Row, Column> extends GridPagingModelImpl<Row, Column> {
    public MultiPage(@NotNull GridModel<Row, Column> model) {
      super(model);
    }
  }
}
