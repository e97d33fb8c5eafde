package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;

/**
 * The JavaScript version a project is written in, and the dialect its code is parsed with.
 */
public enum JSLanguageLevel {
  JS_1_5(JavaScriptSupportLoader.JAVASCRIPT_1_5),
  JS_1_6(JavaScriptSupportLoader.JAVASCRIPT_1_6),
  JS_1_7(JavaScriptSupportLoader.JAVASCRIPT_1_7),
  JS_1_8(JavaScriptSupportLoader.JAVASCRIPT_1_8),
  ES6(JavaScriptSupportLoader.ECMA_SCRIPT_6),
  JSX(JavaScriptSupportLoader.JSX_HARMONY),
  /** ECMAScript 6 checked by the Flow type checker; no Flow dialect parses its type annotations. */
  FLOW(JavaScriptSupportLoader.ECMA_SCRIPT_6, "Flow");

  /** The level of a project that stored none. */
  public static final JSLanguageLevel DEFAULT = ES6;

  private final JSLanguageDialect myDialect;
  private final String myDescription;

  JSLanguageLevel(JSLanguageDialect dialect) {
    this(dialect, dialect.getID());
  }

  JSLanguageLevel(JSLanguageDialect dialect, String description) {
    myDialect = dialect;
    myDescription = description;
  }

  public JSLanguageDialect getDialect() {
    return myDialect;
  }

  public String getDescription() {
    return myDescription;
  }
}
