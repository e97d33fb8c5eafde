// Stand-in for the host's editor caret: its offset.
package com.intellij.openapi.editor;

public interface Caret {
  int getOffset();
}
