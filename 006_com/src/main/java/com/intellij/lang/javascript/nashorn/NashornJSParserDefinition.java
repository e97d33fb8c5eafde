/*
 * Sets up parsing for the Nashorn dialect: one shared file element type, and a factory that builds
 * a fresh NashornJSParser around each builder, for files of the JavaScript file type.
 */
package com.intellij.lang.javascript.nashorn;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class NashornJSParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.NASHORN);

  public NashornJSParserDefinition() {
    super(JavaScriptSupportLoader.NASHORN, FILE, builder -> new com.intellij.lang.javascript.nashorn.parsing.NashornJSParser(builder), JavaScriptFileType.INSTANCE);
  }
}
