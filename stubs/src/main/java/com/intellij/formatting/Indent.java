// Stand-in for the host's Indent: its kind, for a space indent the number of spaces; whether it is absolute or relative to the direct parent.
package com.intellij.formatting;

/**
 * Only these five kinds exist here, unlike the host's Indent, which also has label and smart
 * indents.
 */
public class Indent {
  public enum Type { NONE, NORMAL, CONTINUATION, SPACES, CONTINUATION_WITHOUT_FIRST }

  private final Type myType;
  private final int mySpaces;
  private final boolean myAbsolute;
  private final boolean myRelativeToDirectParent;

  private Indent(Type type, int spaces) {
    this(type, spaces, false, false);
  }

  private Indent(Type type, int spaces, boolean absolute, boolean relativeToDirectParent) {
    myType = type;
    mySpaces = spaces;
    myAbsolute = absolute;
    myRelativeToDirectParent = relativeToDirectParent;
  }

  public static Indent getNoneIndent() { return new Indent(Type.NONE, 0); }

  public static Indent getAbsoluteNoneIndent() { return new Indent(Type.NONE, 0, true, false); }

  public static Indent getNormalIndent() { return new Indent(Type.NORMAL, 0); }

  public static Indent getNormalIndent(boolean relativeToDirectParent) { return new Indent(Type.NORMAL, 0, false, relativeToDirectParent); }

  public static Indent getContinuationIndent() { return new Indent(Type.CONTINUATION, 0); }

  /** A continuation indent for every child but the first. */
  public static Indent getContinuationWithoutFirstIndent() { return new Indent(Type.CONTINUATION_WITHOUT_FIRST, 0); }

  public static Indent getSpaceIndent(int spaces) { return new Indent(Type.SPACES, spaces); }

  public Type getType() { return myType; }

  public int getSpaces() { return mySpaces; }

  public boolean isAbsolute() { return myAbsolute; }

  public boolean isRelativeToDirectParent() { return myRelativeToDirectParent; }

  @Override
  public String toString() {
    return myType == Type.SPACES ? "SPACES(" + mySpaces + ")" : (myAbsolute ? "ABSOLUTE_" : "") + myType.name();
  }
}
