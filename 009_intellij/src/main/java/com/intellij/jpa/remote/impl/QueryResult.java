/*
 * Serves the rows of one select to the IDE over RMI, keeping the list in this JVM and walking it
 * with a cursor that next moves forward. getObject reads the current row, so next must return true
 * before the first read. getColumnInfos does not use the cursor; it infers column types from a
 * window of rows.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteQueryResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

/**
 * The rows of a select. A row of several values is an array; values of JDK classes cross to the IDE as they
 * are, others (entities, the provider's types) as their text.
 */
public class QueryResult extends UnicastRemoteObject implements RemoteQueryResult {
  private final List<?> myRows;
  private int myIndex = -1;

  public QueryResult(List<?> rows) throws RemoteException {
    myRows = rows;
  }

  public Column[] getColumnInfos(int start, int pageSize, String[] expectedColumnNames) {
    // With no rows, the width comes from the expected names, with at least one column; otherwise
    // the first row sets it, an array giving its length and any other value one column.
    int count = myRows.isEmpty() ? Math.max(expectedColumnNames.length, 1) : width(myRows.get(0));
    // A negative start counts from the end: with 10 rows, start -1 becomes 10, the last row, and
    // -3 becomes 8.
    if (start < 0) start = myRows.size() + start + 1;
    // start is 1-based while end is a 0-based exclusive index: start 3 with pageSize 5 scans list
    // indices 2 to 6, capped at the row count.
    int end = pageSize > 0 ? Math.min(myRows.size(), start - 1 + pageSize) : myRows.size();
    Column[] columns = new Column[count];
    for (int i = 0; i < count; i++) {
      Class<?> valueClass = Object.class;
      // A column's type is the class of its first non-null value in the window; a window that is
      // all null leaves Object.
      for (int row = Math.max(start - 1, 0); row < end && valueClass == Object.class; row++) {
        Object value = value(myRows.get(row), i);
        if (value != null) valueClass = value.getClass();
      }
      // Expected names cover the leading columns and the rest are named by their 1-based number,
      // so an unnamed third column is called 3.
      String name = i < expectedColumnNames.length ? expectedColumnNames[i] : String.valueOf(i + 1);
      columns[i] = new Column(name, valueClass.getSimpleName(), valueClass.getName());
    }
    return columns;
  }

  public int getSize() {
    return myRows.size();
  }

  public boolean next() {
    // The cursor starts at -1, before the first row; at the last row it returns false without
    // moving.
    if (myIndex + 1 >= myRows.size()) return false;
    myIndex++;
    return true;
  }

  public Object getObject(int column) {
    Object value = value(myRows.get(myIndex), column - 1);
    // Values of bootstrap-loaded JDK classes, such as String, Integer or Object[], pass unchanged;
    // any other value, such as an entity, is sent as its String.valueOf text.
    return value == null || value.getClass().getClassLoader() == null ? value : String.valueOf(value);
  }

  private static int width(Object row) {
    return row instanceof Object[] ? ((Object[])row).length : 1;
  }

  private static Object value(Object row, int index) {
    return row instanceof Object[] ? ((Object[])row)[index] : row;
  }

  /**
   * Being Serializable and not remote, a column description is copied to the IDE by value.
   */
  public static class Column implements Serializable {
    public final String name;
    public final String type;
    public final String clazz;

    public Column(String name, String type, String clazz) {
      this.name = name;
      this.type = type;
      this.clazz = clazz;
    }
  }
}
