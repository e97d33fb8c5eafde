// Stand-in for the host's text put after an inserted completion item: plain.
package com.intellij.codeInsight;

public abstract class TailType {
  public static final TailType SPACE = new TailType() {
  };
  public static final TailType COMMA = new TailType() {
  };
}
