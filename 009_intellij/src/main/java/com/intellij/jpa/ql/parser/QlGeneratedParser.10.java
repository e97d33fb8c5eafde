package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

/**
 * Recursive-descent parser for QL. Each method parses one grammar rule, or a numbered piece of
 * one, written in the comment above it. b is the token stream and l is the nesting depth, which
 * goes up by one on every call.
 */
@SuppressWarnings("all")
public class QlGeneratedParser implements PsiParser {

  /* ********************************************************** */
  // qualified_expression*
  private static boolean qualified_reference_strict_1(PsiBuilder b, int l) {
    // Every rule first calls recursion_guard_ with the depth, so very deep nesting makes the rule
    // fail instead of overflowing the stack.
    if (!QlParserUtil.recursion_guard_(b, l, "qualified_reference_strict_1")) return false;
    int c = b.getCurrentOffset();
    while (qualified_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard
      // reports it and the loop stops, while the repetition as a whole still succeeds.
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "qualified_reference_strict_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // select_clause table_clause |
  //       is_hql table_clause
  public static boolean query_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    // Only FROM or SELECT can start a query, so any other first token is rejected before a marker
    // is made. replaceVariants names the expectation "<expression>" for error messages instead of
    // listing tokens.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_FROM)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)
        && QlParserUtil.replaceVariants(b, 2, "<expression>")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = query_expression_0(b, l + 1);
    // The second alternative is tried only if the first returned false. Once SELECT is pinned, the
    // first returns true even when table_clause fails, so a query that starts with SELECT never
    // falls back to is_hql.
    if (!r) r = query_expression_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_QUERY_EXPRESSION, r, false, null);
    return r;
  }

  // select_clause table_clause
  private static boolean query_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = select_clause(b, l + 1);
    // Pinned: once SELECT is seen, this section counts as matched. A bad table_clause is reported
    // here instead of rolling back.
    p = r; // pin = 1
    r = r && table_clause(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // is_hql table_clause
  private static boolean query_expression_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    // No pin here, so if is_hql or table_clause fails, the whole alternative rolls back.
    r = r && table_clause(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier
  public static boolean reference_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "reference_expression")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, "<expression>");
    r = identifier(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_REFERENCE_EXPRESSION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // statement
  static boolean root(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "root")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = statement(b, l + 1);
    // empty_recover_parser_ decides how far to skip when the statement fails, so the rest of the
    // input still lands in the tree.
    QlParserUtil.exit_section_(b, l, m, null, r, false, empty_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN select_start_guard value_expression (COMMA value_expression)+ RIGHT_PAREN
  public static boolean row_constructor_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression")) return false;
    // A row constructor must open with a parenthesis. Checking it first avoids building a marker
    // for input that cannot match.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_LEFT_PAREN)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN);
    // Stops "(SELECT ..." and "(FROM ..." from being read as a row constructor, so that text is
    // left to other rules.
    r = r && select_start_guard(b, l + 1);
    r = r && value_expression(b, l + 1);
    // The "+" needs at least one more value. "(a, b)" is a row constructor; "(a)" is not.
    r = r && row_constructor_expression_3(b, l + 1);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(b, m, QlTypes.QL_ROW_CONSTRUCTOR_EXPRESSION, r);
    return r;
  }

  // (COMMA value_expression)+
  private static boolean row_constructor_expression_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = row_constructor_expression_3_0(b, l + 1);
    int c = b.getCurrentOffset();
    while (r && row_constructor_expression_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "row_constructor_expression_3");
        break;
      }
      c = next;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // COMMA value_expression
  private static boolean row_constructor_expression_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // is_eql (subquery | table_expression) alias_definition?
  static boolean secondary_from_item(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item")) return false;
    // Cheap first-token test: a subquery or table_expression here has to start with LEFT_PAREN or
    // TABLE.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_LEFT_PAREN)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_TABLE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    r = r && secondary_from_item_1(b, l + 1);
    r = r && secondary_from_item_2(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // subquery | table_expression
  private static boolean secondary_from_item_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = subquery(b, l + 1);
    // table_expression is tried only after subquery fails. Its marker rolls back any tokens the
    // subquery attempt took.
    if (!r) r = table_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean secondary_from_item_2(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item_2")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AS !FROM identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_alias_definition")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_AS)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 2, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_AS);
    // Negative lookahead: AS followed directly by FROM is not an alias. This keeps FROM from being
    // taken as the identifier.
    r = r && select_alias_definition_1(b, l + 1);
    r = r && identifier(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // !FROM
  private static boolean select_alias_definition_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_alias_definition_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    // The predicate succeeds only when FROM is absent. Any token it matched is dropped with the
    // section, so nothing is consumed.
    r = !QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT DISTINCT? select_item (COMMA select_item)*
  public static boolean select_clause(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SELECT);
    p = r; // pin = 1
    // After the pin, report_error_ records a failure but does not stop parsing. The later parts
    // are still tried, so one bad piece yields one error, not a lost clause.
    r = r && QlParserUtil.report_error_(b, select_clause_1(b, l + 1));
    // The call comes before "&& r", so select_item is parsed even when an earlier part failed.
    // Reversing the order would skip it.
    r = p && QlParserUtil.report_error_(b, select_item(b, l + 1)) && r;
    r = p && select_clause_3(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SELECT_CLAUSE, r, p, null);
    // The rule reports success whenever SELECT was consumed, even if later parts failed. Callers
    // then keep the SELECT_CLAUSE node and do not try other alternatives.
    return r || p;
  }

