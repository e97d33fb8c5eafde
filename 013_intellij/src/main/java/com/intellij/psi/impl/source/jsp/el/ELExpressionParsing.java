/*
 * Recursive descent over a PsiBuilder: parseExpressionInner runs parseBinary from level 0 through
 * binaryOpTokenSets, then parseUnary and parsePostfix, whose operand comes from the overridable
 * parseValuePrefix. Each layer opens a marker before its operand and then either completes it with
 * a node type or drops it, and the loops use precede() so chains nest to the left. Errors are
 * recorded in the builder and parsing goes on, so malformed text still yields a tree.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.jsp.el.ELElementTypes;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The hand-written EL expression parser that dialects extend (SpEL): conditional, binary operators by level (lowest
 * precedence first), unary operators, then a value (literal, variable, parenthesized expression, or what a subclass's
 * parseValuePrefix takes) followed by selections ("a.b"), calls ("a.b(…)") and slices ("a[…]"). It builds the node
 * types ELParser builds.
 */
public class ELExpressionParsing implements ELTokenType, ELElementTypes {
  private static final TokenSet LITERALS = TokenSet.create(JSP_EL_INTEGER_LITERAL, JSP_EL_FLOATING_POINT_LITERAL, JSP_EL_STRING_LITERAL,
                                                           JSP_EL_ESCAPED_STRING_LITERAL, JSP_EL_TRUE, JSP_EL_FALSE, JSP_EL_NULL);
  /**
   * Indexed by level: levels 0 to 3 (or, and, equality, relational) all build condition nodes,
   * level 4 addition and level 5 multiplication; any level past 5 that a subclass adds gets the
   * multiply type through the Math.min clamp.
   */
  private static final IElementType[] BINARY_TYPES = {EL_BINARY_CONDITION_EXPRESSION, EL_BINARY_CONDITION_EXPRESSION,
    EL_BINARY_CONDITION_EXPRESSION, EL_BINARY_CONDITION_EXPRESSION, EL_BINARY_ADDITION_EXPRESSION, EL_BINARY_MULTIPLY_EXPRESSION};

  /** The binary operators of each level, lowest precedence first. */
  protected TokenSet[] binaryOpTokenSets = {
    TokenSet.create(JSP_EL_OR_OR, JSP_EL_OR),
    TokenSet.create(JSP_EL_AND_AND, JSP_EL_AND),
    TokenSet.create(JSP_EL_EQUAL, JSP_EL_NOT_EQUAL, JSP_EL_EQ, JSP_EL_NE),
    TokenSet.create(JSP_EL_LESS, JSP_EL_GREATER, JSP_EL_LESS_OR_EQUAL, JSP_EL_GREATER_OR_EQUAL, JSP_EL_LT, JSP_EL_GT, JSP_EL_LE, JSP_EL_GE,
                    JSP_EL_INSTANCEOF),
    TokenSet.create(JSP_EL_PLUS, JSP_EL_MINUS, JSP_EL_CONCAT),
    TokenSet.create(JSP_EL_MULTIPLY, JSP_EL_DIVISION, JSP_EL_MODULO, JSP_EL_DIV, JSP_EL_MOD)};
  protected TokenSet myUnaryOperations = JSP_EL_UNARY_OPERATIONS;

  /** One expression; where none starts, an error element holding the token that stands there. */
  public void parseExpression(PsiBuilder builder) {
    if (parseExpressionInner(builder)) return;
    PsiBuilder.Marker error = builder.mark();
    // At end of input the error element is empty; otherwise it takes one token, so the next parse
    // starts past it.
    if (!builder.eof()) builder.advanceLexer();
    error.error(PsiBundle.message("el.expression.expected"));
  }

  /** A conditional or assignment expression; false when no expression starts here. */
  protected boolean parseExpressionInner(PsiBuilder builder) {
    PsiBuilder.Marker expression = builder.mark();
    // The whole binary chain comes first, and only then is it known whether "?" or "=" follows, so
    // the marker opened before it is dropped for a plain expression.
    if (!parseBinary(builder, 0)) {
      expression.drop();
      return false;
    }
    if (builder.getTokenType() == JSP_EL_QUEST) {
      builder.advanceLexer();
      expectExpression(builder);
      expect(builder, JSP_EL_COLON, "el.colon.expected");
      expectExpression(builder);
      expression.done(EL_CONDITIONAL_EXPRESSION);
    }
    else if (builder.getTokenType() == JSP_EL_ASSIGN) {
      builder.advanceLexer();
      // The right side is a full expression, so "a = b = c" nests as a = (b = c).
      expectExpression(builder);
      expression.done(EL_ASSIGNMENT_EXPRESSION);
    }
    else {
      expression.drop();
    }
    return true;
  }

  private boolean parseBinary(PsiBuilder builder, int level) {
    if (level == binaryOpTokenSets.length) return parseUnary(builder);
    PsiBuilder.Marker left = builder.mark();
    if (!parseBinary(builder, level + 1)) {
      left.drop();
      return false;
    }
    // Left-associative loop: for "1 + 2 + 3" the marker closes around "1 + 2", precede() opens a
    // new one before it, and the next round closes around the whole text. A missing right operand
    // records an error but still closes the node.
    while (binaryOpTokenSets[level].contains(builder.getTokenType())) {
      builder.advanceLexer();
      if (!parseBinary(builder, level + 1)) builder.error(PsiBundle.message("el.expression.expected"));
      left.done(BINARY_TYPES[Math.min(level, BINARY_TYPES.length - 1)]);
      left = left.precede();
    }
    // The last preceded marker never saw an operator, so it is dropped; a lone operand makes no
    // binary node.
    left.drop();
    return true;
  }

