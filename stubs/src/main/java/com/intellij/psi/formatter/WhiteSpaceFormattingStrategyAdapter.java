// Stand-in for the host's white-space strategy base: spaces, tabs and line breaks are white space.
package com.intellij.psi.formatter;

public class WhiteSpaceFormattingStrategyAdapter {
  /** The offset where the white space that starts at start ends (start when there is none). */
  public int check(CharSequence text, int start, int end) {
    int i = start;
    while (i < end && " \t\n\r".indexOf(text.charAt(i)) >= 0) i++;
    return i;
  }
}
