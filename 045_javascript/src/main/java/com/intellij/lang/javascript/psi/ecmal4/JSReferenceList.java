/*
 * Models a list of reference expressions and derives their source texts.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

/**
 * The names after "extends" or "implements".
 */
public interface JSReferenceList extends JSElement {
  default JSReferenceExpression[] getExpressions() {
    return JSReferenceExpression.EMPTY_ARRAY;
  }

  default String[] getReferenceTexts() {
    JSReferenceExpression[] expressions = getExpressions();
    // The texts follow the order of getExpressions. Two expressions give a two-entry array, and
    // none gives an empty array.
    String[] texts = new String[expressions.length];
    for (int i = 0; i < expressions.length; i++) texts[i] = expressions[i].getText();
    return texts;
  }
}
