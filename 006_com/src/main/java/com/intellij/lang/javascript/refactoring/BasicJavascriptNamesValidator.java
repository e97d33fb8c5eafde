package com.intellij.lang.javascript.refactoring;

import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * What counts as a JavaScript name.
 */
public class BasicJavascriptNamesValidator {
  /**
   * Whether the text, quotes around it taken off, can be written as a property name after a dot: an identifier.
   */
  public static boolean isProperty(@NotNull String text) {
    String name = StringUtil.stripQuotesAroundValue(text);
    return !name.isEmpty() && StringUtil.isJavaIdentifier(name);
  }
}
