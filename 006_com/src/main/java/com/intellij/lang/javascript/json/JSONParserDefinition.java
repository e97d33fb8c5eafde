/*
 * Parser definition for JSON: the JavaScript parser run with the JSON dialect, producing the JSON
 * file element type for JSON files.
 */
package com.intellij.lang.javascript.json;

import com.intellij.lang.javascript.*;
import com.intellij.lang.javascript.types.JSFileElementType;

public class JSONParserDefinition extends JSParserDefinitionBase {
  public static final JSFileElementType FILE = new JSFileElementType(JSONLanguageDialect.JSON);

  public JSONParserDefinition() {
    super(JSONLanguageDialect.JSON, FILE, builder -> new com.intellij.lang.javascript.parsing.JavaScriptParser(JSONLanguageDialect.JSON, builder), JSONFileType.JSON);
  }
}
