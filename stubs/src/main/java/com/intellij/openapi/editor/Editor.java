// Stand-in for the host's text editor: members answer plainly unless an implementation overrides them; listeners are not told.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor extends com.intellij.openapi.util.UserDataHolder {
  default Project getProject() {
    return null;
  }

  default CaretModel getCaretModel() {
    return new CaretModel();
  }

  default Document getDocument() {
    return null;
  }

  default com.intellij.openapi.editor.markup.MarkupModel getMarkupModel() {
    return new com.intellij.openapi.editor.markup.MarkupModel();
  }

  default boolean isDisposed() {
    return false;
  }

  /** An editor keeps no user data unless it is one that does. */
  default <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return null;
  }

  default <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
  }

  default javax.swing.JComponent getComponent() {
    return null;
  }

  /** The component the text is painted on: the editor's component here. */
  default javax.swing.JComponent getContentComponent() {
    return getComponent();
  }

  default SelectionModel getSelectionModel() {
    return new SelectionModel();
  }

  default FoldingModel getFoldingModel() {
    return new FoldingModel();
  }

  default java.awt.Point logicalPositionToXY(LogicalPosition position) {
    return new java.awt.Point(0, 0);
  }

  default com.intellij.openapi.editor.EditorSettings getSettings() {
    return new com.intellij.openapi.editor.EditorSettings();
  }

  default javax.swing.JComponent getHeaderComponent() {
    return null;
  }

  default void setHeaderComponent(javax.swing.JComponent header) {
  }

  default void addEditorMouseMotionListener(com.intellij.openapi.editor.event.EditorMouseMotionListener listener) {
  }

  default LogicalPosition xyToLogicalPosition(java.awt.Point point) {
    return new LogicalPosition(0, 0);
  }

  default ScrollingModel getScrollingModel() {
    return new ScrollingModel();
  }

  default com.intellij.openapi.editor.colors.EditorColorsScheme getColorsScheme() {
    return com.intellij.openapi.editor.colors.EditorColorsManager.getInstance().getGlobalScheme();
  }
}
