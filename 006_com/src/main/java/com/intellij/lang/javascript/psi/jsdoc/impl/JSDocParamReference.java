package com.intellij.lang.javascript.psi.jsdoc.impl;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.Nullable;

/**
 * The parameter name after an @param tag of a JSDoc comment: resolves to the parameter of that name of the
 * function the comment documents.
 */
public class JSDocParamReference extends PsiReferenceBase<PsiElement> {
  public JSDocParamReference(PsiElement comment, TextRange range) {
    super(comment, range, true);
  }

  /**
   * The function the comment documents: the one it is the first child of.
   */
  @Nullable
  public JSFunction getFunction() {
    PsiElement parent = getElement().getParent();
    return parent instanceof JSFunction ? (JSFunction)parent : null;
  }

  @Override
  @Nullable
  public PsiElement resolve() {
    JSFunction function = getFunction();
    if (function == null) return null;
    for (JSParameter parameter : function.getParameters()) {
      if (getValue().equals(parameter.getName())) return parameter;
    }
    return null;
  }
}
