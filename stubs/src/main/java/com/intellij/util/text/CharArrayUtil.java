// Stand-in for the host's char array helpers: no sequence is taken as backed by an array.
package com.intellij.util.text;

public class CharArrayUtil {
  public static java.io.Reader readerFromCharSequence(CharSequence text) {
    return new java.io.StringReader(text.toString());
  }

  /** The array backing the sequence, when it can be had without copying; null here. */
  public static char[] fromSequenceWithoutCopying(CharSequence sequence) {
    return null;
  }
}
