// Stand-in for the host's popup: plain, nothing is shown.
package com.intellij.openapi.ui.popup;

public interface JBPopup extends com.intellij.openapi.Disposable {
  @Override
  default void dispose() {
  }

  default void showInFocusCenter() {
  }

  default void show(com.intellij.ui.awt.RelativePoint point) {
  }

  default void cancel() {
  }

  default void pack(boolean width, boolean height) {
  }

  default void showCenteredInCurrentWindow(com.intellij.openapi.project.Project project) {
  }

  default boolean isVisible() {
    return false;
  }

  default boolean isDisposed() {
    return false;
  }

  /** The user data of the class the builder added: none kept here. */
  default <T> T getUserData(Class<T> userDataClass) {
    return null;
  }

  default void showInBestPositionFor(com.intellij.openapi.editor.Editor editor) {
  }

  default void showUnderneathOf(java.awt.Component component) {
  }

  default void showInBestPositionFor(com.intellij.openapi.actionSystem.DataContext dataContext) {
  }
}
