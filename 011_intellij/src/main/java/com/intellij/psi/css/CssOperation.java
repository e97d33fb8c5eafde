package com.intellij.psi.css;

/** A binary or unary operation in a value, as inside calc(). */
public interface CssOperation extends CssElement {
}
