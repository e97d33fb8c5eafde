package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgOtherParsing {
  // ALL | number
  private static boolean cursor_direction_7_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule when level_ gets too deep. Every nested call passes level_ +
    // 1 so the depth keeps growing.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    // ALL is tried before a number. Either one completes the clause, and neither is consumed if
    // both fail.
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BACKWARD cursor_direction_8_1
  private static boolean cursor_direction_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BACKWARD);
    // The count part is optional, so "BACKWARD" alone is accepted.
    result_ = result_ && cursor_direction_8_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ALL | number ]
  private static boolean cursor_direction_8_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8_1")) return false;
    // The result is ignored: an optional group matches empty, and a failed inner attempt has
    // already rolled back its own section.
    cursor_direction_8_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | number
  private static boolean cursor_direction_8_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DEALLOCATE [ PREPARE ] { name | ALL }
   */
  // DEALLOCATE [ PREPARE ] { name | ALL }
  public static boolean deallocate_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement")) return false;
    // Cheap look-ahead: without a leading DEALLOCATE the rule fails before any marker is opened,
    // so no section is entered or rolled back.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section form keeps the node after a partial match once pinned_ is set; the plain
    // enter/exit pair used elsewhere drops everything on failure.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEALLOCATE);
    result_ = result_ && deallocate_statement_1(builder_, level_ + 1);
    // The optional PREPARE part always returns true, so the pin is effectively reached as soon as
    // DEALLOCATE is consumed. From then on a missing name or ALL still yields a
    // PG_DEALLOCATE_STATEMENT node, with an error, rather than a rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && deallocate_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DEALLOCATE_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still reports success, so callers do not try other
    // statement rules over the same tokens.
    return result_ || pinned_;
  }

  // [ PREPARE ]
  private static boolean deallocate_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement_1")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PREPARE);
    return true;
  }

  // ALL | name
  private static boolean deallocate_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before the name reference, so a bare ALL is never read as a statement name.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DECLARE name [ BINARY ] [ INSENSITIVE ] [ [ NO ] SCROLL ]
   *     CURSOR [ { WITH | WITHOUT } HOLD ] FOR query
   */
  // DECLARE name [ BINARY ] [ INSENSITIVE ] [ [ NO ] SCROLL ]
  //     CURSOR [ { WITH | WITHOUT } HOLD ] FOR query
  public static boolean declare_cursor_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DECLARE);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pinned after DECLARE and the cursor name. Without a name nothing is kept and the rule fails
    // cleanly.
    pinned_ = result_; // pin = 2
    // In each step below, the sub-rule call comes before "&& result_". Once pinned, every later
    // part is still attempted after an earlier one fails, and report_error_ marks each missing
    // part instead of stopping at the first gap.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_4(builder_, level_ + 1)) && result_;
    // Omitting the whole optional run of BINARY, INSENSITIVE and SCROLL is fine because those
    // helpers always return true. Only CURSOR, FOR and the query can actually fail here.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CURSOR)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FOR)) && result_;
    // The query is the last element, so it is not wrapped in report_error_; its failure is still
    // folded into result_ and settled by exit_section_.
    result_ = pinned_ && declare_cursor_statement_8(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DECLARE_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ BINARY ]
  private static boolean declare_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_2")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BINARY);
    return true;
  }

  // [ INSENSITIVE ]
  private static boolean declare_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_3")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INSENSITIVE);
    return true;
  }

  // [ [ NO ] SCROLL ]
  private static boolean declare_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_4")) return false;
    // The [ NO ] SCROLL part is delegated to PgPlParsing.no_scroll. Its result is ignored so the
    // whole group stays optional.
    PgPlParsing.no_scroll(builder_, level_ + 1);
    return true;
  }

  // [ { WITH | WITHOUT } HOLD ]
  private static boolean declare_cursor_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_6")) return false;
    declare_cursor_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // { WITH | WITHOUT } HOLD
  private static boolean declare_cursor_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // WITH or WITHOUT must be followed by HOLD. If HOLD is missing, this section rolls back and
    // the optional wrapper accepts an empty match, leaving WITH for the next rule.
    result_ = with_without(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_HOLD);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query
  private static boolean declare_cursor_statement_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A full query expression is tried first, and a VALUES list only if that fails. The first
    // alternative that succeeds wins.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DISCARD { ALL | PLANS | TEMPORARY | TEMP }
   */
  // DISCARD { ALL | PLANS | TEMPORARY | TEMP }
  public static boolean discard_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "discard_statement")) return false;
    // Unlike the pinned statements, DISCARD has no pin. If no keyword follows, the whole rule
    // rolls back and no PG_DISCARD_STATEMENT node is produced.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DISCARD)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISCARD);
    result_ = result_ && discard_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_DISCARD_STATEMENT, result_);
    return result_;
  }

  // ALL | PLANS | TEMPORARY | TEMP
  private static boolean discard_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "discard_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and stop at the first match. TEMPORARY and TEMP are separate
    // tokens, so their order does not matter.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PLANS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMPORARY);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMP);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DO [ LANGUAGE lang_name ] code
   */
  // DO [ LANGUAGE lang_name ] code
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DO);
    result_ = result_ && do_statement_1(builder_, level_ + 1);
    // The optional LANGUAGE clause always succeeds, so the pin takes effect right after DO. A
    // missing code string then leaves an error inside a kept PG_DO_STATEMENT node.
    pinned_ = result_; // pin = 2
    // The code body must be a string literal. Other token kinds fail this step.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ LANGUAGE lang_name ]
  private static boolean do_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1")) return false;
    do_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // LANGUAGE lang_name
  private static boolean do_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LANGUAGE);
    // LANGUAGE with no following language spec rolls back the clause, so the unmatched LANGUAGE
    // token is left for the pinned error path.
    result_ = result_ && language_spec(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * END [ WORK | TRANSACTION ]
   */
  // END [ WORK | TRANSACTION ]
  public static boolean end_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_END)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_END);
    result_ = result_ && end_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_END_STATEMENT, result_);
    return result_;
  }

  // [ WORK | TRANSACTION ]
  private static boolean end_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement_1")) return false;
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  /*
   * EXECUTE name [ ( parameter [, ...] ) ]
   */
  // EXECUTE name [ ( parameter [, ...] ) ]
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The node type is attached only at this outer level; the inner rule passes null to
    // exit_section_. The inner rule returns true once EXECUTE is pinned, so this node is built
    // even when the name or arguments are broken.
    result_ = execute_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_EXECUTE_STATEMENT, result_);
    return result_;
  }

  // EXECUTE name [ ( parameter [, ...] ) ]
  static boolean execute_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXECUTE);
    // Pin = 1 means the rule is committed as soon as EXECUTE is consumed. A missing statement name
    // is reported but does not undo the match.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE));
    // The argument list is optional, so this only fails via the recursion guard. It still runs
    // after a missing name because result_ is tested last.
    result_ = pinned_ && execute_statement_inner_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ( parameter [, ...] ) ]
  private static boolean execute_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2")) return false;
    execute_statement_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // ( parameter [, ...] )
  private static boolean execute_statement_inner_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // At least one value expression is required, so "()" does not match, and the optional wrapper
    // then consumes nothing.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && execute_statement_inner_2_0_2(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [, ...]
  private static boolean execute_statement_inner_2_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0_2")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Each ", value" pair rolls back as a unit. A trailing comma is left unconsumed, and the
      // closing-paren check then fails.
      if (!execute_statement_inner_2_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise loop forever. Normally the leading comma guarantees progress.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "execute_statement_inner_2_0_2", pos_)) break;
    }
    return true;
  }

  // , value_expression
  private static boolean execute_statement_inner_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE [ boolean_literal ] |
  //     VERBOSE [ boolean_literal ] |
  //     COSTS [ boolean_literal ] |
  //     the remaining EXPLAIN options
  static boolean explain_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Options are tried in order and the first match wins, so an earlier alternative takes
    // precedence if its keyword overlaps with a later one.
    result_ = explain_option_0(builder_, level_ + 1);
    if (!result_) result_ = explain_option_1(builder_, level_ + 1);
    if (!result_) result_ = explain_option_2(builder_, level_ + 1);
    if (!result_) result_ = explain_option_3(builder_, level_ + 1);
    if (!result_) result_ = explain_option_4(builder_, level_ + 1);
    if (!result_) result_ = explain_option_5(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE [ boolean_literal ]
  private static boolean explain_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && explain_option_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0_1")) return false;
    // The boolean value is optional. For example, "ANALYZE" and "ANALYZE true" both match, and a
    // non-boolean token after ANALYZE is left for the caller.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // VERBOSE [ boolean_literal ]
  private static boolean explain_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    result_ = result_ && explain_option_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // COSTS [ boolean_literal ]
  private static boolean explain_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COSTS);
    result_ = result_ && explain_option_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

}
