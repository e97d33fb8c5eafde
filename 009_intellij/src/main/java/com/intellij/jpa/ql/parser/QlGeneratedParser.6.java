package com.intellij.jpa.ql.parser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

public class QlGeneratedParser implements PsiParser {

  /* ********************************************************** */
  // QL_NOT? QL_IN (in_items | is_hql value_expression)
  public static boolean in_expression(PsiBuilder b, int l) {
    // Every rule starts with this depth check, which fails the rule once nesting level l grows too
    // deep; l + 1 is passed to each sub-rule so the depth keeps rising.
    if (!recursion_guard_(b, l, "in_expression")) return false;
    // Quick exit when the next token is neither IN nor NOT, so no section is opened; the failure
    // is reported under "<expression>" rather than the two token names.
    if (!nextTokenIs(b, QL_IN) && !nextTokenIs(b, QL_NOT)
        && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    // The _LEFT_ section wraps the node parsed just before this call, so the left operand becomes
    // the first child of QL_IN_EXPRESSION. The caller must already have parsed it.
    Marker m = enter_section_(b, l, _LEFT_, "<expression>");
    r = in_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_IN);
    // Pin: once the optional NOT and the IN are consumed, the node is kept even if the right-hand
    // side fails, and the method returns true so the caller does not try other rules.
    p = r;
    r = r && in_expression_2(b, l + 1);
    exit_section_(b, l, m, QL_IN_EXPRESSION, r, p, null);
    return r || p;
  }

  // QL_NOT?
  private static boolean in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_0")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  // in_items | is_hql value_expression
  private static boolean in_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_items(b, l + 1);
    // The list forms are tried first; a bare value after IN is accepted only when the is_hql check
    // passes.
    if (!r) r = in_expression_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // is_hql value_expression
  private static boolean in_expression_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression
  static boolean in_item(PsiBuilder b, int l) {
    return value_expression(b, l + 1);
  }

