package com.intellij.psi.css;

/** A statement that ends with a semicolon: a declaration, an import, a charset rule. */
public interface CssOneLineStatement extends CssElement {
}
