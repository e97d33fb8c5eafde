/*
 * Parses EL expressions, the '${...}' and '#{...}' forms, into a PSI tree through PsiBuilder,
 * using the GeneratedParserUtilBase helpers for sections, pinning, error reporting and recursion
 * limits. parse() picks a rule from the requested root element type; the default root rule reads
 * an opener, one ELExpression and a closing brace. ELExpression reads one primary form, tried in a
 * fixed order, and ELExpression_0 then keeps wrapping the finished left operand in a binary, call,
 * select or slice node, using a priority number to decide how tightly each operator binds. Every
 * rule moves the same builder forward, and a failed unpinned section rolls it back so the next
 * alternative starts from the same token.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static com.intellij.psi.jsp.el.ELElementTypes.*;
import static com.intellij.psi.jsp.el.ELTokenType.*;

/**
 * Every rule takes the builder and a nesting level; the level feeds recursion_guard_, which makes
 * a rule fail once nesting is too deep, and the section frames opened by enter_section_.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class ELParser implements PsiParser {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.psi.impl.source.jsp.el.ELParser");

  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // adapt_builder_ returns a builder prepared with this parser's error state and the
    // EXTENDS_SETS_ table, so it must replace the incoming builder before any rule runs; the
    // helpers below rely on that.
    builder_ = adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // The outermost section is opened with the collapse modifier and closed after the dispatch
    // with the requested root type, so whatever the chosen rule builds ends up under one node of
    // that type.
    Marker marker_ = enter_section_(builder_, 0, _COLLAPSE_, null);
    boolean result_;
    // Expression-kind roots re-enter ELExpression with the rank written as '#Type[n]' in the
    // grammar comment above ELExpression. Priority n admits only operators of rank n or higher,
    // e.g. 5 (addition) still admits '+' and '*' but not '=='; EL_EXPRESSION uses -1, which admits
    // every operator.
    if (root_ == EL_ASSIGNMENT_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 2);
    }
    else if (root_ == EL_BINARY_ADDITION_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 5);
    }
    else if (root_ == EL_BINARY_CONDITION_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 4);
    }
    else if (root_ == EL_BINARY_MULTIPLY_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 6);
    }
    else if (root_ == EL_CONDITIONAL_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 1);
    }
    else if (root_ == EL_DATA_LIST) {
      result_ = ELDataList(builder_, 0);
    }
    else if (root_ == EL_EXPRESSION) {
      result_ = ELExpression(builder_, 0, -1);
    }
    else if (root_ == EL_FUNCTION_CALL_EXPRESSION) {
      result_ = ELFunctionCallExpression(builder_, 0);
    }
    else if (root_ == EL_LAMBDA_EXPRESSION) {
      result_ = ELLambdaExpression(builder_, 0);
    }
    else if (root_ == EL_LAMBDA_PARAMETERS) {
      result_ = ELLambdaParameters(builder_, 0);
    }
    else if (root_ == EL_LIST_CONSTRUCTION_EXPRESSION) {
      result_ = ELListConstructionExpression(builder_, 0);
    }
    else if (root_ == EL_LITERAL_EXPRESSION) {
      result_ = ELLiteralExpression(builder_, 0);
    }
    else if (root_ == EL_MAP_CONSTRUCTION_EXPRESSION) {
      result_ = ELMapConstructionExpression(builder_, 0);
    }
    else if (root_ == EL_MAP_ENTRY) {
      result_ = ELMapEntry(builder_, 0);
    }
    else if (root_ == EL_MAP_ENTRY_LIST) {
      result_ = ELMapEntryList(builder_, 0);
    }
    else if (root_ == EL_METHOD_CALL_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 7);
    }
    else if (root_ == EL_PARAMETER_LIST) {
      result_ = ELParameterList(builder_, 0);
    }
    else if (root_ == EL_PARENTHESIZED_EXPRESSION) {
      result_ = ELParenthesizedExpression(builder_, 0);
    }
    else if (root_ == EL_SELECT_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 10);
    }
    else if (root_ == EL_SEMICOLON_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 3);
    }
    else if (root_ == EL_SET_CONSTRUCTION_EXPRESSION) {
      result_ = ELSetConstructionExpression(builder_, 0);
    }
    else if (root_ == EL_SLICE_EXPRESSION) {
      result_ = ELExpression(builder_, 0, 11);
    }
    else if (root_ == EL_UNARY_EXPRESSION) {
      result_ = ELUnaryExpression(builder_, 0);
    }
    else if (root_ == EL_VARIABLE) {
      result_ = ELVariable(builder_, 0);
    }
    else {
      // Any root type not listed goes to parse_root_, a protected hook that by default runs the
      // root rule.
      result_ = parse_root_(root_, builder_, 0);
    }
    // Exiting with the pin set and TRUE_CONDITION keeps the root node even when the rule fails and
    // lets the helper absorb tokens the rule left unread, so leftovers sit under the root as
    // errors instead of outside it.
    exit_section_(builder_, 0, marker_, root_, result_, true, TRUE_CONDITION);
    return builder_.getTreeBuilt();
  }

  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    // level_ + 1 because the section opened in parse() is level 0.
    return root(builder_, level_ + 1);
  }

  // Groups the expression element types into one set, which the helper consults when deciding
  // whether a section built with the collapse modifier can be replaced by the single expression
  // node it wraps. EL_DATA_LIST, EL_MAP_ENTRY, EL_MAP_ENTRY_LIST, EL_LAMBDA_PARAMETERS and
  // EL_PARAMETER_LIST are not in it.
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    create_token_set_(EL_ASSIGNMENT_EXPRESSION, EL_BINARY_ADDITION_EXPRESSION, EL_BINARY_CONDITION_EXPRESSION, EL_BINARY_MULTIPLY_EXPRESSION,
      EL_CONDITIONAL_EXPRESSION, EL_EXPRESSION, EL_FUNCTION_CALL_EXPRESSION, EL_LAMBDA_EXPRESSION,
      EL_LIST_CONSTRUCTION_EXPRESSION, EL_LITERAL_EXPRESSION, EL_MAP_CONSTRUCTION_EXPRESSION, EL_METHOD_CALL_EXPRESSION,
      EL_PARENTHESIZED_EXPRESSION, EL_SELECT_EXPRESSION, EL_SEMICOLON_EXPRESSION, EL_SET_CONSTRUCTION_EXPRESSION,
      EL_SLICE_EXPRESSION, EL_UNARY_EXPRESSION, EL_VARIABLE),
  };

  /* ********************************************************** */
  // '+' | '-' | '+='
  static boolean AddOp(PsiBuilder builder_, int level_) {
    // Each alternative compares the current token's text with the literal, so '+=' matches only
    // when the lexer produced it as one token. This is reached only from ELExpression_0 after a
    // left operand; a leading '-' is read by UnaryOp instead.
    if (!recursion_guard_(builder_, level_, "AddOp")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, "+");
    if (!result_) result_ = consumeToken(builder_, "-");
    if (!result_) result_ = consumeToken(builder_, "+=");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // orOp | andOp | equalityOp | relationalOp
  static boolean ConditionOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ConditionOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // All four groups share one rank (4) in ELExpression_0, so 'a or b and c' becomes '(a or b)
    // and c': the right side after 'or' is parsed at priority 5, which refuses another ConditionOp
    // and returns to the outer loop.
    boolean result_ = orOp(builder_, level_+1);
    if (!result_) result_ = andOp(builder_, level_+1);
    if (!result_) result_ = equalityOp(builder_, level_+1);
    if (!result_) result_ = relationalOp(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELExpression? (',' ELExpression)*
  public static boolean ELDataList(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELDataList")) return false;
    // Both parts may match nothing, so an empty list succeeds without consuming a token; that is
    // what lets '{}' and '[]' parse as empty set and list constructions.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el data list>");
    boolean result_ = ELDataList_0(builder_, level_ + 1);
    result_ = result_ && ELDataList_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, EL_DATA_LIST, result_, false, null);
    return result_;
  }

  // ELExpression?
  private static boolean ELDataList_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELDataList_0")) return false;
    // The optional element's result is ignored, so a missing first expression still lets the comma
    // loop run.
    ELDataList_0_0(builder_, level_ + 1);
    return true;
  }

  // ELExpression
  private static boolean ELDataList_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELDataList_0_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = ELExpression(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' ELExpression ) *
  private static boolean ELDataList_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELDataList_1")) return false;
    // Stops at the first item that fails; empty_element_parsed_guard_ also breaks out, with an
    // error, when an iteration succeeded without moving the builder, which would otherwise loop
    // forever.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!ELDataList_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "ELDataList_1", pos_)) break;
    }
    return true;
  }

  // ',' ELExpression
  private static boolean ELDataList_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELDataList_1_0")) return false;
    Marker marker_ = enter_section_(builder_);
    // Not pinned: a comma with no expression after it makes this item fail and roll back, leaving
    // the comma for the caller's closing-bracket check to reject.
    boolean result_ = consumeToken(builder_, ",");
    result_ = result_ && ELExpression(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '(' ELVariable? (',' ELVariable)* ')'
  public static boolean ELLambdaParameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaParameters")) return false;
    // Not pinned, so '(a' or '(a + b)' fails here and is rolled back whole, letting
    // ELParenthesizedExpression retry the same '('. '()' is accepted as zero parameters.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el lambda parameters>");
    boolean result_ = consumeToken(builder_, "(");
    result_ = result_ && ELLambdaParameters_1(builder_, level_ + 1);
    result_ = result_ && ELLambdaParameters_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ")");
    exit_section_(builder_, level_, marker_, EL_LAMBDA_PARAMETERS, result_, false, null);
    return result_;
  }

  // ELVariable?
  private static boolean ELLambdaParameters_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaParameters_1")) return false;
    ELLambdaParameters_1_0(builder_, level_ + 1);
    return true;
  }

  // ELVariable
  private static boolean ELLambdaParameters_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaParameters_1_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = ELVariable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' ELVariable)*
  private static boolean ELLambdaParameters_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaParameters_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!ELLambdaParameters_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "ELLambdaParameters_2", pos_)) break;
    }
    return true;
  }

  // ',' ELVariable
  private static boolean ELLambdaParameters_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaParameters_2_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ",");
    // Every parameter after a comma must be a single identifier; '(a, 1)' fails the whole
    // parameter list.
    result_ = result_ && ELVariable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELExpression ':' ELExpression
  public static boolean ELMapEntry(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntry")) return false;
    // Key and value are full expressions at priority -1; the key's operator loop stops at ':'
    // because ':' on its own is none of its operators, leaving it for the separator step. A '?' in
    // the key starts a conditional that takes the ':' itself.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el map entry>");
    boolean result_ = ELExpression(builder_, level_ + 1, -1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && ELExpression(builder_, level_ + 1, -1);
    exit_section_(builder_, level_, marker_, EL_MAP_ENTRY, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ELMapEntry? (',' ELMapEntry)*
  public static boolean ELMapEntryList(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntryList")) return false;
    // Same shape as ELDataList, so zero entries are valid; '{}' would match here too, but
    // ELExpression tries ELSetConstructionExpression first and that takes it.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el map entry list>");
    boolean result_ = ELMapEntryList_0(builder_, level_ + 1);
    result_ = result_ && ELMapEntryList_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, EL_MAP_ENTRY_LIST, result_, false, null);
    return result_;
  }

  // ELMapEntry?
  private static boolean ELMapEntryList_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntryList_0")) return false;
    ELMapEntryList_0_0(builder_, level_ + 1);
    return true;
  }

  // ELMapEntry
  private static boolean ELMapEntryList_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntryList_0_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = ELMapEntry(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' ELMapEntry) *
  private static boolean ELMapEntryList_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntryList_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!ELMapEntryList_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "ELMapEntryList_1", pos_)) break;
    }
    return true;
  }

  // ',' ELMapEntry
  private static boolean ELMapEntryList_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapEntryList_1_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ",");
    result_ = result_ && ELMapEntry(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELVariable !<<peek 1>> ':'
  static boolean ELNamespacePrefix(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELNamespacePrefix")) return false;
    // The cheap identifier test skips opening a section when no name is next. The rule matches an
    // identifier, the negated ELParserUtil.peek check, then ':'; being unpinned, any mismatch
    // rolls back to the identifier.
    if (!nextTokenIs(builder_, JSP_EL_IDENTIFIER)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = ELVariable(builder_, level_ + 1);
    result_ = result_ && ELNamespacePrefix_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !<<peek 1>>
  private static boolean ELNamespacePrefix_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELNamespacePrefix_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // _NOT_ section: succeeds when peek returns false, and like other negative-lookahead sections
    // it leaves the builder where it was whatever peek examined.
    result_ = !ELParserUtil.peek(builder_, level_ + 1, 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // '(' (ELExpression  (',' ELExpression)*)? ')'
  public static boolean ELParameterList(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList")) return false;
    // Pinned on '(': once it is read the rule reports success even with arguments or ')' missing,
    // recording an error, so 'obj.m(' still yields a method call node. It returns false only when
    // there is no '('.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el parameter list>");
    boolean result_ = consumeToken(builder_, "(");
    boolean pinned_ = result_;
    result_ = result_ && report_error_(builder_, ELParameterList_1(builder_, level_ + 1));
    // result_ is combined last so ')' is still tried after a failed argument list; a missing ')'
    // clears result_ while the pin keeps the node.
    result_ = pinned_ && consumeToken(builder_, ")") && result_;
    exit_section_(builder_, level_, marker_, EL_PARAMETER_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ELExpression  (',' ELExpression)*)?
  private static boolean ELParameterList_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList_1")) return false;
    ELParameterList_1_0(builder_, level_ + 1);
    return true;
  }

  // ELExpression  (',' ELExpression)*
  private static boolean ELParameterList_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList_1_0")) return false;
    // Pinned after the first argument, so a failed tail keeps the arguments already read.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    boolean result_ = ELParameterList_1_0_0(builder_, level_ + 1);
    boolean pinned_ = result_;
    result_ = result_ && ELParameterList_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ELExpression
  private static boolean ELParameterList_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList_1_0_0")) return false;
    // This step succeeds only when ELExpression parses an expression.
    return ELExpression(builder_, level_ + 1, -1);
  }

  // (',' ELExpression)*
  private static boolean ELParameterList_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!ELParameterList_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "ELParameterList_1_0_1", pos_)) break;
    }
    return true;
  }

  // ',' ELExpression
  private static boolean ELParameterList_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParameterList_1_0_1_0")) return false;
    // Pinned on the comma: in 'f(a,)' the comma is consumed, the missing expression is reported
    // and the item still counts, so the loop has moved forward and then stops at ')'.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    boolean result_ = consumeToken(builder_, ",");
    boolean pinned_ = result_;
    result_ = result_ && ELExpression(builder_, level_ + 1, -1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '*' | '/' | 'div' | '%' | 'mod'
  static boolean MulOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "MulOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // 'div' and 'mod' are matched by token text like the symbols; they act as operators only here,
    // after a left operand.
    boolean result_ = consumeToken(builder_, "*");
    if (!result_) result_ = consumeToken(builder_, "/");
    if (!result_) result_ = consumeToken(builder_, "div");
    if (!result_) result_ = consumeToken(builder_, "%");
    if (!result_) result_ = consumeToken(builder_, "mod");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '-' | '!' | 'not' | 'empty'
  static boolean UnaryOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "UnaryOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // 'not' and 'empty' are matched by token text. ELUnaryExpression calls this only where an
    // operand starts, so '-' here is negation; a '-' after an operand is taken by AddOp in
    // ELExpression_0.
    boolean result_ = consumeToken(builder_, "-");
    if (!result_) result_ = consumeToken(builder_, "!");
    if (!result_) result_ = consumeToken(builder_, "not");
    if (!result_) result_ = consumeToken(builder_, "empty");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'and' | '&&'
  static boolean andOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "andOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // Word and symbol spellings are equal alternatives and give the same rank in ELExpression_0.
    boolean result_ = consumeToken(builder_, "and");
    if (!result_) result_ = consumeToken(builder_, "&&");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '==' | '!=' | 'eq' | 'ne'
  static boolean equalityOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "equalityOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // These share rank 4 with the or, and and relational operators, so '==' binds no tighter than
    // 'and': 'a and b == c' becomes '(a and b) == c'.
    boolean result_ = consumeToken(builder_, "==");
    if (!result_) result_ = consumeToken(builder_, "!=");
    if (!result_) result_ = consumeToken(builder_, "eq");
    if (!result_) result_ = consumeToken(builder_, "ne");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'or' | '||'
  static boolean orOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "orOp")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, "or");
    if (!result_) result_ = consumeToken(builder_, "||");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '>' | 'gt' | '<' | 'lt' | '>=' | 'ge' | '<=' | 'le'
  static boolean relationalOp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relationalOp")) return false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative compares a whole token's text, so trying '>' before '>=' does not cut '>='
    // short as long as the lexer emits '>=' as one token.
    boolean result_ = consumeToken(builder_, ">");
    if (!result_) result_ = consumeToken(builder_, "gt");
    if (!result_) result_ = consumeToken(builder_, "<");
    if (!result_) result_ = consumeToken(builder_, "lt");
    if (!result_) result_ = consumeToken(builder_, ">=");
    if (!result_) result_ = consumeToken(builder_, "ge");
    if (!result_) result_ = consumeToken(builder_, "<=");
    if (!result_) result_ = consumeToken(builder_, "le");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('${' | '#{') ELExpression '}'
  static boolean root(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "root")) return false;
    // Pinned on the opener: after '${' or '#{' the rule succeeds even when the expression or '}'
    // is missing, reporting the gap, so an unfinished '${a +' still yields a tree. Without an
    // opener it returns false.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    boolean result_ = root_0(builder_, level_ + 1);
    boolean pinned_ = result_;
    result_ = result_ && report_error_(builder_, ELExpression(builder_, level_ + 1, -1));
    // result_ comes last in this chain so '}' is still consumed when the expression failed.
    result_ = pinned_ && consumeToken(builder_, "}") && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '${' | '#{'
  private static boolean root_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "root_0")) return false;
    Marker marker_ = enter_section_(builder_);
    // Both openers lead to the same expression rule; which one was used only shows in the token
    // kept in the tree.
    boolean result_ = consumeToken(builder_, "${");
    if (!result_) result_ = consumeToken(builder_, "#{");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( ELLambdaExpression
  //   | ELParenthesizedExpression
  //   | ELFunctionCallExpression
  //   | ELUnaryExpression
  //   | ELVariable
  //   | ELSetConstructionExpression
  //   | ELListConstructionExpression
  //   | ELMapConstructionExpression
  //   | ELLiteralExpression )
  // (
  //      '?' ELExpression[2] ':' ELExpression #ConditionalExpression[1]
  //   |  '=' ELExpression[3] #AssignmentExpression[2]
  //   |  ';' ELExpression[4] #SemicolonExpression[3]
  //   | ConditionOp ELExpression[5] #BinaryConditionExpression[4]
  //   | AddOp ELExpression[6] #BinaryAdditionExpression[5]
  //   | MulOp ELExpression[7] #BinaryMultiplyExpression[6]
  //   | ELParameterList #MethodCallExpression[7]
  //   | '.' ELExpression[12] #SelectExpression[10]
  //   | '[' ELExpression ']' #SliceExpression[11]
  // )*
  public static boolean ELExpression(PsiBuilder builder_, int level_, int priority_) {
    // priority_ is the lowest operator rank still allowed to extend this expression, -1 admitting
    // all. Primary forms are tried in order and each unpinned failure rolls back, so the order
    // settles forms that share a first token: lambda before parenthesized ('(a) -> a' vs '(a)'),
    // function call before variable ('ns:f(x)' vs 'ns'), and set before map ('{}' is an empty set,
    // '{a: 1}' falls through to the map).
    if (!recursion_guard_(builder_, level_, "ELExpression")) return false;
    // Records '<expression>' as an expected item, so an error at this position can name it.
    addVariant(builder_, "<expression>");
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    result_ = ELLambdaExpression(builder_, level_ + 1);
    if (!result_) result_ = ELParenthesizedExpression(builder_, level_ + 1);
    if (!result_) result_ = ELFunctionCallExpression(builder_, level_ + 1);
    if (!result_) result_ = ELUnaryExpression(builder_, level_ + 1);
    if (!result_) result_ = ELVariable(builder_, level_ + 1);
    if (!result_) result_ = ELSetConstructionExpression(builder_, level_ + 1);
    if (!result_) result_ = ELListConstructionExpression(builder_, level_ + 1);
    if (!result_) result_ = ELMapConstructionExpression(builder_, level_ + 1);
    if (!result_) result_ = ELLiteralExpression(builder_, level_ + 1);
    // Pinned once any primary matched: a failure in the operator loop keeps the operand and
    // ELExpression still returns true; it returns false only when no primary form matched.
    boolean pinned_ = result_;
    result_ = result_ && ELExpression_0(builder_, level_ + 1, priority_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean ELExpression_0(PsiBuilder builder_, int level_, int priority_) {
    // Each pass wraps the latest finished node, the left operand, in a new parent: precede() opens
    // a marker before it and done() closes it after the right side, so 'a + b * c' builds
    // multiply(b, c) inside addition(a, ...). An operator of rank r is taken only when priority_
    // <= r, written priority_ < r + 1, and its right side is parsed at r + 1, so equal ranks chain
    // leftwards: 'a - b - c' becomes '(a - b) - c'.
    if (!recursion_guard_(builder_, level_, "ELExpression_0")) return false;
    // Stays true when the loop ends with no operator matched; otherwise it holds the last
    // operator's outcome.
    boolean result_ = true;
    while (true) {
      // The node just finished by ELExpression or by the previous pass; the guard ends the loop
      // with false when there is none to wrap.
      Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
      if (!invalid_left_marker_guard_(builder_, left_marker_, "ELExpression_0")) return false;
      // Probe marker taken before any operator attempt: dropped on a match, otherwise rolled back
      // to so a partial attempt leaves nothing behind.
      Marker marker_ = builder_.mark();
      // Conditional, rank 1: the '?' step pushes 1, the middle part is parsed at priority 2 so a
      // nested '?' there is not absorbed, and the ':' step reads a full expression at -1, so 'a ?
      // b : c + d' puts 'c + d' in the else branch.
      if (priority_ < 2 && ELConditionalExpression_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 2));
        // Combining result_ after the call means ':' is still tried when the middle part failed.
        result_ = report_error_(builder_, ELConditionalExpression_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(EL_CONDITIONAL_EXPRESSION);
      }
      else if (priority_ < 3 && consumeTokenSmart(builder_, "=")) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 3));
        marker_.drop();
        left_marker_.precede().done(EL_ASSIGNMENT_EXPRESSION);
      }
      else if (priority_ < 4 && consumeTokenSmart(builder_, ";")) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(EL_SEMICOLON_EXPRESSION);
      }
      else if (priority_ < 5 && ConditionOp(builder_, level_ + 1)) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 5));
        marker_.drop();
        left_marker_.precede().done(EL_BINARY_CONDITION_EXPRESSION);
      }
      else if (priority_ < 6 && AddOp(builder_, level_ + 1)) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(EL_BINARY_ADDITION_EXPRESSION);
      }
      else if (priority_ < 7 && MulOp(builder_, level_ + 1)) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(EL_BINARY_MULTIPLY_EXPRESSION);
      }
      else if (priority_ < 8 && ELParameterList(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(EL_METHOD_CALL_EXPRESSION);
      }
      else if (priority_ < 11 && consumeTokenSmart(builder_, ".")) {
        result_ = report_error_(builder_, ELExpression(builder_, level_, 12));
        marker_.drop();
        left_marker_.precede().done(EL_SELECT_EXPRESSION);
      }
      else if (priority_ < 12 && ELSliceExpression_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(EL_SLICE_EXPRESSION);
      }
      else {
        // No operator matched: roll the builder back to the probe marker and stop, leaving the
        // operand as the result.
        exit_section_(builder_, marker_, null, false);
        break;
      }
    }
    return result_;
  }

  /* ********************************************************** */
  // (ELLambdaParameters | ELVariable)  '->' ELExpression
  public static boolean ELLambdaExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaExpression")) return false;
    // Unpinned: for a plain 'x' or '(a)' with no '->' the whole attempt rolls back and
    // ELExpression tries the next form. The body is parsed at -1, so 'x -> x + 1' takes the sum as
    // its body.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el lambda expression>");
    boolean result_ = ELLambdaExpression_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "->");
    result_ = result_ && ELExpression(builder_, level_ + 1, -1);
    exit_section_(builder_, level_, marker_, EL_LAMBDA_EXPRESSION, result_, false, null);
    return result_;
  }

  // ELLambdaParameters | ELVariable
  private static boolean ELLambdaExpression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLambdaExpression_0")) return false;
    Marker marker_ = enter_section_(builder_);
    // A parenthesized parameter list is tried before a bare identifier; either forms the parameter
    // part.
    boolean result_ = ELLambdaParameters(builder_, level_ + 1);
    if (!result_) result_ = ELVariable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '(' <<push 0>> ELExpression[1] ')' <<pop>>
  public static boolean ELParenthesizedExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParenthesizedExpression")) return false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on '(' with its push, so a missing inner expression or ')' is reported and the node
    // is still built. The inner priority 1 admits every operator, since the lowest rank is 1.
    boolean result_ = ELParenthesizedExpression_0(builder_, level_ + 1);
    boolean pinned_ = result_;
    result_ = pinned_ && ELExpression(builder_, level_, 1);
    // The pop runs only once ')' is read; result_ is combined last so that still happens when the
    // inner expression failed.
    result_ = pinned_ && report_error_(builder_, ELParenthesizedExpression_1(builder_, level_ + 1)) && result_;
    exit_section_(builder_, level_, marker_, EL_PARENTHESIZED_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' <<push 0>>
  private static boolean ELParenthesizedExpression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParenthesizedExpression_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeTokenSmart(builder_, "(");
    // The push runs only after '(' was read, so a failed '(' leaves nothing for the pop to match.
    result_ = result_ && ELParserUtil.push(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ')' <<pop>>
  private static boolean ELParenthesizedExpression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELParenthesizedExpression_1")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ")");
    result_ = result_ && ELParserUtil.pop(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '?' <<push 1>>
  private static boolean ELConditionalExpression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELConditionalExpression_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeTokenSmart(builder_, "?");
    // As with parentheses, the push happens only after '?' was consumed; the pop follows in
    // ELConditionalExpression_1.
    result_ = result_ && ELParserUtil.push(builder_, level_ + 1, 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ':' ELExpression <<pop>>
  private static boolean ELConditionalExpression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELConditionalExpression_1")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ":");
    result_ = result_ && ELExpression(builder_, level_ + 1, -1);
    // The pop is reached only when ':' and the else expression both succeeded.
    result_ = result_ && ELParserUtil.pop(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELNamespacePrefix ELVariable ELParameterList
  public static boolean ELFunctionCallExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELFunctionCallExpression")) return false;
    // Non-identifiers are rejected before any section opens, since every call starts with
    // 'prefix:'. Pinned once the prefix is read: 'ns:' followed by a missing name or argument list
    // still becomes a function call node with errors reported.
    if (!nextTokenIsFast(builder_, JSP_EL_IDENTIFIER)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = ELNamespacePrefix(builder_, level_ + 1);
    boolean pinned_ = result_;
    result_ = pinned_ && report_error_(builder_, ELVariable(builder_, level_ + 1));
    result_ = pinned_ && ELParameterList(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, EL_FUNCTION_CALL_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //  UnaryOp ELExpression
  public static boolean ELUnaryExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELUnaryExpression")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = UnaryOp(builder_, level_ + 1);
    boolean pinned_ = result_;
    // Pinned on the operator. The operand is parsed at 10, which admits only select and slice, so
    // '-a.b' negates 'a.b', while '-a + b' and '!a(x)' stop at 'a' and leave '+' or '(' to the
    // enclosing loop, giving '(-a) + b' and '(!a)(x)'.
    result_ = pinned_ && ELExpression(builder_, level_, 10);
    exit_section_(builder_, level_, marker_, EL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '[' ELExpression ']'
  private static boolean ELSliceExpression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELSliceExpression_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on '[', so a missing index or ']' is reported and the slice node is still made; the
    // index is a full expression at -1.
    result_ = consumeTokenSmart(builder_, "[");
    boolean pinned_ = result_;
    result_ = pinned_ && report_error_(builder_, ELExpression(builder_, level_ + 1, -1));
    result_ = pinned_ && consumeToken(builder_, "]") && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // JSP_EL_IDENTIFIER
  public static boolean ELVariable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELVariable")) return false;
    // Lambda parameters, namespace prefixes and function names all reuse this rule, so each name
    // becomes its own EL_VARIABLE node; the fast check returns before any marker is created.
    if (!nextTokenIsFast(builder_, JSP_EL_IDENTIFIER)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenSmart(builder_, JSP_EL_IDENTIFIER);
    exit_section_(builder_, marker_, EL_VARIABLE, result_);
    return result_;
  }

  /* ********************************************************** */
  // '{' ELDataList '}'
  public static boolean ELSetConstructionExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELSetConstructionExpression")) return false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el set construction expression>");
    // Unpinned on '{', so when the content is not a plain comma list, as in '{a: 1}' where ':'
    // stops the data list, the attempt rolls back and ELMapConstructionExpression retries from the
    // same '{'. Inside ELExpression an empty '{}' therefore always becomes a set.
    boolean result_ = consumeTokenSmart(builder_, "{");
    result_ = result_ && ELDataList(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "}");
    exit_section_(builder_, level_, marker_, EL_SET_CONSTRUCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // '[' ELDataList ']'
  public static boolean ELListConstructionExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELListConstructionExpression")) return false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el list construction expression>");
    // A '[' here only starts a list where an operand begins; a '[' after an operand is taken by
    // the slice branch of ELExpression_0, since ELExpression reads a primary before entering that
    // loop.
    boolean result_ = consumeTokenSmart(builder_, "[");
    result_ = result_ && ELDataList(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "]");
    exit_section_(builder_, level_, marker_, EL_LIST_CONSTRUCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // '{' ELMapEntryList '}'
  public static boolean ELMapConstructionExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELMapConstructionExpression")) return false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<el map construction expression>");
    // Reached from ELExpression only after the set form failed on the same '{'.
    boolean result_ = consumeTokenSmart(builder_, "{");
    result_ = result_ && ELMapEntryList(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "}");
    exit_section_(builder_, level_, marker_, EL_MAP_CONSTRUCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // 'true'
  //   | 'false'
  //   | JSP_EL_INTEGER_LITERAL
  //   | JSP_EL_FLOATING_POINT_LITERAL
  //   | JSP_EL_STRING_LITERAL
  //   | JSP_EL_ESCAPED_STRING_LITERAL
  //   | 'null'
  public static boolean ELLiteralExpression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ELLiteralExpression")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<Literal>");
    // 'true', 'false' and 'null' are matched by token text, the rest by lexer token type;
    // '<Literal>' names the expected item in error messages.
    result_ = consumeTokenSmart(builder_, "true");
    if (!result_) result_ = consumeTokenSmart(builder_, "false");
    if (!result_) result_ = consumeTokenSmart(builder_, JSP_EL_INTEGER_LITERAL);
    if (!result_) result_ = consumeTokenSmart(builder_, JSP_EL_FLOATING_POINT_LITERAL);
    if (!result_) result_ = consumeTokenSmart(builder_, JSP_EL_STRING_LITERAL);
    if (!result_) result_ = consumeTokenSmart(builder_, JSP_EL_ESCAPED_STRING_LITERAL);
    if (!result_) result_ = consumeTokenSmart(builder_, "null");
    exit_section_(builder_, level_, marker_, EL_LITERAL_EXPRESSION, result_, false, null);
    return result_;
  }

}
