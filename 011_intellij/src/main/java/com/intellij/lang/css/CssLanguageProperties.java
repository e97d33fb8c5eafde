package com.intellij.lang.css;

/** What a CSS dialect's syntax looks like to the code that writes it. */
public interface CssLanguageProperties {
  /** The text that ends a declaration. */
  String getDeclarationsTerminator();

  /** Whether blocks are made by indentation rather than braces. */
  boolean isIndentBased();
}