  private boolean parseUnary(PsiBuilder builder) {
    // A prefix operator recurses, so two in a row give two nested unary nodes; a prefix with no
    // operand still gives a unary node, with an error, and returns true.
    if (!myUnaryOperations.contains(builder.getTokenType())) return parsePostfix(builder);
    PsiBuilder.Marker unary = builder.mark();
    builder.advanceLexer();
    if (!parseUnary(builder)) builder.error(PsiBundle.message("el.expression.expected"));
    unary.done(EL_UNARY_EXPRESSION);
    return true;
  }

  /**
   * The marker opened before the value is completed for each postfix operator and then preceded,
   * so "a.b(c)[0]" becomes a slice over a call over the select a.b.
   */
  private boolean parsePostfix(PsiBuilder builder) {
    PsiBuilder.Marker expression = builder.mark();
    if (!parseValuePrefix(builder)) {
      expression.drop();
      return false;
    }
    while (true) {
      if (isSelectOperation(builder.getTokenType())) {
        builder.advanceLexer();
        // After the dot, a '[' makes this a slice rather than a field select, so "a.[x]" is a
        // slice expression.
        if (detectSlice(builder)) {
          parseSlice(builder);
          expression.done(EL_SLICE_EXPRESSION);
        }
        else {
          if (builder.getTokenType() == JSP_EL_IDENTIFIER) {
            PsiBuilder.Marker field = builder.mark();
            builder.advanceLexer();
            field.done(EL_VARIABLE);
          }
          else {
            builder.error(PsiBundle.message("el.identifier.expected"));
          }
          expression.done(EL_SELECT_EXPRESSION);
        }
      }
      else if (builder.getTokenType() == JSP_EL_LPARENTH) {
        // The call wraps everything parsed so far, so in "a.b(1)" the callee is the select a.b.
        parseParamList(builder);
        expression.done(getMethodCallElementType());
      }
      else if (detectSlice(builder)) {
        parseSlice(builder);
        expression.done(EL_SLICE_EXPRESSION);
      }
      else {
        expression.drop();
        return true;
      }
      expression = expression.precede();
    }
  }

  /** At '[': the index expression and ']'. */
  private void parseSlice(PsiBuilder builder) {
    // Consumes the current token without checking it, relying on detectSlice having accepted it.
    builder.advanceLexer();
    expectExpression(builder);
    expect(builder, JSP_EL_RBRACKET, "el.rbracket.expected");
  }

  /** A literal, a variable or a parenthesized expression; false when none starts here. */
  protected boolean parseValuePrefix(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    PsiBuilder.Marker value = builder.mark();
    if (LITERALS.contains(type) || type == JSP_EL_IDENTIFIER) {
      builder.advanceLexer();
      value.done(type == JSP_EL_IDENTIFIER ? EL_VARIABLE : EL_LITERAL_EXPRESSION);
      return true;
    }
    if (type == JSP_EL_LPARENTH) {
      builder.advanceLexer();
      expectExpression(builder);
      expect(builder, JSP_EL_RPARENTH, "el.rparen.expected");
      value.done(EL_PARENTHESIZED_EXPRESSION);
      return true;
    }
    value.drop();
    return false;
  }

  /** At '(': the arguments, separated by commas, and ')'. */
  protected void parseParamList(PsiBuilder builder) {
    PsiBuilder.Marker list = builder.mark();
    if (builder.getTokenType() != JSP_EL_LPARENTH) {
      builder.error(PsiBundle.message("el.lparen.expected"));
      list.drop();
      return;
    }
    builder.advanceLexer();
    // "()" gives an empty parameter list with no error, while "f(a,)" records an expression error
    // after the comma.
    if (builder.getTokenType() != JSP_EL_RPARENTH) {
      expectExpression(builder);
      while (builder.getTokenType() == JSP_EL_COMMA) {
        builder.advanceLexer();
        expectExpression(builder);
      }
    }
    expect(builder, JSP_EL_RPARENTH, "el.rparen.expected");
    list.done(EL_PARAMETER_LIST);
  }

  /** Whether a slice ('[') starts here; the token stays current. */
  protected boolean detectSlice(PsiBuilder builder) {
    return builder.getTokenType() == JSP_EL_LBRACKET;
  }

  protected boolean isSelectOperation(IElementType type) {
    return type == JSP_EL_DOT;
  }

  protected IElementType getMethodCallElementType() {
    return EL_METHOD_CALL_EXPRESSION;
  }

  /**
   * Records the error without consuming anything, so the caller's next expect sees the same token.
   */
  private void expectExpression(PsiBuilder builder) {
    if (!parseExpressionInner(builder)) builder.error(PsiBundle.message("el.expression.expected"));
  }

  private static void expect(PsiBuilder builder, IElementType type, String messageKey) {
    if (builder.getTokenType() == type) builder.advanceLexer();
    else builder.error(PsiBundle.message(messageKey));
  }
}
