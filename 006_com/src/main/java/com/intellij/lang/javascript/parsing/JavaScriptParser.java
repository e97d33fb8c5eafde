/*
 * Builds the PSI tree for one JavaScript-family file by wrapping everything it parses in a single
 * root marker. The constructor wires up expression, statement and function sub-parsers that share
 * this object and its builder. parseJS picks one of three paths: JSON goes straight to the
 * expression parser; a forced context parses one leading type (or skips a rest "...") and then
 * plain statements; otherwise source elements are parsed until the builder reaches end of input.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.psi.tree.IElementType;

public class JavaScriptParser<
  E extends ExpressionParser,
  S extends StatementParser,
  F extends FunctionParser> {

  private final JSLanguageDialect myDialect;

  protected final PsiBuilder builder;

  protected E myExpressionParser;
  protected S myStatementParser;
  protected F myFunctionParser;

  public JavaScriptParser(final JSLanguageDialect dialect, PsiBuilder builder) {
    this.builder = builder;
    this.myDialect = dialect;
    // The base parsers are cast unchecked to the type parameters; subclasses can swap in their own
    // instances through these protected fields.
    myExpressionParser = (E) new ExpressionParser(this);
    myStatementParser = (S) new StatementParser(this);
    myFunctionParser = (F) new FunctionParser(this);
  }

  public void parseJS(IElementType root) {
    PsiBuilder.Marker rootMarker = builder.mark();
    if (myDialect == JSONLanguageDialect.JSON) {
      myExpressionParser.parseJSON();
    }
    else {
      // The dialect is stored on the builder before any sub-parser runs, so they can read it from
      // there.
      builder.putUserData(JavaScriptParserBase.JS_DIALECT_KEY, myDialect);
      
      final JavaScriptParserBase.ForceContext forceContext = builder.getUserData(JavaScriptParserBase.FORCE_CONTEXT_KEY);
      if (forceContext != null) {
        if (forceContext == JavaScriptParserBase.ForceContext.Parameter && builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) {
          // rest parameter in the function
          builder.advanceLexer();
        }
        else {
          myExpressionParser.parseType();
        }

        while (!builder.eof()) {
          getStatementParser().parseStatement();
        }
      }
      else {
        while (!builder.eof()) {
          getStatementParser().parseSourceElement();
        }
      }
    }
    // Done only after the loops consume every token, so the root covers the whole input.
    rootMarker.done(root);
  }

  public E getExpressionParser() {
    return myExpressionParser;
  }

  public S getStatementParser() {
    return myStatementParser;
  }

  public F getFunctionParser() {
    return myFunctionParser;
  }

  protected boolean isIdentifierToken(final IElementType tokenType) {
    // ECMAL4 is tested first, so its token set wins when both it and Gwt report true.
    if (myExpressionParser.isECMAL4()) {
      return JSTokenTypes.AS_IDENTIFIER_TOKENS_SET.contains(tokenType);
    }
    if (myExpressionParser.isGwt()) {
      return JSTokenTypes.GWT_IDENTIFIER_TOKENS_SET.contains(tokenType);
    }
    return JSTokenTypes.JS_IDENTIFIER_TOKENS_SET.contains(tokenType);
  }
}
