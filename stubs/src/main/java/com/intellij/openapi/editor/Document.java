// Stand-in for the host's document: text and line offsets.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);
}
