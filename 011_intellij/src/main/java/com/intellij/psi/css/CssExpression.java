package com.intellij.psi.css;

/** An IE expression(...) value. */
public interface CssExpression extends CssElement {
}
