/*
 * Holds only constants. Each token type is a distinct IELElementType instance compared by
 * identity, and two TokenSets group some of them for membership tests. JspLexer emits
 * JSP_EL_HOLDER alone of these; ELElementTypes.Factory turns holder nodes into
 * ELExpressionHolderImpl.
 */
package com.intellij.psi.jsp.el;

import com.intellij.psi.impl.source.jsp.el.ELLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.tree.jsp.el.IELElementType;

/**
 * Tokens of EL expressions, and the holder of one "${…}" or "#{…}" expression, whose text is parsed with the EL parser when
 * first needed.
 */
public interface ELTokenType {
  /**
   * Delimiter, identifier and literal tokens.
   */
  IElementType JSP_EL_START = new IELElementType("JSP_EL_START");
  IElementType JSP_EL_END = new IELElementType("JSP_EL_END");
  IElementType JSP_EL_LBRACE = new IELElementType("JSP_EL_LBRACE");
  IElementType JSP_EL_IDENTIFIER = new IELElementType("JSP_EL_IDENTIFIER");
  IElementType JSP_EL_INTEGER_LITERAL = new IELElementType("JSP_EL_INTEGER_LITERAL");
  IElementType JSP_EL_FLOATING_POINT_LITERAL = new IELElementType("JSP_EL_FLOATING_POINT_LITERAL");
  IElementType JSP_EL_STRING_LITERAL = new IELElementType("JSP_EL_STRING_LITERAL");
  IElementType JSP_EL_ESCAPED_STRING_LITERAL = new IELElementType("JSP_EL_ESCAPED_STRING_LITERAL");

  /**
   * Punctuation and symbolic operator tokens.
   */
  IElementType JSP_EL_DOT = new IELElementType("JSP_EL_DOT");
  IElementType JSP_EL_COMMA = new IELElementType("JSP_EL_COMMA");
  IElementType JSP_EL_LPARENTH = new IELElementType("JSP_EL_LPARENTH");
  IElementType JSP_EL_RPARENTH = new IELElementType("JSP_EL_RPARENTH");
  IElementType JSP_EL_LBRACKET = new IELElementType("JSP_EL_LBRACKET");
  IElementType JSP_EL_RBRACKET = new IELElementType("JSP_EL_RBRACKET");
  IElementType JSP_EL_QUEST = new IELElementType("JSP_EL_QUEST");
  IElementType JSP_EL_COLON = new IELElementType("JSP_EL_COLON");
  IElementType JSP_EL_SEMICOLON = new IELElementType("JSP_EL_SEMICOLON");
  IElementType JSP_EL_ASSIGN = new IELElementType("JSP_EL_ASSIGN");
  IElementType JSP_EL_ARROW = new IELElementType("JSP_EL_ARROW");
  IElementType JSP_EL_CONCAT = new IELElementType("JSP_EL_CONCAT");
  IElementType JSP_EL_PLUS = new IELElementType("JSP_EL_PLUS");
  IElementType JSP_EL_MINUS = new IELElementType("JSP_EL_MINUS");
  IElementType JSP_EL_MULTIPLY = new IELElementType("JSP_EL_MULTIPLY");
  IElementType JSP_EL_DIVISION = new IELElementType("JSP_EL_DIVISION");
  IElementType JSP_EL_MODULO = new IELElementType("JSP_EL_MODULO");
  IElementType JSP_EL_EQUAL = new IELElementType("JSP_EL_EQUAL");
  IElementType JSP_EL_NOT_EQUAL = new IELElementType("JSP_EL_NOT_EQUAL");
  IElementType JSP_EL_LESS = new IELElementType("JSP_EL_LESS");
  IElementType JSP_EL_GREATER = new IELElementType("JSP_EL_GREATER");
  IElementType JSP_EL_LESS_OR_EQUAL = new IELElementType("JSP_EL_LESS_OR_EQUAL");
  IElementType JSP_EL_GREATER_OR_EQUAL = new IELElementType("JSP_EL_GREATER_OR_EQUAL");
  IElementType JSP_EL_AND_AND = new IELElementType("JSP_EL_AND_AND");
  IElementType JSP_EL_OR_OR = new IELElementType("JSP_EL_OR_OR");
  IElementType JSP_EL_NOT = new IELElementType("JSP_EL_NOT");
  IElementType JSP_EL_NEGATE = new IELElementType("JSP_EL_NEGATE");

  /**
   * Word tokens: all sixteen, from JSP_EL_AND to JSP_EL_NULL, make up JSP_EL_KEYWORDS.
   */
  IElementType JSP_EL_AND = new IELElementType("JSP_EL_AND");
  IElementType JSP_EL_OR = new IELElementType("JSP_EL_OR");
  IElementType JSP_EL_NOT_KEYWORD = new IELElementType("JSP_EL_NOT_KEYWORD");
  IElementType JSP_EL_EQ = new IELElementType("JSP_EL_EQ");
  IElementType JSP_EL_NE = new IELElementType("JSP_EL_NE");
  IElementType JSP_EL_LT = new IELElementType("JSP_EL_LT");
  IElementType JSP_EL_GT = new IELElementType("JSP_EL_GT");
  IElementType JSP_EL_LE = new IELElementType("JSP_EL_LE");
  IElementType JSP_EL_GE = new IELElementType("JSP_EL_GE");
  IElementType JSP_EL_DIV = new IELElementType("JSP_EL_DIV");
  IElementType JSP_EL_MOD = new IELElementType("JSP_EL_MOD");
  IElementType JSP_EL_EMPTY = new IELElementType("JSP_EL_EMPTY");
  IElementType JSP_EL_INSTANCEOF = new IELElementType("JSP_EL_INSTANCEOF");
  IElementType JSP_EL_TRUE = new IELElementType("JSP_EL_TRUE");
  IElementType JSP_EL_FALSE = new IELElementType("JSP_EL_FALSE");
  IElementType JSP_EL_NULL = new IELElementType("JSP_EL_NULL");

  /**
   * Includes JSP_EL_TRUE, JSP_EL_FALSE and JSP_EL_NULL, so a keyword test matches those tokens
   * too.
   */
  TokenSet JSP_EL_KEYWORDS = TokenSet.create(JSP_EL_AND, JSP_EL_OR, JSP_EL_NOT_KEYWORD, JSP_EL_EQ, JSP_EL_NE, JSP_EL_LT, JSP_EL_GT,
                                             JSP_EL_LE, JSP_EL_GE, JSP_EL_DIV, JSP_EL_MOD, JSP_EL_EMPTY, JSP_EL_INSTANCEOF,
                                             JSP_EL_TRUE, JSP_EL_FALSE, JSP_EL_NULL);
  /**
   * JSP_EL_NOT_KEYWORD and JSP_EL_EMPTY sit in both sets, so such a token tests as a keyword and
   * as a unary operator at once.
   */
  TokenSet JSP_EL_UNARY_OPERATIONS = TokenSet.create(JSP_EL_MINUS, JSP_EL_NOT, JSP_EL_NOT_KEYWORD, JSP_EL_EMPTY);

  /**
   * Its node spans the delimiters too. JspLexer's lexEl starts it at '$' or '#' and ends it after
   * the closing brace, so "${a.b}" is one holder six chars long.
   */
  ILazyParseableElementType JSP_EL_HOLDER = new ILazyParseableElementType("JSP_EL_HOLDER", ELLanguage.INSTANCE);
}
