/*
 * A type that always renders as the text void, whatever format is asked for, and holds no state
 * beyond its source.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.types.JSTypeBaseImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;

public class JSVoidType extends JSTypeBaseImpl {
  public JSVoidType(JSTypeSource source) {
    super(source);
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return "void";
  }
}
