// Stand-in for the host's string tokenizer: the JDK one.
package com.intellij.util.text;

public class StringTokenizer extends java.util.StringTokenizer {
  public StringTokenizer(String str, String delim) {
    super(str, delim);
  }

  public StringTokenizer(String str, String delim, boolean returnDelims) {
    super(str, delim, returnDelims);
  }
}
