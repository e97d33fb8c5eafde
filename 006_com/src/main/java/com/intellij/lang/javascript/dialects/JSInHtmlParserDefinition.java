/*
 * Parser definition for JavaScript embedded in HTML: it ties that dialect to its own static file
 * element type, a JavaScriptParser for the same dialect and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class JSInHtmlParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.JS_IN_HTML_DIALECT);

  public JSInHtmlParserDefinition() {
    // The lambda builds a new parser on every call.
    super(JavaScriptSupportLoader.JS_IN_HTML_DIALECT, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JavaScriptSupportLoader.JS_IN_HTML_DIALECT, builder), JavaScriptFileType.INSTANCE);
  }
}
