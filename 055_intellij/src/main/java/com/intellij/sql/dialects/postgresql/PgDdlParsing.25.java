package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_RULE_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Parsing rules for PostgreSQL DROP statements. Each public rule opens a section, commits (pins)
 * once its leading keywords match, and from then on keeps parsing the remaining elements so errors
 * are reported inside one statement node.
 */
public class PgDdlParsing {

  // cascade_restrict?
  private static boolean drop_language_statement_5(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and passes level_ + 1 down; when nesting gets too
    // deep, the rule fails instead of recursing further.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_language_statement_5")) {
      return false;
    }
    // Optional element: the result of cascade_restrict is ignored, so a missing CASCADE/RESTRICT
    // never fails the enclosing drop_language_statement.
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_class_statement ::= DROP OPERATOR CLASS if_exists_clause? operator_class_reference USING index_method cascade_restrict?
  public static boolean drop_operator_class_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement")) {
      return false;
    }
    // Quick check before a marker is created: if the next token is not DROP, this rule cannot
    // apply and returns at once.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The section marker becomes a PG_DROP_OPERATOR_CLASS_STATEMENT node or is rolled back,
    // depending on result_ and pinned_ in exit_section_.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 3 equals the token count, so DROP, OPERATOR and CLASS must all match before the
    // rule commits. A bare DROP OPERATOR therefore stays free for the other DROP OPERATOR rules.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PG_DROP, PG_OPERATOR, PG_CLASS);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_class_statement_3(builder_, level_ + 1));
    // The call comes before "&& result_", so even after an earlier element fails, this element is
    // still parsed once the rule is pinned. report_error_ records an error when the element fails
    // but passes its result on.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_OPERATOR_CLASS_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    // The last element is optional and always succeeds unless the recursion guard trips, so it is
    // not wrapped in report_error_.
    result_ = pinned_ && drop_operator_class_statement_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_CLASS_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule reports success even when later elements failed. Callers then keep
    // this partial statement instead of trying other alternatives.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_class_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement_3")) {
      return false;
    }
    // The result is ignored: IF EXISTS may be absent.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_operator_class_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement_7")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_family_statement ::= DROP OPERATOR FAMILY if_exists_clause? operator_family_reference USING index_method cascade_restrict?
  public static boolean drop_operator_family_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same scheme as DROP OPERATOR CLASS: all three keywords must match before the rule commits.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PG_DROP, PG_OPERATOR, PG_FAMILY);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_family_statement_3(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_OPERATOR_FAMILY_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_operator_family_statement_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_FAMILY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_family_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement_3")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_operator_family_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement_7")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_statement ::= DROP OPERATOR if_exists_clause? operator_reference LEFT_PAREN (NONE | type_element) COMMA (NONE | type_element) RIGHT_PAREN cascade_restrict?
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 0 means consumeTokens does not pin on a partial match. DROP OPERATOR is also
    // the start of the CLASS and FAMILY forms, so this rule must not commit on those two tokens
    // alone.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_DROP, PG_OPERATOR);
    result_ = result_ && drop_operator_statement_2(builder_, level_ + 1);
    // Commitment is delayed until an operator reference has parsed. Input whose third element is
    // not an operator reference fails here, and the section rolls back so another rule can try.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    pinned_ = result_;
    // After the pin, every remaining element is attempted even if an earlier one failed; each
    // failure is reported in place. For example, in "DROP OPERATOR + (int4 int4)" the missing
    // COMMA is reported, and the second type and RIGHT_PAREN are still parsed.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_operator_statement_9(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // NONE | type_element
  private static boolean drop_operator_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_5")) {
      return false;
    }
    boolean result_ = false;
    // Own section, so a failed type_element attempt is rolled back without leaving a partial node.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NONE is tried before type_element. It stands for a missing left operand type, for a prefix
    // operator.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NONE);
    if (!result_) {
      result_ = type_element(builder_, level_ + 1);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | type_element
  private static boolean drop_operator_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Right operand type; same alternatives and order as the left one.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NONE);
    if (!result_) {
      result_ = type_element(builder_, level_ + 1);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_operator_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_9")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_owned_statement ::= DROP OWNED BY role_ref_list cascade_restrict?
  public static boolean drop_owned_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_owned_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 2: once DROP OWNED has matched, the rule commits, so a missing BY is reported
    // as an error rather than failing the rule.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_OWNED, PG_BY);
    pinned_ = result_;
    // role_ref_list is required here. Its failure is reported, and the optional CASCADE/RESTRICT
    // is still attempted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    result_ = pinned_ && drop_owned_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OWNED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cascade_restrict?
  private static boolean drop_owned_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_owned_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_role_statement ::= DROP ROLE if_exists_clause? role_ref_list
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 2 with two tokens: the rule commits only after both DROP and ROLE match.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_ROLE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    // This rule has no CASCADE/RESTRICT, so role_ref_list is the last element.
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_rule_statement ::= DROP RULE if_exists_clause? rule_reference ON table_reference cascade_restrict?
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // After DROP RULE, the rule reference, ON and the table reference are each required. They are
    // parsed in that order even when an earlier one is missing.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_RULE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_rule_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_RULE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON)) && result_;
    // The target table is parsed as SQL_TABLE_REFERENCE, while the rule name gets its own
    // PG_RULE_REFERENCE type.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && drop_rule_statement_6(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_rule_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_rule_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_6")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_schema_statement ::= DROP SCHEMA if_exists_clause? schema_ref_list cascade_restrict?
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SCHEMA; the schema list and the optional CASCADE/RESTRICT follow the same
    // recovery pattern.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, schema_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_schema_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_sequence_statement ::= DROP SEQUENCE if_exists_clause? sequence_ref_list cascade_restrict?
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SEQUENCE; the sequence list is required, and its failure is reported without
    // dropping the statement node.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, sequence_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_sequence_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_server_statement ::= DROP SERVER if_exists_clause? server_reference cascade_restrict?
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SERVER. A single server reference is required here, not a list.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SERVER);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && drop_server_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_server_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

}
