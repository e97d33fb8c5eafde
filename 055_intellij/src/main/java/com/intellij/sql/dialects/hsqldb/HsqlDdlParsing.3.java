package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

public class HsqlDdlParsing {
  public static boolean before_column_clause(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep. Every call passes level_ + 1, so
    // depth grows with grammar nesting.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "before_column_clause")) return false;
    // Cheap look-ahead that rejects before any marker is opened; the same check recurs in each
    // keyword-led rule.
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    // BEFORE alone still yields a before-column clause node, with an error for the missing column
    // reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_BEFORE_COLUMN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean char_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing number but lets parsing go on to the closing paren, so "()"
    // still forms one section.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The call sits before "&& result_" so the optional unit suffix is still parsed after a bad
    // number. Once the paren is pinned, the rest is consumed with errors rather than rolled back.
    result_ = pinned_ && report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    // A null element type adds no node of its own; the parsed tokens stay under the caller's node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever the opening paren was consumed, even if the body failed. Callers
    // cannot use the result to try another alternative after "(".
    return result_ || pinned_;
  }

  // (CHARACTERS | OCTETS)?
  private static boolean char_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTERS | OCTETS
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CHARACTERS);
    // CHARACTERS is tried first; with neither keyword the marker is rolled back and the optional
    // wrapper still succeeds.
    if (!result_) result_ = consumeToken(builder_, HSQL_OCTETS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean character_set_specification(PsiBuilder builder_, int level_) {
    // No recursion guard or marker here; this delegates straight to the string parser one level
    // deeper.
    return parseString(builder_, level_ + 1);
  }

  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_CHECK);
    pinned_ = result_;
    // A missing "(" after CHECK is reported, but the expression and ")" are still parsed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // The expression is parsed at priority 0, so any operator is accepted inside the parentheses.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause constraint_characteristic_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The look-ahead admits CHECK as well as CONSTRAINT as the first token, so the name part is
    // entered with either.
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CHECK, HSQL_CONSTRAINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Pinning comes only after the check clause, so a constraint name followed by something other
    // than CHECK rolls back. A failing characteristic clause still yields a check-constraint node,
    // with an error.
    pinned_ = result_;
    result_ = result_ && constraint_characteristic_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_COLLATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <identifier>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // The section label appears in "expected" error messages when no identifier is found.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // '(' <column alias definition> (',' <column alias definition>)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <column alias definition>)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // A comma pins the item, so "a, )" still counts as progress and the loop continues.
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an item reported success without consuming input, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    return true;
  }

  // ',' <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    // After a comma the alias is required; a missing one is reported here, not rolled back.
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CHECK, HSQL_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Never pinned. A failure here rolls back fully, so column_constraint can try the primary and
    // foreign key forms.
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. The nullable form is unpinned,
    // so "CONSTRAINT x NOT NULL" rolls back out of it and reaches the NOT NULL alternative. The
    // pinned forms pin only after their distinguishing keywords, so a mismatch before that also
    // falls through.
    result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <identifier> (<type element>)? (<default clause> | IDENTITY | generated_clause)?  (column_constraint)* (collate_clause)?
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // The identifier is the only required part. Everything after it reports errors but keeps the
    // column node.
    pinned_ = result_;
    // The optional parts always return true, so report_error_ here only matters when
    // recursion_guard_ fails.
    result_ = result_ && report_error_(builder_, column_definition_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, column_definition_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_definition_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (<type element>)?
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // (<default clause> | IDENTITY | generated_clause)?
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // <default clause> | IDENTITY | generated_clause
  private static boolean column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The default clause is tried before IDENTITY and the generated clause. The first that matches
    // ends the choice.
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (column_constraint)*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Constraints may repeat in any order and number, e.g. "NOT NULL PRIMARY KEY CHECK (x > 0)".
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  // (collate_clause)?
  private static boolean column_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_4")) return false;
    // Collation is only recognised after all constraints. A COLLATE placed earlier ends the
    // constraint loop.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_FOREIGN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // FOREIGN and KEY are consumed as one sequence; pinning starts only after both, so a lone
    // FOREIGN does not commit.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    // The references clause is required once FOREIGN KEY is pinned; its failure is reported inside
    // this node.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The node is pinned only after both NOT and NULL are consumed.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_NOT, HSQL_NULL);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_NULL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Only NULL may follow the optional name. On failure, nothing is left behind for the next
    // alternative.
    result_ = result_ && consumeToken(builder_, HSQL_NULL);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Both PRIMARY and KEY must appear before the node commits.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of five alternative sequence generator options
  public static boolean common_sequence_generator_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<common sequence generator option>");
    // Each option is tried in order until one succeeds. With no match the section is unpinned, so
    // no node or error remains.
    result_ = common_sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_1(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COMMON_SEQUENCE_GENERATOR_OPTION, result_, false, null);
    return result_;
  }

}
