/*
 * A JavaScript parser for the Nashorn dialect that installs Nashorn's own expression and function
 * parsers. Both are created after super, because each sub-parser reads the builder from the parser
 * passed to it.
 */
package com.intellij.lang.javascript.nashorn.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.parsing.JavaScriptParser;
import com.intellij.lang.javascript.parsing.StatementParser;

public class NashornJSParser extends JavaScriptParser<NashornJSExpressionParser, StatementParser, NashornJSFunctionParser> {
  public NashornJSParser(PsiBuilder builder) {
    super(JavaScriptSupportLoader.NASHORN, builder);
    myExpressionParser = new NashornJSExpressionParser(this);
    myFunctionParser = new NashornJSFunctionParser(this);
  }
}
