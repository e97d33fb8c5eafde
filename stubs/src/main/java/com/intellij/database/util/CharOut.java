// Stand-in for the database plug-in's text sink: a sink gathers the text in memory.
package com.intellij.database.util;

public interface CharOut {
  CharOut append(CharSequence text);

  int length();

  /** The sink as the given type, if it is one; else null. */
  default <T> T tryCast(Class<T> type) {
    return type.isInstance(this) ? type.cast(this) : null;
  }

  class Util {
    public static CharOut newSink() {
      return newSink(new StringBuilder());
    }

    /** A sink that appends to the given text. */
    public static CharOut newSink(StringBuilder text) {
      return new Sink(text);
    }
  }

  /** A sink that hands its text on to another. */
  class Wrapper implements CharOut {
    private final CharOut myDelegate;

    public Wrapper(CharOut delegate) {
      myDelegate = delegate;
    }

    public CharOut getDelegate() {
      return myDelegate;
    }

    @Override
    public CharOut append(CharSequence text) {
      myDelegate.append(text);
      return this;
    }

    @Override
    public int length() {
      return myDelegate.length();
    }

    @Override
    public String toString() {
      return myDelegate.toString();
    }
  }

  class Sink implements CharOut, CharSequence {
    private final StringBuilder myText;

    Sink(StringBuilder text) {
      myText = text;
    }

    @Override
    public CharOut append(CharSequence s) {
      myText.append(s);
      return this;
    }

    @Override
    public int length() {
      return myText.length();
    }

    @Override
    public char charAt(int index) {
      return myText.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
      return myText.subSequence(start, end);
    }

    @Override
    public String toString() {
      return myText.toString();
    }
  }
}
