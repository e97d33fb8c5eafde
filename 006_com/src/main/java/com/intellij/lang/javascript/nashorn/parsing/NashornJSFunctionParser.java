/*
 * Nashorn function parser that runs the base name parsing but reports true whatever that returned.
 */
package com.intellij.lang.javascript.nashorn.parsing;

import com.intellij.lang.javascript.parsing.FunctionParser;

public class NashornJSFunctionParser extends FunctionParser<NashornJSParser> {
  protected NashornJSFunctionParser(NashornJSParser parser) {
    super(parser);
  }

  @Override
  protected boolean parseFunctionName(boolean functionKeywordWasOmitted, boolean expressionContext) {
    super.parseFunctionName(functionKeywordWasOmitted, expressionContext);
    return true; // the result of the default name parsing is ignored
  }
}
