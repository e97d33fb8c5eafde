package com.intellij.database.datagrid;

import org.jetbrains.annotations.Nullable;

/** Who asked a grid for a request (an action, the grid itself): its listeners are told of the request by it. */
public class GridRequestSource<Row, Column> {
  public final Object source;

  public GridRequestSource() {
    this(null);
  }

  public GridRequestSource(@Nullable Object source) {
    this.source = source;
  }
}
