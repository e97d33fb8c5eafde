/*
 * An expression that is also a named element, wrapping an inner expression that defaults to null.
 */
package com.intellij.lang.javascript.psi;

public interface JSDefinitionExpression extends JSExpression, JSNamedElement {
  default JSExpression getExpression() {
    return null;
  }
}
