// Stand-in for the host's Wrap: its kind (the stand-in formatter wraps no line, having no right margin).
package com.intellij.formatting;

public class Wrap {
  private final WrapType myType;

  public Wrap() {
    this(WrapType.NONE);
  }

  private Wrap(WrapType type) {
    myType = type;
  }

  public static Wrap createWrap(WrapType type, boolean wrapFirstElement) {
    return new Wrap(type);
  }

  public WrapType getType() {
    return myType;
  }
}
