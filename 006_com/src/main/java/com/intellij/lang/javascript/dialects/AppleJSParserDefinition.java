/*
 * Parser definition for the Apple JS dialect: it hands the base class this dialect, its own file
 * element type, a parser factory and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class AppleJSParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.APPLE_JS);

  public AppleJSParserDefinition() {
    // Each call of the factory makes a fresh JavaScriptParser for this dialect over the given
    // builder.
    super(JavaScriptSupportLoader.APPLE_JS, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JavaScriptSupportLoader.APPLE_JS, builder), JavaScriptFileType.INSTANCE);
  }
}
