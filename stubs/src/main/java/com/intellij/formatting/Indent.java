// Stand-in for the host's Indent: its kind and, for a space indent, the number of spaces.
package com.intellij.formatting;

public class Indent {
  public enum Type { NONE, NORMAL, CONTINUATION, SPACES }

  private final Type myType;
  private final int mySpaces;

  private Indent(Type type, int spaces) {
    myType = type;
    mySpaces = spaces;
  }

  public static Indent getNoneIndent() { return new Indent(Type.NONE, 0); }

  public static Indent getNormalIndent() { return new Indent(Type.NORMAL, 0); }

  public static Indent getContinuationIndent() { return new Indent(Type.CONTINUATION, 0); }

  public static Indent getSpaceIndent(int spaces) { return new Indent(Type.SPACES, spaces); }

  @Override
  public String toString() {
    return myType == Type.SPACES ? "SPACES(" + mySpaces + ")" : myType.name();
  }
}
