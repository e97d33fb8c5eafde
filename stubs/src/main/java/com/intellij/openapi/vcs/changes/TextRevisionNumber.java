// Stand-in for the host's revision number given as text: the text.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.history.VcsRevisionNumber;

public class TextRevisionNumber implements VcsRevisionNumber {
  private final String myText;

  public TextRevisionNumber(String text) {
    myText = text;
  }

  @Override
  public String asString() {
    return myText;
  }
}
