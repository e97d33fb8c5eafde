package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent rules for MySQL DML fragments: handler clauses, HAVING, import/export options
 * and index hints. Each method returns true when its rule matched. Each method first calls
 * recursion_guard_, so nesting too deep fails the rule instead of overflowing the stack. Callers
 * pass level_ + 1 so the depth keeps counting.
 */
public class MysqlDmlParsing {
  /**
   * One of FIRST, NEXT, PREV or LAST after the handler index. The alternatives are tried in order
   * and the first token that matches wins.
   */
  private static boolean handler_statement_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PREV);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LAST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional WHERE part. It returns true whether or not where_clause matched, so a missing WHERE
   * never fails the enclosing sequence.
   */
  private static boolean handler_statement_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional LIMIT part, which always succeeds for the same reason as the WHERE helper.
   */
  private static boolean handler_statement_clause_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_4")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * READ followed by FIRST or NEXT, then optional WHERE and LIMIT. Once READ is consumed, a
   * missing FIRST/NEXT fails the whole section.
   */
  private static boolean handler_statement_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_READ);
    result_ = result_ && handler_statement_clause_2_1(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This form accepts only FIRST and NEXT, not the PREV and LAST allowed by the index-based form
   * above.
   */
  private static boolean handler_statement_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NEXT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean handler_statement_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_3")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * The nextTokenIs check rejects at once anything not starting with HAVING, before a section
   * marker is opened.
   */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_HAVING);
    // The rule pins on HAVING. After that keyword it returns true even when value_expression
    // fails, and exit_section_ reports the error inside a HAVING_CLAUSE node. The caller does not
    // backtrack over it.
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Ordered choice among TERMINATED BY, [OPTIONALLY] ENCLOSED BY and ESCAPED BY. The description
   * string is what the error message names when none matches.
   */
  public static boolean import_export_field_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<import export field option>");
    result_ = import_export_field_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_1(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_IMPORT_EXPORT_FIELD_OPTION, result_, false, null);
    return result_;
  }

  private static boolean import_export_field_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means nothing is pinned: both TERMINATED and BY must be present, then a string
    // literal. Otherwise the section fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TERMINATED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * OPTIONALLY is an optional prefix. The sequence still needs ENCLOSED BY and a string after it.
   */
  private static boolean import_export_field_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = import_export_field_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ENCLOSED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * It always returns true, so a missing OPTIONALLY never stops the ENCLOSED BY match.
   */
  private static boolean import_export_field_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OPTIONALLY);
    return true;
  }

  private static boolean import_export_field_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ESCAPED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean import_export_line_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option")) return false;
    // The fast pre-check allows only STARTING or TERMINATED as the first token. Other input fails
    // without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<import export line option>", MYSQL_STARTING, MYSQL_TERMINATED)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<import export line option>");
    result_ = import_export_line_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_line_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_IMPORT_EXPORT_LINE_OPTION, result_, false, null);
    return result_;
  }

  private static boolean import_export_line_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_STARTING, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_line_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TERMINATED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * FIELDS/COLUMNS options followed by LINES options. Both groups are optional, so this matches
   * empty input and returns false only when the recursion guard trips.
   */
  static boolean import_export_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = import_export_options_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0")) return false;
    import_export_options_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * A FIELDS or COLUMNS keyword must be followed by at least one field option. If none follows,
   * the section fails and the keyword is not kept.
   */
  private static boolean import_export_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = import_export_options_0_0_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIELDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMNS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first field option is required. The loop then takes as many more as parse.
    result_ = import_export_field_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!import_export_field_option(builder_, level_ + 1)) break;
      // This stops the loop if an iteration consumed no tokens. Without it, an option that
      // succeeds on empty input would spin forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "import_export_options_0_0_1", pos_)) break;
      // The position is recorded only after a successful iteration, so the next progress check
      // compares against the latest point reached.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1")) return false;
    import_export_options_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * LINES requires at least one STARTING BY or TERMINATED BY option after it.
   */
  private static boolean import_export_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LINES);
    result_ = result_ && import_export_options_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One or more line options, repeated with the same no-progress guard as the field options loop.
   */
  private static boolean import_export_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = import_export_line_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!import_export_line_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "import_export_options_1_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The FOR clause is optional and this rule always succeeds. For example, USE INDEX (a) parses
   * with no FOR at all.
   */
  static boolean index_hint_for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause")) return false;
    index_hint_for_clause_0(builder_, level_ + 1);
    return true;
  }

  /**
   * FOR must be followed by JOIN, ORDER BY or GROUP BY. Otherwise the section fails and this
   * optional clause contributes nothing.
   */
  private static boolean index_hint_for_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && index_hint_for_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_hint_for_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_ORDER, MYSQL_BY);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_GROUP, MYSQL_BY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice of the USE, IGNORE and FORCE forms. Each starts with a distinct keyword, so at
   * most one can match at a given position.
   */
  public static boolean index_hint_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<index hint option>");
    result_ = index_hint_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_INDEX_HINT_OPTION, result_, false, null);
    return result_;
  }

  /**
   * USE, index keyword, optional FOR clause, then a parenthesised index list. Any failed step
   * fails this whole sequence, so the next alternative starts from the same position.
   */
  private static boolean index_hint_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_hint_option_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The index list is optional only for USE. USE INDEX () is accepted here, while IGNORE and FORCE
   * need at least one reference.
   */
  private static boolean index_hint_option_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_0_4")) return false;
    index_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * IGNORE form. index_ref_list is called directly, so the list inside the parentheses must parse.
   */
  private static boolean index_hint_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * FORCE form. It has the same shape as IGNORE and also requires a non-empty index list.
   */
  private static boolean index_hint_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FORCE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
