// Stand-in for the host's completion list: whether it is a completion and its editor.
package com.intellij.codeInsight.lookup;

public interface Lookup {
  boolean isCompletion();

  default com.intellij.openapi.editor.Editor getEditor() {
    return null;
  }
}
