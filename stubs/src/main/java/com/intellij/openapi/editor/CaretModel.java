// Stand-in for the host's caret model: the caret stands at the offset it was moved to.
package com.intellij.openapi.editor;

public class CaretModel {
  private int myOffset;
  private Document myDocument;

  public CaretModel() {
  }

  /** A caret in the document, which knows its lines. */
  public CaretModel(Document document) {
    myDocument = document;
  }

  /** Where the caret's line ends: the start of the next line, else the document's end (the caret's offset without a document). */
  public int getVisualLineEnd() {
    if (myDocument == null) return myOffset;
    String text = myDocument.getText();
    int end = text.indexOf('\n', myOffset);
    return end < 0 ? text.length() : end + 1;
  }

  public int getOffset() {
    return myOffset;
  }

  /** The carets: the one caret of the stand-in. */
  public java.util.List<Caret> getAllCarets() {
    return java.util.List.of(this::getOffset);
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
