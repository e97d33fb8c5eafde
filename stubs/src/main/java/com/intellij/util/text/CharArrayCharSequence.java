// Stand-in for the host's character sequence over a char array: a view of the array's chars, not a copy.
package com.intellij.util.text;

public class CharArrayCharSequence implements CharSequence {
  private final char[] myChars;
  private final int myStart;
  private final int myEnd;

  public CharArrayCharSequence(char... chars) {
    this(chars, 0, chars.length);
  }

  public CharArrayCharSequence(char[] chars, int start, int end) {
    myChars = chars;
    myStart = start;
    myEnd = end;
  }

  @Override
  public int length() {
    return myEnd - myStart;
  }

  @Override
  public char charAt(int index) {
    return myChars[myStart + index];
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return new CharArrayCharSequence(myChars, myStart + start, myStart + end);
  }

  @Override
  public String toString() {
    return new String(myChars, myStart, length());
  }
}
