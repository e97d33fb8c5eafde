package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

/**
 * A token or node type of the JavaScript language.
 */
public class JSElementType extends IElementType {
  public JSElementType(String debugName) {
    this(debugName, JavascriptLanguage.INSTANCE);
  }

  public JSElementType(String debugName, Language language) {
    super(debugName, language);
  }
}
