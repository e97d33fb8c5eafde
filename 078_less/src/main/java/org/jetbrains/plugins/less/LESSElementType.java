package org.jetbrains.plugins.less;

import com.intellij.psi.tree.IElementType;

/** An element or token type of the LESS language. */
public class LESSElementType extends IElementType {
  public LESSElementType(String debugName) {
    super(debugName, LESSLanguage.INSTANCE);
  }
}
