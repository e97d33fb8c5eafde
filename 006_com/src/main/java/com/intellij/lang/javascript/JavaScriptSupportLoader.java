/*
 * Holds the dialects as shared constants, each a JSLanguageDialect built from a name and an option
 * table from DialectOptionHolder, with JavaScript as base language. TypeScript alone uses its own
 * subclass. Besides them it exposes the JavaScript file type and a check for markup namespaces.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.dialects.TypeScriptLanguageDialect;

/**
 * The JavaScript dialects and the JavaScript file type.
 */
public class JavaScriptSupportLoader {
  public static final JSLanguageDialect ECMA_SCRIPT_L4 = new JSLanguageDialect("ActionScript", DialectOptionHolder.ECMA_4);
  public static final JSLanguageDialect JAVASCRIPT_1_5 = new JSLanguageDialect("JavaScript 1.5", DialectOptionHolder.JS_1_5);
  public static final JSLanguageDialect JAVASCRIPT_1_6 = new JSLanguageDialect("JavaScript 1.6", DialectOptionHolder.JS_1_6);
  public static final JSLanguageDialect JAVASCRIPT_1_7 = new JSLanguageDialect("JavaScript 1.7", DialectOptionHolder.JS_1_7);
  public static final JSLanguageDialect JAVASCRIPT_1_8 = new JSLanguageDialect("JavaScript 1.8", DialectOptionHolder.JS_1_8);
  public static final JSLanguageDialect ECMA_SCRIPT_6 = new JSLanguageDialect("ECMAScript 6", DialectOptionHolder.ECMA_6);
  public static final JSLanguageDialect JSX_HARMONY = new JSLanguageDialect("JSX Harmony", DialectOptionHolder.JSX);
  public static final JSLanguageDialect APPLE_JS = new JSLanguageDialect("AppleJS", DialectOptionHolder.APPLE_JS);
  public static final JSLanguageDialect GWT_DIALECT = new JSLanguageDialect("GWT JavaScript", DialectOptionHolder.GWT);
  public static final JSLanguageDialect NASHORN = new JSLanguageDialect("Nashorn JS", DialectOptionHolder.NASHORN);
  /**
   * Uses the OTHER option table, not one of the versioned ones.
   */
  public static final JSLanguageDialect JS_IN_HTML_DIALECT = new JSLanguageDialect("JS in HTML", DialectOptionHolder.OTHER);
  /**
   * Built by TypeScriptLanguageDialect itself, which picks its own name and options.
   */
  public static final JSLanguageDialect TYPESCRIPT = new TypeScriptLanguageDialect();

  public static final JavaScriptFileType JAVASCRIPT = JavaScriptFileType.INSTANCE;

  /** The namespaces under which markup holds ActionScript ("Script" tags of MXML). */
  public static boolean isLanguageNamespace(String namespace) {
    // The constants are the receivers of equals, so a null namespace returns false instead of
    // throwing.
    return "http://www.adobe.com/2006/mxml".equals(namespace) || "http://ns.adobe.com/mxml/2009".equals(namespace);
  }
}
