/*
 * Parser definition for ECMAScript 6, with its own file element type and the JavaScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class ECMA6ParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.ECMA_SCRIPT_6);

  public ECMA6ParserDefinition() {
    // Unlike the 1.x definitions, the factory builds an ES6Parser that gets only the builder, one
    // new parser per call.
    super(JavaScriptSupportLoader.ECMA_SCRIPT_6, FILE, builder -> new com.intellij.lang.ecmascript6.parsing.ES6Parser(builder), JavaScriptFileType.INSTANCE);
  }
}
