// Stand-in for the host's marker of a document range: its offsets.
package com.intellij.openapi.editor;

public interface RangeMarker {
  int getStartOffset();

  int getEndOffset();
}
