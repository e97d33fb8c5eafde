// Stand-in for the host's view of a part of a character sequence: the characters of [start, end) of the base.
package com.intellij.util.text;

public class CharSequenceSubSequence implements CharSequence {
  private final CharSequence myBase;
  private final int myStart;
  private final int myEnd;

  public CharSequenceSubSequence(CharSequence base, int start, int end) {
    myBase = base;
    myStart = start;
    myEnd = end;
  }

  @Override
  public int length() {
    return myEnd - myStart;
  }

  @Override
  public char charAt(int index) {
    return myBase.charAt(myStart + index);
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return new CharSequenceSubSequence(myBase, myStart + start, myStart + end);
  }

  @Override
  public String toString() {
    return new StringBuilder(this).toString();
  }
}
