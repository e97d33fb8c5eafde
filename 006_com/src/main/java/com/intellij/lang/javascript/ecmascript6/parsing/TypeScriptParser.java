/*
 * Parser for TypeScript: it runs the JavaScript parser base with the TYPESCRIPT dialect and fills
 * in TypeScript expression, statement and function sub-parsers.
 */
package com.intellij.lang.javascript.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.parsing.JavaScriptParser;

public class TypeScriptParser extends JavaScriptParser<TypeScriptExpressionParser, TypeScriptStatementParser, TypeScriptFunctionParser> {
  public TypeScriptParser(PsiBuilder builder) {
    // The base constructor runs first. The three sub-parser fields are assigned after it and
    // overwrite whatever the base left there, and each sub-parser is handed this parser.
    super(JavaScriptSupportLoader.TYPESCRIPT, builder);
    myExpressionParser = new TypeScriptExpressionParser(this);
    myStatementParser = new TypeScriptStatementParser(this);
    myFunctionParser = new TypeScriptFunctionParser(this);
  }
}
