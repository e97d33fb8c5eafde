// Stand-in for the database plug-in's text sink: a sink gathers the text in memory.
package com.intellij.database.util;

public interface CharOut {
  CharOut append(CharSequence text);

  int length();

  class Util {
    public static CharOut newSink() {
      StringBuilder text = new StringBuilder();
      return new CharOut() {
        @Override
        public CharOut append(CharSequence s) {
          text.append(s);
          return this;
        }

        @Override
        public int length() {
          return text.length();
        }

        @Override
        public String toString() {
          return text.toString();
        }
      };
    }
  }
}
