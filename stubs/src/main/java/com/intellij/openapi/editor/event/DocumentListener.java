// Stand-in for the host's listener of document changes: the contract, every call ignored by default.
package com.intellij.openapi.editor.event;

public interface DocumentListener extends java.util.EventListener {
  default void beforeDocumentChange(DocumentEvent event) {
  }

  default void documentChanged(DocumentEvent event) {
  }
}
