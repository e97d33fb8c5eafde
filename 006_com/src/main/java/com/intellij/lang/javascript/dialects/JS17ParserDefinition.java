/*
 * Parser definition for JavaScript 1.7: it ties this dialect to its own static file element type,
 * a JavaScriptParser for the same dialect and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class JS17ParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.JAVASCRIPT_1_7);

  public JS17ParserDefinition() {
    // The lambda builds a new parser on every call.
    super(JavaScriptSupportLoader.JAVASCRIPT_1_7, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JavaScriptSupportLoader.JAVASCRIPT_1_7, builder), JavaScriptFileType.INSTANCE);
  }
}
