/*
 * Extends the shared expression parser with Nashorn constructs. A brace block following a call's
 * arguments or a member expression is parsed as an object literal wrapped in an ARGUMENT_LIST
 * node. Heredoc and backquoted exec strings become primary expressions. Each construct opens a
 * PsiBuilder marker before consuming tokens and closes it with a Nashorn element type, and other
 * tokens fall through to the base parser.
 */
package com.intellij.lang.javascript.nashorn.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.nashorn.NashornJSElementTypes;
import com.intellij.lang.javascript.parsing.ExpressionParser;
import com.intellij.psi.tree.IElementType;

public class NashornJSExpressionParser extends ExpressionParser<NashornJSParser> {
  protected NashornJSExpressionParser(NashornJSParser parser) {
    super(parser);
  }

  @Override
  protected void parseArgumentList() {
    // Callers must leave the builder on the opening parenthesis.
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LPAR);
    PsiBuilder.Marker arglist = builder.mark();
    parseArgumentListNoMarker();
    // A brace right after the parentheses, as in f(a) { x: 1 }, is parsed as an object literal
    // inside the same argument list node.
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      parseObjectLiteralExpression();
    }
    arglist.done(NashornJSElementTypes.ARGUMENT_LIST);
  }

  @Override
  protected boolean parseDialectSpecificMemberExpressionPart() {
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      PsiBuilder.Marker arglist = builder.mark();
      parseObjectLiteralExpression();
      arglist.done(NashornJSElementTypes.ARGUMENT_LIST);
    }

    // Reports false whether or not a literal was consumed.
    return false;
  }

  @Override
  public boolean parsePrimaryExpression() {
    IElementType firstToken = builder.getTokenType();

    if (firstToken == JSTokenTypes.HEREDOC_BOUND) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // The body is optional, so two adjacent bounds form an empty heredoc, and the closing bound
      // is still checked.
      if (builder.getTokenType() == JSTokenTypes.HEREDOC_BODY) {
        builder.advanceLexer();
      }
      checkMatches(builder, JSTokenTypes.HEREDOC_BOUND, "javascript.parser.message.expected.heredoc.closing.identifier");
      marker.done(NashornJSElementTypes.HEREDOC);
      return true;
    }

    if (builder.getTokenType() == JSTokenTypes.EXEC_STRING_BOUND) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // Same shape as the heredoc, with the missing-backquote message if the closing bound is
      // absent.
      if (builder.getTokenType() == JSTokenTypes.EXEC_BODY) {
        builder.advanceLexer();
      }
      checkMatches(builder, JSTokenTypes.EXEC_STRING_BOUND, "javascript.parser.message.missing.backquote");
      marker.done(NashornJSElementTypes.EXEC_STRING);
      return true;
    }


    return super.parsePrimaryExpression();
  }
}
