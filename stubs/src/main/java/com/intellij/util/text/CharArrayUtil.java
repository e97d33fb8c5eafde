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
  public static char[] fromSequence(CharSequence sequence) {
    return sequence.toString().toCharArray();
  }

  public static char[] fromSequence(CharSequence sequence, int start, int end) {
    return sequence.subSequence(start, end).toString().toCharArray();
  }

  /** The offset at or before the given one of the nearest char among the given chars, -1 when there is none. */
  public static int shiftBackwardUntil(CharSequence text, int offset, String chars) {
    while (offset >= 0 && chars.indexOf(text.charAt(offset)) < 0) offset--;
    return offset;
  }

  public static int indexOf(CharSequence text, String s, int start) {
    return text.toString().indexOf(s, start);
  }

  public static boolean regionMatches(CharSequence text, int offset, String s) {
    return offset >= 0 && offset + s.length() <= text.length() && text.subSequence(offset, offset + s.length()).toString().equals(s);
  }

}
