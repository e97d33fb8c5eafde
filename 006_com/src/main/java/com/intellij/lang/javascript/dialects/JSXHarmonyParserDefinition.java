/*
 * Parser definition for the JSX Harmony dialect: it ties that dialect to its own static file
 * element type, a JavaScriptParser for the same dialect and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class JSXHarmonyParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.JSX_HARMONY);

  public JSXHarmonyParserDefinition() {
    // The lambda builds a new parser on every call.
    super(JavaScriptSupportLoader.JSX_HARMONY, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JavaScriptSupportLoader.JSX_HARMONY, builder), JavaScriptFileType.INSTANCE);
  }
}