  /* ********************************************************** */
  // collection_expression | QL_LEFT_PAREN in_item (QL_COMMA in_item)* QL_RIGHT_PAREN  | input_parameter
  static boolean in_items(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Ordered choice: the first branch that matches wins, and the section rolls back whatever a
    // failed branch consumed.
    r = collection_expression(b, l + 1);
    if (!r) r = in_items_1(b, l + 1);
    if (!r) r = input_parameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // QL_LEFT_PAREN in_item (QL_COMMA in_item)* QL_RIGHT_PAREN
  private static boolean in_items_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_LEFT_PAREN);
    r = r && in_item(b, l + 1);
    r = r && in_items_1_2(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (QL_COMMA in_item)*
  private static boolean in_items_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1_2")) return false;
    // Tracks the offset so that an iteration which succeeds without consuming anything stops the
    // loop instead of spinning forever.
    int c = b.getCurrentOffset();
    while (in_items_1_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "in_items_1_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // QL_COMMA in_item
  private static boolean in_items_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COMMA);
    r = r && in_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // in_variable_expression alias_definition? in_variable_2
  static boolean in_variable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable")) return false;
    // Both required parts of in_variable begin with in_variable_expression, which needs IN, so
    // checking it here skips the section setup.
    if (!nextTokenIs(b, QL_IN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_variable_expression(b, l + 1);
    r = r && in_variable_1(b, l + 1);
    r = r && in_variable_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean in_variable_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_1")) return false;
    // Result ignored: the alias is optional and this step always succeeds.
    alias_definition(b, l + 1);
    return true;
  }

  // in_variable_2_0?
  private static boolean in_variable_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2")) return false;
    in_variable_2_0(b, l + 1);
    return true;
  }

  // is_hql join_expression*
  private static boolean in_variable_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && in_variable_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // join_expression*
  private static boolean in_variable_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2_0_1")) return false;
    int c = b.getCurrentOffset();
    while (join_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "in_variable_2_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // QL_IN QL_LEFT_PAREN qualified_reference_strict QL_RIGHT_PAREN
  public static boolean in_variable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_expression")) return false;
    if (!nextTokenIs(b, QL_IN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_IN);
    p = r; // pin = 1
    // After IN is pinned, each later part is still attempted even when an earlier one failed. The
    // parse call sits before "&& r", so it still runs; this lets "IN x)" still match the reference
    // and the closing paren.
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, qualified_reference_strict(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_IN_VARIABLE_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // QL_INDICES simple_arg_list
  public static boolean indices_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "indices_expression")) return false;
    if (!nextTokenIs(b, QL_INDICES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_INDICES);
    p = r; // pin = 1
    r = r && simple_arg_list(b, l + 1);
    exit_section_(b, l, m, QL_INDICES_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (QL_COLON identifier) | (QL_QUEST QL_NUMBER) | is_hql QL_QUEST  | QL_EL_PARAMETER
  public static boolean input_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<input parameter>");
    r = input_parameter_0(b, l + 1);
    if (!r) r = input_parameter_1(b, l + 1);
    if (!r) r = input_parameter_2(b, l + 1);
    if (!r) r = consumeToken(b, QL_EL_PARAMETER);
    exit_section_(b, l, m, QL_INPUT_PARAMETER, r, false, null);
    return r;
  }

  // QL_COLON identifier
  private static boolean input_parameter_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // QL_QUEST QL_NUMBER
  private static boolean input_parameter_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_QUEST);
    r = r && consumeToken(b, QL_NUMBER);
    exit_section_(b, m, null, r);
    return r;
  }

  // is_hql QL_QUEST
  private static boolean input_parameter_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && consumeToken(b, QL_QUEST);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // QL_INSERT QL_INTO qualified_reference_strict insert_items_list
  public static boolean insert_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_clause")) return false;
    if (!nextTokenIs(b, QL_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The 1 pins the sequence at INSERT. A missing INTO is reported as an error, but the clause
    // still counts as matched.
    r = consumeTokens(b, 1, new IElementType[]{QL_INSERT, QL_INTO});
    p = r; // pin = 1
    r = r && report_error_(b, qualified_reference_strict(b, l + 1));
    // Runs even when the entity reference failed, so the column list is still parsed into the
    // tree.
    r = p && insert_items_list(b, l + 1) && r;
    exit_section_(b, l, m, QL_INSERT_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // QL_LEFT_PAREN reference_expression (QL_COMMA reference_expression)* QL_RIGHT_PAREN
  public static boolean insert_items_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list")) return false;
    if (!nextTokenIs(b, QL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, reference_expression(b, l + 1));
    r = p && report_error_(b, insert_items_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_INSERT_ITEMS_LIST, r, p, null);
    return r || p;
  }

  // (QL_COMMA reference_expression)*
  private static boolean insert_items_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list_2")) return false;
    int c = b.getCurrentOffset();
    while (insert_items_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "insert_items_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // QL_COMMA reference_expression
  private static boolean insert_items_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pinned on the comma. A trailing comma with no reference is reported but still counts as an
    // iteration, and the loop goes on from after it.
    r = consumeToken(b, QL_COMMA);
    p = r; // pin = 1
    r = r && reference_expression(b, l + 1);
    // Null element type: the comma and the reference become direct children of the enclosing list
    // node.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_clause query_expression
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIs(b, QL_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = insert_clause(b, l + 1);
    // Once the insert clause matched, the statement node is kept even if the query after it is
    // missing.
    p = r; // pin = 1
    r = r && query_expression(b, l + 1);
    exit_section_(b, l, m, QL_INSERT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &<<isQlDialect 1>>
  static boolean is_ejb(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_ejb")) return false;
    boolean r;
    // An _AND_ section is a lookahead predicate. It consumes nothing and only checks the dialect
    // through isQlDialect with 1, so callers must still consume their own tokens.
    Marker m = enter_section_(b, l, _AND_, null);
    r = isQlDialect(b, l + 1, 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // QL_IS QL_NOT? QL_EMPTY
  public static boolean is_empty_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_empty_expression")) return false;
    if (!nextTokenIs(b, QL_IS)) return false;
    boolean r;
    // Same left-wrapping as in_expression: the already parsed operand becomes the first child of
    // QL_IS_EMPTY_EXPRESSION.
    Marker m = enter_section_(b, l, _LEFT_, null);
    r = consumeToken(b, QL_IS);
    r = r && is_empty_expression_1(b, l + 1);
    r = r && consumeToken(b, QL_EMPTY);
    exit_section_(b, l, m, QL_IS_EMPTY_EXPRESSION, r, false, null);
    return r;
  }

  // QL_NOT?
  private static boolean is_empty_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_empty_expression_1")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // &<<isQlDialect 3>>
  static boolean is_eql(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_eql")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_, null);
    // Dialect check with 3, used as a predicate only; no tokens are consumed.
    r = isQlDialect(b, l + 1, 3);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &<<isQlDialect 2>>
  static boolean is_hql(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_hql")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_, null);
    // Dialect check with 2, used as a predicate only, so branches guarded by it match only when
    // isQlDialect accepts 2.
    r = isQlDialect(b, l + 1, 2);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // QL_IS QL_NOT? QL_NULL
  public static boolean is_null_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_null_expression")) return false;
    if (!nextTokenIs(b, QL_IS)) return false;
    boolean r;
    // Left-wrapping section, so "x IS NOT NULL" yields one QL_IS_NULL_EXPRESSION node holding x.
    Marker m = enter_section_(b, l, _LEFT_, null);
    r = consumeToken(b, QL_IS);
    r = r && is_null_expression_1(b, l + 1);
    r = r && consumeToken(b, QL_NULL);
    exit_section_(b, l, m, QL_IS_NULL_EXPRESSION, r, false, null);
    return r;
  }

  // QL_NOT?
  private static boolean is_null_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_null_expression_1")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // QL_LEFT_BRACE (ts | t | d) QL_STRING QL_RIGHT_BRACE
  static boolean jdbc_date_time(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "jdbc_date_time")) return false;
    if (!nextTokenIs(b, QL_LEFT_BRACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_LEFT_BRACE);
    // Pinned at the opening brace. A malformed literal like "{ts}" still yields errors at the
    // missing parts and does not fall through to other alternatives.
    p = r; // pin = 1
    r = r && report_error_(b, jdbc_date_time_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, QL_STRING)) && r;
    r = p && consumeToken(b, QL_RIGHT_BRACE) && r;
    // Null type: no node of its own; the tokens attach to the enclosing element.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ts | t | d
  private static boolean jdbc_date_time_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "jdbc_date_time_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // These are matched by token text rather than element type, so ts, t and d need no keyword
    // tokens of their own.
    r = consumeToken(b, "ts");
    if (!r) r = consumeToken(b, "t");
    if (!r) r = consumeToken(b, "d");
    exit_section_(b, m, null, r);
    return r;
  }

}
