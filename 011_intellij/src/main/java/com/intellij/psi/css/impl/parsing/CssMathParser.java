/*
 * Parses calc() arithmetic for CssParser2 by precedence levels. parseSum takes products separated
 * by '+' or '-', and each product takes operands separated by '*' or '/'. An operand is a term,
 * parsed back through the parser's _parseTerm, or a sum in parentheses. All tokens are consumed
 * through myParser, so the nodes land in that parser's builder.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.psi.css.impl.CssElementTypes.*;

/**
 * The arithmetic inside calc(): sums of products of terms, each operation a CSS_BINARY_OPERATION (left-associative), a
 * parenthesised part a CSS_UNARY_OPERATION.
 */
public class CssMathParser {
  private static final TokenSet SUM_OPS = TokenSet.create(CSS_PLUS, CSS_MINUS);
  private static final TokenSet PRODUCT_OPS = TokenSet.create(CSS_ASTERISK, CSS_SLASH);
  protected final CssParser2 myParser;

  public CssMathParser(CssParser2 parser) {
    myParser = parser;
  }

  public boolean parseSum() {
    return parseOperation(SUM_OPS);
  }

  private boolean parseOperation(TokenSet operators) {
    PsiBuilder.Marker operation = myParser.createCompositeElement();
    if (!parseOperationOperand(operators)) {
      operation.drop();
      return false;
    }
    // Each round closes the marker as a CSS_BINARY_OPERATION and opens a new one before it, so '1
    // + 2 - 3' nests as ((1 + 2) - 3). A lone operand gets no operation node, because the last
    // marker is dropped.
    while (operators.contains(myParser.getTokenType())) {
      myParser.addToken();
      if (!parseOperationOperand(operators)) myParser.createErrorElement(CssBundle.message("expected", "operand"));
      operation.done(CSS_BINARY_OPERATION);
      operation = operation.precede();
    }
    operation.drop();
    return true;
  }

  private boolean parseOperationOperand(TokenSet operators) {
    return operators == SUM_OPS ? parseOperation(PRODUCT_OPS) : parseOperand();
  }

  /** A term, or a sum in parentheses. */
  protected boolean parseOperand() {
    IElementType type = myParser.getTokenType();
    if (type != CSS_LPAREN) return myParser._parseTerm(true, false);
    PsiBuilder.Marker parens = myParser.createCompositeElement();
    myParser.addToken();
    if (!parseSum()) myParser.createErrorElement(CssBundle.message("expected", "operand"));
    myParser.addRParenOrError();
    parens.done(CSS_UNARY_OPERATION);
    return true;
  }
}
