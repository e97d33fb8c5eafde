package com.intellij.lang.javascript.psi.types;

/**
 * The type of the global object.
 */
public class JSGlobalTypeImpl extends JSTypeBaseImpl {
  public JSGlobalTypeImpl(JSTypeSource source) {
    super(source);
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return "window";
  }
}
