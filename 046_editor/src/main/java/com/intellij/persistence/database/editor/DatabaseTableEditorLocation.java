/*
 * Marks a cell of a database table file editor by row and column, so that locations in it can be
 * ordered.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;

/**
 * A cell of the table editor's grid; places compare by row, then column.
 */
public class DatabaseTableEditorLocation implements FileEditorLocation {
  private final DatabaseTableFileEditor myEditor;
  private final int myRow;
  private final int myColumn;

  public DatabaseTableEditorLocation(DatabaseTableFileEditor editor, int row, int column) {
    myEditor = editor;
    myRow = row;
    myColumn = column;
  }

  public FileEditor getEditor() {
    return myEditor;
  }

  public int compareTo(FileEditorLocation o) {
    DatabaseTableEditorLocation other = (DatabaseTableEditorLocation)o;
    // Rows decide first and columns only break a tie, so row 2, column 9 sorts before row 3,
    // column 0. The cast throws for a location of any other kind.
    return myRow != other.myRow ? Integer.compare(myRow, other.myRow) : Integer.compare(myColumn, other.myColumn);
  }
}
