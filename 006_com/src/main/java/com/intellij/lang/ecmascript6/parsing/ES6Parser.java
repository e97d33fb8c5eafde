/*
 * Builds an ECMAScript 6 parser over one PsiBuilder by plugging ES6 statement, function and
 * expression subparsers into the base JavaScript parser. Each subparser receives this parser so it
 * can reach the other two.
 */
package com.intellij.lang.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.parsing.JavaScriptParser;

public class ES6Parser extends JavaScriptParser<ES6ExpressionParser, ES6StatementParser, ES6FunctionParser> {
  public ES6Parser(PsiBuilder builder) {
    super(JavaScriptSupportLoader.ECMA_SCRIPT_6, builder);
    myStatementParser = new ES6StatementParser(this);
    myFunctionParser = new ES6FunctionParser(this);
    myExpressionParser = new ES6ExpressionParser(this);
  }
}
