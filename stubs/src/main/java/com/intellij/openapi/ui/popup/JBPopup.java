// Stand-in for the host's popup: plain, nothing is shown.
package com.intellij.openapi.ui.popup;

public interface JBPopup {
  default void showInFocusCenter() {
  }

  default void cancel() {
  }

  default boolean isVisible() {
    return false;
  }

  default void showInBestPositionFor(com.intellij.openapi.editor.Editor editor) {
  }
}
