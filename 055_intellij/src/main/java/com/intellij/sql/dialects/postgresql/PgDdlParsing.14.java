package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Recursive-descent rules for PostgreSQL DDL. Every rule first calls recursion_guard_, which
 * returns false once level_ passes its limit, so deeply nested input fails instead of overflowing
 * the stack. Each child call passes level_ + 1.
 */
public class PgDdlParsing {

  private static boolean base_type_option_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // This is not pinned, so on failure the whole "LIKE = type" is rolled back. For example, "LIKE
    // int4" without '=' consumes nothing and returns false, leaving the tokens for other options.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LIKE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CATEGORY);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_13(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_PREFERRED);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ELEMENT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_16(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DELIMITER);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_17(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATABLE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean base_type_tail(PsiBuilder builder_, int level_) {
    // The option list is parsed through the shared base_type_option_parser_ instance, so no new
    // Parser is created per call.
    return PgGeneratedParser.p_list(builder_, level_ + 1, base_type_option_parser_);
  }

  static final GeneratedParserUtilBase.Parser base_type_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds one more level, so an option parsed through the list sits two levels below
      // base_type_tail.
      return base_type_option(builder_, level_ + 1);
    }
  };

  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    // This token check runs before any marker is opened, so input starting with neither keyword
    // returns false at no cost.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_CASCADE, PG_RESTRICT)) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESTRICT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean cast_body_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause")) return false;
    // Only WITH or WITHOUT can start this clause. The label is used when reporting what was
    // expected.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<cast body clause>", PG_WITH, PG_WITHOUT)) return false;
    boolean result_ = false;
    // The section is marked PG_CAST_BODY_CLAUSE only on success, and it is never pinned, so a full
    // failure leaves no node.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<cast body clause>");
    // With pin 1, once WITHOUT is consumed the match is kept even if FUNCTION is missing. It never
    // falls through to the WITH branch, which could not match anyway.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PG_WITHOUT, PG_FUNCTION);
    if (!result_) result_ = cast_body_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CAST_BODY_CLAUSE, result_, false, null);
    return result_;
  }

  // WITH (INOUT | FUNCTION function reference paren type element list)
  private static boolean cast_body_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    pinned_ = result_;
    result_ = result_ && cast_body_clause_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once WITH is consumed the section is pinned, so this returns true even when the rest fails.
    // The caller sees success and does not backtrack, and the error stays inside this node.
    return result_ || pinned_;
  }

  // INOUT | FUNCTION function reference paren type element list
  private static boolean cast_body_clause_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INOUT);
    if (!result_) result_ = cast_body_clause_1_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function reference paren type element list
  private static boolean cast_body_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_;
    // The function reference is wrapped in report_error_ so a missing name is reported. The
    // parameter list is still attempted on the next line.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && paren_type_element_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // A check constraint may begin with CONSTRAINT (a named constraint) or directly with CHECK.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", PG_CHECK, PG_CONSTRAINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_CHECK);
    // The pin is set only after CHECK, so a prefix that stops before CHECK is rolled back and
    // returns false, letting column_constraint try the next alternative. After CHECK the clause is
    // kept and any gap is reported as an error.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN));
    // Each later step is written as pinned_ && step && result_ so the step still runs after an
    // earlier failure; putting result_ first would skip it and leave the rest of the clause
    // unparsed. report_error_ records the miss and lets parsing go on.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, check_constraint_definition_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && constraint_attributes(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NO INHERIT)?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    // Pin 0 means both tokens must match or nothing is consumed, so a lone NO is left for the
    // following rule. The clause is optional, so this always returns true.
    PgGeneratedParserUtil.parseTokens(builder_, 0, PG_NO, PG_INHERIT);
    return true;
  }

  static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean collation_ctor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // The body's failure is reported but the closing paren is still looked for, so "(" plus an
    // unknown body plus ")" keeps the paren pairing.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, collation_ctor_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean collation_ctor_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The two forms start with different keywords, LOCALE versus LC_COLLATE, so at most one can
    // consume input. The order only decides which check runs first.
    result_ = collation_ctor_short(builder_, level_ + 1);
    if (!result_) result_ = collation_ctor_long(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LC_COLLATE op eq String COMMA LC_CTYPE op eq String
  static boolean collation_ctor_long(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_long")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LC_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LC_COLLATE);
    // Pinned on LC_COLLATE, so a partial form such as "LC_COLLATE = 'x'" without the LC_CTYPE part
    // still returns true and reports the missing tokens.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LC_CTYPE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOCALE op eq String
  static boolean collation_ctor_short(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_short")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LOCALE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LOCALE);
    // Pinned on LOCALE, so a missing '=' or string is reported and does not fall through to the
    // long form.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_alias_body_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = column_alias_definition(builder_, level_ + 1);
    // The list needs at least one alias. An empty "()" fails here and is reported by
    // column_alias_list.
    pinned_ = result_;
    result_ = result_ && column_alias_body_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA Column alias definition)*
  private static boolean column_alias_body_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_alias_body_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise spin forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_body_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are fine, so a single alias with no comma still succeeds.
    return true;
  }

  // COMMA Column alias definition
  private static boolean column_alias_body_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned after the comma, so a trailing comma such as "(a,)" reports a missing alias but still
    // counts as progress. The next pass then fails on the missing comma and ends the loop.
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<column alias definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // A failed or empty alias list is reported, and the closing paren is still consumed if
    // present.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, column_alias_body_list(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A pinned alternative
    // returns true once its leading token is consumed, so later alternatives are not tried after
    // that point.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    // If no alternative matches, the section is rolled back and nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
