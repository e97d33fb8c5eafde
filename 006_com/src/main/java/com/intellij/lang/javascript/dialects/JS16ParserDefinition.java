/*
 * Parser definition for JavaScript 1.6: it ties this dialect to its own static file element type,
 * a JavaScriptParser for the same dialect and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class JS16ParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.JAVASCRIPT_1_6);

  public JS16ParserDefinition() {
    // The lambda builds a new parser on every call.
    super(JavaScriptSupportLoader.JAVASCRIPT_1_6, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JavaScriptSupportLoader.JAVASCRIPT_1_6, builder), JavaScriptFileType.INSTANCE);
  }
}