  // DISTINCT?
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_1")) return false;
    QlParserUtil.consumeToken(b, QlTypes.QL_DISTINCT);
    return true;
  }

  // (COMMA select_item)*
  private static boolean select_clause_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (select_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "select_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA select_item
  private static boolean select_clause_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && select_item(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // is_hql new_expression | expression
  static boolean select_item(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = select_item_0(b, l + 1);
    // The plain expression is tried only when the is_hql new_expression form fails.
    if (!r) r = expression(b, l + 1);
    // On failure, select_item_recover skips tokens. It stops before FROM or a comma, so a broken
    // item does not swallow the next item or the FROM clause.
    QlParserUtil.exit_section_(b, l, m, null, r, false, select_item_recover_parser_);
    return r;
  }

  // is_hql new_expression
  private static boolean select_item_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && new_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(FROM | COMMA) statement_recover
  static boolean select_item_recover(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = select_item_recover_0(b, l + 1);
    r = r && statement_recover(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !(FROM | COMMA)
  private static boolean select_item_recover_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    // Recovery continues only while the next token is neither FROM nor COMMA. The tokens are
    // looked at but not consumed.
    r = !select_item_recover_0_0(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // FROM | COMMA
  private static boolean select_item_recover_0_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(SELECT | FROM)
  static boolean select_start_guard(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_start_guard")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    // Succeeds only when the next token is neither SELECT nor FROM, and consumes nothing.
    r = !select_start_guard_0(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SELECT | FROM
  private static boolean select_start_guard_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_start_guard_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SELECT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // query_expression (is_eql union_intersect_except_expression*)?
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_FROM)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)
        && QlParserUtil.replaceVariants(b, 2, "<select statement>")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, "<select statement>");
    r = query_expression(b, l + 1);
    r = r && select_statement_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SELECT_STATEMENT, r, false, null);
    return r;
  }

  // (is_eql union_intersect_except_expression*)?
  private static boolean select_statement_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1")) return false;
    // The result is ignored on purpose: the trailing part is optional, so the rule succeeds with
    // or without it.
    select_statement_1_0(b, l + 1);
    return true;
  }

  // is_eql union_intersect_except_expression*
  private static boolean select_statement_1_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    r = r && select_statement_1_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // union_intersect_except_expression*
  private static boolean select_statement_1_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1_0_1")) return false;
    int c = b.getCurrentOffset();
    while (union_intersect_except_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "select_statement_1_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // qualified_reference OP_EQ new_value
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 1, "<set assignment>");
    r = qualified_reference(b, l + 1);
    // Pinned on the reference: after a qualified_reference, a missing "=" is reported and
    // new_value is still attempted.
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_OP_EQ));
    r = p && new_value(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SET_ASSIGNMENT, r, p, null);
    // Returns true once the reference was parsed. This lets set_clause go on to later assignments
    // after a malformed one.
    return r || p;
  }

  /* ********************************************************** */
  // SET set_assignment (COMMA set_assignment)*
  public static boolean set_clause(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_SET)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SET);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, set_assignment(b, l + 1));
    // Evaluated even when the first assignment failed, so the assignments after the comma still
    // get parsed.
    r = p && set_clause_2(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SET_CLAUSE, r, p, null);
    return r || p;
  }

  // (COMMA set_assignment)*
  private static boolean set_clause_2(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause_2")) return false;
    int c = b.getCurrentOffset();
    while (set_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "set_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && set_assignment(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Wraps a rule as a Parser object so it can be passed as a recovery callback. The call adds one
   * to the depth like any nested rule.
   */
  static final GeneratedParserUtilBase.Parser empty_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return empty_recover(b, l + 1);
    }
  };
  /**
   * Recovery callback for select_item, handed to exit_section_.
   */
  static final GeneratedParserUtilBase.Parser select_item_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return select_item_recover(b, l + 1);
    }
  };

}
