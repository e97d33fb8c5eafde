// Stand-in for the host's char table (text interning for tree leaves): texts are kept as they are.
package com.intellij.util;

public interface CharTable {
  CharTable IDENTITY = text -> text;

  CharSequence intern(CharSequence text);

  default CharSequence intern(CharSequence baseText, int startOffset, int endOffset) {
    return intern(baseText.subSequence(startOffset, endOffset));
  }
}
