package com.intellij.psi.css;

/** An at-rule: @media, @page, @font-face, ... */
public interface CssAtRule extends CssElement {
}
