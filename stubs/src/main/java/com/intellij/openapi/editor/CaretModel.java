// Stand-in for the host's caret model: the caret stands at the offset it was moved to.
package com.intellij.openapi.editor;

public class CaretModel {
  private int myOffset;

  public int getOffset() {
    return myOffset;
  }

  public void moveToOffset(int offset) {
    myOffset = offset;
  }

  public void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) {
    myOffset += columnShift;
  }

  /** The stand-in does not track lines: the caret's offset as a column of the first line. */
  public LogicalPosition getLogicalPosition() {
    return new LogicalPosition(0, myOffset);
  }

  public void addCaretListener(com.intellij.openapi.editor.event.CaretListener listener) {
  }
}
