// Stand-in for the host's document implementation: a fixed text with its line offsets.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

import java.util.ArrayList;
import java.util.List;

public class DocumentImpl implements Document {
  private final String myText;
  private final List<Integer> myLineStarts = new ArrayList<>();

  public DocumentImpl(CharSequence text) {
    myText = text.toString();
    myLineStarts.add(0);
    for (int i = 0; i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') myLineStarts.add(i + 1);
    }
  }

  @Override
  public String getText() {
    return myText;
  }

  @Override
  public int getLineStartOffset(int line) {
    return myLineStarts.get(line);
  }

  @Override
  public int getLineEndOffset(int line) {
    return line + 1 < myLineStarts.size() ? myLineStarts.get(line + 1) - 1 : myText.length();
  }
}
