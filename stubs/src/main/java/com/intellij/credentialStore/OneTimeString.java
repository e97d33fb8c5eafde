// Stand-in for the host's secret string: the characters of a password, read as a char sequence.
package com.intellij.credentialStore;

public final class OneTimeString implements CharSequence {
  private final String myValue;

  public OneTimeString(String value) {
    myValue = value;
  }

  @Override
  public int length() {
    return myValue.length();
  }

  @Override
  public char charAt(int index) {
    return myValue.charAt(index);
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return myValue.subSequence(start, end);
  }

  @Override
  public String toString() {
    return myValue;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof OneTimeString && myValue.equals(o.toString());
  }

  @Override
  public int hashCode() {
    return myValue.hashCode();
  }
}
