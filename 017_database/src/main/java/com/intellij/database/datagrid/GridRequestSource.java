package com.intellij.database.datagrid;

/** Who asked a grid for a request (an action, the grid itself): its listeners are told of the request by it. */
public class GridRequestSource<Row, Column> {
}
