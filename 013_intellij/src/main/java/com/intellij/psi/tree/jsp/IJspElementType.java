package com.intellij.psi.tree.jsp;

import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;

/**
 * Element and token types of the JSP language.
 */
public class IJspElementType extends IElementType {
  public IJspElementType(@NonNls String debugName) {
    super(debugName, NewJspLanguage.INSTANCE);
  }
}
