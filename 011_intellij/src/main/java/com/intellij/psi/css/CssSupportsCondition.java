package com.intellij.psi.css;

/** The condition of an @supports rule. */
public interface CssSupportsCondition extends CssElement {
}
