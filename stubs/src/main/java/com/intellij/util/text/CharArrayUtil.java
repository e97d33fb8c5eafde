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
  public static int indexOf(CharSequence text, String s, int start) {
    return text.toString().indexOf(s, start);
  }

  public static boolean regionMatches(CharSequence text, int offset, String s) {
    return offset >= 0 && offset + s.length() <= text.length() && text.subSequence(offset, offset + s.length()).toString().equals(s);
  }

}
