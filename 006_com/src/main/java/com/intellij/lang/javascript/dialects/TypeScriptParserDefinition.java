/*
 * Parser definition for TypeScript: it pairs this dialect with its own file element type, a
 * TypeScriptParser factory and the TypeScript file type.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class TypeScriptParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JavaScriptSupportLoader.TYPESCRIPT);

  public TypeScriptParserDefinition() {
    // Only this definition passes TypeScriptFileType instead of JavaScriptFileType; the factory
    // builds a new TypeScriptParser for each builder.
    super(JavaScriptSupportLoader.TYPESCRIPT, FILE, builder -> new com.intellij.lang.javascript.ecmascript6.parsing.TypeScriptParser(builder), TypeScriptFileType.INSTANCE);
  }
}
